package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class Panel6ActionJ implements View.OnClickListener {

    public final PhotoCollageActivity host;

    public Panel6ActionJ(PhotoCollageActivity host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.TENTH to host.stickerAdapter on every click; the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.TENTH);
    }

}
