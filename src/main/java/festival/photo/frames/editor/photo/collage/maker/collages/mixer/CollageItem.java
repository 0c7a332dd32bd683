/*
 * Holds one photo placed on the collage: its bitmap, its on-screen box (left, top, right, bottom)
 * with center, scale and rotation, an optional clip outline, and the screen size used to keep it
 * reachable. Placement goes through tryTransform or setBounds. Both refuse any box that would
 * leave less than 100 px of the item on screen, and both store the center and edges together. The
 * screen size must be current before those checks, so fitToScreen, recenter and recenterWithClip
 * call updateScreenSize first. draw paints from the stored edges, rotation and clip, and
 * containsPoint hit-tests against the clip or the box.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;

public final class CollageItem {
    /**
     * Last ItemState passed to applyState; it is stored even when the transform it asks for is
     * rejected.
     */
    public ItemState state;
    public Path clipPath;
    /**
     * When true, containsPoint and draw use clipPath instead of the plain box, and containsPoint
     * then needs clipPath to be non-null.
     */
    public boolean clipEnabled = true;
    /**
     * True until the first fitToScreen, recenter or recenterWithClip call; that call places the
     * item fresh, and later ones only pull it back toward the screen.
     */
    public boolean firstLayout;
    public float centerX;
    public float centerY;
    public final Bitmap bitmap;

    public int bitmapHeight;
    public boolean selected;
    public float scaleX;
    public float scaleY;
    public float rotation;

    public int bitmapWidth;
    public final Paint paint = new Paint();
    public final int borderWidth = 5;
    /**
     * Screen-space edges of the drawn box; tryTransform and setBounds update them together with
     * the center, and draw maps the bitmap into them.
     */
    public float left;
    public boolean bordered;

    public float top;
    /**
     * Screen size in pixels for the current orientation, set by updateScreenSize.
     */
    public int screenWidth;

    public int screenHeight;
    public float right;
    public float bottom;

    public String label;

    public static final class ItemState {

        public float scaleY, pivotScale, rotation;
        public float centerX;
        public float centerY;
        public boolean mirrored, visible, locked;
        public float scaleX;

        /**
         * Copies every field, then turns a zero scaleX, scaleY or pivotScale into 1 so an unset
         * value does not shrink the item to nothing; rotation is kept as given.
         */
        public final void update(float cx, float cy, boolean mirror, float sx, boolean isLocked, float sy, float pivotS, boolean isVisible, float rot) {
            this.centerX = cx;
            this.centerY = cy;
            this.mirrored = mirror;
            this.scaleX = sx;
            this.locked = isLocked;
            this.scaleY = sy;
            this.pivotScale = pivotS;
            this.visible = isVisible;
            this.rotation = rot;

            if (sx == 0.0f) this.scaleX = 1.0f;
            if (sy == 0.0f) this.scaleY = 1.0f;
            if (pivotS == 0.0f) this.pivotScale = 1.0f;
        }
    }


    /**
     * With clipping, the path becomes a Region bounded by its own integer-truncated bounds, and
     * the point is truncated to int before the test, so (10.9, 5.2) is tested as (10, 5). Without
     * clipping, points on the edges count as inside.
     */
    public final boolean containsPoint(float x, float y) {

        if (clipEnabled) {
            Region pathRegion = new Region();
            RectF pathBounds = new RectF();
            clipPath.computeBounds(pathBounds, true);
            pathRegion.setPath(clipPath, new Region(
                    (int) pathBounds.left,
                    (int) pathBounds.top,
                    (int) pathBounds.right,
                    (int) pathBounds.bottom
            ));
            return pathRegion.contains((int) x, (int) y);
        } else {
            return !(x < left) && !(x > right) && !(y < top) && !(y > bottom);
        }
    }

    public CollageItem(final Bitmap bmp, Resources resources) {
        this.bitmap = bmp;
        this.firstLayout = true;
        // The screen size is read here so that a placement check run before any layout call has
        // real limits.
        updateScreenSize(resources);
    }

    /**
     * Orders the two display dimensions by orientation rather than trusting widthPixels: a
     * 1080x1920 display in landscape gives screenWidth 1920 and screenHeight 1080.
     */
    public final void updateScreenSize(Resources resources) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        int maxDim = Math.max(dm.widthPixels, dm.heightPixels);
        int minDim = Math.min(dm.widthPixels, dm.heightPixels);

        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.screenWidth = maxDim;
            this.screenHeight = minDim;
        } else {
            this.screenWidth = minDim;
            this.screenHeight = maxDim;
        }
    }


    public final boolean applyState(CollageItem.ItemState itemState) {
        this.state = itemState;

        // An unmirrored state uses scale 1, and a hidden state uses rotation 0, in place of the
        // stored values.
        float sx = itemState.mirrored ? itemState.scaleX : 1.0f;
        float sy = itemState.mirrored ? itemState.scaleX : 1.0f;
        float rot = itemState.visible ? itemState.rotation : 0.0f;

        return this.tryTransform(itemState.centerX, itemState.centerY, sx, sy, rot);
    }

    /**
     * Returns false and changes nothing when the new box would leave less than 100 px on screen.
     * For example, screenWidth 1080, bitmapWidth 400, sx 1 and cx 1200 give newLeft 1000, which is
     * above 980, so the move is rejected. Half sizes use integer division first, so an odd width
     * of 401 gives 200.
     */
    public final boolean tryTransform(float cx, float cy, float sx, float sy, float rot) {

        float halfWidth = (bitmapWidth / 2) * sx;
        float halfHeight = (bitmapHeight / 2) * sy;

        float newLeft = cx - halfWidth;
        float newTop = cy - halfHeight;
        float newRight = cx + halfWidth;
        float newBottom = cy + halfHeight;

        boolean isOffScreen =
                (newLeft > screenWidth - 100) ||
                        (newRight < 100) ||
                        (newTop > screenHeight - 100) ||
                        (newBottom < 100);
        if (isOffScreen) return false;

        // Update if valid
        this.centerX = cx;
        this.centerY = cy;
        this.scaleX = sx;
        this.scaleY = sy;
        this.rotation = rot;

        this.left = newLeft;
        this.top = newTop;
        this.right = newRight;
        this.bottom = newBottom;
        return true;
    }

    /**
     * Builds a bitmap-sized box centered on rectF and hands it to setBounds. After the first
     * layout, only the center is pulled to 100, or to the size minus 100, when the previous edges
     * lay off screen; the edges passed on still come from rectF.
     */
    public final void recenter(Resources resources , RectF rectF) {

        float right = rectF.centerX() + (bitmap.getWidth() / 2);
        float bottom = rectF.centerY() + (bitmap.getHeight() / 2);
        float left = rectF.centerX() - (bitmap.getWidth() / 2);
        float top = rectF.centerY() - (bitmap.getHeight() / 2);

        float newCenterX = rectF.centerX();
        float newCenterY = rectF.centerY();

        // The screen size and bitmap size must be current before setBounds checks against them.
        updateScreenSize(resources);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        if (!firstLayout) {
            if (this.right < 100) {
                newCenterX = 100;
            } else if (this.left > screenWidth - 100) {
                newCenterX = (screenWidth - 100);
            }

            if (this.bottom < 100) {
                newCenterY = 100;
            } else if (this.top > screenHeight - 100) {
                newCenterY = (screenHeight - 100);
            }
        } else {
            firstLayout = false;
        }

        setBounds(newCenterX, newCenterY, left, right, top, bottom);
    }

    /**
     * Places the item the same way as recenter, after storing the outline that containsPoint and
     * draw use for clipping.
     */
    public final void recenterWithClip(Resources resources , RectF rectF, Path clipPath) {
        this.clipPath = clipPath;

        float right = rectF.centerX() + (bitmap.getWidth() / 2);
        float bottom = rectF.centerY() + (bitmap.getHeight() / 2);
        float left = rectF.centerX() - (bitmap.getWidth() / 2);
        float top = rectF.centerY() - (bitmap.getHeight() / 2);

        float newCenterX = rectF.centerX();
        float newCenterY = rectF.centerY();

        updateScreenSize(resources);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        if (!firstLayout) {
            if (this.right < 100) {
                newCenterX = 100;
            } else if (this.left > screenWidth - 100) {
                newCenterX = (screenWidth - 100);
            }

            if (this.bottom < 100) {
                newCenterY = 100;
            } else if (this.top > screenHeight - 100) {
                newCenterY = (screenHeight - 100);
            }
        } else {
            firstLayout = false;
        }

        setBounds(newCenterX, newCenterY, left, right, top, bottom);
    }

    /**
     * Applies the same 100 px screen rule as tryTransform and returns silently if the box fails
     * it. On success it stores the center and edges and sets scaleX, scaleY and rotation to 0.
     */
    public final void setBounds(float centerX, float centerY, float left, float right, float top, float bottom) {

        // Half-size is always zero, so empty bounds collapse to the center point
        float halfWidth = (bitmapWidth / 2) * 0.0f;
        float halfHeight = (bitmapHeight / 2) * 0.0f;
        if (left == 0 && right == 0 && top == 0 && bottom == 0) {
            left = centerX - halfWidth;
            top = centerY - halfHeight;
            right = centerX + halfWidth;
            bottom = centerY + halfHeight;
        }

        boolean isValid =
                !(left > screenWidth - 100) &&
                        !(right < 100) &&
                        !(top > screenHeight - 100) &&
                        !(bottom < 100);

        if (!isValid) {
            return;
        }

        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleY = rotation = 0.0f;


        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The first call centers the item and scales it by the larger screen side over the larger
     * bitmap side. A 1080x1920 screen with an 800x600 bitmap gives a ratio of 2.4, a scale of
     * 2.4*0.3+0.2 = 0.92 and a center of (540, 960). Later calls keep the scale and center,
     * pulling the center back inside only when the old edges lay off screen.
     */
    public final void fitToScreen(Resources resources) {

        updateScreenSize(resources);
        Bitmap bmp = this.bitmap;
        this.bitmapWidth = bmp.getWidth();
        this.bitmapHeight = bmp.getHeight();

        float newCenterX = 0.0f;
        float newCenterY = 0.0f;
        float newScale = 0.0f;
        float newScaleY = 0.0f;

        if (this.firstLayout) {
            // First layout: center on screen and scale relative to the screen size
            int screenMax = Math.max(screenWidth, screenHeight);
            int bitmapMax = Math.max(bitmapWidth, bitmapHeight);
            float scaleRatio = screenMax / (float) bitmapMax;

            newCenterX = screenWidth / 2;
            newCenterY = screenHeight / 2;
            newScale = (float) (scaleRatio * 1.0 * 0.3 + 0.2);
            newScaleY = newScale;

            this.firstLayout = false;
        } else {
            newScale = this.scaleX;
            newScaleY = this.scaleY;
            newCenterX = this.centerX;
            newCenterY = this.centerY;

            // Clamp left/right edges to screen bounds
            if (this.right < 100) {
                newCenterX = 100;              // push inside left boundary
            } else if (this.left > (screenWidth - 100)) {
                newCenterX = screenWidth - 100; // push inside right boundary
            }

            // Clamp top/bottom edges to screen bounds
            if (this.bottom < 100) {
                newCenterY = 100;               // push inside top boundary
            } else if (this.top > (screenHeight - 100)) {
                newCenterY = screenHeight - 100; // push inside bottom boundary
            }
        }

        // Rotation is reset to 0 here; if the result fails the screen rule, the item keeps its
        // previous placement.
        tryTransform(newCenterX, newCenterY, newScale, newScaleY, 0);
    }


    public final void draw(Canvas canvas) {
        canvas.save();


        // Rotation pivots on the box center, computed from the stored edges.
        float centerX = (right + left) / 2f;
        float centerY = (bottom + top) / 2f;

        if (bitmap == null) {
            Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            return;
        }

        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);

        // The clip is set before the rotation, so the outline stays in unrotated screen
        // coordinates while the bitmap inside it turns.
        if (clipEnabled && clipPath != null) canvas.clipPath(clipPath);
        canvas.translate(centerX, centerY);
        // rotation is stored in radians and converted here to the degrees Canvas.rotate takes, so
        // 1.5708 becomes about 90.
        canvas.rotate(this.rotation * 180.0f / 3.1415927f);
        canvas.translate(-centerX, -centerY);

        // The white rectangle extends borderWidth (5 px) past each edge and is drawn first, so the
        // bitmap covers all of it except a 5 px frame.
        if (bordered) {
            Paint paint2 = new Paint();

            paint2.setColor(Color.WHITE);
            canvas.drawRect(new Rect((int) left - borderWidth,
                    (int) top - borderWidth,
                    (int) right + borderWidth,
                    (int) bottom + borderWidth), paint2);
        }

        Paint paint2 = new Paint();
        paint2.setStrokeWidth(20);
        paint2.setColor(Color.GRAY);

        // A null source rect draws the whole bitmap scaled into the box, so the item's scale shows
        // through the box size.
        canvas.drawBitmap(bitmap, null, rect, paint);


        // restore undoes the clip, translate and rotate, so items drawn later are unaffected.
        canvas.restore();
    }
}
