/*
 * Binds a tap to reloading CollageEditorActivity4's sticker adapter with the emoji set. The owner
 * reference is final. stickerAdapter must be non-null by the first tap, or the call throws
 * NullPointerException.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

/**
 * Sticker-set button; a tap switches the sticker adapter to the ToolIds.EMOJI entries.
 */
public final class CollageEditor4EmojiStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity4 owner;

    public CollageEditor4EmojiStickerClickListener(CollageEditorActivity4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.EMOJI);
    }
}
