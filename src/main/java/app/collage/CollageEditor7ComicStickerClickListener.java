/*
 * Calls updateItems with ToolIds.COMIC on the sticker adapter of one CollageEditorActivity7 each
 * time the bound view is clicked.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

public final class CollageEditor7ComicStickerClickListener implements View.OnClickListener {

    /**
     * The adapter is reached through host on each click rather than cached.
     */
    public final CollageEditorActivity7 host;

    public CollageEditor7ComicStickerClickListener(CollageEditorActivity7 host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.COMIC to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.COMIC);
    }

}
