/*
 * Turns a click on a frame thumbnail into a SelectionCallback call carrying that thumbnail's entry
 * from CollageEditor5FrameStrip.frameDrawables.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class CollageEditor5FrameThumbClickListener implements View.OnClickListener {
    public final SelectionCallback listener;
    /**
     * Its id is the array index, so ids must run from 0 to length - 1. For example, id 2 sends
     * frameDrawables[2], and an id at or past the length throws.
     */
    public final ImageView imageView;

    public CollageEditor5FrameThumbClickListener(SelectionCallback listener, ImageView imageView) {
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        // The id indexes CollageEditor5FrameStrip.frameDrawables. That array starts null, so it must
        // be assigned before any click.
        this.listener.onItemSelected(CollageEditor5FrameStrip.frameDrawables[this.imageView.getId()]);
    }
}
