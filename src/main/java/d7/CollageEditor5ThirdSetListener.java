package d7;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

/**
 * Sticker-set button; tapping it loads the thirdSet entries into the sticker adapter.
 */
public final class CollageEditor5ThirdSetListener implements View.OnClickListener {
    public final CollageEditorActivity5 owner;

    public CollageEditor5ThirdSetListener(CollageEditorActivity5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve several views.
        owner.stickerAdapter.updateItems(ToolIds.THIRD);
    }
}
