package app.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class ShadowOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageEditorActivity activity;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ShadowOpacityListener(CollageEditorActivity collageEditorActivity) {
        this.activity = collageEditorActivity;
    }

    /**
     * Progress becomes the alpha channel while red, green and blue come from shadowColor, so the
     * bar's range should stay within 0 to 255.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.activity.shadowView.setBackgroundColor(Color.argb(i, Color.red(this.activity.shadowColor), Color.green(this.activity.shadowColor), Color.blue(this.activity.shadowColor)));
    }
}
