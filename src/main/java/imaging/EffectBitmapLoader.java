/*
 * Loads a file as a bitmap no larger than needed, reading its size first and then decoding at a
 * reduced sample rate.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class EffectBitmapLoader {
    /**
     * Decodes the image file at path, subsampled by a power of two until it fits maxW x maxH.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap load(Context context, int maxW, int maxH, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // A 4000x3000 image with a 1080x1920 limit ends at sample 4: at sample 2 the width of 2000
        // is still over 1080, while at 4 the width of 1000 is not.
        while (options.outWidth / sample > maxW || options.outHeight / sample > maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
