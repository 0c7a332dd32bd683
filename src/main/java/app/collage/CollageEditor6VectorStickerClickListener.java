/*
 * Sends ToolIds.VECTOR to updateItems on the CollageEditorActivity6 sticker adapter on every
 * click.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

public final class CollageEditor6VectorStickerClickListener implements View.OnClickListener {

    /**
     * stickerAdapter is read through host at click time, not stored here.
     */
    public final CollageEditorActivity6 host;

    public CollageEditor6VectorStickerClickListener(CollageEditorActivity6 host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.VECTOR to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.VECTOR);
    }

}
