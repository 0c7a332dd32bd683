/*
 * Applies a tapped texture button to the collage image of a PhotoCollageActivity. The reserved
 * color-picker entry paints the picked color over the current image, clearing it wherever the
 * image pixel is 0. Any other entry is stored as the activity's texture id and built into a masked
 * bitmap. Both results pass through addShadow before the collage view receives them through
 * setImages.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import colorpicker.ColorPickerDialog;

/**
 * Click handler for texture buttons. The view id indexes AppResources.textureIds, and
 * R.drawable.text_font_12 opens a color picker instead of a texture.
 */
public final class FillClickListenerB implements View.OnClickListener {
    public final PhotoCollageActivity activity;

    public FillClickListenerB(PhotoCollageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // The view id must fall inside the texture array's bounds, or this lookup throws.
        if (AppResources.textureIds[v.getId()] == R.drawable.text_font_12) {
            new ColorPickerDialog(this.activity, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int color) {
                    CollageView view = activity.collageView;
                    Bitmap imageBitmap = view.getImage();
                    Rect cropRegion = new Rect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
                    // The mask is sized to the whole image, so pixel i lines up in both arrays.
                    Bitmap mask = Bitmap.createBitmap(cropRegion.width(), cropRegion.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mask);
                    canvas.drawColor(color);

                    int w = cropRegion.width(), h = cropRegion.height();
                    // For a 200x100 image this is 20000 entries, filled row by row with a stride
                    // of w.
                    int size = w * h;
                    int[] pixels = new int[size];
                    int[] maskPixels = new int[size];
                    imageBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    mask.getPixels(maskPixels, 0, w, 0, 0, w, h);

                    // Keep the fill color only where the original image is not transparent
                    for (int i = 0; i < size; i++) {
                        // The test matches only 0, transparent black; pixels with zero alpha but
                        // other color bits keep the fill.
                        if (pixels[i] == 0) {
                            maskPixels[i] = 0;
                        }
                    }
                    mask.setPixels(maskPixels, 0, w, 0, 0, w, h);

                    Bitmap result = activity.addShadow(mask);
                    view.setImages(result);
                }

                // A cancelled pick changes nothing.
                public void onCancel() {
                }
            }).show();
        } else {
            activity.textureResId = AppResources.textureIds[v.getId()];
            Bitmap tex = activity.buildMaskBitmap(activity.textureResId);
            Bitmap result = activity.addShadow(tex);
            activity.collageView.setImages(result);
        }
    }
}
