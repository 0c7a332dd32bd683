/*
 * Cycles the text alignment of a CollageEditorActivity3's text input on each click of its align
 * button. The activity's defaultIndex carries the current step from one click to the next, so each
 * click's result depends on what the previous click stored; the button image is swapped alongside
 * the gravity to match.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class FontTextAlignCycleListener implements View.OnClickListener {
   /**
    * Activity whose buttons, text input and defaultIndex are read and written on every click.
    */
   public final CollageEditorActivity3 editor;

   /**
    * Highlights the align button with the color_text2 background, resets the other five buttons to
    * text_font, then advances the alignment step.
    */
   @Override
   public void onClick(View view) {
      CollageEditorActivity3 editor = this.editor;
      editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
      editor.fontButton.setBackgroundResource(R.drawable.text_font);
      editor.colorButton.setBackgroundResource(R.drawable.text_font);
      editor.textureButton.setBackgroundResource(R.drawable.text_font);
      editor.alignButton.setBackgroundResource(R.color.color_text2);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      // cycles the text gravity: left, right, center
      if(editor.defaultIndex == 1) {
         editor.defaultIndex = 2;
         editor.textInput.setGravity(Gravity.LEFT);
         editor.alignButton.setImageResource(R.drawable.text_font_3);
      } else if(editor.defaultIndex == 2) {
         editor.defaultIndex = 3;
         editor.textInput.setGravity(Gravity.RIGHT);
         editor.alignButton.setImageResource(R.drawable.text_font_4);
      } else if(editor.defaultIndex == 3) {
         editor.defaultIndex = 1;
         editor.textInput.setGravity(Gravity.CENTER);
         editor.alignButton.setImageResource(R.drawable.text_font_2);
      }

   }

   /**
    * The activity's fields are read when the button is clicked, not here.
    */
   public FontTextAlignCycleListener(CollageEditorActivity3 editor) {
      this.editor = editor;
   }
}
