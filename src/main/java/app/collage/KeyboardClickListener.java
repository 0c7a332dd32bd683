/*
 * Switches CollageEditorActivity6's text editor to the keyboard tab by marking that icon active,
 * resetting the other five icons, and toggling the soft keyboard.
 */
package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class KeyboardClickListener implements View.OnClickListener {
    public final CollageEditorActivity6 editor;

    public KeyboardClickListener(CollageEditorActivity6 collageEditorActivity6) {
        this.editor = collageEditorActivity6;
    }

    @Override
    public void onClick(View view) {
        CollageEditorActivity6 collageEditorActivity6 = this.editor;
        // Only keyboardIcon gets the color_text2 color; the rest go back to the text_font
        // drawable.
        collageEditorActivity6.keyboardIcon.setBackgroundResource(R.color.color_text2);
        collageEditorActivity6.fontIcon.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity6.colorIcon.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity6.textureIcon.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity6.alignIcon.setBackgroundResource(R.drawable.text_font);
        // The step after this one toggles the soft keyboard rather than only opening it, so a
        // repeated tap can close it again.
        collageEditorActivity6.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        ((InputMethodManager) collageEditorActivity6.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
