/*
 * Click handler that switches the sticker grid of a PhotoCollageActivity2 to the emoji category by
 * handing ToolIds.EMOJI to the activity's sticker adapter.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Loads ToolIds.EMOJI into the PhotoCollageActivity2 sticker adapter.
 * PhotoCollage2SnapStickerClickListener loads the second set.
 */
public final class PhotoCollage2EmojiStickerClickListener implements View.OnClickListener {
   /**
    * The listener keeps this activity for its lifetime, and the activity's stickerAdapter is read
    * at click time rather than at construction.
    */
   public final PhotoCollageActivity2 editor;

   public PhotoCollage2EmojiStickerClickListener(PhotoCollageActivity2 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      PhotoCollageActivity2 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.EMOJI);
   }
}
