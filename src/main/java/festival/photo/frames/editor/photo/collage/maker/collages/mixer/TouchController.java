/*
 * Reads a view's touch stream one gesture at a time. ACTION_DOWN starts a new stroke in draw mode,
 * or else picks the item under the finger; extra fingers re-anchor the gesture. Moves extend the
 * stroke or transform the item relative to the anchor. ACTION_UP counts as a tap only if nothing
 * moved past the slop and no stroke was drawn; it also clears the gesture's item and stroke.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.collage.BitmapSprite;
import app.collage.PathPaint;

/**
 * Turns a CollageView's touches into item moves (one finger drags, two fingers scale and rotate
 * the topmost item under the finger), taps (empty slot or placed photo) and, in draw mode, strokes.
 */
public class TouchController {

    /**
     * A touch point in view coordinates.
     */
    public static class TouchPoint {
        public float x, y;
    }

    /**
     * Moves shorter than this many pixels still count as a tap.
     */
    private static final float TAP_SLOP = 10;

    private final CollageView view;
    /**
     * Chosen once at ACTION_DOWN; fingers added later move this same item.
     */
    private Object item;
    /**
     * Non-null only while a draw-mode stroke is in progress.
     */
    private Path path;
    private boolean moved;
    private float downX, downY;
    // Gesture anchor: pointer midpoint, spread and angle, and the item's centre, scale and rotation.
    private float startX, startY, startSpread, startAngle;
    private float startCenterX, startCenterY, startScale, startRotation;

    public TouchController(CollageView view) {
        this.view = view;
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                if (view.drawMode) {
                    path = new Path();
                    path.moveTo(x, y);
                    // The paint is copied so that later colour or width changes leave this stroke
                    // as drawn.
                    view.paths.add(new PathPaint(path, new Paint(view.strokePaint)));
                } else {
                    item = itemAt(x, y);
                    anchor(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger rules out a tap for the rest of the gesture.
                moved = true;
                anchor(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Per-axis check: a move of 8 px in x and 8 px in y, about 11 px diagonally, still
                // counts as a tap.
                if (Math.abs(x - downX) > TAP_SLOP || Math.abs(y - downY) > TAP_SLOP) {
                    moved = true;
                }
                if (path != null) {
                    path.lineTo(x, y);
                } else if (item != null && moved) {
                    transform(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (path == null && !moved) {
                    tap(x, y);
                }
                item = null;
                path = null;
                break;
            // Other actions return without a redraw.
            default:
                return true;
        }
        view.invalidate();
        return true;
    }

    /**
     * The last item drawn under (x, y): stickers and text are drawn over the photos.
     */
    private Object itemAt(float x, float y) {
        Object found = null;
        for (Object o : view.items) {
            if (o instanceof TextItem ? ((TextItem) o).containsPoint(x, y) : ((CollageItem) o).containsPoint(x, y)) {
                // A hit replaces found unless the hit is a photo and found is not. So a later
                // photo beats an earlier one, while a sticker or text beats any photo even when it
                // comes earlier in the list.
                if (found == null || !isPhoto(o) || isPhoto(found)) {
                    found = o;
                }
            }
        }
        return found;
    }

    private static boolean isPhoto(Object o) {
        return o instanceof CollageItem && !((CollageItem) o).selected;
    }

    private void tap(float x, float y) {
        for (BitmapSprite slot : view.slots) {
            // An empty slot under the finger wins over any item, and only the first such slot
            // reports.
            if (!slot.selected && slot.contains(x, y)) {
                if (view.tapListener != null) view.tapListener.onTap(slot.mode);
                return;
            }
        }
        // Text items can be moved but are never reported as tapped.
        if (item instanceof CollageItem && view.buttonClickListener != null) {
            TouchPoint point = new TouchPoint();
            point.x = x;
            point.y = y;
            view.buttonClickListener.onButtonClick(item, point);
        }
    }

    /**
     * Restarts the gesture from the pointers still down, so a finger added or lifted does not make
     * the item jump. The pointer going up is left out.
     */
    private void anchor(MotionEvent event) {
        if (item == null) return;
        // On POINTER_UP the lifting finger is still in the event, so its index is skipped.
        int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] g = gesture(event, up);
        startX = g[0];
        startY = g[1];
        startSpread = g[2];
        startAngle = g[3];
        if (item instanceof TextItem) {
            TextItem t = (TextItem) item;
            startCenterX = t.centerX;
            startCenterY = t.centerY;
            startScale = (t.scaleX + t.scaleY) / 2.0f;
            startRotation = t.rotation;
        } else {
            CollageItem c = (CollageItem) item;
            startCenterX = c.centerX;
            startCenterY = c.centerY;
            startScale = (c.scaleX + c.scaleY) / 2.0f;
            startRotation = c.rotation;
        }
        // A freshly placed photo has scale 0, which stands for its natural size.
        if (startScale == 0.0f) startScale = 1.0f;
    }

    /**
     * Midpoint, spread and angle of the first two pointers other than skip; spread is 0 with one.
     */
    private static float[] gesture(MotionEvent event, int skip) {
        float[] p = new float[4];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i == skip) continue;
            p[n * 2] = event.getX(i);
            p[n * 2 + 1] = event.getY(i);
            n++;
        }
        // With one pointer the spread is 0, which transform treats as a drag with no scale or
        // rotation.
        if (n < 2) return new float[]{p[0], p[1], 0, 0};
        float dx = p[2] - p[0], dy = p[3] - p[1];
        return new float[]{(p[0] + p[2]) / 2, (p[1] + p[3]) / 2, (float) Math.hypot(dx, dy), (float) Math.atan2(dy, dx)};
    }

    /**
     * Builds the item's new state as the editors do (uniform scale unless mask 2, rotation only
     * with mask 1) and applies it.
     */
    private void transform(MotionEvent event) {
        float[] g = gesture(event, -1);
        float scale = startScale, rotation = startRotation;
        // Scale and rotation change only when both the anchor and the current event have two
        // pointers: a spread of 100 at the anchor and 150 now gives 1.5 times the start scale.
        if (startSpread > 0 && g[2] > 0) {
            scale = startScale * g[2] / startSpread;
            rotation = startRotation + g[3] - startAngle;
        }
        int mode = view.transformFlags;
        CollageItem.ItemState state = new CollageItem.ItemState();
        // The centre moves by the midpoint's shift: a start centre of 300, an anchor of 100 and a
        // midpoint of 130 give 330. With transformFlags 1 the scale is uniform and rotation
        // applies.
        state.update(startCenterX + g[0] - startX, startCenterY + g[1] - startY, (mode & 2) == 0, scale, (mode & 2) != 0, scale, scale, (mode & 1) != 0, rotation);
        if (item instanceof TextItem) {
            ((TextItem) item).applyState(state);
        } else {
            ((CollageItem) item).applyState(state);
        }
    }
}
