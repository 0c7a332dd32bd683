/*
 * Commits the typed text in ImageCollageActivity as an image. Empty input is refused with a toast;
 * otherwise the field loses focus, the keyboard closes, the EditText is drawn into a fresh
 * ARGB_8888 bitmap, and that bitmap is wrapped in a CollageItem, added to magicView as unclipped
 * and selected, and shown before the text dialog closes.
 */
package app.collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageItem;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class TextSaveClickListener2 implements View.OnClickListener {
    public final ImageCollageActivity editor;

    public TextSaveClickListener2(ImageCollageActivity imageCollageActivity) {
        this.editor = imageCollageActivity;
    }

    @Override
    public void onClick(View view) {
        ImageCollageActivity imageCollageActivity = this.editor;
        // Returning here leaves the field, the buttons and the dialog untouched, so the user can
        // keep typing.
        if (imageCollageActivity.textInput.getText().toString().length() == 0) {
            Toast.makeText(imageCollageActivity, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The field gives up focus before it is snapshotted, so it no longer accepts touch focus
        // once its text is committed.
        imageCollageActivity.textInput.setFocusableInTouchMode(false);
        imageCollageActivity.textInput.setFocusable(false);
        imageCollageActivity.textInput.clearFocus();
        imageCollageActivity.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        imageCollageActivity.fontIcon.setBackgroundResource(R.drawable.text_font);
        imageCollageActivity.colorIcon.setBackgroundResource(R.drawable.text_font);
        imageCollageActivity.textureIcon.setBackgroundResource(R.drawable.text_font);
        imageCollageActivity.alignIcon.setBackgroundResource(R.drawable.text_font);
        imageCollageActivity.textDoneIcon.setBackgroundResource(R.color.color_text2);
        ImageCollageActivity.hideKeyboard(imageCollageActivity, imageCollageActivity.textInput);
        imageCollageActivity.magicView.drawMode = false;
        View editText = imageCollageActivity.textInput;
        Bitmap createBitmap;
        Canvas canvas;
        // Height 0 means the field was never measured. It is then measured and laid out from 0,0
        // to get a bitmap size; a measured field keeps its current bounds. A size still at 0 would
        // make Bitmap.createBitmap throw.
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
        Resources resources = imageCollageActivity.getResources();
        // Flags are set after addItem on the same instance, so magicView sees them without a
        // second add.
        CollageItem canvasImage = new CollageItem(createBitmap, resources);
        imageCollageActivity.magicView.addItem(canvasImage);
        canvasImage.clipEnabled = false;
        canvasImage.selected = true;
        imageCollageActivity.magicView.getImage().getWidth();
        imageCollageActivity.magicView.getImage().getHeight();
        // The view is refreshed and invalidated so the new item is drawn before the dialog goes
        // away.
        imageCollageActivity.magicView.refresh(imageCollageActivity);
        imageCollageActivity.magicView.invalidate();
        imageCollageActivity.textDialog.dismiss();
    }
}
