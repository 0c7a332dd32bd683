/*
 * When the watched view loses focus, asks the input method manager to hide the soft keyboard. It
 * uses the window token of the editor's textEdit field rather than that of the view that changed
 * focus. Gaining focus does nothing.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

public final class HideKeyboardFocusListener implements View.OnFocusChangeListener {
    public final CollageEditorActivity5 editor;

    public HideKeyboardFocusListener(CollageEditorActivity5 editor) {
        super();
        this.editor = editor;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(editor.textEdit.getWindowToken(), 0);
        }
    }
}
