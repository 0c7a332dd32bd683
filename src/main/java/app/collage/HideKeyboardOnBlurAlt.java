/*
 * Hides the soft keyboard of CollageEditorActivity's textEditor whenever the watched view loses
 * focus. Gaining focus is ignored.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;

public final class HideKeyboardOnBlurAlt implements View.OnFocusChangeListener {

    public final CollageEditorActivity editor;

    public HideKeyboardOnBlurAlt(CollageEditorActivity collageEditorActivity) {
        this.editor = collageEditorActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // The token comes from textEditor rather than from the view argument. Flags 0 allow the
        // keyboard to be hidden even after an explicit show.
        if (!hasFocus) {
            ((InputMethodManager) this.editor.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editor.textEditor.getWindowToken(), 0);
        }
    }

}
