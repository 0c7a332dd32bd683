/*
 * Covers the saved-creations flow end to end. CollageGalleryActivity lists PNG files from DCIM
 * under CollageState.saveFolder, and a tap opens DeleteShareActivity with the file path in the
 * "imgPath" extra. Sharing goes through ShareActivity, whose CollageState.shareSource decides
 * which file is sent. creation() writes small one-colour PNGs with chosen modification times so
 * ordering and dates can be checked, and sharedColor() reads back the file behind a shared content
 * Uri by its first pixel. Static state such as saveFolder, shareSource and AppResources.emptyText
 * is set before the activity that reads it is built.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.collage.CollageState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

import app.collage.AppResources;

/** My creations: the gallery, the view/delete screen and the share screen, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

    /**
     * Runs before each test, since creation() and the activities all build their folder path from
     * saveFolder.
     */
    @Before
    public void folder() {
        CollageState.saveFolder = "PhotoCollage"; // as ActivityMain_Launcher sets it from R.string.savepathfolder
    }

    /**
     * Writes a 6 x 4 PNG filled with color to DCIM/<saveFolder>/name, creating the folder if
     * needed, and backdates it to time in milliseconds; only the name decides whether the gallery
     * lists it, whatever the bytes are.
     */
    private static File creation(String name, long time, int color) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CollageState.saveFolder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream is closed, so the write cannot move the timestamp again.
        file.setLastModified(time);
        return file;
    }

    /**
     * Opens the view/delete screen the way the gallery does, with the file path as the "imgPath"
     * extra.
     */
    private static DeleteShareActivity open(File file) {
        return Robolectric.buildActivity(DeleteShareActivity.class,
                new Intent().putExtra("imgPath", file.getPath())).setup().get();
    }

    @Test
    public void galleryListsNewestFirstWithDatesAndTapOpensIt() throws Exception {
        File older = creation("collage_1.PNG", 1000000000L, Color.RED);
        File newer = creation("collage_2.png", 2000000000L, Color.BLUE);
        // Has a later time than either PNG but a .txt name, so it must be left out.
        creation("notes.txt", 3000000000L, Color.GREEN);
        CollageGalleryActivity gallery = Robolectric.buildActivity(CollageGalleryActivity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.collagegrid);
        // Both .PNG and .png are counted, so extension matching ignores case.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getPath(), gallery.savedItems.get(0).path);
        assertEquals(older.getPath(), gallery.savedItems.get(1).path);
        // Cell 1 is the older file; its date label is dateFormat applied to the file's
        // lastModified.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(CollageGalleryActivity.dateFormat.format(new Date(older.lastModified())),
                ((TextView) cell.findViewById(R.id.collageDate)).getText().toString());

        // The position argument, 0, picks the item, so the newer file opens even though cell 1's
        // view is passed.
        grid.performItemClick(cell, 0, 0);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DeleteShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newer.getPath(), started.getStringExtra("imgPath"));

        // Back from the gallery starts the launcher activity.
        gallery.onBackPressed();
        assertEquals(ActivityMain_Launcher.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyGallerySaysSoAndShowsTheGridOnceACreationAppears() throws Exception {
        ActivityController<CollageGalleryActivity> controller = Robolectric.buildActivity(CollageGalleryActivity.class).setup();
        CollageGalleryActivity gallery = controller.get();
        // With no saved files, the empty message shows and the grid is hidden.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.textview_saved_item).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.collagegrid).getVisibility());

        creation("collage_1.png", 1000000000L, Color.RED);
        // The file list is read again on resume, so a file added while the screen was open appears
        // without rebuilding the activity.
        controller.pause().resume();
        controller.pause().resume(); // a second resume reuses the adapter
        assertEquals(View.GONE, gallery.findViewById(R.id.textview_saved_item).getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.collagegrid).getVisibility());
        controller.pause().stop().destroy(); // clears the image loader's caches
    }

    @Test
    public void aFolderThatCannotBeListedShowsAnEmptyGallery() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CollageState.saveFolder);
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // it exists, but listFiles gives null
        CollageGalleryActivity gallery = Robolectric.buildActivity(CollageGalleryActivity.class).setup().get();
        // A null listing is treated like an empty folder rather than failing.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.textview_saved_item).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.collagegrid).getVisibility());
    }

    @Test
    public void deleteRemovesOnlyTheChosenCreationAndNoKeepsIt() throws Exception {
        File chosen = creation("collage_1.png", 1000000000L, Color.RED);
        File other = creation("collage_2.png", 2000000000L, Color.BLUE);
        DeleteShareActivity screen = open(chosen);
        screen.findViewById(R.id.img_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog; the file stays and the screen remains open.
        dialog.findViewById(R.id.imageviewNo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(chosen.exists());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.img_delete).performClick();
        // Yes deletes the chosen file alone, shows a toast and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageviewYes).performClick();
        assertFalse(chosen.exists());
        assertTrue(other.exists());
        assertEquals("Creation Photo Deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** The file the shared content Uri opens, as its first pixel's colour. */
    private static int sharedColor(ShareActivity share, Intent chooser) throws Exception {
        // The started intent is a chooser wrapping the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri rather than a file path, so it is read back through the
        // activity's ContentResolver.
        assertEquals("content", uri.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            // Each creation is one colour, so pixel (0,0) tells which file was shared.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    @Test
    public void shareSendsTheOpenedCreation() throws Exception {
        File chosen = creation("collage_1.png", 1000000000L, Color.RED);
        creation("collage_2.png", 2000000000L, Color.BLUE);
        DeleteShareActivity screen = open(chosen);
        screen.findViewById(R.id.img_share).performClick();
        // Sharing from this screen starts ShareActivity and sets shareSource to 1.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, CollageState.shareSource);

        // ShareActivity is built from the intent the screen started, so it gets that intent's
        // extras; the opened red file is what gets sent, not the newer blue one.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        share.findViewById(R.id.imageViewShareAll).performClick();
        assertEquals(Color.RED, sharedColor(share, shadowOf(share).getNextStartedActivity()));
    }

    @Test
    public void shareSendsTheJustSavedCollageToAnInstalledApp() throws Exception {
        creation("collage_1.png", 1000000000L, Color.RED);
        creation("collage_5.PNG", 2000000000L, Color.BLUE);
        // Source 2 sends the file named by AppResources.emptyText plus the extension, here
        // collage_5.PNG, the blue one.
        CollageState.shareSource = 2;
        AppResources.emptyText = "collage_5";
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Installing com.whatsapp in the shadow package manager is what lets the WhatsApp button
        // send instead of warning.
        shadowOf(share.getPackageManager()).installPackage(whatsapp);

        share.findViewById(R.id.imageViewWhatsapp).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The inner send intent is pinned to the WhatsApp package.
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        assertEquals(Color.BLUE, sharedColor(share, chooser));
    }

    @Test
    public void shareToAMissingAppWarns() {
        // Instagram is not installed, so the button must warn instead of sending.
        CollageState.shareSource = 2;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.imageViewInstagram).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Instagram App not found", shadowOf(dialog).getMessage().toString());
        // Nothing is started when the app is missing.
        assertEquals(null, shadowOf(share).getNextStartedActivity());

        // Back from the share screen returns to the launcher.
        share.onBackPressed();
        assertEquals(ActivityMain_Launcher.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }
}
