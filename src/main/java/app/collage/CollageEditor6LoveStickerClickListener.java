/*
 * Click handler holding one CollageEditorActivity6. Every click calls stickerAdapter.updateItems
 * on it with ToolIds.LOVE.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Switches the CollageEditorActivity6 sticker adapter to ToolIds.LOVE. Sibling
 * listeners load the first and second sets.
 */
public final class CollageEditor6LoveStickerClickListener implements View.OnClickListener {
   /**
    * Set once. Its stickerAdapter is read afresh at each click, so that field must be assigned
    * before the first one.
    */
   public final CollageEditorActivity6 editor;

   @Override
   public void onClick(View view) {
      CollageEditorActivity6 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.LOVE);
   }

   public CollageEditor6LoveStickerClickListener(CollageEditorActivity6 editor) {
      this.editor = editor;
   }
}
