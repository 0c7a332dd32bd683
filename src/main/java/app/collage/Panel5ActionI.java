package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

public final class Panel5ActionI implements View.OnClickListener {

    public final CollageEditorActivity5 host;

    public Panel5ActionI(CollageEditorActivity5 host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.NINTH to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.NINTH);
    }

}
