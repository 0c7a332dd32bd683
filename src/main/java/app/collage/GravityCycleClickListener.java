/*
 * Cycles the text alignment in the editor each time the alignment button is clicked. It resets
 * every toolbar icon background, highlights the alignment icon, and then moves pageIndex to the
 * next step.
 */
package app.collage;

import android.view.Gravity;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class GravityCycleClickListener implements View.OnClickListener {
    public final CollageEditorActivity7 editor;
    public GravityCycleClickListener(CollageEditorActivity7 activity) {
        editor = activity;
    }
    @Override
    public void onClick(View v) {
        // All toolbar icons go back to the plain background first, so only the alignment icon
        // shows the highlight color.
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.drawable.text_font);
        editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        editor.alignmentIcon.setBackgroundResource(R.color.color_text2);
        editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        int p = editor.pageIndex;
        // The cycle is 1 → 2 (left), 2 → 3 (right), 3 → 1 (center), and each step sets a matching
        // icon. Any other pageIndex leaves the gravity and the icon as they were and changes only
        // the backgrounds.
        if (p == 1) {
            editor.pageIndex = 2;
            editor.textEditor.setGravity(Gravity.LEFT);
            editor.alignmentIcon.setImageResource(R.drawable.text_font_3);
        }
        else if (p == 2) {
            editor.pageIndex = 3;
            editor.textEditor.setGravity(Gravity.RIGHT);
            editor.alignmentIcon.setImageResource(R.drawable.text_font_4);
        }
        else if (p == 3) {
            editor.pageIndex = 1;
            editor.textEditor.setGravity(Gravity.CENTER);
            editor.alignmentIcon.setImageResource(R.drawable.text_font_2);
        }
    }
}
