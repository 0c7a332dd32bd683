/*
 * Handles the colour tab of CollageEditorActivity4's text tools. Each tap rewrites the six tab
 * backgrounds and dismisses the keyboard for textEditor. It then leaves only the preset colour
 * grid visible and gives that grid a newly built adapter. Repeated taps end in the same state
 * whichever tab was active before.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the preset colour grid in CollageEditorActivity4. It highlights colorButton and hides the
 * keyboard first.
 */
public final class CollageEditor4ColorTabListener implements View.OnClickListener {
   /**
    * Set once by the constructor. onClick shadows it with a local variable of the same name.
    */
   public final CollageEditorActivity4 editor;

   public CollageEditor4ColorTabListener(CollageEditorActivity4 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity4 editor = this.editor;
      // All six tabs are reset, including alignmentButton, so colorButton ends up the only tab
      // carrying color_text2.
      editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
      editor.fontButton.setBackgroundResource(R.drawable.text_font);
      editor.colorButton.setBackgroundResource(R.color.color_text2);
      editor.textureButton.setBackgroundResource(R.drawable.text_font);
      editor.alignmentButton.setBackgroundResource(R.drawable.text_font);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      editor.hideKeyboard(editor, editor.textEditor);
      // colorGrid is the only panel left showing.
      editor.fontGrid.setVisibility(View.GONE);
      editor.colorGrid.setVisibility(View.VISIBLE);
      editor.freeColorGrid.setVisibility(View.GONE);
      editor.textColorLayout.setVisibility(View.GONE);
      // A new adapter over ToolIds.colors is built on every click.
      ColorGridAdapter magicFontColorAdapter2 = new ColorGridAdapter(editor, ToolIds.colors, editor);
      editor.colorGrid.setAdapter(magicFontColorAdapter2);
   }
}
