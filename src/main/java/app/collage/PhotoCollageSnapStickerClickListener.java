/*
 * Click handler for a PhotoCollageActivity sticker-set button that swaps the sticker adapter's
 * items to the snap category.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Sticker-set button; each tap points the sticker adapter at the ToolIds.SNAP entries.
 */
public final class PhotoCollageSnapStickerClickListener implements View.OnClickListener {
    /**
     * The activity whose stickerAdapter is dereferenced on every tap, so the adapter must be set
     * by then.
     */
    public final PhotoCollageActivity owner;

    public PhotoCollageSnapStickerClickListener(PhotoCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.SNAP);
    }
}
