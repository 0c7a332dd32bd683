/*
 * Opens the font tab of the PhotoCollageActivity2 text editor. It marks the font button as active,
 * closes the soft keyboard, swaps the text panels so only the font grid shows, and then binds a
 * new FontListAdapter to that grid. All state it touches lives in the activity's public fields, so
 * each of those fields must be initialised before the first click.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class PhotoCollage2FontTabListener implements View.OnClickListener {
    public final PhotoCollageActivity2 editor;

    public PhotoCollage2FontTabListener(PhotoCollageActivity2 photoCollageActivity2) {
        this.editor = photoCollageActivity2;
    }

    /**
     * Highlights fontButton, hides the keyboard, and shows only the font grid; both color grids
     * and the text color layout are hidden.
     */
    @Override
    public void onClick(View v) {
        PhotoCollageActivity2 photoCollageActivity2 = this.editor;
        // Every tab button gets the text_font background and only fontButton gets color_text2,
        // which is how the selected tab is marked.
        photoCollageActivity2.keyboardButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity2.fontButton.setBackgroundResource(R.color.color_text2);
        photoCollageActivity2.colorButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity2.textureButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity2.alignButton.setBackgroundResource(R.drawable.text_font);
        photoCollageActivity2.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // The activity's static helper is given textEditor as the view whose keyboard is closed.
        PhotoCollageActivity2.hideKeyboard(photoCollageActivity2, photoCollageActivity2.textEditor);
        photoCollageActivity2.fontGrid.setVisibility(View.VISIBLE);
        photoCollageActivity2.colorGrid.setVisibility(View.GONE);
        photoCollageActivity2.freeColorGrid.setVisibility(View.GONE);
        photoCollageActivity2.textColorLayout.setVisibility(View.GONE);
        // A fresh adapter over fontNames is attached on every click, replacing the previous one.
        FontListAdapter fontAdapter = new FontListAdapter(photoCollageActivity2, photoCollageActivity2.fontPaths, photoCollageActivity2);
        photoCollageActivity2.fontGrid.setAdapter(fontAdapter);
    }
}
