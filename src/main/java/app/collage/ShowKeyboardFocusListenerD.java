/*
 * Each focus change, in either direction, schedules a showSoftInput call with SHOW_IMPLICIT for
 * the CollageEditorActivity5 customEditText. The call goes through post, so it runs from that
 * view's queue after the focus event has been handled.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;

public final class ShowKeyboardFocusListenerD implements View.OnFocusChangeListener {
    public final CollageEditorActivity5 editor;

    public ShowKeyboardFocusListenerD(CollageEditorActivity5 editor) {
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
