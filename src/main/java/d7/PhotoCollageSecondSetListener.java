package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Sticker-set button; each tap points the sticker adapter at the secondSet entries.
 */
public final class PhotoCollageSecondSetListener implements View.OnClickListener {
    public final PhotoCollageActivity owner;

    public PhotoCollageSecondSetListener(PhotoCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.SECOND);
    }
}
