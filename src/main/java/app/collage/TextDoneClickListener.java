/*
 * Finishes text entry in CollageEditorActivity3. It rejects empty text, then freezes and unfocuses
 * the input, renders the EditText into a new bitmap, and adds that bitmap to the collage view as a
 * selected item before closing the text dialog. The item's image is whatever the field draws at
 * that moment.
 */
package app.collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageItem;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class TextDoneClickListener implements View.OnClickListener {
    public final CollageEditorActivity3 editor;

    public TextDoneClickListener(CollageEditorActivity3 collageEditorActivity3) {
        this.editor = collageEditorActivity3;
    }

    @Override
    public void onClick(View view) {
        CollageEditorActivity3 collageEditorActivity3 = this.editor;
        // Empty text only shows a toast and returns before any state changes, so the dialog stays
        // open.
        if (collageEditorActivity3.textInput.getText().toString().length() == 0) {
            Toast.makeText(collageEditorActivity3, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Focus is switched off and cleared before the field is drawn, so the field stops taking
        // touch focus before its snapshot is made.
        collageEditorActivity3.textInput.setFocusableInTouchMode(false);
        collageEditorActivity3.textInput.setFocusable(false);
        collageEditorActivity3.textInput.clearFocus();
        collageEditorActivity3.keyboardButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.fontButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.colorButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.textureButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.alignButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.textDoneButton.setBackgroundResource(R.color.color_text2);
        CollageEditorActivity3.hideKeyboard(collageEditorActivity3, collageEditorActivity3.textInput);
        collageEditorActivity3.collageView.drawMode = false;
        View editText = collageEditorActivity3.textInput;
        Bitmap createBitmap;
        Canvas canvas;
        // A field that has never been measured reports height 0. It is then measured and laid out
        // at the origin so the bitmap gets a size; otherwise its current size and bounds are used.
        // If the size is still 0, Bitmap.createBitmap throws.
        if (editText.getMeasuredHeight() <= 0) {
            editText.measure(-2, -2);
            createBitmap = Bitmap.createBitmap(editText.getMeasuredWidth(), editText.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(createBitmap);
            editText.layout(0, 0, editText.getMeasuredWidth(), editText.getMeasuredHeight());
        } else {
            createBitmap = Bitmap.createBitmap(editText.getWidth(), editText.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(createBitmap);
            editText.layout(editText.getLeft(), editText.getTop(), editText.getRight(), editText.getBottom());
        }
        editText.draw(canvas);
        Resources resources = collageEditorActivity3.getResources();
        // The item is added first and flagged afterwards; the flags are set on the same object the
        // view now holds.
        CollageItem canvasImage = new CollageItem(createBitmap, resources);
        collageEditorActivity3.collageView.addItem(canvasImage);
        canvasImage.clipEnabled = false;
        canvasImage.selected = true;
        collageEditorActivity3.collageView.getImage().getWidth();
        collageEditorActivity3.collageView.getImage().getHeight();
        // refresh and invalidate make the view redraw with the new item before the dialog is
        // dismissed.
        collageEditorActivity3.collageView.refresh(collageEditorActivity3);
        collageEditorActivity3.collageView.invalidate();
        collageEditorActivity3.textDialog.dismiss();
    }
}
