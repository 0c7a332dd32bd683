/*
 * Switches the PhotoCollageActivity text editor to its font panel. It resets the background of
 * every tab button, closes the keyboard, hides the colour panels and binds a new FontListAdapter
 * over fontPaths to fontGrid. It reads and writes only the activity's public view fields, so all
 * of them must be initialised before the first click.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the font grid in PhotoCollageActivity. It highlights fontButton and hides the keyboard
 * first.
 */
public final class PhotoCollageFontTabListener implements View.OnClickListener {
   public final PhotoCollageActivity editor;

   public PhotoCollageFontTabListener(PhotoCollageActivity editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      PhotoCollageActivity editor = this.editor;
      // All tab buttons get the text_font background except fontButton, which gets color_text2 to
      // mark it active.
      editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
      editor.fontButton.setBackgroundResource(R.color.color_text2);
      editor.colorButton.setBackgroundResource(R.drawable.text_font);
      editor.textureButton.setBackgroundResource(R.drawable.text_font);
      editor.alignButton.setBackgroundResource(R.drawable.text_font);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      PhotoCollageActivity.hideKeyboard(editor, editor.textEditor);
      // fontGrid is the only panel left showing.
      editor.fontGrid.setVisibility(View.VISIBLE);
      editor.colorGrid.setVisibility(View.GONE);
      editor.freeColorGrid.setVisibility(View.GONE);
      editor.textColorLayout.setVisibility(View.GONE);
      // A fresh adapter over editor.fontPaths is set on each click.
      FontListAdapter fontListAdapter = new FontListAdapter(editor, editor.fontPaths, editor);
      editor.fontGrid.setAdapter(fontListAdapter);
   }
}
