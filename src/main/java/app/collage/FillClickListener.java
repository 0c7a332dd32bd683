/*
 * Fills the collage image when a texture button is tapped. One reserved texture entry opens a
 * color picker, and the chosen color is painted over the current image's non-transparent area. Any
 * other entry is stored on the activity and turned into a masked texture. Either way, the bitmap
 * passes through the activity's addShadow and is then handed to the collage view with setImages.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PhotoCollageActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import colorpicker.ColorPickerDialog;

/**
 * Click handler for texture buttons. The clicked view's id indexes AppResources.textureIds, and the
 * entry R.drawable.text_font_12 opens a color picker instead of loading a texture.
 */
public final class FillClickListener implements View.OnClickListener {
    public final PhotoCollageActivity2 activity;

    public FillClickListener(PhotoCollageActivity2 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // The clicked view's id must be a valid index into the texture array, or the lookup
        // throws.
        if (AppResources.textureIds[v.getId()] == R.drawable.text_font_12) {
            new ColorPickerDialog(this.activity, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int color) {
                    CollageView view = activity.collageView;
                    Bitmap imageBitmap = view.getImage();
                    Rect cropRegion = new Rect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
                    // The mask has exactly the image's size, so index i points to the same pixel
                    // in both arrays.
                    Bitmap mask = Bitmap.createBitmap(cropRegion.width(), cropRegion.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mask);
                    canvas.drawColor(color);

                    int w = cropRegion.width(), h = cropRegion.height();
                    // A 100x50 image gives 5000 pixels, read row by row with a stride of w.
                    int size = w * h;
                    int[] pixels = new int[size];
                    int[] maskPixels = new int[size];
                    imageBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    mask.getPixels(maskPixels, 0, w, 0, 0, w, h);

                    // Keep the fill color only where the original image is not transparent
                    for (int i = 0; i < size; i++) {
                        // Only the exact value 0, fully transparent black, is cleared; a
                        // transparent pixel with nonzero color bits keeps the fill color.
                        if (pixels[i] == 0) {
                            maskPixels[i] = 0;
                        }
                    }
                    mask.setPixels(maskPixels, 0, w, 0, 0, w, h);

                    Bitmap result = activity.addShadow(mask);
                    view.setImages(result);
                }

                // Cancelling the picker leaves the collage unchanged.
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
