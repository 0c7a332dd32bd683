/*
 * Checks CollageView's drawing, touch handling and stroke recording under Robolectric's native
 * graphics, on a 320 x 470 view laid out by hand. Every test shares one setup: a 100 x 100 frame
 * bitmap and two slot centres supplied through frameSource. Points written in frame coordinates
 * become view pixels through at(), which defers to the view's own mapPoint. render() draws the
 * whole view into a fresh bitmap so pixels can be read back. touch() builds raw multi-pointer
 * MotionEvents, so drags and pinches go through dispatchTouchEvent as real input would.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageViewTest {
    private Activity activity;
    private CollageView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CollageView(activity);
        activity.setContentView(view);
        // Both specs use the MeasureSpec EXACTLY mode (1 << 30), so the view measures to exactly
        // 320 x 470, matching the layout call and the screenSize below.
        view.measure(320 | 1 << 30, 470 | 1 << 30);
        view.layout(0, 0, 320, 470);
        // mapPoint reads this size, so it must match the laid-out bounds for at() to land on the
        // pixels render() produces.
        view.screenSize = new Point(320, 470);
        // A 100 x 100 frame, transparent but for a blue 5-unit border, with two slots.
        Bitmap frame = solid(100, 100, Color.BLUE);
        // The all-zero int array writes transparent pixels over the 90 x 90 block from (5,5),
        // which is what leaves only the outer 5 pixels blue.
        frame.setPixels(new int[90 * 90], 0, 90, 5, 5, 90, 90);
        view.frameBitmap = frame;
        view.addPhotoBitmap = solid(10, 10, Color.GREEN);
        // Every frame id gives the same two slot centres, (25,50) and (75,50), in the coordinates
        // at() maps; the second is the one the tap test hits as slot 2.
        view.frameSource = id -> new float[][]{{25, 50}, {75, 50}};
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private Bitmap render() {
        Bitmap out = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    private PointF at(float fx, float fy) {
        return view.mapPoint(view.screenSize, fx, fy);
    }

    /** Places a red photo in slot 1, clipped to the frame square (10,10)-(45,90). */
    private CollageItem placePhoto() {
        Path clip = new Path();
        PointF a = at(10, 10), b = at(45, 90);
        clip.addRect(a.x, a.y, b.x, b.y, Path.Direction.CW);
        PointF c = at(25, 50);
        CollageItem photo = new CollageItem(solid(200, 200, Color.RED), activity.getResources());
        view.addItem(photo);
        // The zero-size rectangle at the slot-1 centre is the placement target, and the clip path,
        // already in view pixels, bounds what the photo may paint.
        view.placeItem(activity, new RectF(c.x, c.y, c.x, c.y), clip);
        view.slots.get(0).selected = true;
        return photo;
    }

    private void touch(int action, float... xy) {
        // xy holds x,y pairs, one per finger; pointer ids run 0..n-1 in that order, so the pinch
        // test's second pair is pointer 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the trailing zeros and ones are meta
        // state, button state, x and y precision, device id, edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photoDrawsOnlyInsideItsSlotOutline() {
        // placePhoto reads view.slots.get(0), so the view is drawn once before it.
        render();
        placePhoto();
        Bitmap out = render();
        PointF inside = at(30, 30), outside = at(55, 30), border = at(2, 50);
        assertEquals(Color.RED, out.getPixel((int) inside.x, (int) inside.y));
        // (55,30) lies right of the clip's x = 45 edge and inside the frame's transparent
        // interior, so nothing at all is drawn there.
        assertEquals(0, out.getPixel((int) outside.x, (int) outside.y));
        // (2,50) falls in the 5-unit border, outside the photo's clip.
        assertEquals(Color.BLUE, out.getPixel((int) border.x, (int) border.y));
    }

    @Test
    public void tapsReachTheSlotAndPhotoListeners() {
        int[] slot = {0};
        Object[] clicked = new Object[2];
        view.setOnTapListener(n -> slot[0] = n);
        view.setOnButtonClickListener((item, p) -> { clicked[0] = item; clicked[1] = p; });
        render();
        PointF s2 = at(75, 50);
        touch(MotionEvent.ACTION_DOWN, s2.x, s2.y);
        touch(MotionEvent.ACTION_UP, s2.x, s2.y);
        // Tapping the empty second slot reports slot number 2, counted from 1, and does not fire
        // the button listener.
        assertEquals(2, slot[0]);
        assertNull(clicked[0]);

        CollageItem photo = placePhoto();
        PointF p = at(20, 30);
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        // A tap on a placed photo goes to the button listener with the item instead, and the slot
        // listener keeps its earlier value.
        assertSame(photo, clicked[0]);
        // The reported touch point is in view pixels, equal to the tapped x.
        assertEquals(p.x, ((TouchController.TouchPoint) clicked[1]).x, 0.01f);
        assertEquals(2, slot[0]);
    }

    @Test
    public void dragMovesAndPinchScalesTheItemUnderTheFinger() {
        CollageItem sticker = new CollageItem(solid(100, 100, Color.YELLOW), activity.getResources());
        view.addItem(sticker);
        sticker.clipEnabled = false;
        sticker.selected = true;
        view.refresh(activity);
        float x = sticker.centerX, y = sticker.centerY, scale = sticker.scaleX;

        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        // A one-finger drag of (+30,+20) moves the centre by exactly that and leaves the scale
        // alone.
        assertEquals(x + 30, sticker.centerX, 0.01f);
        assertEquals(y + 20, sticker.centerY, 0.01f);
        assertEquals(scale, sticker.scaleX, 0.001f);

        x += 30;
        y += 20;
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        // Pointer index 1 shifted into the action marks the second finger's arrival; the two
        // fingers start 40 px apart around x.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 20, y, x + 20, y);
        touch(MotionEvent.ACTION_MOVE, x - 30, y, x + 30, y);
        // Spreading from 40 to 60 px apart scales by 60 / 40 = 1.5, applied equally to both axes.
        assertEquals(scale * 1.5f, sticker.scaleX, 0.001f);
        assertEquals(sticker.scaleX, sticker.scaleY, 0.0f);
        // Both finger pairs are centred on x, so the pinch leaves the centre in place.
        assertEquals(x, sticker.centerX, 0.01f);
    }

    @Test
    public void strokeInDrawModeIsRecordedWithACopyOfTheStrokePaint() {
        view.drawMode = true;
        view.strokePaint.setColor(Color.MAGENTA);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 120, 80);
        touch(MotionEvent.ACTION_UP, 120, 80);
        assertEquals(1, view.paths.size());
        // The recorded stroke holds its own Paint object carrying the colour set at drawing time,
        // not the shared strokePaint.
        assertNotSame(view.strokePaint, view.paths.get(0).paint);
        assertEquals(Color.MAGENTA, view.paths.get(0).paint.getColor());
        // (85,65) is the midpoint of the straight move from (50,50) to (120,80), so it lies on the
        // drawn stroke.
        assertEquals(Color.MAGENTA, render().getPixel(85, 65));
    }
}
