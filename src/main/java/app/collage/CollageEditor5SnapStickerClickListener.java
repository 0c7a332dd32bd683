/*
 * Calls updateItems on the CollageEditorActivity5 sticker adapter with ToolIds.SNAP on each click.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

/**
 * Sticker-set button; a tap switches the sticker adapter to the ToolIds.SNAP entries.
 */
public final class CollageEditor5SnapStickerClickListener implements View.OnClickListener {
    /**
     * stickerAdapter is read through owner when the click arrives, so reassigning the adapter
     * later needs no new listener.
     */
    public final CollageEditorActivity5 owner;

    public CollageEditor5SnapStickerClickListener(CollageEditorActivity5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.SNAP);
    }
}
