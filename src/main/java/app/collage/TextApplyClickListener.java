/*
 * Turns the text typed in the editor's custom text view into a new collage item. Empty text is
 * rejected with a toast. Otherwise, editing ends, the view is rendered into a bitmap, and that
 * bitmap is added to collageView as a selected item. Finally the view is refreshed and the text
 * dialog is closed.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageItem;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class TextApplyClickListener implements View.OnClickListener {
    public final CollageEditorActivity6 editor;
    public TextApplyClickListener(CollageEditorActivity6 activity) {
        editor = activity;
    }
    @Override
    public void onClick(View v) {
        if (editor.customEditText.getText().toString().length() == 0) {
            Toast.makeText(editor, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Focus is removed so the view stops taking input before it is captured.
        editor.customEditText.setFocusableInTouchMode(false);
        editor.customEditText.setFocusable(false);
        editor.customEditText.clearFocus();
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.drawable.text_font);
        editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        editor.alignIcon.setBackgroundResource(R.drawable.text_font);
        // Every toolbar icon is reset and only the done icon is highlighted.
        editor.textDoneIcon.setBackgroundResource(R.color.color_text2);
        CollageEditorActivity6.hideKeyboard(editor, editor.customEditText);
        // Leaves draw mode so the collage view treats the new item as a placed item.
        editor.collageView.drawMode = false;
        View stickerLayout = editor.customEditText;
        Bitmap b;
        Canvas cv;
        // A view that has not been laid out reports height 0. It is measured and laid out at the
        // origin so the bitmap gets a size, because createBitmap rejects a zero width or height.
        if(stickerLayout.getMeasuredHeight() <= 0) {
            stickerLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(stickerLayout.getMeasuredWidth(), stickerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            cv = new Canvas(b);
            stickerLayout.layout(0, 0, stickerLayout.getMeasuredWidth(), stickerLayout.getMeasuredHeight());
        }
        else {
            // An already laid out view is captured at its current size and keeps its position.
            b = Bitmap.createBitmap(stickerLayout.getWidth(), stickerLayout.getHeight(), Bitmap.Config.ARGB_8888);
            cv = new Canvas(b);
            stickerLayout.layout(stickerLayout.getLeft(), stickerLayout.getTop(),
                    stickerLayout.getRight(), stickerLayout.getBottom());
        }
        stickerLayout.draw(cv);
        CollageItem ci = new CollageItem(b, editor.getResources());
        editor.collageView.addItem(ci);
        // These flags are set after addItem but before refresh and invalidate, so the first redraw
        // already sees the item unclipped and selected.
        ci.clipEnabled = false;
        ci.selected = true;
        editor.collageView.getImage().getWidth();
        editor.collageView.getImage().getHeight();
        editor.collageView.refresh(editor);
        editor.collageView.invalidate();
        editor.textDialog.dismiss();
    }
}
