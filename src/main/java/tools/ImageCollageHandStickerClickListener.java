/*
 * Holds the host activity only; each click reloads host.stickerAdapter with ToolIds.HAND,
 * replacing whatever item set it showed.
 */
package tools;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class ImageCollageHandStickerClickListener implements View.OnClickListener {

    public final ImageCollageActivity host;

    public ImageCollageHandStickerClickListener(ImageCollageActivity host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.HAND.
     */
    @Override
    public void onClick(View view) {
        // The field is read at click time, so a replaced adapter is the one updated.
        host.stickerAdapter.updateItems(ToolIds.HAND);
    }

}
