/*
 * Switches CollageEditorActivity6's text dialog to its font tab. All tab icons are reset, fontIcon
 * gets the highlight colour, the keyboard closes, and fontGrid is the only panel left visible.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Text-dialog font tab of CollageEditorActivity6: highlights fontIcon, hides the keyboard and
 * shows only the font list.
 */
public final class FontClickListener implements View.OnClickListener {
    public final CollageEditorActivity6 editor;

    public FontClickListener(CollageEditorActivity6 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.color.color_text2);
        editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        editor.alignIcon.setBackgroundResource(R.drawable.text_font);
        editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        // hideKeyboard is called statically on the activity class; it takes the activity and the
        // edit field whose keyboard is to be closed.
        CollageEditorActivity6.hideKeyboard(editor, editor.customEditText);
        editor.fontGrid.setVisibility(View.VISIBLE);
        editor.colorGrid.setVisibility(View.GONE);
        editor.freeColorGrid.setVisibility(View.GONE);
        editor.textColorLayout.setVisibility(View.GONE);
        // A new FontListAdapter over editor.fontPaths is bound on every click, so the list
        // reflects fontPaths as it stands at that moment.
        editor.fontGrid.setAdapter(new FontListAdapter(editor, editor.fontPaths, editor));
    }
}
