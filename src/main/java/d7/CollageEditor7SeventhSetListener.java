package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button; tapping it loads the seventhSet entries into the sticker adapter.
 */
public final class CollageEditor7SeventhSetListener implements View.OnClickListener {
    public final CollageEditorActivity7 owner;

    public CollageEditor7SeventhSetListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.SEVENTH);
    }
}
