/*
 * Click handler for one CollageEditorActivity6 that loads ToolIds.FLOWER into that activity's
 * sticker adapter.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Sticker-set button; tapping it loads the ToolIds.FLOWER entries into the sticker adapter.
 */
public final class CollageEditor6FlowerStickerClickListener implements View.OnClickListener {
    /**
     * Only the activity is held. stickerAdapter is dereferenced on each tap, so it must exist
     * before any tap.
     */
    public final CollageEditorActivity6 owner;

    public CollageEditor6FlowerStickerClickListener(CollageEditorActivity6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.FLOWER);
    }
}
