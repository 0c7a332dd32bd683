/*
 * Responds to texture button taps in a CollageEditorActivity4. The reserved color-picker entry
 * covers the current image with the picked color, except where the image pixel is exactly 0. Any
 * other entry becomes the activity's textureResId and is turned into a bitmap by maskTexture. In
 * both cases addShadow runs on the bitmap, and the collage view shows the result through
 * setImages.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import colorpicker.ColorPickerDialog;

/**
 * Click handler for texture buttons. The view id indexes AppResources.textureIds, and
 * R.drawable.text_font_12 opens a color picker instead of loading a texture.
 */
public final class FillClickListenerD implements View.OnClickListener {
    public final CollageEditorActivity4 activity;

    public FillClickListenerD(CollageEditorActivity4 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // The clicked view's id must index the texture array within its bounds, or an exception is
        // thrown.
        if (AppResources.textureIds[v.getId()] == R.drawable.text_font_12) {
            new ColorPickerDialog(this.activity, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int color) {
                	CollageEditorActivity4 a = activity;
                    CollageView view = a.collageView;
                    Bitmap imageBitmap = view.getImage();
                    Rect cropRegion = new Rect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
                    // With the same size as the image, mask pixel i corresponds to image pixel i.
                    Bitmap mask = Bitmap.createBitmap(cropRegion.width(), cropRegion.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mask);
                    canvas.drawColor(color);

                    int w = cropRegion.width(), h = cropRegion.height();
                    // An image 300x40 yields 12000 pixels, read with a row stride of w.
                    int size = w * h;
                    int[] pixels = new int[size];
                    int[] maskPixels = new int[size];
                    imageBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    mask.getPixels(maskPixels, 0, w, 0, 0, w, h);

                    // Keep the fill color only where the original image is not transparent
                    for (int i = 0; i < size; i++) {
                        // Only pixels equal to 0, transparent black, are cleared; a zero-alpha
                        // pixel with nonzero color bits keeps the picked color.
                        if (pixels[i] == 0) {
                            maskPixels[i] = 0;
                        }
                    }
                    mask.setPixels(maskPixels, 0, w, 0, 0, w, h);

                    Bitmap result = a.addShadow(mask);
                    view.setImages(result);
                }

                // Cancelling the picker makes no change.
                public void onCancel() {
                }
            }).show();
        } else {
            // The id is stored on the activity before maskTexture is called with it.
            activity.textureResId = AppResources.textureIds[v.getId()];
            Bitmap tex = activity.maskTexture(activity.textureResId);
            Bitmap result = activity.addShadow(tex);
            activity.collageView.setImages(result);
        }
    }
}
