/*
 * Forwards a frame thumbnail tap to a SelectionCallback. The thumbnail's view id is looked up in
 * PhotoCollageFrameStrip.frameDrawables, and the value found there is what gets passed on.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class PhotoCollageFrameThumbClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final SelectionCallback listener;

    public PhotoCollageFrameThumbClickListener(SelectionCallback listener, ImageView imageView) {
        super();
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        // imageView's id, not v, indexes PhotoCollageFrameStrip.frameDrawables; it must be within
        // that array's bounds.
        int id = this.imageView.getId();
        int index = PhotoCollageFrameStrip.frameDrawables[id];
        // For example, an imageView with id 2 sends frameDrawables[2] to onItemSelected.
        this.listener.onItemSelected(index);
    }
}
