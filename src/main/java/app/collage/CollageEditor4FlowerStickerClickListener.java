/*
 * Click handler that loads the flower sticker set into CollageEditorActivity4's sticker adapter.
 * The editor is fixed at construction, and the tapped view is never read.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class CollageEditor4FlowerStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity4 host;

    public CollageEditor4FlowerStickerClickListener(CollageEditorActivity4 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.FLOWER to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FLOWER);
    }

}
