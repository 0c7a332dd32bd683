/*
 * On each click it resets all six tab icons, gives only colorIcon the highlight colour, closes the
 * text editor panel and leaves colorGrid as the only visible panel with a fresh adapter. All state
 * lives in the editor's fields, so the listener keeps nothing between clicks.
 */
package collage;

import android.view.View;

import app.collage.ColorGridAdapter;
import app.collage.ToolIds;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Text-dialog colour tab of CollageEditorActivity7: highlights colorIcon, hides the keyboard and
 * shows only the text-colour grid.
 */
public final class ColorTabClickListener implements View.OnClickListener {
    public final CollageEditorActivity7 editor;

    public ColorTabClickListener(CollageEditorActivity7 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // All six icons are reset every time, so whichever tab was active before loses its
        // highlight without this listener tracking it.
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.drawable.text_font);
        editor.colorIcon.setBackgroundResource(R.color.color_text2);
        editor.textureIcon.setBackgroundResource(R.drawable.text_font);
        editor.alignmentIcon.setBackgroundResource(R.drawable.text_font);
        editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        // The panel is closed before the grids switch, with the activity and its textEditor passed
        // in.
        CollageEditorActivity7.closeTextEditorPanel(editor, editor.textEditor);
        editor.fontGrid.setVisibility(View.GONE);
        editor.colorGrid.setVisibility(View.VISIBLE);
        editor.freeColorGrid.setVisibility(View.GONE);
        // textColorLayout also goes GONE, so no other tab's panel stays on screen.
        editor.textColorLayout.setVisibility(View.GONE);
        // A new adapter is built on every click over ToolIds.colors, with the editor passed as
        // both first and third argument.
        editor.colorGrid.setAdapter(new ColorGridAdapter(editor, ToolIds.colors, editor));
    }
}
