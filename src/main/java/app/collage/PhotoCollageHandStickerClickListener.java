/*
 * Click handler that loads the hand sticker category into the sticker adapter of a
 * PhotoCollageActivity.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class PhotoCollageHandStickerClickListener implements View.OnClickListener {

    /**
     * The adapter is reached through this activity on each click, so it must be assigned
     * beforehand.
     */
    public final PhotoCollageActivity host;

    public PhotoCollageHandStickerClickListener(PhotoCollageActivity host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.HAND to host.stickerAdapter on every click, so the adapter must be
     * non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.HAND);
    }

}
