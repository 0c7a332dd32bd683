/*
 * Sets the custom text view's background from seek bar progress. Progress is the alpha, and red,
 * green and blue come from the editor's textColor.
 */
package app.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageEditorActivity5 editor;
    public ShadowSeekListener(CollageEditorActivity5 activity) {
        super();
        editor = activity;
    }
    @Override
    public final void onProgressChanged(SeekBar bar, int value, boolean changed) {
        // Progress 200 with textColor 0xFF0000FF gives background 0xC80000FF.
        editor.customEditText.setBackgroundColor(Color.argb(value,
                Color.red(editor.textColor), Color.green(editor.textColor),
                Color.blue(editor.textColor)));
    }
    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
