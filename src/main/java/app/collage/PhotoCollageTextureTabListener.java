/*
 * Drives the text-editing panel of PhotoCollageActivity purely through the activity's public view
 * fields, so every one of them must be initialised before the first tap. Unlike the font tab, it
 * leaves textColorLayout visible, and its grid is filled from the shared ToolIds.colors table.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Shows the free color grid: highlights the texture button, hides the keyboard and the font and
 * color grids.
 */
public final class PhotoCollageTextureTabListener implements View.OnClickListener {
    public final PhotoCollageActivity editor;
    public PhotoCollageTextureTabListener(PhotoCollageActivity activity) {
        editor = activity;
    }
    @Override
    public void onClick(View v) {
        editor.keyboardButton.setBackgroundResource(R.drawable.text_font);
        editor.fontButton.setBackgroundResource(R.drawable.text_font);
        editor.colorButton.setBackgroundResource(R.drawable.text_font);
        // textureButton alone gets color_text2, and the other five tab buttons are reset to
        // text_font.
        editor.textureButton.setBackgroundResource(R.color.color_text2);
        editor.alignButton.setBackgroundResource(R.drawable.text_font);
        editor.textDoneButton.setBackgroundResource(R.drawable.text_font);
        PhotoCollageActivity.hideKeyboard(editor, editor.textEditor);
        // fontGrid and colorGrid are set to GONE rather than INVISIBLE, so they give up their
        // layout space.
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
