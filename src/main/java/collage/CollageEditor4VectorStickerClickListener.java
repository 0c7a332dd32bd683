/*
 * Click handler that passes ToolIds.VECTOR to a CollageEditorActivity4's stickerAdapter through
 * updateItems each time its view is clicked.
 */
package collage;

import android.view.View;

import app.collage.ToolIds;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class CollageEditor4VectorStickerClickListener implements View.OnClickListener {

    /**
     * The adapter is read at click time, so host.stickerAdapter must be non-null by the first
     * click.
     */
    public final CollageEditorActivity4 host;

    public CollageEditor4VectorStickerClickListener(CollageEditorActivity4 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.VECTOR to host.stickerAdapter on every click.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.VECTOR);
    }

}
