// Stand-in for one SpinKit style (com.github.ybq.android.spinkit.style.*, JitPack only): an open
// ring that turns with the sprite's level.
package spinstyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import spinsprite.DrawableSprite;

public final class SpinnerStyle extends DrawableSprite {
    @Override
    public void draw(Canvas canvas) {
        RectF oval = new RectF(getBounds());
        float stroke = Math.min(oval.width(), oval.height()) / 10f;
        oval.inset(stroke, stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawArc(oval, angle(), 270f, false, paint);
    }
}
