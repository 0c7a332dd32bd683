package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class MainZActionA implements View.OnClickListener {

    public final CollageEditorActivity host;

    public MainZActionA(CollageEditorActivity host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.FIRST to host.stickerAdapter on every click, so the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FIRST);
    }

}
