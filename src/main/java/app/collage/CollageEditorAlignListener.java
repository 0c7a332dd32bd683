/*
 * Handles taps on the align tab of CollageEditorActivity. It highlights that tab, then advances
 * the activity's alignmentIndex one step and applies the matching gravity to textInput and the
 * matching icon to alignButton. Among these listeners only this one touches that index, so each
 * tap continues from the value the previous tap stored.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditorAlignListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public CollageEditorAlignListener(CollageEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Highlight pattern: alignButton gets the color_text2 background and the other five tab
        // buttons get text_font, so only one tab looks selected.
        owner.keyboardButton.setBackgroundResource(R.drawable.text_font);
        owner.fontButton.setBackgroundResource(R.drawable.text_font);
        owner.colorButton.setBackgroundResource(R.drawable.text_font);
        owner.textureButton.setBackgroundResource(R.drawable.text_font);
        owner.alignButton.setBackgroundResource(R.color.color_text2);
        owner.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // Cycles the text alignment: center -> left -> right -> center.
        int step = owner.alignmentIndex;
        // Example: with alignmentIndex at 3 the last branch runs, storing 1, centering the text
        // and showing text_font_2. A value other than 1, 2 or 3 matches no branch, so nothing but
        // the highlight changes.
        if (step == 1) {
            owner.alignmentIndex = 2;
            owner.textInput.setGravity(Gravity.LEFT);
            owner.alignButton.setImageResource(R.drawable.text_font_3);
        } else if (step == 2) {
            owner.alignmentIndex = 3;
            owner.textInput.setGravity(Gravity.RIGHT);
            owner.alignButton.setImageResource(R.drawable.text_font_4);
        } else if (step == 3) {
            owner.alignmentIndex = 1;
            owner.textInput.setGravity(Gravity.CENTER);
            owner.alignButton.setImageResource(R.drawable.text_font_2);
        }
    }
}
