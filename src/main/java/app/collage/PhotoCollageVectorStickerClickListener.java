/*
 * Click handler that loads the vector sticker category into the sticker adapter of a
 * PhotoCollageActivity.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class PhotoCollageVectorStickerClickListener implements View.OnClickListener {

    /**
     * This activity's stickerAdapter is read on every click and must be non-null by then.
     */
    public final PhotoCollageActivity host;

    public PhotoCollageVectorStickerClickListener(PhotoCollageActivity host) {
        this.host = host;
    }

    /**
     * The clicked view is ignored; every click passes ToolIds.VECTOR to host.stickerAdapter.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.VECTOR);
    }

}
