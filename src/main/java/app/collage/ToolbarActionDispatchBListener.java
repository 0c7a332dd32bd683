package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Loads ToolIds.SECOND into the PhotoCollageActivity2 sticker adapter.
 * ToolbarActionDispatchListener loads the first set.
 */
public final class ToolbarActionDispatchBListener implements View.OnClickListener {
   public final PhotoCollageActivity2 editor;

   public ToolbarActionDispatchBListener(PhotoCollageActivity2 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      PhotoCollageActivity2 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.SECOND);
   }
}
