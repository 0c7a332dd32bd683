/*
 * Click handler that switches CollageEditorActivity3's sticker adapter to the emoticon set. It
 * holds only the editor reference, which is fixed when the listener is built.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class CollageEditor3EmoticonStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity3 host;

    public CollageEditor3EmoticonStickerClickListener(CollageEditorActivity3 host) {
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
