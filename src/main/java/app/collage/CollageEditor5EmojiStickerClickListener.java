/*
 * Click handler tied to one CollageEditorActivity5 that hands ToolIds.EMOJI to that activity's
 * sticker adapter.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

/**
 * Sticker-set button; each tap points the sticker adapter at the ToolIds.EMOJI entries.
 */
public final class CollageEditor5EmojiStickerClickListener implements View.OnClickListener {
    /**
     * The adapter is fetched from owner on each tap rather than stored here, so it must be
     * non-null by then.
     */
    public final CollageEditorActivity5 owner;

    public CollageEditor5EmojiStickerClickListener(CollageEditorActivity5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.EMOJI);
    }
}
