/*
 * On click, looks up the stored image view's id, not the clicked view's, in
 * ViewIndexMapsC.viewIndexMap. It passes the resulting index to the callback's onItemSelected, so
 * the id must lie within that array.
 */
package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class ImageClickListenerC implements View.OnClickListener {
    public final ImageView imageView;
    public final SelectionCallback listener;

    public ImageClickListenerC(SelectionCallback listener, ImageView imageView) {
        super();
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        int id = this.imageView.getId();
        int index = ViewIndexMapsC.viewIndexMap[id];
        this.listener.onItemSelected(index);
    }
}
