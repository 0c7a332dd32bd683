/*
 * Connects one sticker-category button of ImageCollageActivity to ToolIds.FLAG, keeping only the
 * activity reference.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class ImageCollageFlagStickerClickListener implements View.OnClickListener {
    public final ImageCollageActivity activity;

    public ImageCollageFlagStickerClickListener(ImageCollageActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Selects TOOL_2 in the activity's sticker adapter. The clicked view itself is ignored.
     */
    public void onClick(View v) {
        // The adapter is fetched from the activity on each click, so it must be assigned before
        // the first tap; the value sent is always ToolIds.FLAG.
        this.activity.stickerAdapter.updateItems(ToolIds.FLAG);
    }
}
