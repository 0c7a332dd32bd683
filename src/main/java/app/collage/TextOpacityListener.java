package app.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class TextOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageCollageActivity activity;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public TextOpacityListener(ImageCollageActivity imageCollageActivity) {
        this.activity = imageCollageActivity;
    }

    /**
     * Progress becomes the alpha channel while red, green and blue come from backgroundColor, so
     * the bar's range should stay within 0 to 255.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.textInput.setBackgroundColor(Color.argb(progress, Color.red(this.activity.backgroundColor), Color.green(this.activity.backgroundColor), Color.blue(this.activity.backgroundColor)));
    }
}
