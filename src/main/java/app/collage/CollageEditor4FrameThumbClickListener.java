/*
 * Connects one frame thumbnail to a SelectionCallback. A tap looks up the stored image view's id,
 * not the clicked view's, in CollageEditor4FrameStrip.frameDrawables and reports the value found
 * to the callback.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class CollageEditor4FrameThumbClickListener implements View.OnClickListener {
    public final SelectionCallback listener;
    public final ImageView imageView;

    public CollageEditor4FrameThumbClickListener(SelectionCallback resizeViewAction, ImageView imageView) {
        this.listener = resizeViewAction;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        // The view's id indexes CollageEditor4FrameStrip.frameDrawables, which must cover every id
        // assigned to these views.
        this.listener.onItemSelected(CollageEditor4FrameStrip.frameDrawables[this.imageView.getId()]);
    }
}
