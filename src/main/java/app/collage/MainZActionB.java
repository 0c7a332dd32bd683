package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class MainZActionB implements View.OnClickListener {

    public final CollageEditorActivity host;

    public MainZActionB(CollageEditorActivity host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.SECOND.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.SECOND);
    }

}
