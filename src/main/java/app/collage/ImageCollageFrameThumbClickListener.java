/*
 * Turns a thumbnail tap into a callback carrying the value that
 * ImageCollageFrameStrip.frameDrawables holds at the stored view's id.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class ImageCollageFrameThumbClickListener implements View.OnClickListener {
    public final SelectionCallback target;
    public final ImageView view;
    public ImageCollageFrameThumbClickListener(SelectionCallback callback, ImageView iv) {
        target = callback;
        view = iv;
    }
    @Override
    public void onClick(View v) {
        // Reports the mapped index of the stored image view, not of the clicked view, to the
        // callback.
        int mapped = ImageCollageFrameStrip.frameDrawables[view.getId()];
        // The table must be assigned, and the id must be within its length, before any click.
        target.onItemSelected(mapped);
    }
}
