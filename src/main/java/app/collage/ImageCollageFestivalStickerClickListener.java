/*
 * Connects one sticker-category button of ImageCollageActivity to ToolIds.FESTIVAL, keeping only
 * the activity reference.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class ImageCollageFestivalStickerClickListener implements View.OnClickListener {
    public final ImageCollageActivity activity;

    public ImageCollageFestivalStickerClickListener(ImageCollageActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Selects TOOL_3 in the activity's sticker adapter. The clicked view itself is ignored.
     */
    public void onClick(View v) {
        // stickerAdapter is read at click time, so it must be non-null by then; ToolIds.FESTIVAL
        // is the only value ever sent.
        this.activity.stickerAdapter.updateItems(ToolIds.FESTIVAL);
    }
}
