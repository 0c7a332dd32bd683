/*
 * Implements every TextWatcher callback with an empty body, so attaching it to a text field has no
 * effect on edits.
 */
package app.collage;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    public EmptyTextWatcher() {
        super();
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
