/*
 * Click handler holding one CollageEditorActivity7 that gives ToolIds.SNAP to the activity's
 * sticker adapter on every click.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Switches the CollageEditorActivity7 sticker adapter to ToolIds.SNAP.
 * CollageEditor7LoveStickerClickListener switches it to the third set.
 */
public final class CollageEditor7SnapStickerClickListener implements View.OnClickListener {
   /**
    * Only the activity is stored. Its stickerAdapter field is read when a click arrives, so later
    * reassignments are used.
    */
   public final CollageEditorActivity7 editor;

   public CollageEditor7SnapStickerClickListener(CollageEditorActivity7 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity7 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.SNAP);
   }
}
