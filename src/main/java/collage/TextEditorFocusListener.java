/*
 * hasFocus is never checked, so losing focus also queues a request to show the keyboard. Each
 * focus change posts one showSoftInput call for textEditor, with the system input method service
 * looked up when the call runs.
 */
package collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

/**
 * Shows the soft keyboard for CollageEditorActivity7's text-dialog editor on a focus change, posted
 * so that it runs after the focus event.
 */
public final class TextEditorFocusListener implements View.OnFocusChangeListener {
    public final CollageEditorActivity7 editor;

    public TextEditorFocusListener(CollageEditorActivity7 editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The request is queued on textEditor's own message queue, so it runs on the UI thread
        // after the current event finishes.
        editor.textEditor.post(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editor.textEditor, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
