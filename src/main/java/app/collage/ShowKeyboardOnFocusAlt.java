/*
 * Requests the soft keyboard for CollageEditorActivity3's textInput on every focus change, gained
 * or lost. The request is posted to run after the current event, so it happens once focus handling
 * completes.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;

public final class ShowKeyboardOnFocusAlt implements View.OnFocusChangeListener {

    public final CollageEditorActivity3 editor;

    public ShowKeyboardOnFocusAlt(CollageEditorActivity3 editorActivity3) {
        this.editor = editorActivity3;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // The post defers the call until textInput's message queue reaches it. SHOW_IMPLICIT flags
        // the request as implicit rather than user-requested.
        this.editor.textInput.post(new Runnable() {
            public final void run() {
                ((InputMethodManager) ShowKeyboardOnFocusAlt.this.editor.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ShowKeyboardOnFocusAlt.this.editor.textInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

}
