/*
 * On each click, calls updateItems with ToolIds.FOOD on the stickerAdapter of the
 * CollageEditorActivity6 given at construction.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Sticker-set button; a tap switches the sticker adapter to the ToolIds.FOOD entries.
 */
public final class CollageEditor6FoodStickerClickListener implements View.OnClickListener {
    /**
     * The adapter is fetched through owner at click time, so a reassigned adapter is used without
     * a new listener.
     */
    public final CollageEditorActivity6 owner;

    public CollageEditor6FoodStickerClickListener(CollageEditorActivity6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.FOOD);
    }
}
