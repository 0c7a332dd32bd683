/*
 * Fades the background of a CollageEditorActivity6's customEditText as a seek bar moves. The bar's
 * progress becomes the alpha, and the RGB of textBackgroundColor is kept. Touch start and touch
 * stop do nothing.
 */
package app.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

public final class BackgroundAlphaListenerAlt implements SeekBar.OnSeekBarChangeListener {

    public final CollageEditorActivity6 editor;

    public BackgroundAlphaListenerAlt(CollageEditorActivity6 collageEditorActivity6) {
        this.editor = collageEditorActivity6;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Alpha comes straight from progress, so the bar's range should stay within 0..255. For
        // example, progress 0 makes the background fully transparent and 255 makes it fully
        // opaque.
        this.editor.customEditText.setBackgroundColor(Color.argb(progress, Color.red(this.editor.textBackgroundColor), Color.green(this.editor.textBackgroundColor), Color.blue(this.editor.textBackgroundColor)));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
