/*
 * Click handler that loads the hand sticker set into CollageEditorActivity4's sticker adapter. The
 * editor is kept from construction, and the clicked view plays no part.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class CollageEditor4HandStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity4 host;

    public CollageEditor4HandStickerClickListener(CollageEditorActivity4 host) {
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
