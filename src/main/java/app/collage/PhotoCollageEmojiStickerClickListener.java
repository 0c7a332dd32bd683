/*
 * Click handler that puts the emoji sticker ids into the sticker adapter of a
 * PhotoCollageActivity; ToolIds.stickerIds refers to this same category.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Switches the PhotoCollageActivity sticker adapter to ToolIds.EMOJI each time it is
 * clicked.
 */
public final class PhotoCollageEmojiStickerClickListener implements View.OnClickListener {
   /**
    * Only the activity is kept, and the clicked view is never read.
    */
   public final PhotoCollageActivity editor;

   public PhotoCollageEmojiStickerClickListener(PhotoCollageActivity editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      PhotoCollageActivity editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.EMOJI);
   }
}
