package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class Panel6ActionK implements View.OnClickListener {

    public final PhotoCollageActivity host;

    public Panel6ActionK(PhotoCollageActivity host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.ELEVENTH to host.stickerAdapter on every click; the adapter must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.ELEVENTH);
    }

}
