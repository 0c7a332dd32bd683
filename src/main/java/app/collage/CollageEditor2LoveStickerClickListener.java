/*
 * Click handler that loads the love sticker set into CollageEditorActivity2's sticker adapter. The
 * editor is fixed at construction, and the clicked view plays no part in the result.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class CollageEditor2LoveStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity2 host;

    public CollageEditor2LoveStickerClickListener(CollageEditorActivity2 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.LOVE to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.LOVE);
    }

}
