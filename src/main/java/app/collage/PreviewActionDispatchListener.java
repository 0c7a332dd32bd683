package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Switches the CollageEditorActivity7 sticker adapter to ToolIds.THIRD.
 * LayoutPrimaryActionListener loads the second set.
 */
public final class PreviewActionDispatchListener implements View.OnClickListener {
   public final CollageEditorActivity7 editor;

   public PreviewActionDispatchListener(CollageEditorActivity7 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity7 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.THIRD);
   }
}
