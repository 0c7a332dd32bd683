/*
 * Binds a tap to loading the love sticker set into CollageEditorActivity4's sticker adapter. The
 * owner is final. stickerAdapter must already be assigned when the first tap arrives, or the call
 * throws.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

/**
 * Sticker-set button; each tap hands the ToolIds.LOVE entries to the sticker adapter.
 */
public final class CollageEditor4LoveStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity4 owner;

    public CollageEditor4LoveStickerClickListener(CollageEditorActivity4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.LOVE);
    }
}
