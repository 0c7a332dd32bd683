/*
 * Turns a tap on a frame-strip thumbnail into a callback carrying that thumbnail's frame drawable
 * id.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

/**
 * Frame-strip thumbnail click: reports the frame drawable of the stored image view's index.
 */
public final class FrameThumbClickListener implements View.OnClickListener {
    public final SelectionCallback target;
    public final ImageView view;
    public FrameThumbClickListener(SelectionCallback callback, ImageView iv) {
        target = callback;
        view = iv;
    }
    @Override
    public void onClick(View v) {
        // Uses the id of the view stored at construction, not of v. That id must be a valid index
        // into FrameConfig.frameDrawables, which must already be filled.
        target.onItemSelected(FrameConfig.frameDrawables[view.getId()]);
    }
}
