/*
 * One listener class serves every texture tile of CollageEditorActivity7 and tells tiles apart by
 * view id. The colour tile goes through ColorPickerDialog, recolours the current frame image pixel
 * by pixel and returns it through addShadow to setImages. Other tiles store their id in
 * textureResId and load that texture through the same addShadow and setImages path.
 */
package collage;

import android.graphics.Bitmap;
import android.view.View;

import app.collage.AppResources;
import colorpicker.ColorPickerDialog;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity7;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Texture tile of CollageEditorActivity7 (the view id is the tile's index in textureIds). Tile
 * text_font_12 opens a colour picker and fills the frame's opaque pixels with the colour; any
 * other tile becomes the frame texture. Both get the black halo and go over the frame.
 */
public final class TextureTileClickListener implements View.OnClickListener {
    public final CollageEditorActivity7 activity;

    public TextureTileClickListener(CollageEditorActivity7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view id is used directly as an index, so tile ids must run from 0 to
        // textureIds.length - 1, or this throws.
        if (AppResources.textureIds[v.getId()] == R.drawable.text_font_12) {
            new ColorPickerDialog(activity, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int color) {
                    Bitmap frame = activity.collageView.getImage();
                    int w = frame.getWidth(), h = frame.getHeight();
                    // One int is needed per pixel: a 600 by 600 frame needs 360000 entries, about
                    // 1.4 MB.
                    int[] pixels = new int[w * h];
                    frame.getPixels(pixels, 0, w, 0, 0, w, h);
                    for (int i = 0; i < pixels.length; i++) {
                        // Only fully transparent pixels (0) keep their value. Every other pixel,
                        // even a faint edge, takes the opaque picked colour, so soft edges turn
                        // solid.
                        if (pixels[i] != 0) pixels[i] = color;
                    }
                    Bitmap fill = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                    // Only setImages receives the result; textureResId keeps the previous tile's
                    // id.
                    activity.collageView.setImages(activity.addShadow(fill));
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else {
            // textureResId is stored before loading, and loadTextureBitmap reads it back from the
            // activity.
            activity.textureResId = AppResources.textureIds[v.getId()];
            activity.collageView.setImages(activity.addShadow(activity.loadTextureBitmap(activity.textureResId)));
        }
    }
}
