package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button; each tap points the sticker adapter at the fifthSet entries.
 */
public final class CollageEditor7FifthSetListener implements View.OnClickListener {
    public final CollageEditorActivity7 owner;

    public CollageEditor7FifthSetListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the listener works for any view.
        owner.stickerAdapter.updateItems(ToolIds.FIFTH);
    }
}
