/*
 * Handles a click on the color tab of PhotoCollageActivity's text editor: it marks the color
 * button as active, closes the keyboard, and shows only the color grid, filled by a newly built
 * adapter.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class ColorTabClickListener implements View.OnClickListener {
    public final PhotoCollageActivity editor;

    public ColorTabClickListener(PhotoCollageActivity photoCollageActivity) {
        this.editor = photoCollageActivity;
    }

    @Override
    public void onClick(View v) {
        PhotoCollageActivity photoCollageActivity = this.editor;
        // Every tab button goes back to the text_font drawable except colorButton, which gets the
        // color_text2 color as the active marker.
        photoCollageActivity.keyboardButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity.fontButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity.colorButton.setBackgroundResource(R.color.color_text2);
        photoCollageActivity.textureButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity.alignButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // The keyboard is hidden first, and then the color grid becomes the only visible panel of
        // the four toggled here.
        PhotoCollageActivity.hideKeyboard(photoCollageActivity, photoCollageActivity.textEditor);
        photoCollageActivity.fontGrid.setVisibility(View.GONE);
        photoCollageActivity.colorGrid.setVisibility(View.VISIBLE);
        photoCollageActivity.freeColorGrid.setVisibility(View.GONE);
        photoCollageActivity.textColorLayout.setVisibility(View.GONE);
        // A new ColorGridAdapter over ToolIds.colors is created on each click, so the grid is
        // rebuilt rather than reused.
        ColorGridAdapter colorAdapter = new ColorGridAdapter(photoCollageActivity, ToolIds.colors, photoCollageActivity);
        photoCollageActivity.colorGrid.setAdapter(colorAdapter);
    }
}
