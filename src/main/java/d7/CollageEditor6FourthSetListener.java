package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Sticker-set button; each tap points the sticker adapter at the fourthSet entries.
 */
public final class CollageEditor6FourthSetListener implements View.OnClickListener {
    public final CollageEditorActivity6 owner;

    public CollageEditor6FourthSetListener(CollageEditorActivity6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.FOURTH);
    }
}
