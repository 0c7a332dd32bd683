/*
 * Binds a tap to loading the snap sticker set into CollageEditorActivity3's sticker adapter. The
 * owner is final. stickerAdapter must already be non-null when the first tap arrives, or the call
 * throws.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

/**
 * Sticker-set button; each tap hands the ToolIds.SNAP entries to the sticker adapter.
 */
public final class CollageEditor3SnapStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity3 owner;

    public CollageEditor3SnapStickerClickListener(CollageEditorActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.SNAP);
    }
}
