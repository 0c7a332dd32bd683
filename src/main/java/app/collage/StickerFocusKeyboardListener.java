/*
 * Shows the soft keyboard for the editor's text field whenever the field's focus changes.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;

public final class StickerFocusKeyboardListener implements View.OnFocusChangeListener {
    public final CollageEditorActivity2 editor;
    public StickerFocusKeyboardListener(CollageEditorActivity2 activity) {
        editor = activity;
    }
    @Override
    public final void onFocusChange(View v, boolean has) {
        // The request is posted so it runs after focus handling completes. It runs on both gain
        // and loss, because has is not checked.
        editor.textEditor.post(new Runnable() {
            @Override
            public final void run() {
                ((InputMethodManager) editor.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).showSoftInput(editor.textEditor,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
