/*
 * Click handler that passes ToolIds.FLAG to a CollageEditorActivity3's stickerAdapter through
 * updateItems each time its view is clicked.
 */
package collage;

import android.view.View;

import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class CollageEditor3FlagStickerClickListener implements View.OnClickListener {

    /**
     * The adapter is looked up through this editor on each click, so replacing host.stickerAdapter
     * later takes effect without a new listener.
     */
    public final CollageEditorActivity3 host;

    public CollageEditor3FlagStickerClickListener(CollageEditorActivity3 host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.FLAG.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FLAG);
    }

}
