/*
 * Keyboard handling for the editor's text entry. Gaining focus does nothing, and losing focus asks
 * the input method to hide its window.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;

/**
 * Hides the soft keyboard when CollageEditorActivity6's inline text field loses focus.
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final CollageEditorActivity6 editor;

    public EditTextFocusListener(CollageEditorActivity6 editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The window token comes from editor.textEdit rather than from v. The flags value 0 sets
        // no extra hide options.
        if (!hasFocus) {
            ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editor.textEdit.getWindowToken(), 0);
        }
    }
}
