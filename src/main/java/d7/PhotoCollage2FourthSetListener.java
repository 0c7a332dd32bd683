package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Sticker-set button; a tap switches the sticker adapter to the fourthSet entries.
 */
public final class PhotoCollage2FourthSetListener implements View.OnClickListener {
    public final PhotoCollageActivity2 owner;

    public PhotoCollage2FourthSetListener(PhotoCollageActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.FOURTH);
    }
}
