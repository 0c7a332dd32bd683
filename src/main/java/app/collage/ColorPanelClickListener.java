/*
 * Switches CollageEditorActivity6's text dialog to its colour tab. It resets the tab icons, closes
 * the keyboard, leaves colorGrid as the only visible panel and binds a fresh colour adapter to
 * that grid.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Text-dialog colour tab of CollageEditorActivity6: highlights colorIcon, hides the keyboard and
 * shows only the text-colour grid.
 */
public final class ColorPanelClickListener implements View.OnClickListener {
    public final CollageEditorActivity6 editor;

    public ColorPanelClickListener(CollageEditorActivity6 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Every tab button first gets the plain text_font background and only colorIcon gets the
        // highlight colour, so exactly one tab looks selected after the click.
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.drawable.text_font);
        editor.colorIcon.setBackgroundResource(R.color.color_text2);
        editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        editor.alignIcon.setBackgroundResource(R.drawable.text_font);
        editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        CollageEditorActivity6.hideKeyboard(editor, editor.customEditText);
        editor.fontGrid.setVisibility(View.GONE);
        editor.colorGrid.setVisibility(View.VISIBLE);
        editor.freeColorGrid.setVisibility(View.GONE);
        editor.textColorLayout.setVisibility(View.GONE);
        // A new ColorGridAdapter over ToolIds.colors replaces the previous one on every click. The
        // editor is passed as both the first and the third argument.
        editor.colorGrid.setAdapter(new ColorGridAdapter(editor, ToolIds.colors, editor));
    }
}
