/*
 * Binds one sticker-category button of ImageCollageActivity to ToolIds.FLOWER. Only the activity
 * is kept, and its stickerAdapter is resolved when the click arrives rather than at construction.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class ImageCollageFlowerStickerClickListener implements View.OnClickListener {

    public final ImageCollageActivity host;

    public ImageCollageFlowerStickerClickListener(ImageCollageActivity host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.FLOWER to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FLOWER);
    }

}
