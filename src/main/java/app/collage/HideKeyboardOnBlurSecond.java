/*
 * Closes the soft keyboard tied to CollageEditorActivity2's textInput when the watched view loses
 * focus. Gaining focus leaves the keyboard alone.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class HideKeyboardOnBlurSecond implements View.OnFocusChangeListener {

    public final CollageEditorActivity2 editor;

    public HideKeyboardOnBlurSecond(CollageEditorActivity2 collageEditorActivity2) {
        this.editor = collageEditorActivity2;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // The window token is textInput's, not the view argument's. Flags 0 place no restriction
        // on hiding, so an explicitly shown keyboard also closes.
        if (!hasFocus) {
            ((InputMethodManager) this.editor.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editor.textInput.getWindowToken(), 0);
        }
    }
}
