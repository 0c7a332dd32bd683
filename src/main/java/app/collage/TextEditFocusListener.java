/*
 * Focus watcher for a PhotoCollageActivity text field that acts only when focus is lost.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;

public final class TextEditFocusListener implements View.OnFocusChangeListener {

    public final PhotoCollageActivity editor;

    public TextEditFocusListener(PhotoCollageActivity editor) {
        this.editor = editor;
    }

    /**
     * The window token comes from inputText, not from the view whose focus changed, so inputText
     * must be attached to a window; a flag of 0 requests no special hide behaviour.
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        // Hides the soft keyboard through inputText's window token when the field loses focus.
        if (!hasFocus) {
            ((InputMethodManager) this.editor.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editor.inputText.getWindowToken(), 0);
        }
    }
}
