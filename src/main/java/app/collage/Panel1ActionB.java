package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class Panel1ActionB implements View.OnClickListener {

    public final CollageEditorActivity2 host;

    public Panel1ActionB(CollageEditorActivity2 host) {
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
