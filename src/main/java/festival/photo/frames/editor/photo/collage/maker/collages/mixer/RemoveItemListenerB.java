package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.view.View;

import app.collage.BitmapSprite;

/**
 * Confirm action for deleting one collage item. It removes the item from the view's items,
 * frees a photo's slot, requests a redraw, then closes the dialog.
 */
public final class RemoveItemListenerB implements View.OnClickListener {

    public final CollageEditorActivity7 owner;
    public final Object item;

    public final Dialog dialog;

    public RemoveItemListenerB(Dialog dialog, CollageEditorActivity7 owner, Object item) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CollageEditorActivity7 activity = this.owner;
        CollageView canvasView = activity.collageView;
        canvasView.items.remove(this.item);
        // A deleted photo empties its slot: the add-photo sprite shows again and the save gate
        // counts the slot as empty.
        CollageItem photo = (CollageItem) this.item;
        for (BitmapSprite slot : canvasView.slots) {
            if (!photo.selected && slot.selected && photo.containsPoint(slot.bounds.centerX(), slot.bounds.centerY())) {
                slot.selected = false;
                activity.pickCounter--;
            }
        }
        canvasView.invalidate();
        activity.collageView.invalidate();


        this.dialog.dismiss();
    }
}
