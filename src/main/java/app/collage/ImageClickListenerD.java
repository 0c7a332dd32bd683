package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class ImageClickListenerD implements View.OnClickListener {
    public final ImageView imageView;
    public final SelectionCallback listener;

    public ImageClickListenerD(SelectionCallback listener, ImageView imageView) {
        super();
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        // The stored ImageView's id, not v, indexes StickerIds.stickerIds, so it must be within
        // that array's bounds.
        int id = this.imageView.getId();
        int index = StickerIds.stickerIds[id];
        this.listener.onItemSelected(index);
    }
}
