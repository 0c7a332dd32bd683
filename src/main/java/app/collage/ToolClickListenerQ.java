package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

/**
 * Selects TOOL_3 in the activity's sticker adapter. The clicked view itself is ignored.
 */
public final class ToolClickListenerQ implements View.OnClickListener {
    public final CollageEditorActivity2 activity;

    public ToolClickListenerQ(CollageEditorActivity2 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.stickerAdapter.updateItems(ToolIds.ELEVENTH);
    }
}
