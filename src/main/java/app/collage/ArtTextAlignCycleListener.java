/*
 * Cycles the text alignment of an ImageCollageActivity's text input on each click of its align
 * icon. The activity's layoutIndex holds the current step between clicks, so each click's result
 * depends on the value the previous click left behind; the icon image is swapped at the same time
 * to match the step.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class ArtTextAlignCycleListener implements View.OnClickListener {
   /**
    * Activity whose icons, text input and layoutIndex are read and written on every click.
    */
   public final ImageCollageActivity editor;

   /**
    * Marks the align icon as the active tool by giving it the color_text2 background, resetting
    * the other five icons to text_font, then advances the alignment step.
    */
   @Override
   public void onClick(View view) {
      ImageCollageActivity editor = this.editor;
      editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
      editor.fontIcon.setBackgroundResource(R.drawable.text_font);
      editor.colorIcon.setBackgroundResource(R.drawable.text_font);
      editor.textureIcon.setBackgroundResource(R.drawable.text_font);
      editor.alignIcon.setBackgroundResource(R.color.color_text2);
      editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
      // cycles the text gravity: left, right, center
      if(editor.layoutIndex == 1) {
         editor.layoutIndex = 2;
         editor.textInput.setGravity(Gravity.LEFT);
         editor.alignIcon.setImageResource(R.drawable.text_font_3);
      } else if(editor.layoutIndex == 2) {
         editor.layoutIndex = 3;
         editor.textInput.setGravity(Gravity.RIGHT);
         editor.alignIcon.setImageResource(R.drawable.text_font_4);
      } else if(editor.layoutIndex == 3) {
         editor.layoutIndex = 1;
         editor.textInput.setGravity(Gravity.CENTER);
         editor.alignIcon.setImageResource(R.drawable.text_font_2);
      }

   }

   /**
    * The activity's fields are read at click time, not here.
    */
   public ArtTextAlignCycleListener(ImageCollageActivity editor) {
      this.editor = editor;
   }
}
