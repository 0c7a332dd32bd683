package app.collage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Click handler for the keyboard tool: it marks the keyboard icon as selected and toggles the soft
 * keyboard.
 */
public final class TextToolClickListener implements View.OnClickListener {
    public final CollageEditorActivity7 activity;

    @Override
    public void onClick(View v) {
        // Only the keyboard icon gets the highlight colour, and the five other tool icons are
        // reset so one tool looks selected. Then the soft keyboard is toggled.
        activity.keyboardIcon.setBackgroundResource(R.color.color_text2);
        activity.fontIcon.setBackgroundResource(R.drawable.text_font);
        activity.colorIcon.setBackgroundResource(R.drawable.text_font);
        activity.textureIcon.setBackgroundResource(R.drawable.text_font);
        activity.alignmentIcon.setBackgroundResource(R.drawable.text_font);
        activity.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public TextToolClickListener(CollageEditorActivity7 collageEditorActivity7) {
        this.activity = collageEditorActivity7;
    }
}
