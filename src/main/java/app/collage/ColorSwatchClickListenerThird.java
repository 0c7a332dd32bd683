/*
 * Handles swatch taps for CollageEditorActivity. On the picker path, the picked color fills a new
 * bitmap the size of magicView's current image. Pixels that are exactly 0 in the source are then
 * zeroed in that copy. On the resource path, the id is stored in backgroundRes and the bitmap
 * comes from loadMaskBitmap. Both paths pass through createShadow and then magicView.setImages,
 * which replaces what was shown.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import colorpicker.ColorPickerDialog;
import colorpicker.ColorPickerDialog.ColorPickListener;

/**
 * Swatch click. The view id indexes AppResources.textureIds, so it must be a valid index. The
 * text_font_12 entry opens a color picker; any other entry applies that resource.
 */
public final class ColorSwatchClickListenerThird implements View.OnClickListener {

    public final CollageEditorActivity editor;

    public void onClick(View view) {
        if (AppResources.textureIds[view.getId()] == R.drawable.text_font_12) {
            new ColorPickerDialog(this.editor, new ColorPickListener() {
                // This is called only when a color is confirmed. Cancelling the dialog does
                // nothing.
                public final void onColorPicked(final int result) {
                    CollageView magicView = ColorSwatchClickListenerThird.this.editor.magicView;
                    // The current image sets the output size, so magicView must already hold an
                    // image when the picker returns.
                    Bitmap image = magicView.getImage();
                    int width = image.getWidth();

                    Rect rect = new Rect(0, 0, width, image.getHeight());
                    Bitmap result2 = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                    new Canvas(result2).drawColor(result);
                    // Both int buffers are sized to the pixel count. For example, a 500×400 image
                    // gives 200,000 ints, roughly 800 KB each.
                    int width2 = rect.width() * rect.height();
                    int[] iArr = new int[width2];
                    int[] iArr2 = new int[width2];
                    image.getPixels(iArr, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    result2.getPixels(iArr2, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    // keep the transparent pixels of the current image transparent in the colored copy
                    for (int i = 0; i < width2; i++) {
                        // Equality with 0 means transparent black only. A transparent pixel with
                        // leftover RGB keeps the picked color.
                        if (iArr[i] == 0) {
                            iArr2[i] = 0;
                        }
                    }
                    result2.setPixels(iArr2, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    // createShadow runs on the masked bitmap, so the shadow matches the remaining
                    // shape.
                    magicView.setImages(ColorSwatchClickListenerThird.this.editor.createShadow(result2));
                }

                public final void onCancel() {
                }

            }).show();
            return;
        }
        int i2 = AppResources.textureIds[view.getId()];
        // backgroundRes is updated before the image is swapped, so it names the resource that is
        // about to be shown.
        this.editor.backgroundRes = i2;
        // Every non-picker entry is treated as a resource id for loadMaskBitmap.
        this.editor.magicView.setImages(this.editor.createShadow(this.editor.loadMaskBitmap(i2)));
    }

    public ColorSwatchClickListenerThird(CollageEditorActivity collageEditorActivity) {
        this.editor = collageEditorActivity;
    }

}
