/*
 * Forwards every click to updateItems on the CollageEditorActivity6 sticker adapter with
 * ToolIds.COMIC, whichever view fired it.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

public final class CollageEditor6ComicStickerClickListener implements View.OnClickListener {

    /**
     * stickerAdapter is read from host at click time, so a later replacement of the adapter is
     * used.
     */
    public final CollageEditorActivity6 host;

    public CollageEditor6ComicStickerClickListener(CollageEditorActivity6 host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.COMIC.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.COMIC);
    }

}
