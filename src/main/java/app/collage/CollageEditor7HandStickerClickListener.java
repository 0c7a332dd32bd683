/*
 * Passes ToolIds.HAND to updateItems on the sticker adapter of one CollageEditorActivity7 on every
 * click.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button; tapping it loads the ToolIds.HAND entries into the sticker adapter.
 */
public final class CollageEditor7HandStickerClickListener implements View.OnClickListener {
    /**
     * stickerAdapter is read through owner at tap time, so it may be assigned after this listener
     * is created.
     */
    public final CollageEditorActivity7 owner;

    public CollageEditor7HandStickerClickListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.HAND);
    }
}
