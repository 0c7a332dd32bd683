package collage;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class Panel3ActionI implements View.OnClickListener {

    public final CollageEditorActivity3 host;

    public Panel3ActionI(CollageEditorActivity3 host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.NINTH.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.NINTH);
    }

}
