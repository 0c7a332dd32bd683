/*
 * Maps a click to a SelectionCallback call carrying the CollageEditor7FrameStrip.frameDrawables
 * element at the stored ImageView's id.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class CollageEditor7FrameThumbClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final SelectionCallback listener;

    public CollageEditor7FrameThumbClickListener(SelectionCallback listener, ImageView imageView) {
        super();
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        int id = this.imageView.getId();
        // The stored ImageView's id is used, not v. The static block leaves frameDrawables null, so
        // it must be assigned first.
        int index = CollageEditor7FrameStrip.frameDrawables[id];
        // The value sent is the array element, not the id. For example, id 1 sends
        // frameDrawables[1], and ids outside 0 to length - 1 throw before this call.
        this.listener.onItemSelected(index);
    }
}
