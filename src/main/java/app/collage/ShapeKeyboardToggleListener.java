/*
 * Handles the keyboard button of PhotoCollageActivity's text tools by highlighting that button and
 * toggling the soft keyboard. Only the six button backgrounds and the keyboard state are changed.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Keyboard button of PhotoCollageActivity. Panel visibility is left unchanged.
 */
public final class ShapeKeyboardToggleListener implements View.OnClickListener {
   /**
    * Activity that supplies the buttons and the input method service used on click.
    */
   public final PhotoCollageActivity editor;

   /**
    * keyboardButton gets color_text2 and the other five get text_font; the keyboard is then
    * toggled, shown with SHOW_FORCED when hidden, or, when already shown, hidden subject to
    * HIDE_IMPLICIT_ONLY.
    */
   @Override
   public void onClick(View view) {
      PhotoCollageActivity editor = this.editor;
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
   public ShapeKeyboardToggleListener(PhotoCollageActivity editor) {
      this.editor = editor;
   }
}
