/*
 * Applies a texture tile choice to the collage frame of CollageEditorActivity6. The colour path
 * does its work later, inside the picker callback, while the texture path updates the frame at
 * once. Both paths finish by handing collageView a bitmap built by makeOutlinedBitmap.
 */
package app.collage;

import android.graphics.Bitmap;
import android.view.View;

import colorpicker.ColorPickerDialog;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity6;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Texture tile of CollageEditorActivity6 (the view id is the tile's index in textureIds). Tile
 * text_font_12 opens a colour picker and fills the frame's opaque pixels with the colour; any
 * other tile becomes the frame texture. Both get the black halo and go over the frame.
 */
public final class TextureClickListener implements View.OnClickListener {
    public final CollageEditorActivity6 activity;

    public TextureClickListener(CollageEditorActivity6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view id must be a valid index into textureIds, or the lookup throws.
        if (AppResources.textureIds[v.getId()] == R.drawable.text_font_12) {
            new ColorPickerDialog(activity, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int color) {
                    Bitmap frame = activity.collageView.getImage();
                    int w = frame.getWidth(), h = frame.getHeight();
                    // The array holds one int per pixel, and getPixels with stride w copies the
                    // image row by row; a 100x50 frame gives 5000 entries.
                    int[] pixels = new int[w * h];
                    frame.getPixels(pixels, 0, w, 0, 0, w, h);
                    for (int i = 0; i < pixels.length; i++) {
                        // Any non-zero ARGB value, even a nearly transparent one, becomes the
                        // picked colour including its alpha; only pixels exactly equal to 0 keep
                        // their value.
                        if (pixels[i] != 0) pixels[i] = color;
                    }
                    Bitmap fill = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                    activity.collageView.setImages(activity.makeOutlinedBitmap(fill));
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else {
            // textureResId is stored on the activity only on this path, and the colour path leaves
            // it unchanged.
            activity.textureResId = AppResources.textureIds[v.getId()];
            activity.collageView.setImages(activity.makeOutlinedBitmap(activity.loadFrameMask(activity.textureResId)));
        }
    }
}
