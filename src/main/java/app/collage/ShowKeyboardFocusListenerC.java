/*
 * For any focus change on the watched view, posts a runnable to the PhotoCollageActivity
 * textEditor. The runnable calls showSoftInput with SHOW_IMPLICIT on that field. The posted call
 * runs later from the view's message queue, not inside the focus callback.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class ShowKeyboardFocusListenerC implements View.OnFocusChangeListener {
    public final PhotoCollageActivity editor;

    public ShowKeyboardFocusListenerC(PhotoCollageActivity editor) {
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
