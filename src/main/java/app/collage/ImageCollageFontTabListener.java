/*
 * Handles taps on the font tab of ImageCollageActivity. It highlights that tab's icon, hides the
 * soft keyboard for textInput, makes fontGrid the only visible grid with textColorLayout gone, and
 * attaches a font list built from the activity's fontPaths.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class ImageCollageFontTabListener implements View.OnClickListener {
    public final ImageCollageActivity owner;

    public ImageCollageFontTabListener(ImageCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        // fontIcon alone gets color_text2; every other tab icon goes back to text_font.
        owner.fontIcon.setBackgroundResource(R.color.color_text2);
        owner.colorIcon.setBackgroundResource(R.drawable.text_font);
        owner.textureIcon.setBackgroundResource(R.drawable.text_font);
        owner.alignIcon.setBackgroundResource(R.drawable.text_font);
        owner.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        // The keyboard is hidden before the grids change, so moving here from the keyboard tab
        // closes it.
        ImageCollageActivity.hideKeyboard(owner, owner.textInput);
        owner.fontGrid.setVisibility(View.VISIBLE);
        owner.colorGrid.setVisibility(View.GONE);
        owner.freeColorGrid.setVisibility(View.GONE);
        owner.textColorLayout.setVisibility(View.GONE);
        // A new FontListAdapter over owner.fontPaths is attached on every tap.
        FontListAdapter adapter = new FontListAdapter(owner, owner.fontPaths, owner);
        owner.fontGrid.setAdapter(adapter);
    }
}
