/*
 * Switches CollageEditorActivity5's text dialog to the texture tab in one click. All six tab icons
 * are reset and textureIcon alone is highlighted, then the keyboard is hidden. freeColorGrid and
 * textColorLayout are shown and given a fresh adapter. The listener keeps no state; everything
 * lives in the editor's fields.
 */
package collage;

import android.view.View;

import app.collage.ColorGridAdapterWithDefaults;
import app.collage.ToolIds;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the free color grid: highlights the texture icon, hides the keyboard and the font and
 * color grids.
 */
public final class TextureClickListener implements View.OnClickListener {
    public final CollageEditorActivity5 editor;

    public TextureClickListener(CollageEditorActivity5 activity) {
        editor = activity;
    }

    @Override
    public void onClick(View v) {
        // All six icons are reset every time, so the previously active tab loses its highlight
        // without this listener tracking it.
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.drawable.text_font);
        editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        editor.textureIcon.setBackgroundResource(R.color.color_text2);
        editor.alignIcon.setBackgroundResource(R.drawable.text_font);
        editor.doneIcon.setBackgroundResource(R.drawable.text_font);
        // hideKeyboard receives the activity and customEditText, the field that holds the
        // keyboard.
        CollageEditorActivity5.hideKeyboard(editor, editor.customEditText);
        editor.fontGrid.setVisibility(View.GONE);
        editor.colorGrid.setVisibility(View.GONE);
        editor.freeColorGrid.setVisibility(View.VISIBLE);
        // Unlike the font and colour tabs, this tab shows textColorLayout alongside its grid.
        editor.textColorLayout.setVisibility(View.VISIBLE);
        // A new adapter over ToolIds.colors is set on each click, with the editor passed as both
        // first and third argument.
        editor.freeColorGrid.setAdapter(new ColorGridAdapterWithDefaults(editor, ToolIds.colors, editor));
    }
}
