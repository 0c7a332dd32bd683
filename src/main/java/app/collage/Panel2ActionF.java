package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class Panel2ActionF implements View.OnClickListener {

    public final ImageCollageActivity host;

    public Panel2ActionF(ImageCollageActivity host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.SIXTH to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.SIXTH);
    }

}
