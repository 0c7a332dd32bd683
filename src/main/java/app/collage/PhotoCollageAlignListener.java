/*
 * Handles the align button of the PhotoCollageActivity text editor. It marks the align tab as
 * selected and advances the text alignment one step per tap, updating both the gravity of
 * textEditor and the icon of alignButton. The step is stored in the activity's photoIndex field,
 * so it persists between taps and is shared with anything else that reads that field.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Align button; owner.photoIndex holds the current alignment step, 1, 2 or 3.
 */
public final class PhotoCollageAlignListener implements View.OnClickListener {
    public final PhotoCollageActivity owner;

    public PhotoCollageAlignListener(PhotoCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyboardButton.setBackgroundResource(R.drawable.text_font);
        owner.fontButton.setBackgroundResource(R.drawable.text_font);
        owner.colorButton.setBackgroundResource(R.drawable.text_font);
        owner.textureButton.setBackgroundResource(R.drawable.text_font);
        // Only alignButton gets color_text2, and the other five tab buttons are reset to
        // text_font.
        owner.alignButton.setBackgroundResource(R.color.color_text2);
        owner.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // Cycles the text alignment: center -> left -> right -> center.
        int step = owner.photoIndex;
        // If photoIndex holds any value other than 1, 2 or 3, no branch runs, so gravity, icon and
        // photoIndex all stay as they are and later taps change nothing either.
        if (step == 1) {
            owner.photoIndex = 2;
            owner.textEditor.setGravity(Gravity.LEFT);
            owner.alignButton.setImageResource(R.drawable.text_font_3);
        } else if (step == 2) {
            owner.photoIndex = 3;
            owner.textEditor.setGravity(Gravity.RIGHT);
            owner.alignButton.setImageResource(R.drawable.text_font_4);
        } else if (step == 3) {
            owner.photoIndex = 1;
            owner.textEditor.setGravity(Gravity.CENTER);
            owner.alignButton.setImageResource(R.drawable.text_font_2);
        }
    }
}
