/*
 * Click handler that loads the flag sticker category into the sticker adapter of a
 * PhotoCollageActivity2.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

public final class PhotoCollage2FlagStickerClickListener implements View.OnClickListener {

    /**
     * The activity's stickerAdapter field is looked up on every click, so an adapter assigned
     * later is still the one used.
     */
    public final PhotoCollageActivity2 host;

    public PhotoCollage2FlagStickerClickListener(PhotoCollageActivity2 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.FLAG to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FLAG);
    }

}
