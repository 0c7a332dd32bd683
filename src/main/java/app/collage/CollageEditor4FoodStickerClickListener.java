/*
 * Click handler that hands the food sticker set to CollageEditorActivity4's sticker adapter. Each
 * tap repeats the same call, and no other editor state is touched.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class CollageEditor4FoodStickerClickListener implements View.OnClickListener {

    public final CollageEditorActivity4 host;

    public CollageEditor4FoodStickerClickListener(CollageEditorActivity4 host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.FOOD.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.FOOD);
    }

}
