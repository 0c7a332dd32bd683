package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Switches the CollageEditorActivity6 sticker adapter to ToolIds.THIRD. Sibling
 * listeners load the first and second sets.
 */
public final class StyleActionDispatchBListener implements View.OnClickListener {
   public final CollageEditorActivity6 editor;

   @Override
   public void onClick(View view) {
      CollageEditorActivity6 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.THIRD);
   }

   public StyleActionDispatchBListener(CollageEditorActivity6 editor) {
      this.editor = editor;
   }
}
