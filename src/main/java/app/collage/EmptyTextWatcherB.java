/*
 * Gives each of the three TextWatcher callbacks an empty body, so a field it watches behaves as if
 * nothing were attached.
 */
package app.collage;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcherB implements TextWatcher {
    public EmptyTextWatcherB() {
        super();
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
