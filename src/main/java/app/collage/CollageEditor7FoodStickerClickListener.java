/*
 * Calls stickerAdapter.updateItems with ToolIds.FOOD on the CollageEditorActivity7 given at
 * construction whenever the bound view is clicked.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button; each tap points the sticker adapter at the ToolIds.FOOD entries.
 */
public final class CollageEditor7FoodStickerClickListener implements View.OnClickListener {
    /**
     * The adapter is dereferenced through owner on each click, so it must be non-null by the first
     * one.
     */
    public final CollageEditorActivity7 owner;

    public CollageEditor7FoodStickerClickListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.FOOD);
    }
}
