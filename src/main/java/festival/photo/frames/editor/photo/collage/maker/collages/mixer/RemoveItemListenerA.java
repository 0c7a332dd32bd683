/*
 * Confirm action for deleting a collage item. It removes the item from the view's items and frees
 * at most one slot covered by a photo's clip outline, decrementing photoCount. Then it requests a
 * redraw and closes the dialog. The item must be a CollageItem, because it is cast without a
 * check.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import app.collage.BitmapSprite;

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
        // A deleted photo frees the slot its outline holds, so the slot can be filled again and
        // the save gate counts it as empty.
        CollageItem photo = (CollageItem) this.item;
        // Only an unselected photo with an outline frees a slot; the outline becomes a Region
        // clipped to its integer bounds for the point test.
        if (!photo.selected && photo.clipPath != null) {
            RectF r = new RectF();
            photo.clipPath.computeBounds(r, true);
            Region region = new Region();
            region.setPath(photo.clipPath, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
            for (BitmapSprite slot : canvasView.slots) {
                if (slot.selected && region.contains((int) slot.bounds.centerX(), (int) slot.bounds.centerY())) {
                    slot.selected = false;
                    activity.photoCount--;
                    // Stops at the first match, so one delete frees one slot and lowers the count
                    // once.
                    break;
                }
            }
        }
        canvasView.invalidate();
        activity.magicView.invalidate();


        this.dialog.dismiss();
    }
}
