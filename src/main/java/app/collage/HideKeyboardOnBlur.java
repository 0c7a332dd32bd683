/*
 * Hides the soft keyboard for ImageCollageActivity's textEdit as soon as the watched view loses
 * focus. Gaining focus does nothing.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class HideKeyboardOnBlur implements View.OnFocusChangeListener {

    public final ImageCollageActivity editor;

    public HideKeyboardOnBlur(ImageCollageActivity editorActivity) {
        this.editor = editorActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // textEdit's window token is used, not the passed view's. Flags 0 hide the keyboard even
        // if it was shown explicitly.
        if (!hasFocus) {
            ((InputMethodManager) this.editor.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editor.textEdit.getWindowToken(), 0);
        }
    }

}
