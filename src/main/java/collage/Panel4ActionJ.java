package collage;

import android.view.View;

import app.collage.ToolIds;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class Panel4ActionJ implements View.OnClickListener {

    public final CollageEditorActivity4 host;

    public Panel4ActionJ(CollageEditorActivity4 host) {
        this.host = host;
    }

    /**
     * Sends ToolIds.TENTH to host.stickerAdapter on every click.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.TENTH);
    }

}
