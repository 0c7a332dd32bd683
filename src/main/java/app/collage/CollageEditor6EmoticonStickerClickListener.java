/*
 * Holds one CollageEditorActivity6 and on every click passes ToolIds.EMOTICON to updateItems on
 * its stickerAdapter.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Sticker-set button; each tap points the sticker adapter at the ToolIds.EMOTICON entries.
 */
public final class CollageEditor6EmoticonStickerClickListener implements View.OnClickListener {
    /**
     * The adapter is not captured but fetched through owner on each tap, so a null adapter fails
     * at that moment.
     */
    public final CollageEditorActivity6 owner;

    public CollageEditor6EmoticonStickerClickListener(CollageEditorActivity6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.EMOTICON);
    }
}
