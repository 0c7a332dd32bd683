/*
 * Updates the text editor's background alpha from seek bar progress, keeping the red, green and
 * blue of textBackgroundColor.
 */
package app.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class OpacitySeekListener
        implements SeekBar.OnSeekBarChangeListener {
    public final PhotoCollageActivity editor;
    public OpacitySeekListener(PhotoCollageActivity activity) {
        super();
        editor = activity;
    }
    @Override
    public final void onProgressChanged(SeekBar bar, int value, boolean changed) {
        // The progress becomes the alpha. Progress 64 on 0xFFFF0000 yields 0x40FF0000.
        editor.textEditor.setBackgroundColor(Color.argb(value,
                Color.red(editor.textBackgroundColor), Color.
                        green(editor.textBackgroundColor),
                Color.blue(editor.textBackgroundColor)));
    }
    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
