/*
 * On every focus change, gained or lost, posts a task to the editor's customEditText. The task
 * asks the input method manager to show the soft keyboard for that field with SHOW_IMPLICIT.
 * Posting runs the request from the view's queue after the focus callback returns.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

public final class ShowKeyboardFocusListener implements View.OnFocusChangeListener {
    public final CollageEditorActivity6 editor;

    public ShowKeyboardFocusListener(CollageEditorActivity6 editor) {
        super();
        this.editor = editor;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        this.editor.customEditText.post(new Runnable() {
            public final void run() {
                ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editor.customEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
