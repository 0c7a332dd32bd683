package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Sticker-set button; tapping it loads the sixthSet entries into the sticker adapter.
 */
public final class CollageEditor6SixthSetListener implements View.OnClickListener {
    public final CollageEditorActivity6 owner;

    public CollageEditor6SixthSetListener(CollageEditorActivity6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.SIXTH);
    }
}
