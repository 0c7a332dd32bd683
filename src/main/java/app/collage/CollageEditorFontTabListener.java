/*
 * Handles taps on the font tab of CollageEditorActivity. It highlights that tab, hides the soft
 * keyboard for textInput, shows fontGrid while the other grids and textColorLayout are gone, and
 * attaches a font list built from the activity's fontPaths.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditorFontTabListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public CollageEditorFontTabListener(CollageEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyboardButton.setBackgroundResource(R.drawable.text_font);
        // Only fontButton gets color_text2; every other tab button goes back to text_font.
        owner.fontButton.setBackgroundResource(R.color.color_text2);
        owner.colorButton.setBackgroundResource(R.drawable.text_font);
        owner.textureButton.setBackgroundResource(R.drawable.text_font);
        owner.alignButton.setBackgroundResource(R.drawable.text_font);
        owner.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // The keyboard is hidden before the grids change, so switching here from the keyboard tab
        // closes it.
        CollageEditorActivity.hideKeyboard(owner, owner.textInput);
        owner.fontGrid.setVisibility(View.VISIBLE);
        owner.colorGrid.setVisibility(View.GONE);
        owner.freeColorGrid.setVisibility(View.GONE);
        owner.textColorLayout.setVisibility(View.GONE);
        // A new FontListAdapter over owner.fontPaths is attached on every tap.
        FontListAdapter adapter = new FontListAdapter(owner, owner.fontPaths, owner);
        owner.fontGrid.setAdapter(adapter);
    }
}
