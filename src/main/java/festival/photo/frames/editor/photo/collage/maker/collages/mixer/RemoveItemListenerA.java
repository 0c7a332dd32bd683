package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm action for deleting one collage item. It removes the item from the view's items,
 * requests a redraw, then closes the dialog.
 */
public final class RemoveItemListenerA implements View.OnClickListener {

    public final CollageEditorActivity owner;
    public final Object item;

    public final Dialog dialog;

    public RemoveItemListenerA(Dialog dialog, CollageEditorActivity owner, Object item) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CollageEditorActivity activity = this.owner;
        CollageView canvasView = activity.magicView;
        canvasView.items.remove(this.item);
        canvasView.invalidate();
        activity.magicView.invalidate();


        this.dialog.dismiss();
    }
}
