package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

/**
 * Loads ToolIds.FIRST into the PhotoCollageActivity2 sticker adapter.
 * ToolbarActionDispatchBListener loads the second set.
 */
public final class ToolbarActionDispatchListener implements View.OnClickListener {
   public final PhotoCollageActivity2 editor;

   public ToolbarActionDispatchListener(PhotoCollageActivity2 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      PhotoCollageActivity2 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.FIRST);
   }
}
