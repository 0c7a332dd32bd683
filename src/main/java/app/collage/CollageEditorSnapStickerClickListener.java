/*
 * Ties one sticker-category button of CollageEditorActivity to ToolIds.SNAP. The activity is the
 * only state, and nothing from the clicked view is ever read, so several views can share one
 * instance.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class CollageEditorSnapStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity host;

    public CollageEditorSnapStickerClickListener(CollageEditorActivity host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.SNAP.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.SNAP);
    }

}
