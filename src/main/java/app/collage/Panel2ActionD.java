package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class Panel2ActionD implements View.OnClickListener {

    public final ImageCollageActivity host;

    public Panel2ActionD(ImageCollageActivity host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.FOURTH.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FOURTH);
    }

}
