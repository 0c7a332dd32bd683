/*
 * Exercises the effects flow under native graphics. EffectProcessor applies catalog effects to a
 * two-pixel bitmap, EffectListView builds one tappable thumbnail per catalog item and reports
 * taps, and EffectSaveTask writes a processed bitmap and reports its path. Effects are looked up
 * by display name, so EffectCatalog.names and EffectCatalog.items must stay aligned by index.
 */
package processing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.widget.LinearLayout;


import com.collage.maker.EffectListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import catalog.EffectCatalog;
import catalog.EffectCatalog.EffectItem;
import imaging.EffectSaveTask;
import photosave.PhotoSaveListener;

/** The parts PhotoEffectActivity joins: catalog, processor, thumbnail strip and save task. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both pixels have unequal channels, so grey cannot leave them unchanged and sepia must
     * reorder the green-heavy one.
     */
    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.rgb(200, 100, 50));
        bitmap.setPixel(1, 0, Color.rgb(10, 220, 130));
        return bitmap;
    }

    private static int[] pixels(Bitmap bitmap) {
        // Pixels come back in row-major order, with the stride equal to the width.
        int[] out = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(out, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return out;
    }

    private static EffectItem item(String name) {
        // indexOf returns -1 for an unknown name, so a misspelt effect fails with
        // ArrayIndexOutOfBoundsException.
        return EffectCatalog.items[java.util.Arrays.asList(EffectCatalog.names).indexOf(name)];
    }

    @Test
    public void eachEffectChangesThePixelsAsItSays() {
        Bitmap source = photo();
        int[] before = pixels(source);
        EffectProcessor processor = new EffectProcessor(context, source);

        // Original must return the pixels unchanged.
        assertArrayEquals(before, pixels(processor.process(item("Original"))));
        int[] grey = pixels(processor.process(item("Grey")));
        int[] sepia = pixels(processor.process(item("Sepia")));
        int[] invert = pixels(processor.process(item("Invert")));
        for (int i = 0; i < before.length; i++) {
            int c = before[i];
            // Grey needs equal channels that differ from the input: (200,100,50) must become some
            // (g,g,g).
            assertEquals(Color.red(grey[i]), Color.green(grey[i]));
            assertEquals(Color.green(grey[i]), Color.blue(grey[i]));
            assertNotEquals(c, grey[i]);
            // Sepia must give red > green > blue at every pixel, even for the green-heavy
            // (10,220,130).
            assertTrue(Color.red(sepia[i]) > Color.green(sepia[i]) && Color.green(sepia[i]) > Color.blue(sepia[i]));
            // Invert maps (200,100,50) to (55,155,205). Color.rgb sets alpha to 255, so alpha must
            // stay opaque.
            assertEquals(Color.rgb(255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c)), invert[i]);
        }
        assertArrayEquals("the source stays as it was", before, pixels(source));
    }

    @Test
    public void tappingAThumbnailReportsItsEffect() {
        Bitmap thumb = photo();
        EffectListView list = new EffectListView(context, null);
        final List<EffectItem> tapped = new ArrayList<>();
        list.setOnItemLockedListener(new EffectListView.OnItemLockedListener() {
            @Override
            public void onItemLocked(EffectItem effectItem) {
                tapped.add(effectItem);
            }
        });
        list.setup(context, thumb, new EffectProcessor(context, thumb), new Point(500, 800), EffectCatalog.items);

        // The view's first child is the strip that holds the thumbnails.
        LinearLayout strip = (LinearLayout) list.getChildAt(0);
        assertEquals(EffectCatalog.items.length, strip.getChildCount());
        // Tapping child 3 must report items[3], so thumbnail order follows catalog order.
        strip.getChildAt(3).performClick();
        assertEquals(EffectCatalog.items[3], tapped.get(0));
    }

    @Test
    public void saveTaskWritesTheResultIntoDcimEffectsAndReportsItsPath() throws Exception {
        Bitmap result = new EffectProcessor(context, photo()).process(item("Sepia"));
        final List<String> saved = new ArrayList<>();
        EffectSaveTask task = new EffectSaveTask(new PhotoSaveListener() {
            @Override
            public void onPhotoSaved(String filepath) {
                saved.add(filepath);
            }
        }, result);
        // get() blocks until the background work ends. The idle then runs the completion callback
        // posted to the main looper, which fills saved.
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();

        File file = new File(saved.get(0));
        // DCIM/Effects (StoragePaths fixes it once per process, so only its name is compared).
        assertEquals("Effects", file.getParentFile().getName());
        FileInputStream in = new FileInputStream(file);
        Bitmap written = BitmapFactory.decodeStream(in);
        in.close();
        assertNotNull(written);
        // Exact equality after decoding means the file must be written without loss.
        assertArrayEquals(pixels(result), pixels(written));
    }
}
