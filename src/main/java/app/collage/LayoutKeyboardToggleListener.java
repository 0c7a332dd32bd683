/*
 * Handles the keyboard button of PhotoCollageActivity2's text tools by highlighting that button
 * and toggling the soft keyboard. Beyond the six button backgrounds and the keyboard state,
 * nothing in the activity is changed.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Keyboard button of PhotoCollageActivity2. The panel grids keep whatever visibility they had.
 */
public final class LayoutKeyboardToggleListener implements View.OnClickListener {
   /**
    * Activity that supplies the buttons and the input method service used on click.
    */
   public final PhotoCollageActivity2 editor;

   /**
    * keyboardButton gets color_text2 and the other five get text_font; the keyboard is then
    * toggled, shown with SHOW_FORCED when hidden, or, when already shown, hidden subject to
    * HIDE_IMPLICIT_ONLY.
    */
   @Override
   public void onClick(View view) {
      PhotoCollageActivity2 editor = this.editor;
      editor.keyboardButton.setBackgroundResource(R.color.color_text2);
      editor.fontButton.setBackgroundResource(R.drawable.text_font);
      editor.colorButton.setBackgroundResource(R.drawable.text_font);
      editor.textureButton.setBackgroundResource(R.drawable.text_font);
      editor.alignButton.setBackgroundResource(R.drawable.text_font);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      ((InputMethodManager)editor.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
   }

   /**
    * The activity is only read when the button is clicked.
    */
   public LayoutKeyboardToggleListener(PhotoCollageActivity2 editor) {
      this.editor = editor;
   }
}
