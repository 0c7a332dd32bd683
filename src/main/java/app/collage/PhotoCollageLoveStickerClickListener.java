/*
 * Click handler for a PhotoCollageActivity sticker-set button that swaps the sticker adapter's
 * items to the love category.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Sticker-set button; a tap switches the sticker adapter to the ToolIds.LOVE entries.
 */
public final class PhotoCollageLoveStickerClickListener implements View.OnClickListener {
    /**
     * This activity's stickerAdapter is read on each tap, so it must exist before the first one.
     */
    public final PhotoCollageActivity owner;

    public PhotoCollageLoveStickerClickListener(PhotoCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.LOVE);
    }
}
