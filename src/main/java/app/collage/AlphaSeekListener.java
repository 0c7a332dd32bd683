/*
 * Shows a live preview of the text editor's background opacity while a seek bar moves. The
 * editor's background color keeps its red, green and blue, and only its alpha follows the bar.
 */
package app.collage;

import android.graphics.Color;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoCollageActivity2 editor;
    public AlphaSeekListener(PhotoCollageActivity2 activity) {
        editor = activity;
    }
    @Override
    public final void onProgressChanged(SeekBar bar, int value, boolean changed) {
        // The progress is used directly as the alpha channel. For example, progress 128 with
        // textBackgroundColor 0xFF00FF00 gives 0x8000FF00, a half-transparent green.
        editor.textEditor.setBackgroundColor(Color.argb(value, Color.red(editor.
                textBackgroundColor), Color.green(editor.textBackgroundColor),
                Color.blue(editor.textBackgroundColor)));
    }
    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
       // Empty
    }
    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
      // Empty
    }
}
