/*
 * Asks the system to show the soft keyboard for the editor's text input whenever that input's
 * focus changes.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;

public final class EditorFocusKeyboardListener implements View.OnFocusChangeListener {
    public final ImageCollageActivity editor;
    public EditorFocusKeyboardListener(ImageCollageActivity activity) {
        editor = activity;
    }
    @Override
    public final void onFocusChange(View v, boolean has) {
        // The request is posted to the input's message queue, so it runs after the current focus
        // change has finished. It runs whether focus was gained or lost, because has is never
        // checked.
        editor.textInput.post(new Runnable() {
            @Override
            public final void run() {
                ((InputMethodManager) editor.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).showSoftInput(
                                editor.textInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
