/*
 * Connects one sticker-category button of CollageEditorActivity to ToolIds.VECTOR, keeping only
 * the activity reference.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class CollageEditorVectorStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity activity;

    public CollageEditorVectorStickerClickListener(CollageEditorActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Selects TOOL_1 in the activity's sticker adapter. The clicked view itself is ignored.
     */
    public void onClick(View v) {
        // The adapter is fetched from the activity on each click, so it must be assigned before
        // the first tap; the value sent is always ToolIds.VECTOR.
        this.activity.stickerAdapter.updateItems(ToolIds.VECTOR);
    }
}
