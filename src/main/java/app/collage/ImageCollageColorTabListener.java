/*
 * Handles taps on the color tab of ImageCollageActivity. It highlights that tab's icon, hides the
 * soft keyboard for textInput, leaves colorGrid as the only visible grid and fills it with a new
 * ColorGridAdapter over ToolIds.colors.
 */
package app.collage;

import android.view.View;


import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ImageCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class ImageCollageColorTabListener implements View.OnClickListener {
    public final ImageCollageActivity owner;

    public ImageCollageColorTabListener(ImageCollageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyboardIcon.setBackgroundResource(R.drawable.text_font);
        owner.fontIcon.setBackgroundResource(R.drawable.text_font);
        // Only colorIcon gets color_text2; the other five tab icons are reset to text_font.
        owner.colorIcon.setBackgroundResource(R.color.color_text2);
        owner.textureIcon.setBackgroundResource(R.drawable.text_font);
        owner.alignIcon.setBackgroundResource(R.drawable.text_font);
        owner.textDoneIcon.setBackgroundResource(R.drawable.text_font);
        ImageCollageActivity.hideKeyboard(owner, owner.textInput);
        // fontGrid, freeColorGrid and textColorLayout are set GONE, so panels from other tabs are
        // hidden.
        owner.fontGrid.setVisibility(View.GONE);
        owner.colorGrid.setVisibility(View.VISIBLE);
        owner.freeColorGrid.setVisibility(View.GONE);
        owner.textColorLayout.setVisibility(View.GONE);
        // A new adapter is created on every tap, with the activity passed as both the first and
        // the third argument.
        ColorGridAdapter listener = new ColorGridAdapter(owner, ToolIds.colors, owner);
        owner.colorGrid.setAdapter(listener);
    }
}
