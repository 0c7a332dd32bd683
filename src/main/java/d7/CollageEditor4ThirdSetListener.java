package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

/**
 * Sticker-set button; each tap hands the thirdSet entries to the sticker adapter.
 */
public final class CollageEditor4ThirdSetListener implements View.OnClickListener {
    public final CollageEditorActivity4 owner;

    public CollageEditor4ThirdSetListener(CollageEditorActivity4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.THIRD);
    }
}
