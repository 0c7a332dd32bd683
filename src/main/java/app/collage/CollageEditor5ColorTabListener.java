/*
 * Click handler for one CollageEditorActivity5 that switches its panel to the preset colour grid.
 * It marks colorIcon, calls the activity's hideKeyboard with customEditText, shows colorGrid alone
 * and fills it with a new ColorGridAdapter over ToolIds.colors. All state lives in the activity's
 * public fields, so they must be set before the first click.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the preset colour grid in CollageEditorActivity5. It highlights colorIcon and hides the
 * keyboard first.
 */
public final class CollageEditor5ColorTabListener implements View.OnClickListener {
   public final CollageEditorActivity5 editor;
   public CollageEditor5ColorTabListener(CollageEditorActivity5 editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      CollageEditorActivity5 editor = this.editor;
      // Every tab icon is reset on each click. Five get R.drawable.text_font and colorIcon alone
      // gets R.color.color_text2, so the mark left by any earlier tab is cleared.
      editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
      editor.fontIcon.setBackgroundResource(R.drawable.text_font);
      editor.colorIcon.setBackgroundResource(R.color.color_text2);
      editor.textureIcon.setBackgroundResource(R.drawable.text_font);
      editor.alignIcon.setBackgroundResource(R.drawable.text_font);
      editor.doneIcon.setBackgroundResource(R.drawable.text_font);
      editor.hideKeyboard(editor, editor.customEditText);
      // Only colorGrid is left visible. The font grid, free colour grid and textColorLayout are
      // hidden, so one panel shows at a time.
      editor.fontGrid.setVisibility(View.GONE);
      editor.colorGrid.setVisibility(View.VISIBLE);
      editor.freeColorGrid.setVisibility(View.GONE);
      editor.textColorLayout.setVisibility(View.GONE);
      // A new adapter over ToolIds.colors replaces the old one on every click.
      ColorGridAdapter colorGridAdapter = new ColorGridAdapter(editor, ToolIds.colors, editor);
      editor.colorGrid.setAdapter(colorGridAdapter);
   }
}
