/*
 * Ties one sticker-category button of ImageCollageActivity to ToolIds.EMOTICON. The activity is
 * the only state, and nothing from the clicked view is used.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class ImageCollageEmoticonStickerClickListener implements View.OnClickListener {

    public final ImageCollageActivity host;

    public ImageCollageEmoticonStickerClickListener(ImageCollageActivity host) {
        this.host = host;
    }

    /**
     * host.stickerAdapter must be assigned before the first click; the value passed is always
     * ToolIds.EMOTICON.
     */
    @Override
    public void onClick(View view) {
        host.stickerAdapter.updateItems(ToolIds.EMOTICON);
    }

}
