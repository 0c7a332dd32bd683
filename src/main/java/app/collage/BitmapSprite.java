/*
 * Wraps a bitmap placed around a point (x, y). The hit area reaches a full bitmap width and height
 * out from that point on every side, while drawing puts the bitmap's center on the point. The
 * constructor fixes both once; draw paints with anti-aliasing, and contains tests touches against
 * the larger bounds.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BitmapSprite {
    public final Bitmap bitmap;
    public final RectF bounds;
    public final float centerX;
    public final float centerY;
    public final Paint paint;
    public int mode;
    public boolean selected;

    public BitmapSprite(Bitmap bitmap, float x, float y) {
        super();
        this.bounds = new RectF();
        this.paint = new Paint();
        this.mode = 0;
        this.selected = false;
        this.bitmap = bitmap;
        RectF rect = this.bounds;
        // For a 100x60 bitmap at (200, 150), the bounds become (100, 90)-(300, 210) and the draw
        // origin becomes (150, 120).
        float left = x - bitmap.getWidth();
        float top = y - bitmap.getHeight();
        float right = bitmap.getWidth() + x;
        float bottom = bitmap.getHeight() + y;
        rect.set(left, top, right, bottom);
        this.centerX = x - bitmap.getWidth() / 2.0f;
        this.centerY = y - bitmap.getHeight() / 2.0f;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postTranslate(left, top);
    }

    public final void draw(Canvas canvas) {
        Bitmap bitmap = this.bitmap;
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        canvas.save();
        canvas.drawBitmap(bitmap, this.centerX, this.centerY, paint);
        canvas.restore();
    }

    public final Boolean contains(float x, float y) {
        return this.bounds.contains(x, y);
    }
}
