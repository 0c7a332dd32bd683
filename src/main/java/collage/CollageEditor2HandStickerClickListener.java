/*
 * Click handler that passes ToolIds.HAND to the host editor's stickerAdapter through updateItems
 * each time its view is clicked.
 */
package collage;

import android.view.View;

import app.collage.ToolIds;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class CollageEditor2HandStickerClickListener implements View.OnClickListener {

    /**
     * Editor whose stickerAdapter is read at click time, not at construction, so an adapter
     * assigned later is still used.
     */
    public final CollageEditorActivity2 host;

    public CollageEditor2HandStickerClickListener(CollageEditorActivity2 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.HAND to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.HAND);
    }

}
