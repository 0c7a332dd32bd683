/*
 * Turns a click into a SelectionCallback call carrying the CollageEditor6FrameStrip.frameDrawables
 * entry at the stored thumbnail's id.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class CollageEditor6FrameThumbClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final SelectionCallback listener;

    public CollageEditor6FrameThumbClickListener(SelectionCallback listener, ImageView imageView) {
        super();
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        // Uses imageView's id, not v. CollageEditor6FrameStrip.frameDrawables starts null and must
        // be set first.
        int id = this.imageView.getId();
        // The id is used as a raw array index. For example, id 4 sends frameDrawables[4], and an
        // id outside 0 to length - 1 throws.
        int index = CollageEditor6FrameStrip.frameDrawables[id];
        this.listener.onItemSelected(index);
    }
}
