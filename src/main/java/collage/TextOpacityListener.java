/*
 * Seek bar listener for CollageEditorActivity4 that recolours textEditor's background on every
 * progress change. Touch start and stop do nothing.
 */
package collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class TextOpacityListener implements SeekBar.OnSeekBarChangeListener {

    public final CollageEditorActivity4 editor;

    public TextOpacityListener(CollageEditorActivity4 editor) {
        this.editor = editor;
    }

    /**
     * Progress (0..255) becomes the alpha of textBackgroundColor while its RGB is kept.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // textBackgroundColor is reread on each change and its own alpha is dropped. Progress 64
        // with 0xFFFFFFFF gives 0x40FFFFFF, white at about a quarter opacity.
        this.editor.textEditor.setBackgroundColor(Color.argb(progress, Color.red(this.editor.textBackgroundColor), Color.green(this.editor.textBackgroundColor), Color.blue(this.editor.textBackgroundColor)));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
