// Stand-in for SpinKit's com.github.ybq.android.spinkit.sprite.Sprite (JitPack only): a drawable
// in one colour whose level (which ProgressBar animates while indeterminate) turns it.
package spinsprite;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class DrawableSprite extends Drawable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** The turn in degrees for the current level (0..10000 is one turn). */
    protected float angle() {
        // The sprite turns only through its level, while SpinKit's Sprite runs its own animator.
        return getLevel() * 360f / 10000f;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
