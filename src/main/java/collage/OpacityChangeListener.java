/*
 * Seek bar listener for CollageEditorActivity3 that recolours textInput's background on every
 * progress change, from the user or from code. Touch start and stop do nothing.
 */
package collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageEditorActivity3 activity;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public OpacityChangeListener(CollageEditorActivity3 collageEditorActivity3) {
        this.activity = collageEditorActivity3;
    }

    /**
     * Progress becomes the alpha channel of the text background, whose red, green and blue come
     * from textBackgroundColor.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress goes unclamped into the alpha slot and the colour's own alpha is dropped.
        // Progress 128 with textBackgroundColor 0xFF0000FF gives 0x800000FF, half-transparent
        // blue. textBackgroundColor is reread on each change.
        this.activity.textInput.setBackgroundColor(Color.argb(progress, Color.red(this.activity.textBackgroundColor), Color.green(this.activity.textBackgroundColor), Color.blue(this.activity.textBackgroundColor)));
    }
}
