/*
 * Completes text entry in CollageEditorActivity7. Empty text is rejected with a toast. Otherwise
 * the text field is locked and the toolbar icons are reset. The text panel is then closed and draw
 * mode is turned off. After that, the text field is rendered into a bitmap, which is added to
 * collageView as a new selected CollageItem. Finally the collage is refreshed and the text dialog
 * is dismissed. The bitmap's size depends on whether the field has been measured yet.
 */
package app.collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageItem;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class ToolbarTextSaveListener implements View.OnClickListener {

    public final CollageEditorActivity7 editor;


    public void onClick(View view) {
        // Only length 0 is rejected, so text made only of spaces is still accepted.
        if (this.editor.textEditor.getText().toString().length() == 0) {
            Toast.makeText(this.editor, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is made non-focusable before clearing focus, so it cannot take focus straight
        // back.
        this.editor.textEditor.setFocusableInTouchMode(false);
        this.editor.textEditor.setFocusable(false);
        this.editor.textEditor.clearFocus();

        // The five tool icons go back to the text_font background. The done icon gets color_text2.
        this.editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        this.editor.fontIcon.setBackgroundResource(R.drawable.text_font);

        this.editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        this.editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        this.editor.alignmentIcon.setBackgroundResource(R.drawable.text_font);
        this.editor.textDoneIcon.setBackgroundResource(R.color.color_text2);


        CollageEditorActivity7.closeTextEditorPanel(this.editor, this.editor.textEditor);
        // Draw mode is switched off before the text item is added.
        this.editor.collageView.drawMode = false;
        View view2 = this.editor.textEditor;
        // A height of 0 or less means the field has no measured size yet. In that case it is
        // measured and laid out at the origin before drawing. createBitmap throws if the measured
        // width or height is still 0.
        if (view2.getMeasuredHeight() <= 0) {
            view2.measure(-2, -2);
            Bitmap result = Bitmap.createBitmap(view2.getMeasuredWidth(), view2.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            view2.layout(0, 0, view2.getMeasuredWidth(), view2.getMeasuredHeight());
            view2.draw(canvas);


            Resources resources = this.editor.getResources();
            CollageItem item = new CollageItem(result, resources);

            // The item is added first, and its flags are set afterwards but before refresh redraws
            // the collage.
            this.editor.collageView.addItem(item);

            item.clipEnabled = false;
            item.selected = true;
            this.editor.collageView.getImage().getWidth();
            this.editor.collageView.getImage().getHeight();

            // refresh and invalidate redraw the collage with the new item. The dialog is dismissed
            // only after that.
            this.editor.collageView.refresh(this.editor);
            this.editor.collageView.invalidate();
            this.editor.textDialog.dismiss();
            return;
        }
        // This branch reuses the field's current size and position, so the bitmap matches what was
        // on screen.
        Bitmap result2 = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(result2);
        view2.layout(view2.getLeft(), view2.getTop(), view2.getRight(), view2.getBottom());
        view2.draw(canvas2);

        Resources resources2 = this.editor.getResources();
        CollageItem item2 = new CollageItem(result2, resources2);
        // The flags below are again set after the item is added and before the collage is
        // refreshed.
        this.editor.collageView.addItem(item2);

        item2.clipEnabled = false;
        item2.selected = true;
        this.editor.collageView.getImage().getWidth();
        this.editor.collageView.getImage().getHeight();

        this.editor.collageView.refresh(this.editor);
        this.editor.collageView.invalidate();
        // The dialog is dismissed last, after the new item is in the collage.
        this.editor.textDialog.dismiss();
    }

    public ToolbarTextSaveListener(CollageEditorActivity7 collageEditorActivity7) {
        this.editor = collageEditorActivity7;
    }

}
