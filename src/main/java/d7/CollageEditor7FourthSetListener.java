package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Sticker-set button for this editor; each tap shows the fourthSet stickers.
 */
public final class CollageEditor7FourthSetListener implements View.OnClickListener {
    public final CollageEditorActivity7 owner;

    public CollageEditor7FourthSetListener(CollageEditorActivity7 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view can share this listener.
        owner.stickerAdapter.updateItems(ToolIds.FOURTH);
    }
}
