/*
 * Confirm action for deleting a collage item from ImageCollageActivity. It removes the item and
 * frees the slots under an unselected photo, lowering savedCount once per freed slot. Then it
 * requests a redraw and closes the dialog.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.graphics.RectF;
import android.view.View;

import app.collage.BitmapSprite;

public final class RemoveItemListenerD implements View.OnClickListener {

    public final ImageCollageActivity owner;
    public final Object item;

    public final Dialog dialog;

    public RemoveItemListenerD(Dialog dialog, ImageCollageActivity owner, Object item) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ImageCollageActivity activity = this.owner;
        CollageView canvasView = activity.magicView;
        canvasView.items.remove(this.item);
        // A deleted photo frees its slot again: the slot's add button shows and the save gate
        // counts one photo less.
        if (this.item instanceof CollageItem && !((CollageItem) this.item).selected) {
            RectF bounds = new RectF();
            ((CollageItem) this.item).clipPath.computeBounds(bounds, true);
            for (BitmapSprite slot : canvasView.slots) {
                // The test uses the outline's bounding rectangle with no break, so every selected
                // slot centered in that rectangle is freed and counted.
                if (slot.selected && bounds.contains(slot.bounds.centerX(), slot.bounds.centerY())) {
                    slot.selected = false;
                    activity.savedCount--;
                }
            }
        }
        canvasView.invalidate();
        activity.magicView.invalidate();


        this.dialog.dismiss();
    }
}
