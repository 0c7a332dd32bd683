/*
 * On loss of focus, hides the soft keyboard through the input method manager, using the window
 * token of the editor's textInput field instead of the view passed in. A gain of focus is ignored.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class HideKeyboardFocusListenerB implements View.OnFocusChangeListener {
    public final CollageEditorActivity4 editor;

    public HideKeyboardFocusListenerB(CollageEditorActivity4 editor) {
        super();
        this.editor = editor;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(editor.textInput.getWindowToken(), 0);
        }
    }
}
