package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Switches the CollageEditorActivity7 sticker adapter to ToolIds.SECOND.
 * PreviewActionDispatchListener switches it to the third set.
 */
public final class LayoutPrimaryActionListener implements View.OnClickListener {
   public final CollageEditorActivity7 editor;

   public LayoutPrimaryActionListener(CollageEditorActivity7 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity7 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.SECOND);
   }
}
