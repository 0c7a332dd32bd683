/*
 * Sticker-category listener for ImageCollageActivity; the activity reference is the only state it
 * keeps.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

/**
 * Sticker-set button; each tap hands the ToolIds.EMOJI entries to the sticker adapter.
 */
public final class ImageCollageEmojiStickerClickListener implements View.OnClickListener {
    /**
     * The adapter is read through this reference on each click, so it has to be set by the first
     * tap.
     */
    public final ImageCollageActivity owner;

    public ImageCollageEmojiStickerClickListener(ImageCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.EMOJI);
    }
}
