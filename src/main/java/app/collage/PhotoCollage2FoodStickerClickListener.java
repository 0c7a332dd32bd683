/*
 * Click handler for a PhotoCollageActivity2 sticker-set button that swaps the sticker adapter's
 * items to the food category.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Sticker-set button; tapping it loads the ToolIds.FOOD entries into the sticker adapter.
 */
public final class PhotoCollage2FoodStickerClickListener implements View.OnClickListener {
    /**
     * This activity's stickerAdapter must be assigned before any tap, or the click throws a
     * NullPointerException.
     */
    public final PhotoCollageActivity2 owner;

    public PhotoCollage2FoodStickerClickListener(PhotoCollageActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.FOOD);
    }
}
