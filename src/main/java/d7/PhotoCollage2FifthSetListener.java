package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Sticker-set button; tapping it loads the fifthSet entries into the sticker adapter.
 */
public final class PhotoCollage2FifthSetListener implements View.OnClickListener {
    public final PhotoCollageActivity2 owner;

    public PhotoCollage2FifthSetListener(PhotoCollageActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.FIFTH);
    }
}
