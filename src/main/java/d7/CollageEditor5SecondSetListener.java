package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

/**
 * Sticker-set button; a tap switches the sticker adapter to the secondSet entries.
 */
public final class CollageEditor5SecondSetListener implements View.OnClickListener {
    public final CollageEditorActivity5 owner;

    public CollageEditor5SecondSetListener(CollageEditorActivity5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.SECOND);
    }
}
