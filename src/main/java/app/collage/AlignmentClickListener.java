/*
 * Handles taps on the text alignment tab. It marks that tab as selected among the six tool icons.
 * It then advances a three-step gravity cycle kept in the editor and swaps the tab's icon to match
 * the new gravity.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Text-dialog alignment tab of CollageEditorActivity6: cycles center, left, right, center, with
 * textureNamesCount (1 at start) as the state.
 */
public final class AlignmentClickListener implements View.OnClickListener {
    public final CollageEditorActivity6 editor;

    public AlignmentClickListener(CollageEditorActivity6 activity) {
        editor = activity;
    }

    @Override
    public void onClick(View v) {
        // Every icon except alignIcon is reset to text_font, so only the alignment tab shows
        // color_text2 after a tap.
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.drawable.text_font);
        editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        editor.alignIcon.setBackgroundResource(R.color.color_text2);
        editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        // Example: with 2 stored, a tap stores 3, right-aligns customEditText and shows
        // text_font_4. A value outside 1 to 3 matches no branch, so gravity and icon stay as they
        // were.
        int p = editor.textureNamesCount;
        if (p == 1) {
            editor.textureNamesCount = 2;
            editor.customEditText.setGravity(Gravity.LEFT);
            editor.alignIcon.setImageResource(R.drawable.text_font_3);
        } else if (p == 2) {
            editor.textureNamesCount = 3;
            editor.customEditText.setGravity(Gravity.RIGHT);
            editor.alignIcon.setImageResource(R.drawable.text_font_4);
        } else if (p == 3) {
            editor.textureNamesCount = 1;
            editor.customEditText.setGravity(Gravity.CENTER);
            editor.alignIcon.setImageResource(R.drawable.text_font_2);
        }
    }
}
