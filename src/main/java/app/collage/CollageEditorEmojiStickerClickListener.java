/*
 * Binds one sticker-category button of CollageEditorActivity to ToolIds.EMOJI. The listener holds
 * just the activity reference and reads the adapter from it at click time, not when the listener
 * is built.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class CollageEditorEmojiStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity host;

    public CollageEditorEmojiStickerClickListener(CollageEditorActivity host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.EMOJI to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.EMOJI);
    }

}
