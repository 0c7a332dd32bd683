/*
 * Stores a text's placement and draws it with its centre at (centerX, centerY). The canvas is
 * moved there, turned and scaled, and the text is drawn at the origin; containsPoint undoes the
 * same steps to test a touch.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A line of text on the collage, drawn centred on (centerX, centerY) with its scale and rotation
 * (radians), and moved by the CollageView's TouchController like a CollageItem.
 */
public final class TextItem {
    public final String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX;
    public float centerY;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float rotation;

    public TextItem(String text, int sizePx, int color, Resources resources, Context context) {
        this.text = text;
        paint.setTextSize(sizePx);
        paint.setColor(color);
        // Centre alignment makes x 0 in draw the text's horizontal middle.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Centres the text on rect at natural size, unrotated.
     */
    public void recenter(RectF rect) {
        centerX = rect.centerX();
        centerY = rect.centerY();
        scaleX = scaleY = 1.0f;
        rotation = 0.0f;
    }

    /**
     * Same rules as CollageItem.applyState: the scale applies only when mirrored is set, the
     * rotation only when visible is set.
     */
    public boolean applyState(CollageItem.ItemState state) {
        centerX = state.centerX;
        centerY = state.centerY;
        // Always uniform, since scaleY copies the state's scaleX.
        scaleX = scaleY = state.mirrored ? state.scaleX : 1.0f;
        rotation = state.visible ? state.rotation : 0.0f;
        return true;
    }

    /**
     * Tests the point, turned back by the rotation and scale, against the text's box.
     */
    public boolean containsPoint(float x, float y) {
        double cos = Math.cos(-rotation), sin = Math.sin(-rotation);
        float dx = x - centerX, dy = y - centerY;
        float lx = (float) (dx * cos - dy * sin) / scaleX;
        // Rotates the offset by minus the rotation, then divides by the scale, giving the point in
        // the text's unrotated, unscaled box.
        float ly = (float) (dx * sin + dy * cos) / scaleY;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the line height: an ascent of -30 and a
        // descent of 8 give a half-height of 19.
        return Math.abs(lx) <= paint.measureText(text) / 2 && Math.abs(ly) <= (fm.descent - fm.ascent) / 2;
    }

    public void draw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.save();
        canvas.translate(centerX, centerY);
        // Canvas rotation takes degrees, so pi/2 radians becomes 90.
        canvas.rotate(rotation * 180.0f / 3.1415927f);
        canvas.scale(scaleX, scaleY);
        // A baseline at -(ascent + descent) / 2 centres the text vertically: with -30 and 8 it is
        // 11, so the glyphs span -19 to 19.
        canvas.drawText(text, 0, -(fm.ascent + fm.descent) / 2, paint);
        canvas.restore();
    }
}
