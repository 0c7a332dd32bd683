/*
 * Click handler for a PhotoCollageActivity sticker-set button that swaps the sticker adapter's
 * items to the four emoticon ids.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Sticker-set button; tapping it loads the ToolIds.EMOTICON entries into the sticker adapter.
 */
public final class PhotoCollageEmoticonStickerClickListener implements View.OnClickListener {
    /**
     * The activity's stickerAdapter is read at click time, so it must be assigned before the first
     * tap.
     */
    public final PhotoCollageActivity owner;

    public PhotoCollageEmoticonStickerClickListener(PhotoCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.EMOTICON);
    }
}
