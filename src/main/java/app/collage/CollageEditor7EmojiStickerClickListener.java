/*
 * Click handler for one CollageEditorActivity7. Unlike the EMOJI listeners for the other editors,
 * it passes ToolIds.stickerIds.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

public final class CollageEditor7EmojiStickerClickListener implements View.OnClickListener {
    /**
     * stickerAdapter is read through this field on each click, so it must be set first.
     */
    public final CollageEditorActivity7 editor;

    public CollageEditor7EmojiStickerClickListener(CollageEditorActivity7 collageEditorActivity7) {
        this.editor = collageEditorActivity7;
    }

    /**
     * Replaces the sticker adapter's items with ToolIds.stickerIds on each click.
     */
    @Override
    public void onClick(View view) {
        this.editor.stickerAdapter.updateItems(ToolIds.stickerIds);
    }
}
