package app.collage;

import android.view.View;
import android.widget.ImageView;

public final class StickerClickListenerAlt implements View.OnClickListener {
    public final SelectionCallback listener;
    public final ImageView imageView;

    public StickerClickListenerAlt(SelectionCallback resizeViewAction, ImageView imageView) {
        this.listener = resizeViewAction;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        // The image view's id indexes ButtonIdMap.indexById, so that table must cover every id
        // assigned to these views.
        this.listener.onItemSelected(ButtonIdMap.indexById[this.imageView.getId()]);
    }
}
