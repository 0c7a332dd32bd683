/*
 * Calls updateItems with ToolIds.HAND on the CollageEditorActivity5 sticker adapter each time the
 * bound view is clicked.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

public final class CollageEditor5HandStickerClickListener implements View.OnClickListener {

    /**
     * The adapter is reached through host on each click rather than cached.
     */
    public final CollageEditorActivity5 host;

    public CollageEditor5HandStickerClickListener(CollageEditorActivity5 host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.HAND.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.HAND);
    }

}
