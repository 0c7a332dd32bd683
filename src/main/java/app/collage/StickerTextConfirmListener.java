/*
 * Turns the text typed in CollageEditorActivity2's text editor into an item on its magicView. On
 * click, empty input is rejected with a toast; otherwise the editor loses focus, the done button
 * is highlighted, the keyboard is hidden and magicView.drawMode is cleared. The editor view is
 * then drawn into a new ARGB_8888 bitmap, wrapped in a CollageItem, added to magicView as a
 * selected item, and the text dialog is dismissed.
 */
package app.collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageItem;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class StickerTextConfirmListener implements View.OnClickListener {
   /**
    * Activity whose text editor, buttons, magicView and dialog are used on click.
    */
   public final CollageEditorActivity2 editor;

   @Override
   public void onClick(View view) {
      CollageEditorActivity2 editor = this.editor;
      // Empty means zero characters, so text made only of spaces passes this check and becomes an
      // item.
      if(editor.textEditor.getText().toString().length() == 0) {
         Toast.makeText(editor, "Please Add Text", Toast.LENGTH_SHORT).show();
      } else {
         // Focus is removed before the view is captured, so no further typing reaches the editor.
         editor.textEditor.setFocusableInTouchMode(false);
         editor.textEditor.setFocusable(false);
         editor.textEditor.clearFocus();
         editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
         editor.fontButton.setBackgroundResource(R.drawable.text_font);
         editor.colorButton.setBackgroundResource(R.drawable.text_font);
         editor.textureButton.setBackgroundResource(R.drawable.text_font);
         editor.alignButton.setBackgroundResource(R.drawable.text_font);
         editor.textDoneButton.setBackgroundResource(R.color.color_text2);
         editor.hideKeyboard(editor, editor.textEditor);
         editor.magicView.drawMode = false;
         // renders the typed text into a bitmap
         View textView = editor.textEditor;
         // The bitmap takes its size from the view; Bitmap.createBitmap throws when either
         // dimension is zero, so each branch depends on a positive width and height.
         Bitmap bitmap;
         Canvas canvas;
         // A measured height of zero or less means no measure pass has sized the view yet, so it
         // is measured here and laid out at the origin with that size.
         if(textView.getMeasuredHeight() <= 0) {
            textView.measure(-2, -2);
            bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
         } else {
            // Otherwise the current width and height are used, and the layout call keeps the view
            // at its existing bounds.
            bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            textView.layout(textView.getLeft(), textView.getTop(), textView.getRight(), textView.getBottom());
         }
         // View drawing uses the view's own coordinates, so the text starts at the bitmap's origin
         // whatever the view's left and top are.
         textView.draw(canvas);
         Resources myResources = editor.getResources();
         CollageItem item = new CollageItem(bitmap, myResources);
         editor.magicView.addItem(item);
         // Both flags are set on the same instance magicView now holds, before the redraw below.
         item.clipEnabled = false;
         item.selected = true;
         editor.magicView.getImage().getWidth();
         editor.magicView.getImage().getHeight();
         // Refresh and invalidate run after the flags are set, so the next draw shows the new item
         // selected.
         editor.magicView.refresh(editor);
         editor.magicView.invalidate();
         // The dialog closes only on this path; with empty input it stays open.
         editor.textDialog.dismiss();
      }
   }

   public StickerTextConfirmListener(CollageEditorActivity2 editor) {
      this.editor = editor;
   }
}
