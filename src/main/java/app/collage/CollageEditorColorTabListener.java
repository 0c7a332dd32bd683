/*
 * Handles taps on the color tab of CollageEditorActivity. It highlights that tab, hides the soft
 * keyboard for textInput, leaves colorGrid as the only visible grid and fills it with a new
 * ColorGridAdapter over ToolIds.colors.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditorColorTabListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public CollageEditorColorTabListener(CollageEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyboardButton.setBackgroundResource(R.drawable.text_font);
        owner.fontButton.setBackgroundResource(R.drawable.text_font);
        // Only colorButton gets color_text2; the other five tab buttons are reset to text_font.
        owner.colorButton.setBackgroundResource(R.color.color_text2);
        owner.textureButton.setBackgroundResource(R.drawable.text_font);
        owner.alignButton.setBackgroundResource(R.drawable.text_font);
        owner.textDoneButton.setBackgroundResource(R.drawable.text_font);
        CollageEditorActivity.hideKeyboard(owner, owner.textInput);
        // fontGrid, freeColorGrid and textColorLayout are set GONE, so panels left by the font or
        // texture tab are hidden.
        owner.fontGrid.setVisibility(View.GONE);
        owner.colorGrid.setVisibility(View.VISIBLE);
        owner.freeColorGrid.setVisibility(View.GONE);
        owner.textColorLayout.setVisibility(View.GONE);
        // A new adapter is built on every tap, with the activity passed both as its first and its
        // third argument.
        ColorGridAdapter listener = new ColorGridAdapter(owner, ToolIds.colors, owner);
        owner.colorGrid.setAdapter(listener);
    }
}
