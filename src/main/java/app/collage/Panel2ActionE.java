package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class Panel2ActionE implements View.OnClickListener {

    public final ImageCollageActivity host;

    public Panel2ActionE(ImageCollageActivity host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.FIFTH to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FIFTH);
    }

}
