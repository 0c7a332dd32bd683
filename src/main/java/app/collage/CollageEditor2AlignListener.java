/*
 * Handles taps on the align tab of CollageEditorActivity2. It highlights that tab, then moves a
 * step counter kept in the activity's sampleScale field one step on, and applies the matching
 * gravity to textEditor and the matching icon to alignButton. None of the other listeners here
 * touch that counter, so each tap continues from the value the previous tap stored.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditor2AlignListener implements View.OnClickListener {
    public final CollageEditorActivity2 owner;

    public CollageEditor2AlignListener(CollageEditorActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Highlight pattern: the tapped tab gets the color_text2 background and the other five tab
        // buttons get text_font, so only one tab looks selected.
        owner.keyboardButton.setBackgroundResource(R.drawable.text_font);
        owner.fontButton.setBackgroundResource(R.drawable.text_font);
        owner.colorButton.setBackgroundResource(R.drawable.text_font);
        owner.textureButton.setBackgroundResource(R.drawable.text_font);
        owner.alignButton.setBackgroundResource(R.color.color_text2);
        owner.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // Cycles the text alignment: center -> left -> right -> center.
        int step = owner.sampleScale;
        // Example: with sampleScale at 2 the second branch runs, storing 3, setting RIGHT gravity
        // and showing the text_font_4 icon. A value other than 1, 2 or 3 matches no branch, so the
        // alignment and the counter stay as they were and only the highlight changes.
        if (step == 1) {
            owner.sampleScale = 2;
            owner.textEditor.setGravity(Gravity.LEFT);
            owner.alignButton.setImageResource(R.drawable.text_font_3);
        } else if (step == 2) {
            owner.sampleScale = 3;
            owner.textEditor.setGravity(Gravity.RIGHT);
            owner.alignButton.setImageResource(R.drawable.text_font_4);
        } else if (step == 3) {
            owner.sampleScale = 1;
            owner.textEditor.setGravity(Gravity.CENTER);
            owner.alignButton.setImageResource(R.drawable.text_font_2);
        }
    }
}
