/*
 * Sets the alpha of CollageEditorActivity2's textEditor background from the seek bar while keeping
 * the red, green and blue of the activity's textColor.
 */
package app.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class TextBackgroundOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageEditorActivity2 activity;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public TextBackgroundOpacityListener(CollageEditorActivity2 collageEditorActivity2) {
        this.activity = collageEditorActivity2;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The hue comes from textColor, so the background takes the text's hue. Progress 0 makes
        // it fully transparent and 255 fully opaque.
        this.activity.textEditor.setBackgroundColor(Color.argb(progress, Color.red(this.activity.textColor), Color.green(this.activity.textColor), Color.blue(this.activity.textColor)));
    }
}
