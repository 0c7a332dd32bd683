package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class Panel3ActionD implements View.OnClickListener {

    public final CollageEditorActivity3 host;

    public Panel3ActionD(CollageEditorActivity3 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.FOURTH to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FOURTH);
    }

}
