package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm action for deleting one item of CollageEditorActivity6. It removes the item from the
 * view's items, requests a redraw, then closes the dialog.
 */
public final class RemoveItemListenerI implements View.OnClickListener {

    public final CollageEditorActivity6 owner;
    public final Object item;

    public final Dialog dialog;

    public RemoveItemListenerI(Dialog dialog, CollageEditorActivity6 owner, Object item) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.collageView.items.remove(this.item);
        owner.collageView.invalidate();
        this.dialog.dismiss();
    }
}
