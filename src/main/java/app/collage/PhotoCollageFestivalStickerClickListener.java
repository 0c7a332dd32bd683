/*
 * Click handler that loads the festival sticker category into the sticker adapter of a
 * PhotoCollageActivity.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class PhotoCollageFestivalStickerClickListener implements View.OnClickListener {

    /**
     * Captured once, and the adapter is looked up through it on every click.
     */
    public final PhotoCollageActivity host;

    public PhotoCollageFestivalStickerClickListener(PhotoCollageActivity host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.FESTIVAL to host.stickerAdapter on every click; the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FESTIVAL);
    }

}
