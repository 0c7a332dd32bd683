/*
 * Switches CollageEditorActivity3's sticker adapter to the festival set on each tap. The adapter
 * is reached through the stored activity, so the current field value is the one used.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class CollageEditor3FestivalStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity3 activity;

    public CollageEditor3FestivalStickerClickListener(CollageEditorActivity3 activity) {
        super();
        this.activity = activity;
    }

    /**
     * Selects TOOL_3 in the activity's sticker adapter. The clicked view itself is ignored.
     */
    public void onClick(View v) {
        this.activity.stickerAdapter.updateItems(ToolIds.FESTIVAL);
    }
}
