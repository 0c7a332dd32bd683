package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

/**
 * Sticker-set button; tapping it loads the firstSet entries into the sticker adapter.
 */
public final class CollageEditor3FirstSetListener implements View.OnClickListener {
    public final CollageEditorActivity3 owner;

    public CollageEditor3FirstSetListener(CollageEditorActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.FIRST);
    }
}
