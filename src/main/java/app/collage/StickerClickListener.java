package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class StickerClickListener implements View.OnClickListener {
    public final SelectionCallback listener;
    public final ImageView imageView;

    public StickerClickListener(SelectionCallback listener, ImageView imageView) {
        this.listener = listener;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        // The image view's id indexes StickerIdsAlt.stickerIds. That array starts null, so it must
        // be assigned before any click.
        this.listener.onItemSelected(StickerIdsAlt.stickerIds[this.imageView.getId()]);
    }
}
