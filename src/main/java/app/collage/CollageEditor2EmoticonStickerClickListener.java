/*
 * Click handler that switches the editor's sticker adapter to the emoticon set. stickerAdapter is
 * looked up on each click, so a later replacement of that field is picked up.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class CollageEditor2EmoticonStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity2 host;

    public CollageEditor2EmoticonStickerClickListener(CollageEditorActivity2 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.EMOTICON to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.EMOTICON);
    }

}
