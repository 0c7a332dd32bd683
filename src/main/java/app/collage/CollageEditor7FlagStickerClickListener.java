/*
 * Each click passes ToolIds.FLAG to updateItems on the sticker adapter of the
 * CollageEditorActivity7 given at construction.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

public final class CollageEditor7FlagStickerClickListener implements View.OnClickListener {

    /**
     * The adapter is not cached but read through host when a click arrives.
     */
    public final CollageEditorActivity7 host;

    public CollageEditor7FlagStickerClickListener(CollageEditorActivity7 host) {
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
