package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class Panel6ActionI implements View.OnClickListener {

    public final PhotoCollageActivity host;

    public Panel6ActionI(PhotoCollageActivity host) {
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
