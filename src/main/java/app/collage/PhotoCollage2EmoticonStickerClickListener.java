/*
 * Click handler for a PhotoCollageActivity2 sticker-set button that replaces the adapter's items
 * with the emoticon category on every tap.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Sticker-set button; a tap switches the sticker adapter to the ToolIds.EMOTICON entries.
 */
public final class PhotoCollage2EmoticonStickerClickListener implements View.OnClickListener {
    /**
     * The activity whose stickerAdapter is read on each click, so that field must be set by then.
     */
    public final PhotoCollageActivity2 owner;

    public PhotoCollage2EmoticonStickerClickListener(PhotoCollageActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.EMOTICON);
    }
}
