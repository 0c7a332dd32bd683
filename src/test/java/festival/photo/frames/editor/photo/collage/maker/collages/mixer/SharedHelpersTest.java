/*
 * Checks helpers shared across the app, each through one call the app makes. ImageSaver must write
 * a collage where ShareActivity will look for it, EffectBitmapLoader must subsample a large photo
 * to fit a screen size and give null for a missing file, InterstitialAdManager.show must run the
 * after-ad callback, and PackageStatusReceiver must store an install referrer and broadcast it to
 * a receiver registered in LocalBroadcasts until that receiver is removed. The static fields
 * CollageState.saveFolder and InterstitialAdManager.callback are set directly before the calls
 * that read them.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import interstitial.AfterAdCallback;
import app.collage.CollageState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import broadcast.LocalBroadcasts;
import imaging.EffectBitmapLoader;
import interstitial.InterstitialAdManager;
import preferences.PreferencesUtils;
import storage.ImageSaver;
import util.PathUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedHelpersTest {
    /**
     * The application context, used for every call that needs a Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedCollageIsTheFileShareActivityOpens() {
        // The save and the path built below both read this static field, so it must be set before
        // either of them.
        CollageState.saveFolder = "Collages";
        Bitmap collage = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.RED);
        // saveBitmap reports success as true; the name has no extension, and the path below adds
        // ".PNG".
        assertTrue(ImageSaver.saveBitmap(context, collage, "collage_1"));
        // The path ShareActivity builds for a just-saved collage.
        String shared = PathUtils.buildPath(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                .append("/").append(CollageState.saveFolder).append("/"), "collage_1", ".PNG");
        // Decoding gives null if nothing was written at that path, so the size check below would
        // then fail with an exception.
        Bitmap read = BitmapFactory.decodeFile(shared);
        assertEquals(40, read.getWidth());
        assertEquals(Color.RED, read.getPixel(20, 15));
    }

    @Test
    public void loaderSubsamplesALargePhotoToFitTheScreen() throws Exception {
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 1600x1200 image; only its size matters here.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Four times smaller on each side gives 400x300, which fits within 480 by 800; halving
        // would give 800x600, which does not fit either way round.
        Bitmap loaded = EffectBitmapLoader.load(context, 480, 800, photo.getPath());
        assertEquals(400, loaded.getWidth());
        assertEquals(300, loaded.getHeight());
        // A path with no file must give null rather than throw.
        assertNull(EffectBitmapLoader.load(context, 480, 800, new File(context.getCacheDir(), "none.png").getPath()));
    }

    @Test
    public void interstitialRunsTheAfterAdAction() {
        // A one-element array, so that the anonymous callback can change the count.
        final int[] runs = {0};
        // show() reads this static callback, so it has to be set before the call.
        InterstitialAdManager.callback = new AfterAdCallback() {
            @Override
            public void onAdFinished() {
                runs[0]++;
            }
        };
        // A bare Activity is enough to host the call.
        InterstitialAdManager.show(Robolectric.buildActivity(Activity.class).get());
        // Exactly one run, checked without idling the looper, so the callback must have run during
        // show() itself.
        assertEquals(1, runs[0]);
    }

    @Test
    public void referrerBroadcastReachesRegisteredReceiverUntilUnregistered() {
        final int[] received = {0};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0]++;
            }
        };
        // Registered as Activity_Splash.onResume does.
        LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(context);
        // The record must be in both maps: under the receiver, so it can be unregistered, and
        // under its action, which is how the broadcast is matched.
        LocalBroadcasts.ReceiverRecord record = new LocalBroadcasts.ReceiverRecord(receiver, new IntentFilter("ACTION_UPDATE_DATA"));
        ArrayList<LocalBroadcasts.ReceiverRecord> records = new ArrayList<>();
        records.add(record);
        broadcasts.receivers.put(receiver, records);
        // A copy, so the receivers map and the actions map do not share one list.
        broadcasts.actions.put("ACTION_UPDATE_DATA", new ArrayList<>(records));

        // The extra "referrer" holds the text the receiver stores.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        new PackageStatusReceiver().onReceive(context, referrer);
        // Broadcast delivery is only seen after idling the main looper, so the count is checked
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received[0]);
        // The referrer text is stored under "REFERRER_DATA" in the app preferences.
        assertEquals("utm_source=test", PreferencesUtils.getPreferences(context).getString("REFERRER_DATA", null));

        // Unregistered as Activity_Splash.onPause does.
        record.dead = true;
        broadcasts.receivers.remove(receiver);
        broadcasts.actions.remove("ACTION_UPDATE_DATA");
        new PackageStatusReceiver().onReceive(context, referrer);
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 1, so the second broadcast reached no receiver.
        assertEquals(1, received[0]);
    }
}
