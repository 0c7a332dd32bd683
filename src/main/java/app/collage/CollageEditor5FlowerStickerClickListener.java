/*
 * Passes ToolIds.FLOWER to the CollageEditorActivity5 sticker adapter whenever the bound view is
 * clicked.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

public final class CollageEditor5FlowerStickerClickListener implements View.OnClickListener {

    /**
     * Kept for the listener's lifetime, and the adapter is read from it on each click.
     */
    public final CollageEditorActivity5 host;

    public CollageEditor5FlowerStickerClickListener(CollageEditorActivity5 host) {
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
