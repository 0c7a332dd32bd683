/*
 * Click handler that hands ToolIds.SNAP to the sticker adapter of a PhotoCollageActivity2 each
 * time its button is tapped.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Loads ToolIds.SNAP into the PhotoCollageActivity2 sticker adapter.
 * PhotoCollage2EmojiStickerClickListener loads the first set.
 */
public final class PhotoCollage2SnapStickerClickListener implements View.OnClickListener {
   public final PhotoCollageActivity2 editor;

   public PhotoCollage2SnapStickerClickListener(PhotoCollageActivity2 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      // The field is copied into a local first, but the adapter is still read from the activity on
      // every click.
      PhotoCollageActivity2 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.SNAP);
   }
}
