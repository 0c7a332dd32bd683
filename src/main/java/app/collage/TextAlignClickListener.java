/*
 * Cycles the text alignment of CollageEditorActivity5's editor on each click of the align tab,
 * keeping the current step in the activity's fontIndex and swapping the align icon to match.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class TextAlignClickListener implements View.OnClickListener {
    public final CollageEditorActivity5 editor;

    public TextAlignClickListener(CollageEditorActivity5 collageEditorActivity5) {
        this.editor = collageEditorActivity5;
    }

    @Override
    public void onClick(View view) {
        CollageEditorActivity5 collageEditorActivity5 = this.editor;
        collageEditorActivity5.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity5.fontIcon.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity5.colorIcon.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity5.textureIcon.setBackgroundResource(R.drawable.text_font);
        // alignIcon is marked active with color_text2 on every click, even when the step does not
        // change.
        collageEditorActivity5.alignIcon.setBackgroundResource(R.color.color_text2);
        collageEditorActivity5.doneIcon.setBackgroundResource(R.drawable.text_font);
        // fontIndex steps from 1 to 2 to 3 and back to 1, giving left, then right, then center.
        // For example, a click at 3 sets center gravity and the text_font_2 icon.
        int i = collageEditorActivity5.fontIndex;
        if (i == 1) {
            collageEditorActivity5.fontIndex = 2;
            collageEditorActivity5.customEditText.setGravity(Gravity.LEFT);
            collageEditorActivity5.alignIcon.setImageResource(R.drawable.text_font_3);
        } else if (i == 2) {
            collageEditorActivity5.fontIndex = 3;
            collageEditorActivity5.customEditText.setGravity(Gravity.RIGHT);
            collageEditorActivity5.alignIcon.setImageResource(R.drawable.text_font_4);
        } else if (i == 3) {
            collageEditorActivity5.fontIndex = 1;
            collageEditorActivity5.customEditText.setGravity(Gravity.CENTER);
            collageEditorActivity5.alignIcon.setImageResource(R.drawable.text_font_2);
        }
    }
}
