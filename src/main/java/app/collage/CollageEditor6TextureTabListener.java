/*
 * Click handler for one CollageEditorActivity6 that switches its panel to the free colour grid. It
 * marks textureIcon and calls the static hideKeyboard with customEditText. It then shows
 * freeColorGrid together with textColorLayout and fills the grid with a new
 * ColorGridAdapterWithDefaults over ToolIds.colors.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the free color grid: highlights the texture icon, hides the keyboard and the font and
 * color grids.
 */
public final class CollageEditor6TextureTabListener implements View.OnClickListener {
    public final CollageEditorActivity6 editor;
    public CollageEditor6TextureTabListener(CollageEditorActivity6 activity) {
        editor = activity;
    }
    @Override
    public void onClick(View v) {
        // Every icon is reset on each click. textureIcon alone gets R.color.color_text2, and the
        // other five, including textDoneIcon, get R.drawable.text_font.
        editor.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        editor.fontIcon.setBackgroundResource(R.drawable.text_font);
        editor.colorIcon.setBackgroundResource(R.drawable.text_font);
        editor.textureIcon.setBackgroundResource(R.color.color_text2);
        editor.alignIcon.setBackgroundResource(R.drawable.text_font);
        editor.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        CollageEditorActivity6.hideKeyboard(editor, editor.customEditText);
        // fontGrid and colorGrid are hidden, while freeColorGrid and textColorLayout are both
        // shown.
        editor.fontGrid.setVisibility(View.GONE);
        editor.colorGrid.setVisibility(View.GONE);
        editor.freeColorGrid.setVisibility(View.VISIBLE);
        editor.textColorLayout.setVisibility(View.VISIBLE);
        // A fresh adapter over ToolIds.colors is built on every click; the editor is passed as
        // both first and third argument.
        ColorGridAdapterWithDefaults adapter = new ColorGridAdapterWithDefaults(editor, ToolIds.colors, editor);
        editor.freeColorGrid.setAdapter(adapter);
    }
}
