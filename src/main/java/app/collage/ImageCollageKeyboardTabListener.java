/*
 * Handles taps on the keyboard tab of ImageCollageActivity. It highlights that tab's icon and
 * toggles the soft keyboard through the system InputMethodManager, without changing any grid or
 * calling the activity's hideKeyboard.
 */
package app.collage;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class ImageCollageKeyboardTabListener implements View.OnClickListener {
    public final ImageCollageActivity owner;

    public ImageCollageKeyboardTabListener(ImageCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // keyboardIcon takes color_text2 and the other five tab icons take text_font.
        owner.keyboardIcon.setBackgroundResource(R.color.color_text2);
        owner.fontIcon.setBackgroundResource(R.drawable.text_font);
        owner.colorIcon.setBackgroundResource(R.drawable.text_font);
        owner.textureIcon.setBackgroundResource(R.drawable.text_font);
        owner.alignIcon.setBackgroundResource(R.drawable.text_font);
        owner.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        // The service is fetched from the activity on each tap and cast to InputMethodManager; the
        // toggle is not bound to textInput or any other view.
        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is shown forced and hidden only if implicit. Panels stay as
        // they were.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
