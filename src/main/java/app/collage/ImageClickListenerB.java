package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class ImageClickListenerB implements View.OnClickListener {
    public final ImageView imageView;
    public final SelectionCallback listener;

    public ImageClickListenerB(SelectionCallback listener, ImageView imageView) {
        super();
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        // Uses the stored ImageView's id, not v. ViewIndexMapsB.viewIndexMap starts null and must
        // be set first.
        int id = this.imageView.getId();
        int index = ViewIndexMapsB.viewIndexMap[id];
        this.listener.onItemSelected(index);
    }
}
