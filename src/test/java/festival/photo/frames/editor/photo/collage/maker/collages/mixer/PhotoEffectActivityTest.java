/*
 * Drives PhotoEffectActivity under Robolectric as an editor launches it. open() writes a solid 8x8
 * PNG into DCIM, starts the activity with that path as "inputpath", and drains the main looper so
 * the photo is loaded before any check. shown() reads the preview's result bitmap and tap() clicks
 * one thumbnail in the effect strip. The tests check that the first effect leaves the colour
 * unchanged, that Invert changes it, that Done writes the shown result under an "Effects" folder
 * and returns its path as "savepath" with RESULT_OK, and that back returns RESULT_CANCELED.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.collage.maker.EffectListView;
import com.collage.maker.EffectPreviewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/** The effects screen opened as an editor's Effects button opens it: "inputpath" in, "savepath" out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEffectActivityTest {
    /**
     * Its three channels differ, so Grey and Invert each give a result that can be told apart; for
     * example, Invert gives (255-200, 255-100, 255-50) = (55, 155, 205).
     */
    private static final int PHOTO = Color.rgb(200, 100, 50);

    private static PhotoEffectActivity open() throws Exception {
        // Runs AsyncTask work inline on the thread that executes it, so loading and effect tasks
        // finish before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.png");
        // Creates DCIM in the test file system first; without it the FileOutputStream below fails.
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless and ignores the quality value, so the decoded pixels equal PHOTO
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when the helpers look them up.
        PhotoEffectActivity activity = Robolectric.buildActivity(PhotoEffectActivity.class,
                new Intent().putExtra("inputpath", photo.getPath())).setup().get();
        // Runs whatever the activity posted to the main thread while it started, such as handing
        // the loaded bitmap to the preview.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap shown(Activity activity) {
        // Reads the bitmap the preview holds after its current effect, which is what the user
        // sees.
        return ((EffectPreviewView) activity.findViewById(R.id.effectView)).getResultBitmap();
    }

    /** Taps the thumbnail of effect i (catalog order: Original, Grey, Sepia, Invert). */
    private static void tap(Activity activity, int i) {
        // The strip's first child is the row of thumbnails, so child i of that row is effect i in
        // catalog order.
        EffectListView list = activity.findViewById(R.id.effectViewSub);
        ((ViewGroup) list.getChildAt(0)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnThePhotoWithTheFirstEffect() throws Exception {
        // With the Original effect the centre pixel must equal the input colour.
        assertEquals(PHOTO, shown(open()).getPixel(4, 4));
    }

    @Test
    public void tappingAnEffectShowsItOnThePhoto() throws Exception {
        PhotoEffectActivity activity = open();
        tap(activity, 3);
        // Effect 3 is Invert, and each channel becomes 255 minus the input channel.
        assertEquals(Color.rgb(55, 155, 205), shown(activity).getPixel(4, 4));
    }

    @Test
    public void doneSavesTheShownResultAndReturnsItsPath() throws Exception {
        PhotoEffectActivity activity = open();
        tap(activity, 1);
        int grey = shown(activity).getPixel(4, 4);
        // Effect 1 is Grey, and equal red and blue channels show the colour was desaturated.
        assertEquals(Color.red(grey), Color.blue(grey));
        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.effectView).getParent();
        // Relies on the Done button being the last child of the preview's parent.
        screen.getChildAt(screen.getChildCount() - 1).performClick(); // Done
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra("savepath");
        // Only the name of the parent folder is checked, not the full directory.
        assertEquals("Effects", new File(saved).getParentFile().getName());
        // The saved file must decode to the grey pixel read above, so Done wrote the shown result
        // and not the original photo.
        assertEquals(grey, BitmapFactory.decodeFile(saved).getPixel(4, 4));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancels() throws Exception {
        PhotoEffectActivity activity = open();
        // Back with no effect applied must cancel and finish without returning a path.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
