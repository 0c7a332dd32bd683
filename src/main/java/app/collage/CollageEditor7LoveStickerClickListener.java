/*
 * Holds one CollageEditorActivity7. Each click copies it to a local and calls
 * stickerAdapter.updateItems with ToolIds.LOVE.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Switches the CollageEditorActivity7 sticker adapter to ToolIds.LOVE.
 * CollageEditor7SnapStickerClickListener loads the second set.
 */
public final class CollageEditor7LoveStickerClickListener implements View.OnClickListener {
   /**
    * Set once in the constructor. The adapter is reached through it on each click, so it must be
    * assigned before the first.
    */
   public final CollageEditorActivity7 editor;

   public CollageEditor7LoveStickerClickListener(CollageEditorActivity7 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity7 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.LOVE);
   }
}
