package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Sticker-set button; a tap switches the sticker adapter to the fifthSet entries.
 */
public final class CollageEditor6FifthSetListener implements View.OnClickListener {
    public final CollageEditorActivity6 owner;

    public CollageEditor6FifthSetListener(CollageEditorActivity6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.FIFTH);
    }
}
