/*
 * Click handler holding one CollageEditorActivity6. Each click copies the field to a local and
 * calls stickerAdapter.updateItems with ToolIds.EMOJI.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Loads ToolIds.EMOJI into the CollageEditorActivity6 sticker adapter. The Style
 * listeners load the second and third sets.
 */
public final class CollageEditor6EmojiStickerClickListener implements View.OnClickListener {
   /**
    * Set once in the constructor. stickerAdapter is looked up through it on each click, so it must
    * be non-null by the first click.
    */
   public final CollageEditorActivity6 editor;

   @Override
   public void onClick(View view) {
      CollageEditorActivity6 editor = this.editor;
      editor.stickerAdapter.updateItems(ToolIds.EMOJI);
   }

   public CollageEditor6EmojiStickerClickListener(CollageEditorActivity6 editor) {
      this.editor = editor;
   }
}
