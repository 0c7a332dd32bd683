/*
 * Binds one sticker-category button of CollageEditorActivity to ToolIds.FOOD. The activity is the
 * listener's only state, and the adapter is taken from it freshly on every click.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class CollageEditorFoodStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity host;

    public CollageEditorFoodStickerClickListener(CollageEditorActivity host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.FOOD to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FOOD);
    }

}
