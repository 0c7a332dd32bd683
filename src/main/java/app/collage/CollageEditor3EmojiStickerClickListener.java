/*
 * Binds a tap to reloading CollageEditorActivity3's sticker adapter with the emoji set. The owner
 * reference is final. stickerAdapter must be non-null by the first tap, or the call throws
 * NullPointerException.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

/**
 * Sticker-set button; tapping it loads the ToolIds.EMOJI entries into the sticker adapter.
 */
public final class CollageEditor3EmojiStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity3 owner;

    public CollageEditor3EmojiStickerClickListener(CollageEditorActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.EMOJI);
    }
}
