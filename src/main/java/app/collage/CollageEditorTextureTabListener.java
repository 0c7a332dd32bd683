/*
 * Handles taps on the texture tab of CollageEditorActivity. It highlights that tab, hides the soft
 * keyboard for textInput, shows freeColorGrid together with textColorLayout while fontGrid and
 * colorGrid are gone, and fills freeColorGrid with a ColorGridAdapterWithDefaults.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditorTextureTabListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public CollageEditorTextureTabListener(CollageEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyboardButton.setBackgroundResource(R.drawable.text_font);
        owner.fontButton.setBackgroundResource(R.drawable.text_font);
        owner.colorButton.setBackgroundResource(R.drawable.text_font);
        // textureButton alone gets color_text2; the other tab buttons fall back to text_font.
        owner.textureButton.setBackgroundResource(R.color.color_text2);
        owner.alignButton.setBackgroundResource(R.drawable.text_font);
        owner.textDoneButton.setBackgroundResource(R.drawable.text_font);
        CollageEditorActivity.hideKeyboard(owner, owner.textInput);
        // Of the listeners here, only this one makes textColorLayout visible; the font and color
        // tabs set it GONE again.
        owner.fontGrid.setVisibility(View.GONE);
        owner.colorGrid.setVisibility(View.GONE);
        owner.freeColorGrid.setVisibility(View.VISIBLE);
        owner.textColorLayout.setVisibility(View.VISIBLE);
        // A new adapter over the same ToolIds.colors list that the color tab uses is attached on
        // every tap, with the activity passed as both the first and the third argument.
        ColorGridAdapterWithDefaults listener = new ColorGridAdapterWithDefaults(owner, ToolIds.colors, owner);
        owner.freeColorGrid.setAdapter(listener);
    }
}
