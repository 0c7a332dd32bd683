/*
 * Hides the soft keyboard when a watched view loses focus, using the window token of the host's
 * text field.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;

public final class SoftInputHideFocusListener implements View.OnFocusChangeListener {

    public final CollageEditorActivity7 host;

    public SoftInputHideFocusListener(CollageEditorActivity7 host) {
        this.host = host;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only losing focus acts; gaining focus leaves the keyboard as it is, and a flags value of
        // 0 asks for a hide with no extra conditions.
        if (!hasFocus) {
            ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(host.textEdit.getWindowToken(), 0);
        }
    }
}
