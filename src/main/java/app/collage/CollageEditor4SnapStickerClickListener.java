/*
 * Binds a tap to switching CollageEditorActivity4's sticker adapter to the snap set. The owner
 * reference is final. stickerAdapter must be non-null by the first tap, or the call throws
 * NullPointerException.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

/**
 * Sticker-set button; tapping it loads the ToolIds.SNAP entries into the sticker adapter.
 */
public final class CollageEditor4SnapStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity4 owner;

    public CollageEditor4SnapStickerClickListener(CollageEditorActivity4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.SNAP);
    }
}
