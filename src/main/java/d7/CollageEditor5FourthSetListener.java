package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

/**
 * Sticker-set button; each tap hands the fourthSet entries to the sticker adapter.
 */
public final class CollageEditor5FourthSetListener implements View.OnClickListener {
    public final CollageEditorActivity5 owner;

    public CollageEditor5FourthSetListener(CollageEditorActivity5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.FOURTH);
    }
}
