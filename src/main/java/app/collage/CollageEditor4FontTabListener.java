/*
 * Handles the font tab of CollageEditorActivity4's text tools. A tap rewrites all six tab
 * backgrounds and dismisses the keyboard. It then leaves only the font grid visible and attaches a
 * new FontListAdapter built from the editor's fontPaths. Repeated taps therefore end in the same
 * state.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the font grid in CollageEditorActivity4. It highlights fontButton and hides the keyboard
 * first.
 */
public final class CollageEditor4FontTabListener implements View.OnClickListener {
   public final CollageEditorActivity4 editor;

   @Override
   public void onClick(View view) {
      CollageEditorActivity4 editor = this.editor;
      // The five tabs other than fontButton get text_font here, so only the font tab carries
      // color_text2.
      editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
      editor.fontButton.setBackgroundResource(R.color.color_text2);
      editor.colorButton.setBackgroundResource(R.drawable.text_font);
      editor.textureButton.setBackgroundResource(R.drawable.text_font);
      editor.alignmentButton.setBackgroundResource(R.drawable.text_font);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      editor.hideKeyboard(editor, editor.textEditor);
      // Only fontGrid stays visible.
      editor.fontGrid.setVisibility(View.VISIBLE);
      editor.colorGrid.setVisibility(View.GONE);
      editor.freeColorGrid.setVisibility(View.GONE);
      editor.textColorLayout.setVisibility(View.GONE);
      // A new adapter over editor.fontPaths is built on each click.
      FontListAdapter magicFontAdapter = new FontListAdapter(editor, editor.fontPaths, editor);
      editor.fontGrid.setAdapter(magicFontAdapter);
   }

   public CollageEditor4FontTabListener(CollageEditorActivity4 editor) {
      this.editor = editor;
   }
}
