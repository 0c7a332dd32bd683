/*
 * Handles taps on the keyboard tab of CollageEditorActivity2. It highlights that tab and toggles
 * the soft keyboard through the system InputMethodManager, without changing any grid's visibility
 * or calling the activity's hideKeyboard.
 */
package app.collage;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditor2KeyboardTabListener implements View.OnClickListener {
    public final CollageEditorActivity2 owner;

    public CollageEditor2KeyboardTabListener(CollageEditorActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // keyboardButton takes color_text2 and the other five tab buttons take text_font.
        owner.keyboardButton.setBackgroundResource(R.color.color_text2);
        owner.fontButton.setBackgroundResource(R.drawable.text_font);
        owner.colorButton.setBackgroundResource(R.drawable.text_font);
        owner.textureButton.setBackgroundResource(R.drawable.text_font);
        owner.alignButton.setBackgroundResource(R.drawable.text_font);
        owner.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // The service is fetched from the activity on each tap and cast to InputMethodManager; the
        // toggle is not bound to textEditor or any other view.
        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is shown forced and hidden only if implicit. Panels opened
        // by other tabs stay visible.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
