/*
 * Handles the colour tab of CollageEditorActivity3's text tools. Each tap rewrites all six tab
 * backgrounds and dismisses the keyboard for textInput. It then switches the four panels so only
 * the preset colour grid shows and rebuilds that grid's adapter. The end state is therefore the
 * same whichever tab was active before.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the preset colour grid in CollageEditorActivity3. It highlights colorButton and hides the
 * keyboard first.
 */
public final class CollageEditor3ColorTabListener implements View.OnClickListener {
   /**
    * Set once by the constructor. onClick shadows it with a local copy of the same name.
    */
   public final CollageEditorActivity3 editor;

   public CollageEditor3ColorTabListener(CollageEditorActivity3 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity3 editor = this.editor;
      // Every tab is reset, not just the one that was active before, so no record of the previous
      // tab is needed.
      editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
      editor.fontButton.setBackgroundResource(R.drawable.text_font);
      editor.colorButton.setBackgroundResource(R.color.color_text2);
      editor.textureButton.setBackgroundResource(R.drawable.text_font);
      editor.alignButton.setBackgroundResource(R.drawable.text_font);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      editor.hideKeyboard(editor, editor.textInput);
      // colorGrid is the only panel left showing.
      editor.fontGrid.setVisibility(View.GONE);
      editor.colorGrid.setVisibility(View.VISIBLE);
      editor.freeColorGrid.setVisibility(View.GONE);
      editor.textColorLayout.setVisibility(View.GONE);
      // A fresh adapter over ToolIds.colors replaces the old one on every click.
      ColorGridAdapter magicFontColorAdapter2 = new ColorGridAdapter(editor, ToolIds.colors, editor);
      editor.colorGrid.setAdapter(magicFontColorAdapter2);
   }
}
