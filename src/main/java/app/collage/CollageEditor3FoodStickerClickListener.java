/*
 * Click handler that hands the food sticker set to CollageEditorActivity3's sticker adapter. Each
 * tap repeats the same call with the same set.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class CollageEditor3FoodStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity3 host;

    public CollageEditor3FoodStickerClickListener(CollageEditorActivity3 host) {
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
