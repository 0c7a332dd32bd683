/*
 * Holds one CollageEditorActivity7 and passes ToolIds.EMOTICON to its stickerAdapter's updateItems
 * on each click.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button for this editor; each tap shows the ToolIds.EMOTICON stickers.
 */
public final class CollageEditor7EmoticonStickerClickListener implements View.OnClickListener {
    /**
     * The adapter is fetched through owner on every tap, so it must be assigned before the first
     * tap.
     */
    public final CollageEditorActivity7 owner;

    public CollageEditor7EmoticonStickerClickListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.EMOTICON);
    }
}
