/*
 * After an emptiness check, the typed text of CollageEditorActivity4 is frozen, textDoneButton is
 * highlighted, the keyboard is hidden and collageView leaves draw mode. textEditor's current look
 * is then drawn into an ARGB bitmap and wrapped as a CollageItem that is added, flagged, refreshed
 * and shown before textDialog is dismissed. The view must be laid out before it is drawn, and the
 * item is added before its flags are set and the view is refreshed.
 */
package collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageItem;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Turns the typed text into a bitmap sticker, adds it to the collage and closes the text dialog.
 */
public final class TextDoneListener implements View.OnClickListener {
    public final CollageEditorActivity4 editor;

    public TextDoneListener(CollageEditorActivity4 activity) {
        editor = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty text stops here with a prompt; the dialog stays open.
        if (editor.textEditor.getText().toString().length() == 0) {
            Toast.makeText(editor, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Focus is taken away and refocusing by touch is blocked before the snapshot below, so the
        // field is drawn unfocused.
        editor.textEditor.setFocusableInTouchMode(false);
        editor.textEditor.setFocusable(false);
        editor.textEditor.clearFocus();
        editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
        editor.fontButton.setBackgroundResource(R.drawable.text_font);
        editor.colorButton.setBackgroundResource(R.drawable.text_font);
        editor.textureButton.setBackgroundResource(R.drawable.text_font);
        editor.alignmentButton.setBackgroundResource(R.drawable.text_font);
        // Of the six buttons only textDoneButton gets the highlight colour; the rest are reset.
        editor.textDoneButton.setBackgroundResource(R.color.color_text2);
        CollageEditorActivity4.hideKeyboard(editor, editor.textEditor);
        // Draw mode is turned off before the new item is added to collageView.
        editor.collageView.drawMode = false;
        View text = editor.textEditor;
        Bitmap b;
        // A view never measured is measured and laid out at the origin first.
        if (text.getMeasuredHeight() <= 0) {
            text.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(text.getMeasuredWidth(), text.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
        } else {
            // A view that has been measured is captured at its current size; a width or height of
            // 0 makes createBitmap throw.
            b = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
            text.layout(text.getLeft(), text.getTop(), text.getRight(), text.getBottom());
        }
        // draw paints the view's background, including any alpha set through TextOpacityListener,
        // and its text into b from b's origin.
        text.draw(new Canvas(b));
        CollageItem ci = new CollageItem(b, editor.getResources());
        editor.collageView.addItem(ci);
        // Unclipped and selected, like a sticker.
        ci.clipEnabled = false;
        ci.selected = true;
        // refresh receives the editor, and invalidate then requests the redraw that shows the new
        // item.
        editor.collageView.refresh(editor);
        editor.collageView.invalidate();
        // The dialog closes only on this success path, after the item is in place.
        editor.textDialog.dismiss();
    }
}
