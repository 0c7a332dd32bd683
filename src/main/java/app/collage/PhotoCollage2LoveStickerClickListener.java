/*
 * Click handler for a PhotoCollageActivity2 sticker-set button that swaps the sticker adapter's
 * items to the love category.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Sticker-set button; each tap points the sticker adapter at the ToolIds.LOVE entries.
 */
public final class PhotoCollage2LoveStickerClickListener implements View.OnClickListener {
    /**
     * The activity's stickerAdapter field is read on each tap, so whichever adapter is in place at
     * that moment receives the ids.
     */
    public final PhotoCollageActivity2 owner;

    public PhotoCollage2LoveStickerClickListener(PhotoCollageActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.LOVE);
    }
}
