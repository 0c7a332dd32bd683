/*
 * Drives the app's start path under Robolectric, one screen at a time. It covers the splash with
 * its delayed tap target and media-permission flow, the permission screen, the main menu with its
 * share, more-apps and rate dialogs, the collage chooser, help, the privacy policy and the
 * install-referrer broadcast. Each test builds activities with setup(), clicks views or calls
 * permission callbacks directly, and reads back started intents, dialogs, toasts and preferences.
 * Dialogs and toasts are read as the latest ones shown, and started intents are consumed one by
 * one, so the order of clicks and checks inside a test matters.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import app.collage.CollageState;

import com.collage.gallery.GlobalAppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.collage.RateManager;
import broadcast.LocalBroadcasts;
import preferences.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * This is the only permission the tests grant, deny or expect. The splash and permission
     * screens must request exactly this one.
     */
    private static final String MEDIA = Manifest.permission.READ_MEDIA_IMAGES;
    /**
     * There is one application object per test. Granting or denying on its shadow changes what
     * permission checks report to every activity the test builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity removes and returns the oldest unread started intent, so each call
     * consumes one. If nothing was started, the call fails with a NullPointerException rather than
     * an assertion error.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Runs the main-looper tasks that are already due, without moving the clock, so delayed posts
     * stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AlertDialog buttons run their listener through the dialog's handler. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Builds the splash and checks both of its states. At first the spinner shows and the tap
     * image is gone; after four seconds of looper time they have swapped. Callers therefore get a
     * splash whose img_app_start can be clicked.
     */
    private Activity_Splash splashShowingImage() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.spinKitView1).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.img_app_start).getVisibility());
        // idleFor moves the fake clock forward and runs every task due by then, which passes the
        // four-second delay without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, splash.findViewById(R.id.spinKitView1).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.img_app_start).getVisibility());
        return splash;
    }

    @Test
    public void splashTapWithPermissionRefreshesPhotosAndOpensMenu() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        File photo = new File(dcim, "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real, decodable 4x4 PNG in DCIM gives the photo scan something to find. Only the
            // file's presence in the result is checked.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The grant happens before the splash is built, so the later tap should need no request.
        shadowOf(app).grantPermissions(MEDIA);
        Activity_Splash splash = splashShowingImage();
        splash.findViewById(R.id.img_app_start).performClick();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The photo list is read straight after the click with no looper idle, so the refresh must
        // complete within the click.
        assertTrue(GlobalAppData.appState.photos.contains(photo));
        assertOpened(splash, ActivityMain_Launcher.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksOnlyForTheMissingPermissionAndOpensMenuWhenGranted() {
        Activity_Splash splash = splashShowingImage();
        splash.findViewById(R.id.img_app_start).performClick();
        // Nothing was granted, so the tap must ask, under request code 123.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        // Exactly one permission is requested, so nothing else is asked for alongside it.
        assertArrayEquals(new String[]{MEDIA}, request.requestedPermissions);
        assertFalse(splash.isFinishing());
        // Robolectric records the permission prompt as a started activity. Consuming it here lets
        // the later assertOpened see the menu intent.
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt

        // The shadow grant and the result array agree, so the outcome holds whether the splash
        // reads the array or checks the permission again.
        shadowOf(app).grantPermissions(MEDIA);
        splash.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpened(splash, ActivityMain_Launcher.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDenialShowsDialogLaterClosesItGivePermissionOpensSettings() {
        Activity_Splash splash = splashShowingImage();
        shadowOf(app).denyPermissions(MEDIA);
        splash.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial dialog is a plain Dialog with its own buttons, so it is found as the latest
        // dialog rather than as an AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLATER).performClick();
        assertFalse(dialog.isShowing());
        // LATER only dismisses the dialog. Nothing is started and the splash stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // A second denial shows a new dialog, so the latest one is fetched again before its other
        // button is pressed.
        splash.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDOES).performClick();
        assertFalse(dialog.isShowing());
        assertSettingsOpened(splash);
    }

    /**
     * Shared by the splash and permission screens. The give-permission button must open this app's
     * details page in system settings, addressed by a package: URI, and show the request toast.
     */
    private static void assertSettingsOpened(Activity from) {
        Intent settings = shadowOf(from).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + from.getPackageName(), settings.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actPermissionAsksDeniedShowsDialogGrantedOpensMenuBackAsksToExit() {
        ActPermission screen = Robolectric.buildActivity(ActPermission.class).setup().get();
        // txtStart plays the same role on this screen as the splash's tap image.
        screen.findViewById(R.id.txtStart).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{MEDIA}, request.requestedPermissions);
        shadowOf(screen).getNextStartedActivity(); // the system's permission prompt
        screen.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AppCompatButton) dialog.findViewById(R.id.btnLATER)).performClick();
        assertFalse(dialog.isShowing());
        screen.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{PackageManager.PERMISSION_DENIED});
        ((AppCompatButton) ShadowDialog.getLatestDialog().findViewById(R.id.btnDOES)).performClick();
        assertSettingsOpened(screen);

        // Once granted, the same start button goes straight to the menu with no request and
        // finishes the screen.
        shadowOf(app).grantPermissions(MEDIA);
        screen.findViewById(R.id.txtStart).performClick();
        assertOpened(screen, ActivityMain_Launcher.class);
        assertTrue(screen.isFinishing());

        // A fresh instance is used because the first one is already finishing.
        ActPermission other = Robolectric.buildActivity(ActPermission.class).setup().get();
        other.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit this application?", shadowOf(exit).getMessage());
        // Negative only dismisses the exit dialog; positive finishes the activity.
        press(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(other.isFinishing());
        other.onBackPressed();
        // Each back press builds a new dialog, so the latest one is fetched again.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void menuStoresSaveFolderAndScreenSizeAndOpensItsScreens() throws Exception {
        // onCreate must set the static save folder and the GlobalAppData screen size.
        ActivityMain_Launcher menu = Robolectric.buildActivity(ActivityMain_Launcher.class).setup().get();
        assertEquals("PhotoCollage", CollageState.saveFolder);
        // Width must match the display metrics exactly, while height only has to be positive.
        assertEquals(menu.getResources().getDisplayMetrics().widthPixels, GlobalAppData.screenWidth);
        assertTrue(GlobalAppData.screenHeight > 0);

        menu.findViewById(R.id.PhotoEditorFrame).performClick();
        assertOpened(menu, SecondScreen_Activity.class);
        // Only the editor entry finishes the menu. The later clicks still start activities from
        // this same finishing instance.
        assertTrue(menu.isFinishing());
        menu.findViewById(R.id.lin_HDframeApp).performClick();
        assertOpened(menu, FramePickerActivity.class);
        menu.findViewById(R.id.lin_PrivacyPolicy).performClick();
        assertOpened(menu, PrivacyPolicy.class);
        // My creations: Help while nothing is saved, the gallery once something is.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CollageState.saveFolder);
        menu.findViewById(R.id.PhotoEditorCreation).performClick();
        assertOpened(menu, HelpActivity.class);
        // An empty folder still leads to Help, so what counts is a file inside the folder, not the
        // folder itself.
        folder.mkdirs();
        menu.findViewById(R.id.PhotoEditorCreation).performClick();
        assertOpened(menu, HelpActivity.class);
        // One file with an upper-case .PNG extension is enough to switch the entry to the gallery.
        assertTrue(new File(folder, "collage.PNG").createNewFile());
        menu.findViewById(R.id.PhotoEditorCreation).performClick();
        assertOpened(menu, CollageGalleryActivity.class);
    }

    @Test
    public void menuBackAsksToExit() {
        ActivityMain_Launcher menu = Robolectric.buildActivity(ActivityMain_Launcher.class).setup().get();
        menu.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit this application?", shadowOf(exit).getMessage());
        press(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void shareSendsStoreLinkAndMoreAppsOpensStoreOrToastsWithoutOne() {
        ActivityMain_Launcher menu = Robolectric.buildActivity(ActivityMain_Launcher.class).setup().get();
        menu.findViewById(R.id.lin_ShareApp).performClick();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share Application to Friend & Family", shadowOf(share).getMessage());
        // Only the positive button of the confirmation dialog sends the share intent.
        press(share, AlertDialog.BUTTON_POSITIVE);
        Intent sent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text ends with the store details link built from this package's name.
        assertEquals("Get free : Photo Collage at here : https://play.google.com/store/apps/details?id="
                + menu.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));

        menu.findViewById(R.id.lin_AD_Bottom).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://search?q=pub:Sample+Apps+Studio", shadowOf(menu).getNextStartedActivity().getDataString());
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. The toast check shows the menu catches this and reports it.
        shadowOf(app).checkActivities(true);
        menu.findViewById(R.id.lin_AD_Bottom).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the rate dialog and picks one star. Submit is disabled until a star is chosen, so both
     * states are checked. Each call opens a new dialog, found as the latest one.
     */
    private Dialog rateDialog(ActivityMain_Launcher menu, int star) {
        menu.findViewById(R.id.lin_RateApp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.rate_button).isEnabled());
        dialog.findViewById(star).performClick();
        assertTrue(dialog.findViewById(R.id.rate_button).isEnabled());
        return dialog;
    }

    @Test
    public void rateOpensStoreForFourOrFiveStarsAndThanksForFewer() {
        ActivityMain_Launcher menu = Robolectric.buildActivity(ActivityMain_Launcher.class).setup().get();
        Dialog dialog = rateDialog(menu, R.id.rate_star4);
        // The star click writes the static RateManager.rating.
        assertEquals(4, RateManager.rating);
        // Four stars keep the feedback field hidden; three stars show it.
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_feedback).getVisibility());
        dialog.findViewById(R.id.rate_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + menu.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());
        SharedPreferences prefs = menu.getSharedPreferences("SP_RATE_LIBRARY", 0);
        // The read defaults to true, so a missing key fails too. Going to the store must store the
        // flag as false.
        assertFalse(prefs.getBoolean("SP_KEY_RATE_APP", true));

        dialog = rateDialog(menu, R.id.rate_star3);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_feedback).getVisibility());
        dialog.findViewById(R.id.rate_button).performClick();
        assertFalse(dialog.isShowing());
        // Below four stars nothing is started, and a thank-you toast takes the place of the store.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());

        shadowOf(app).checkActivities(true); // no store app
        // Five stars takes the store branch, which now cannot resolve, so a toast reports it
        // instead.
        rateDialog(menu, R.id.rate_star5).findViewById(R.id.rate_button).performClick();
        assertEquals(" unable to find google play app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooserTilesOpenTheNineEditorsAndBackReturnsToMenu() {
        // tiles and editors are paired by index: tile i must open editors[i], so the two arrays
        // must change together.
        int[] tiles = {R.id.PhotoCollagePhotoOne, R.id.PhotoCollagePhototwo, R.id.PhotoCollagePhotothree,
                R.id.PhotoCollagePhotofour, R.id.PhotoCollagePhotofive, R.id.PhotoCollagePhotosix,
                R.id.PhotoCollagePhotoseven, R.id.PhotoCollagePhotoeight, R.id.PhotoCollagePhotonine};
        Class<?>[] editors = {CollageEditorActivity2.class, ImageCollageActivity.class, CollageEditorActivity3.class,
                CollageEditorActivity4.class, CollageEditorActivity5.class, PhotoCollageActivity.class,
                PhotoCollageActivity2.class, CollageEditorActivity6.class, CollageEditorActivity7.class};
        SecondScreen_Activity chooser = Robolectric.buildActivity(SecondScreen_Activity.class).setup().get();
        // The same chooser is clicked nine times. Each click's intent is consumed by assertOpened
        // before the next click.
        for (int i = 0; i < tiles.length; i++) {
            chooser.findViewById(tiles[i]).performClick();
            assertOpened(chooser, editors[i]);
        }
        assertTrue(chooser.isFinishing());
        SecondScreen_Activity again = Robolectric.buildActivity(SecondScreen_Activity.class).setup().get();
        // Back on the chooser explicitly starts the menu and then finishes.
        again.onBackPressed();
        assertOpened(again, ActivityMain_Launcher.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void helpAndPrivacyPolicyGoBackToMenu() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.onBackPressed();
        assertOpened(help, ActivityMain_Launcher.class);

        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.webView1);
        // The policy page comes from the app's assets, with JavaScript enabled.
        assertEquals("file:///android_asset/videomixer.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The shadow WebView loads nothing itself, so opening the asset is what checks that the
        // file exists.
        policy.getAssets().open("videomixer.html").close();
        policy.findViewById(R.id.imgBackApps).performClick();
        assertOpened(policy, ActivityMain_Launcher.class);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void referrerIsStoredOnceAndReachesTheSplashOnlyWhileResumed() {
        // After setup() the splash is resumed and has registered its receiver.
        ActivityController<Activity_Splash> controller = Robolectric.buildActivity(Activity_Splash.class).setup();
        LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(app);
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "first"));
        // runToEndOfTasks also runs delayed tasks, so all the work the broadcast triggers has
        // finished before the checks.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        SharedPreferences prefs = PreferencesUtils.getPreferences(app);
        assertEquals("first", prefs.getString("REFERRER_DATA", null));
        // The date comes from the clock, so it is only checked to be positive.
        long date = prefs.getLong("REFERRER_DATE", 0);
        assertTrue(date > 0);
        // The splash's own receiver must be the first one registered under ACTION_UPDATE_DATA.
        assertSame(controller.get().receiver, broadcasts.actions.get("ACTION_UPDATE_DATA").get(0).receiver);

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "second"));
        idle();
        // The second referrer leaves both value and date untouched; only the first one is kept.
        assertEquals("first", prefs.getString("REFERRER_DATA", null));
        assertEquals(date, prefs.getLong("REFERRER_DATE", 0));

        controller.pause();
        // Pausing removes the action's entry entirely rather than leaving an empty list, and no
        // receivers remain.
        assertNull(broadcasts.actions.get("ACTION_UPDATE_DATA"));
        assertTrue(broadcasts.receivers.isEmpty());
    }
}
