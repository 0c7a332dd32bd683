/*
 * Switches CollageEditorActivity2's sticker adapter to the flag set on every tap. It reaches
 * stickerAdapter through the stored activity each time instead of keeping its own copy.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class CollageEditor2FlagStickerClickListener implements View.OnClickListener {
    public final CollageEditorActivity2 activity;

    public CollageEditor2FlagStickerClickListener(CollageEditorActivity2 activity) {
        super();
        this.activity = activity;
    }

    /**
     * Selects TOOL_2 in the activity's sticker adapter. The clicked view itself is ignored.
     */
    public void onClick(View v) {
        this.activity.stickerAdapter.updateItems(ToolIds.FLAG);
    }
}
