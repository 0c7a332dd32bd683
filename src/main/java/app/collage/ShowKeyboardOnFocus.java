/*
 * Asks for the soft keyboard for CollageEditorActivity4's textEditor on every focus change,
 * whether focus is gained or lost. The request is posted to the text field's queue, so it runs
 * after the current focus handling finishes.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;

public final class ShowKeyboardOnFocus implements View.OnFocusChangeListener {

    public final CollageEditorActivity4 editor;

    public ShowKeyboardOnFocus(CollageEditorActivity4 editorActivity4) {
        this.editor = editorActivity4;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // Posting defers the request until textEditor's queued work runs. SHOW_IMPLICIT marks it
        // as not directly requested by the user.
        this.editor.textEditor.post(new Runnable() {
            public final void run() {
                ((InputMethodManager) ShowKeyboardOnFocus.this.editor.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ShowKeyboardOnFocus.this.editor.textEditor, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

}
