/*
 * Supplies a TextWatcher whose three callbacks do nothing, for places that need a watcher object
 * but react to no edits.
 */
package app.collage;

import android.text.Editable;
import android.text.TextWatcher;

/** Text watcher that ignores all changes. */
public final class NoOpTextWatcherA implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
