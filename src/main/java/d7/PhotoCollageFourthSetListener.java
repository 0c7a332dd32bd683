package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Sticker-set button; tapping it loads the fourthSet entries into the sticker adapter.
 */
public final class PhotoCollageFourthSetListener implements View.OnClickListener {
    public final PhotoCollageActivity owner;

    public PhotoCollageFourthSetListener(PhotoCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.FOURTH);
    }
}
