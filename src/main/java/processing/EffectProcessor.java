/*
 * Holds one source bitmap; each process call allocates a new bitmap, so calls never see one
 * another's output.
 */
package processing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import catalog.EffectCatalog.EffectItem;

/**
 * Applies an effect of catalog.EffectCatalog to one source bitmap, leaving the source as it is.
 */
public class EffectProcessor {
    private final Bitmap source;

    public EffectProcessor(Context context, Bitmap source) {
        this.source = source;
    }

    /**
     * Returns a new bitmap: the source drawn through the item's colour matrix.
     */
    public Bitmap process(EffectItem item) {
        // The result is always ARGB_8888 at the source's size, whatever config the source has.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(item.colorMatrix));
        // Drawn at the origin, so result pixel (x, y) is source pixel (x, y) passed through the
        // matrix.
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
