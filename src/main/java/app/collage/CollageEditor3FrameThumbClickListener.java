/*
 * Connects one frame thumbnail to a selection callback by looking up the thumbnail's id in
 * CollageEditor3FrameStrip.frameDrawables. The table must be assigned, and long enough for that
 * id, before any tap.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

/**
 * Reports the mapped index of the stored image view, not of the clicked view, to the callback.
 */
public final class CollageEditor3FrameThumbClickListener implements View.OnClickListener {
    public final SelectionCallback target;
    public final ImageView view;
    public CollageEditor3FrameThumbClickListener(SelectionCallback callback, ImageView iv) {
        target = callback;
        view = iv;
    }
    @Override
    public void onClick(View v) {
        int mapped = CollageEditor3FrameStrip.frameDrawables[view.getId()];
        target.onItemSelected(mapped);
    }
}
