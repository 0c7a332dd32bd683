package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

/**
 * Sticker-set button; each tap hands the firstSet entries to the sticker adapter.
 */
public final class ImageCollageFirstSetListener implements View.OnClickListener {
    public final ImageCollageActivity owner;

    public ImageCollageFirstSetListener(ImageCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.FIRST);
    }
}
