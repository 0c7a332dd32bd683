/*
 * Runs the app as a launcher would under Robolectric. It resolves the activity declared for
 * MAIN/LAUNCHER, builds and starts it, then advances the main looper's clock four seconds. Finally
 * it draws the window's decor view into a bitmap, writes it as a PNG, and checks that the activity
 * is still running and that the picture is not one flat colour.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (mvn -B -o -q test -Dtest=StartApp): starts the launcher activity
 * that the manifest declares and saves a picture of its screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void startsTheLauncherActivityAndSavesItsScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's own package means resolution only considers activities
        // this app declares.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when nothing matches, so a manifest without a launcher
        // entry fails here with a NullPointerException.
        ActivityInfo launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // The explicit component makes the activity receive the same MAIN/LAUNCHER intent, now
        // aimed at the resolved class.
        launch.setClassName(launcher.packageName, launcher.name);
        // setup() takes the activity through create, start, resume and visible, so the window is
        // laid out before it is drawn below.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.name).asSubclass(Activity.class), launch).setup().get();
        // What the user sees once the spinner has given way (the splash waits 4 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor view's size, so the whole window is captured; a zero
        // width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the test's working directory, and FileOutputStream
        // throws if target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A launcher that finished itself during start-up fails here, even if it drew something
        // first.
        assertFalse(activity.isFinishing());
        // Not a blank screen: the middle differs from the corner.
        assertNotEquals(picture.getPixel(2, 2), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }
}
