/*
 * Handles clicks on texture buttons in the collage editor. A table lookup maps the clicked view's
 * id to a drawable. One drawable opens a color picker that recolors the current image's shape, and
 * any other applies that texture through the activity's masking and shadow helpers. Either path
 * ends by replacing the images shown in magicView.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity2;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import colorpicker.ColorPickerDialog;

public final class EffectButtonListener implements View.OnClickListener {
    public final CollageEditorActivity2 editor;
    public EffectButtonListener(CollageEditorActivity2 activity) {
        editor = activity;
    }
    @Override
    public void onClick(View v) {
        // The clicked view's id is used as the index into AppResources.textureIds.
        int which = AppResources.textureIds[v.getId()];
        final CollageEditorActivity2 activity = editor;
        // Only text_font_12 opens the color picker; every other entry is treated as a texture.
        if (which == R.drawable.text_font_12) {
                ColorPickerDialog dialog = new ColorPickerDialog(activity, new ColorPickerDialog.ColorPickListener(){
                    @Override
                    public void onColorPicked(int color) {
                        // Runs only when a color is picked. Cancelling leaves the image untouched.
                        CollageView cardView = activity.magicView;
                        Bitmap keyBitmap = cardView.getImage();
                        Rect rect = new Rect(0, 0, keyBitmap.getWidth(),
                                keyBitmap.getHeight());
                        /* Fill the mask with the specified color */
                        Bitmap mask = Bitmap.createBitmap(rect.width(), rect.height(),
                                Bitmap.Config.ARGB_8888);
                        Canvas can = new Canvas(mask);
                        can.drawColor(color);
                        /* Clear the mask wherever the current image is fully transparent */
                        int[] maskPixels = new int[rect.width() * rect.height()];
                        int[] keyPixels = new int[maskPixels.length];
                        keyBitmap.getPixels(keyPixels, 0, rect.width(), 0, 0,
                                rect.width(), rect.height());
                        mask.getPixels(maskPixels, 0, rect.width(), 0, 0, rect.width(),
                                rect.height());
                        for (int i = 0; i < keyPixels.length; ++i) {
                            // Only pixels exactly equal to 0 (Color.TRANSPARENT) are cleared. For
                            // a row [0x00000000, 0xFF112233] and red picked, the mask becomes
                            // [transparent, 0xFFFF0000]. A pixel with zero alpha but nonzero color
                            // bits keeps the fill.
                            if (keyPixels[i] == Color.TRANSPARENT) {
                                maskPixels[i] = Color.TRANSPARENT;
                            }
                        }
                        mask.setPixels(maskPixels, 0, rect.width(), 0, 0, rect.width(),
                                rect.height());
                        /* Show the colored mask with a shadow */
                        Bitmap shadow = activity.addShadow(mask);
                        cardView.setImages(shadow);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
        } else {
                // The chosen texture id is stored on the activity before the masked, shadowed
                // texture is shown.
                activity.textureBitmap=which;
                activity.magicView.setImages(activity.addShadow(activity.
                        loadMaskedTexture(which)));
        }
    }
}
