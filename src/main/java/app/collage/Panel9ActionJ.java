package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

public final class Panel9ActionJ implements View.OnClickListener {

    public final CollageEditorActivity7 host;

    public Panel9ActionJ(CollageEditorActivity7 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.TENTH to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.TENTH);
    }

}
