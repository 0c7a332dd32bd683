/*
 * On each click it resets all six tab icons, gives only fontIcon the highlight colour, closes the
 * text editor panel and leaves fontGrid as the only visible panel with a fresh FontListAdapter.
 * All state lives in the editor's fields, so the listener keeps nothing between clicks.
 */
package collage;

import android.view.View;

import app.collage.FontListAdapter;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Text-dialog font tab of CollageEditorActivity7: highlights fontIcon, hides the keyboard and
 * shows only the font list.
 */
public final class FontButtonClickListener implements View.OnClickListener {
    public final CollageEditorActivity7 editor;

    public FontButtonClickListener(CollageEditorActivity7 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // All six icons are reset every time, so the previously active tab loses its highlight
        // without this listener tracking it.
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.color.color_text2);
        editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        editor.alignmentIcon.setBackgroundResource(R.drawable.text_font);
        editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        // The panel is closed before the grids switch, with the activity and its textEditor passed
        // in.
        CollageEditorActivity7.closeTextEditorPanel(editor, editor.textEditor);
        editor.fontGrid.setVisibility(View.VISIBLE);
        editor.colorGrid.setVisibility(View.GONE);
        editor.freeColorGrid.setVisibility(View.GONE);
        // textColorLayout also goes GONE, so no other tab's panel stays on screen.
        editor.textColorLayout.setVisibility(View.GONE);
        // A new adapter is built on every click over editor.fontAssetPaths, with the editor passed
        // as both first and third argument.
        editor.fontGrid.setAdapter(new FontListAdapter(editor, editor.fontAssetPaths, editor));
    }
}
