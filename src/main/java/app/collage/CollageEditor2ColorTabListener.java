/*
 * Handles taps on the color tab of CollageEditorActivity2. It highlights that tab, hides the soft
 * keyboard for textEditor, leaves colorGrid as the only visible grid and fills it with a new
 * ColorGridAdapter over ToolIds.colors.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditor2ColorTabListener implements View.OnClickListener {
    public final CollageEditorActivity2 owner;

    public CollageEditor2ColorTabListener(CollageEditorActivity2 owner) {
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
        CollageEditorActivity2.hideKeyboard(owner, owner.textEditor);
        // fontGrid, freeColorGrid and textColorLayout are set GONE, so panels opened by the font
        // or texture tab no longer show.
        owner.fontGrid.setVisibility(View.GONE);
        owner.colorGrid.setVisibility(View.VISIBLE);
        owner.freeColorGrid.setVisibility(View.GONE);
        owner.textColorLayout.setVisibility(View.GONE);
        // The activity is passed as both the first and the third constructor argument.
        ColorGridAdapter listener = new ColorGridAdapter(owner, ToolIds.colors, owner);
        owner.colorGrid.setAdapter(listener);
    }
}
