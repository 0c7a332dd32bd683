/*
 * Click handler that fills the PhotoCollageActivity2 sticker adapter with the festival sticker
 * ids.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * It holds only the activity reference, so one instance can be shared by several buttons.
 */
public final class PhotoCollage2FestivalStickerClickListener implements View.OnClickListener {

    public final PhotoCollageActivity2 host;

    public PhotoCollage2FestivalStickerClickListener(PhotoCollageActivity2 host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.FESTIVAL.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FESTIVAL);
    }

}
