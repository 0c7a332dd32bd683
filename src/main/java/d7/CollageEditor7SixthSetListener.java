package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button; a tap switches the sticker adapter to the sixthSet entries.
 */
public final class CollageEditor7SixthSetListener implements View.OnClickListener {
    public final CollageEditorActivity7 owner;

    public CollageEditor7SixthSetListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used, so the listener fits any view.
        owner.stickerAdapter.updateItems(ToolIds.SIXTH);
    }
}
