/*
 * Cycles the text alignment of a CollageEditorActivity4's text editor on each click of its
 * alignment button. The activity's stepCount holds the current step between clicks, so each
 * click's result depends on the value the previous click left; the button image is swapped with
 * the gravity so it shows the step.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class LayoutAlignCycleListener implements View.OnClickListener {
   /**
    * Activity whose buttons, text editor and stepCount are read and written on every click.
    */
   public final CollageEditorActivity4 editor;

   /**
    * Highlights the alignment button with the color_text2 background, resets the other five
    * buttons to text_font, then advances the alignment step.
    */
   @Override
   public void onClick(View view) {
      CollageEditorActivity4 editor = this.editor;
      editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
      editor.fontButton.setBackgroundResource(R.drawable.text_font);
      editor.colorButton.setBackgroundResource(R.drawable.text_font);
      editor.textureButton.setBackgroundResource(R.drawable.text_font);
      editor.alignmentButton.setBackgroundResource(R.color.color_text2);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      // cycles the text gravity: left, right, center
      if(editor.stepCount == 1) {
         editor.stepCount = 2;
         editor.textEditor.setGravity(Gravity.LEFT);
         editor.alignmentButton.setImageResource(R.drawable.text_font_3);
      } else if(editor.stepCount == 2) {
         editor.stepCount = 3;
         editor.textEditor.setGravity(Gravity.RIGHT);
         editor.alignmentButton.setImageResource(R.drawable.text_font_4);
      } else if(editor.stepCount == 3) {
         editor.stepCount = 1;
         editor.textEditor.setGravity(Gravity.CENTER);
         editor.alignmentButton.setImageResource(R.drawable.text_font_2);
      }

   }

   /**
    * The activity's fields are read when the button is clicked, not here.
    */
   public LayoutAlignCycleListener(CollageEditorActivity4 editor) {
      this.editor = editor;
   }
}
