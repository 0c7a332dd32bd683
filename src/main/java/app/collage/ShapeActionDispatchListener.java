package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

/**
 * Switches the PhotoCollageActivity sticker adapter to ToolIds.FIRST each time it is
 * clicked.
 */
public final class ShapeActionDispatchListener implements View.OnClickListener {
   public final PhotoCollageActivity editor;

   public ShapeActionDispatchListener(PhotoCollageActivity editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      PhotoCollageActivity editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.FIRST);
   }
}
