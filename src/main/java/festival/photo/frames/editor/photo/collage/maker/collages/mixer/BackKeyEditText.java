/*
 * A text field that keeps its Context so it can look up the input method service when it
 * intercepts keys before the input method sees them.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class BackKeyEditText extends EditText {
    public final Context context;

    public BackKeyEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    // Hides the soft keyboard when the back key is pressed.
    @Override // android.view.View
    public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        if (i == 4) {
            ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // Returning false, even after hiding, leaves the key event unconsumed, so normal dispatch
        // still handles it.
        return false;
    }
}
