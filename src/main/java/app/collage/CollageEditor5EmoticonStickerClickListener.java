/*
 * Holds one CollageEditorActivity5 and on every click calls updateItems on its stickerAdapter with
 * ToolIds.EMOTICON.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

/**
 * Sticker-set button; each tap hands the ToolIds.EMOTICON entries to the sticker adapter.
 */
public final class CollageEditor5EmoticonStickerClickListener implements View.OnClickListener {
    /**
     * Only owner is kept. stickerAdapter is looked up through it per click, so a null adapter
     * fails at that click.
     */
    public final CollageEditorActivity5 owner;

    public CollageEditor5EmoticonStickerClickListener(CollageEditorActivity5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.EMOTICON);
    }
}
