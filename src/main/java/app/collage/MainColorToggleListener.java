/*
 * Handles taps on the keyboard tab of the editor's text panel: the tab is marked as selected, the
 * five sibling tabs are reset, and then the soft keyboard is toggled through the input method
 * service.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/** Highlights the keyboard tab, resets the other tabs and toggles the soft keyboard. */
public final class MainColorToggleListener implements View.OnClickListener {

    public final CollageEditorActivity host;

    public MainColorToggleListener(CollageEditorActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The selected tab gets a plain color while every other tab shares one drawable, so
        // repeated taps keep the same highlight but flip the keyboard between shown and hidden
        // each time.
        host.keyboardButton.setBackgroundResource(R.color.color_text2);
        host.fontButton.setBackgroundResource(R.drawable.text_font);
        host.colorButton.setBackgroundResource(R.drawable.text_font);
        host.textureButton.setBackgroundResource(R.drawable.text_font);
        host.alignButton.setBackgroundResource(R.drawable.text_font);
        host.textDoneButton.setBackgroundResource(R.drawable.text_font);
        ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
