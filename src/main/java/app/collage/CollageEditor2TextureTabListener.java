/*
 * Runs when the texture tab of CollageEditorActivity2's text tools is tapped. It puts the editor
 * into one fixed state: tab highlight, keyboard dismissed, panel visibility set and a rebuilt
 * colour adapter. Each tap repeats the same steps, so the result does not depend on which tab was
 * active before.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Texture button of CollageEditorActivity2. It highlights textureButton, hides the keyboard, then
 * shows the free colour panel.
 */
public final class CollageEditor2TextureTabListener implements View.OnClickListener {
   /**
    * Set once in the constructor. onClick copies it into a local of the same name that shadows
    * this field.
    */
   public final CollageEditorActivity2 editor;

   @Override
   public void onClick(View view) {
      CollageEditorActivity2 editor = this.editor;
      // All six tab backgrounds are rewritten, so exactly one tab carries color_text2 whichever
      // tab was selected before.
      editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
      editor.fontButton.setBackgroundResource(R.drawable.text_font);
      editor.colorButton.setBackgroundResource(R.drawable.text_font);
      editor.textureButton.setBackgroundResource(R.color.color_text2);
      editor.alignButton.setBackgroundResource(R.drawable.text_font);
      editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
      editor.hideKeyboard(editor, editor.textEditor);
      // Both freeColorGrid and textColorLayout stay visible here.
      editor.fontGrid.setVisibility(View.GONE);
      editor.colorGrid.setVisibility(View.GONE);
      editor.freeColorGrid.setVisibility(View.VISIBLE);
      editor.textColorLayout.setVisibility(View.VISIBLE);
      // A new ColorGridAdapterWithDefaults over ToolIds.colors is set on every click.
      ColorGridAdapterWithDefaults magicFontColorAdapter2 = new ColorGridAdapterWithDefaults(editor, ToolIds.colors, editor);
      editor.freeColorGrid.setAdapter(magicFontColorAdapter2);
   }

   public CollageEditor2TextureTabListener(CollageEditorActivity2 editor) {
      this.editor = editor;
   }
}
