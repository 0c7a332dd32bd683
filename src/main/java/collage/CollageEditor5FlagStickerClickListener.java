/*
 * Click handler that passes ToolIds.FLAG to a CollageEditorActivity5's stickerAdapter through
 * updateItems each time its view is clicked.
 */
package collage;

import android.view.View;

import app.collage.ToolIds;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

public final class CollageEditor5FlagStickerClickListener implements View.OnClickListener {

    /**
     * The adapter is read at click time, so host.stickerAdapter must be non-null by the first
     * click.
     */
    public final CollageEditorActivity5 host;

    public CollageEditor5FlagStickerClickListener(CollageEditorActivity5 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.FLAG to host.stickerAdapter on every click.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FLAG);
    }

}
