/*
 * Handles the keyboard icon of CollageEditorActivity5's text tools by highlighting that icon and
 * toggling the soft keyboard. Only the six icon backgrounds and the keyboard state are changed.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Keyboard icon of CollageEditorActivity5. Open panels keep their visibility.
 */
public final class ShapeKeyboardToggleBListener implements View.OnClickListener {
   /**
    * Activity that supplies the icons and the input method service used on click.
    */
   public final CollageEditorActivity5 editor;

   /**
    * The activity is only read when the icon is clicked.
    */
   public ShapeKeyboardToggleBListener(CollageEditorActivity5 editor) {
      this.editor = editor;
   }

   /**
    * keyboardIcon gets color_text2 and the other five get text_font; the keyboard is then toggled,
    * shown with SHOW_FORCED when hidden, or, when already shown, hidden subject to
    * HIDE_IMPLICIT_ONLY.
    */
   @Override
   public void onClick(View view) {
      CollageEditorActivity5 editor = this.editor;
      editor.keyboardIcon.setBackgroundResource(R.color.color_text2);
      editor.fontIcon.setBackgroundResource(R.drawable.text_font);
      editor.colorIcon.setBackgroundResource(R.drawable.text_font);
      editor.textureIcon.setBackgroundResource(R.drawable.text_font);
      editor.alignIcon.setBackgroundResource(R.drawable.text_font);
      editor.doneIcon.setBackgroundResource(R.drawable.text_font);
      ((InputMethodManager)editor.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
   }
}
