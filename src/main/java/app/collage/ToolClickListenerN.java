package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class ToolClickListenerN implements View.OnClickListener {
    public final CollageEditorActivity2 activity;

    public ToolClickListenerN(CollageEditorActivity2 activity) {
        super();
        this.activity = activity;
    }

    /**
     * Selects TOOL_2 in the activity's sticker adapter. The clicked view itself is ignored.
     */
    public void onClick(View v) {
        this.activity.stickerAdapter.updateItems(ToolIds.TENTH);
    }
}
