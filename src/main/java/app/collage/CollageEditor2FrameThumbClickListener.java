/*
 * Ties one frame thumbnail to a selection callback. A tap turns the thumbnail's view id into an
 * index through a lookup table and passes that index on. The id must be a valid position in the
 * table, or the lookup throws.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

import collage.CollageEditor2FrameStrip;

public final class CollageEditor2FrameThumbClickListener implements View.OnClickListener {
    public final SelectionCallback target;
    public final ImageView view;
    public CollageEditor2FrameThumbClickListener(SelectionCallback callback, ImageView iv) {
        target = callback;
        view = iv;
    }
    @Override
    public void onClick(View v) {
        // Reports the mapped index of the stored image view, not of the clicked view, to the
        // callback.
        int mapped = CollageEditor2FrameStrip.frameDrawables[view.getId()];
        target.onItemSelected(mapped);
    }
}
