/*
 * Click handler for one CollageEditorActivity5 that switches its panel to the font list. It marks
 * fontIcon, calls hideKeyboard with customEditText, shows fontGrid alone and binds a new
 * FontListAdapter built from editor.fontPaths. fontPaths is read at click time, so the list the
 * activity holds at that moment is the one that appears.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the font grid in CollageEditorActivity5. It highlights fontIcon and hides the keyboard
 * first.
 */
public final class CollageEditor5FontTabListener implements View.OnClickListener {
   public final CollageEditorActivity5 editor;

   @Override
   public void onClick(View view) {
      CollageEditorActivity5 editor = this.editor;
      // All six icons are reset per click. Only fontIcon gets R.color.color_text2 and the rest get
      // R.drawable.text_font, which clears any other tab's mark.
      editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
      editor.fontIcon.setBackgroundResource(R.color.color_text2);
      editor.colorIcon.setBackgroundResource(R.drawable.text_font);
      editor.textureIcon.setBackgroundResource(R.drawable.text_font);
      editor.alignIcon.setBackgroundResource(R.drawable.text_font);
      editor.doneIcon.setBackgroundResource(R.drawable.text_font);
      editor.hideKeyboard(editor, editor.customEditText);
      // fontGrid becomes the only visible panel. The colour grids and textColorLayout are hidden.
      editor.fontGrid.setVisibility(View.VISIBLE);
      editor.colorGrid.setVisibility(View.GONE);
      editor.freeColorGrid.setVisibility(View.GONE);
      editor.textColorLayout.setVisibility(View.GONE);
      // A fresh adapter over editor.fontPaths replaces the previous one on each click.
      FontListAdapter magicFontAdapter = new FontListAdapter(editor, editor.fontPaths, editor);
      editor.fontGrid.setAdapter(magicFontAdapter);
   }

   public CollageEditor5FontTabListener(CollageEditorActivity5 editor) {
      this.editor = editor;
   }
}
