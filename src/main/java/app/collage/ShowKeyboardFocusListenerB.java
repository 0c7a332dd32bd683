/*
 * Whether focus is gained or lost, queues a task on the editor's textEditor that requests the soft
 * keyboard for that field with SHOW_IMPLICIT. Queuing through post makes the request run only
 * after the current focus callback finishes.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;

public final class ShowKeyboardFocusListenerB implements View.OnFocusChangeListener {
    public final PhotoCollageActivity2 editor;

    public ShowKeyboardFocusListenerB(PhotoCollageActivity2 editor) {
        super();
        this.editor = editor;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        this.editor.textEditor.post(new Runnable() {
            public final void run() {
                ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editor.textEditor, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
