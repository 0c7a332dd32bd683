/*
 * A TextWatcher whose three callbacks all do nothing, so attaching it leaves typing and text
 * unchanged.
 */
package app.collage;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextWatcherStub implements TextWatcher {
    public TextWatcherStub() {
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
