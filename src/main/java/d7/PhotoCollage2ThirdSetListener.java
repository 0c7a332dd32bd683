package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Sticker-set button; each tap points the sticker adapter at the thirdSet entries.
 */
public final class PhotoCollage2ThirdSetListener implements View.OnClickListener {
    public final PhotoCollageActivity2 owner;

    public PhotoCollage2ThirdSetListener(PhotoCollageActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.THIRD);
    }
}
