package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Sticker-set button; a tap switches the sticker adapter to the thirdSet entries.
 */
public final class PhotoCollageThirdSetListener implements View.OnClickListener {
    public final PhotoCollageActivity owner;

    public PhotoCollageThirdSetListener(PhotoCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.THIRD);
    }
}
