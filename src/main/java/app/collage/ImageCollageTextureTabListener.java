/*
 * Tab-switch handler that marks the texture tab as selected. Its icon gets the highlight colour
 * while the five other tab icons get text_font, and then the panels below are swapped.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Texture button of ImageCollageActivity. It highlights textureIcon, hides the keyboard, then
 * shows the free colour panel.
 */
public final class ImageCollageTextureTabListener implements View.OnClickListener {
   /**
    * All view fields are read from this activity at click time, so they must be bound before the
    * first tap.
    */
   public final ImageCollageActivity editor;

   @Override
   public void onClick(View view) {
      ImageCollageActivity editor = this.editor;
      editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
      editor.fontIcon.setBackgroundResource(R.drawable.text_font);
      editor.colorIcon.setBackgroundResource(R.drawable.text_font);
      editor.textureIcon.setBackgroundResource(R.color.color_text2);
      editor.alignIcon.setBackgroundResource(R.drawable.text_font);
      editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
      // hideKeyboard is invoked on the editor instance but also receives the editor as its first
      // argument, with textInput as the field whose keyboard closes.
      editor.hideKeyboard(editor, editor.textInput);
      // Unlike the font and colour panels, two views stay visible here: freeColorGrid and
      // textColorLayout.
      editor.fontGrid.setVisibility(View.GONE);
      editor.colorGrid.setVisibility(View.GONE);
      editor.freeColorGrid.setVisibility(View.VISIBLE);
      editor.textColorLayout.setVisibility(View.VISIBLE);
      // A new ColorGridAdapterWithDefaults over ToolIds.colors replaces the adapter on every
      // click.
      ColorGridAdapterWithDefaults magicFontColorAdapter2 = new ColorGridAdapterWithDefaults(editor, ToolIds.colors, editor);
      // The editor is passed as both the first and the third constructor argument, and the new
      // adapter discards any state held by the previous one.
      editor.freeColorGrid.setAdapter(magicFontColorAdapter2);
   }

   public ImageCollageTextureTabListener(ImageCollageActivity editor) {
      this.editor = editor;
   }
}
