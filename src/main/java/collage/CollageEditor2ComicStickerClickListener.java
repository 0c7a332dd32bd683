/*
 * Click handler that loads the comic sticker category into the sticker adapter of a
 * CollageEditorActivity2.
 */
package collage;

import android.view.View;

import app.collage.ToolIds;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class CollageEditor2ComicStickerClickListener implements View.OnClickListener {

    /**
     * The activity whose stickerAdapter is looked up on every click, so the adapter assigned at
     * that moment receives the ids.
     */
    public final CollageEditorActivity2 host;

    public CollageEditor2ComicStickerClickListener(CollageEditorActivity2 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.COMIC to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.COMIC);
    }

}
