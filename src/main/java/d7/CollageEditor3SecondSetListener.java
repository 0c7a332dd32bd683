package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

/**
 * Sticker-set button; each tap hands the secondSet entries to the sticker adapter.
 */
public final class CollageEditor3SecondSetListener implements View.OnClickListener {
    public final CollageEditorActivity3 owner;

    public CollageEditor3SecondSetListener(CollageEditorActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.SECOND);
    }
}
