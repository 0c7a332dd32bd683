/*
 * Click handler for one CollageEditorActivity5 that gives ToolIds.LOVE to its sticker adapter on
 * every tap.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

/**
 * Sticker-set button; tapping it loads the ToolIds.LOVE entries into the sticker adapter.
 */
public final class CollageEditor5LoveStickerClickListener implements View.OnClickListener {
    /**
     * Only the activity is stored. Its stickerAdapter field is dereferenced at each tap, so it
     * must be set by then.
     */
    public final CollageEditorActivity5 owner;

    public CollageEditor5LoveStickerClickListener(CollageEditorActivity5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.LOVE);
    }
}
