/*
 * Switches the second editor's sticker adapter to the festival set when any view bound to this
 * listener is tapped. The editor reference is fixed at construction and never changes.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

/**
 * Selects TOOL_3 in the activity's sticker adapter. The clicked view itself is ignored.
 */
public final class CollageEditor2FestivalStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity2 activity;

    public CollageEditor2FestivalStickerClickListener(CollageEditorActivity2 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.stickerAdapter.updateItems(ToolIds.FESTIVAL);
    }
}
