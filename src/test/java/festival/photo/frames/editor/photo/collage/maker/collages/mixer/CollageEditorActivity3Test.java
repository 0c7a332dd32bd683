/*
 * Runs the shared slot-editor jobs against CollageEditorActivity3, whose frame ids and slot
 * outlines come from FrameData. It adds one case of its own: a photo dragged inside its slot,
 * carried to another frame, then flipped.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import collage.FrameData;

/**
 * The three-photo editor (the chooser's third tile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivity3Test extends SlotEditorJobs {
    @Override
    Class<? extends Activity> editor() {
        return CollageEditorActivity3.class;
    }

    @Override
    int[] frames() {
        return FrameData.ids;
    }

    @Override
    float[][][] shapes(int frame) {
        return FrameData.getShapeTemplate(frame);
    }

    /**
     * The photo starts in slot 2 of frame 0, is dragged by (20, 20) and is carried to frame 1. The
     * flip must swap in a new item (assertNotSame) that sits at the centre the photo had in its
     * new slot, within half a pixel.
     */
    @Test
    public void flipAfterDragAndFrameSwitchKeepsPhotoInItsNewSlot() throws Exception {
        chooseFrame(0);
        // The bound is read from the view, so every slot of frame 0 gets a photo, whatever its
        // count.
        for (int n = 1; n <= view.slots.size(); n++) fill(n, Color.RED, Color.BLUE);
        PointF c = slotCentre(frames()[0], 2);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, c.x + 20, c.y + 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, c.x + 20, c.y + 20, 0));
        // Switching frame re-seats the photos, so the reference centre is read after the switch,
        // not taken from the drag.
        chooseFrame(1);
        CollageItem placed = photoIn(frames()[1], 2);
        float x = placed.centerX, y = placed.centerY;
        options(frames()[1], 2).findViewById(R.id.btnFlip).performClick();
        idle();
        CollageItem flipped = photoIn(frames()[1], 2);
        assertNotSame(placed, flipped);
        assertEquals(x, flipped.centerX, 0.5f);
        assertEquals(y, flipped.centerY, 0.5f);
    }
}
