/*
 * Handles texture button taps for a CollageEditorActivity5. The reserved color-picker entry
 * produces a copy of the current image's size filled with the picked color, with pixels cleared
 * where the image pixel is exactly 0. Any other entry is saved as the activity's textureId and
 * passed to buildTextureMask. This activity's variant sends the bitmap through addBlurShadow, and
 * the collage view then takes it with setImages.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity5;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import colorpicker.ColorPickerDialog;

/**
 * Click handler for texture buttons. The view id indexes AppResources.textureIds, and the entry
 * R.drawable.text_font_12 opens a color picker rather than a texture.
 */
public final class FillClickListenerC implements View.OnClickListener {
    public final CollageEditorActivity5 activity;

    public FillClickListenerC(CollageEditorActivity5 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // Indexing with the view id throws when the id lies outside the texture array.
        if (AppResources.textureIds[v.getId()] == R.drawable.text_font_12) {
            new ColorPickerDialog(this.activity, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int color) {
                	CollageEditorActivity5 a = activity;
                    CollageView view = a.collageView;
                    Bitmap imageBitmap = view.getImage();
                    Rect cropRegion = new Rect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
                    // Matching the image's width and height keeps pixel i aligned between the
                    // image and mask arrays.
                    Bitmap mask = Bitmap.createBitmap(cropRegion.width(), cropRegion.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mask);
                    canvas.drawColor(color);

                    int w = cropRegion.width(), h = cropRegion.height();
                    // A 120x80 image needs 9600 entries, copied row by row with a stride of w.
                    int size = w * h;
                    int[] pixels = new int[size];
                    int[] maskPixels = new int[size];
                    imageBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    mask.getPixels(maskPixels, 0, w, 0, 0, w, h);

                    // Keep the fill color only where the original image is not transparent
                    for (int i = 0; i < size; i++) {
                        // Only the exact value 0, transparent black, is cleared; transparent
                        // pixels with other color bits keep the picked color.
                        if (pixels[i] == 0) {
                            maskPixels[i] = 0;
                        }
                    }
                    mask.setPixels(maskPixels, 0, w, 0, 0, w, h);

                    Bitmap result = a.addBlurShadow(mask);
                    view.setImages(result);
                }

                // Cancelling leaves the image as it was.
                public void onCancel() {
                }
            }).show();
        } else {
            activity.textureId = AppResources.textureIds[v.getId()];
            Bitmap tex = activity.buildTextureMask(activity.textureId);
            Bitmap result = activity.addBlurShadow(tex);
            activity.collageView.setImages(result);
        }
    }
}
