/*
 * Each click on the bound view passes ToolIds.SNAP to updateItems on the sticker adapter of one
 * CollageEditorActivity6.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Switches the CollageEditorActivity6 sticker adapter to ToolIds.SNAP. Sibling
 * listeners load the first and third sets.
 */
public final class CollageEditor6SnapStickerClickListener implements View.OnClickListener {
   /**
    * The adapter is reached through this field when the click arrives, so it may be set after
    * construction.
    */
   public final CollageEditorActivity6 editor;

   public CollageEditor6SnapStickerClickListener(CollageEditorActivity6 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity6 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.SNAP);
   }
}
