/*
 * Click handler for one CollageEditorActivity7 that loads ToolIds.FLOWER into the activity's
 * sticker adapter on every tap.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button; a tap switches the sticker adapter to the ToolIds.FLOWER entries.
 */
public final class CollageEditor7FlowerStickerClickListener implements View.OnClickListener {
    /**
     * Only the activity is held, so a stickerAdapter assigned or replaced after construction is
     * still the one used.
     */
    public final CollageEditorActivity7 owner;

    public CollageEditor7FlowerStickerClickListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.FLOWER);
    }
}
