/*
 * Robolectric tests of PhotoSelectionActivity: photos written into DCIM with set modification
 * times must appear newest first with non-images left out, an empty folder must show its notice,
 * and a tap or a back press must finish with the matching result.
 */
package com.collage.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionActivityTest {

    /**
     * Writes a 4 x 4 PNG at DCIM/name, creating subfolders, and stamps its modification time,
     * which the expected grid order depends on.
     */
    private static File write(String name, long time) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
        return file;
    }

    @Test
    public void listsPhotosNewestFirstAndTapReturnsPath() throws Exception {
        File older = write("a.png", 1000000L);
        // notes.txt is the newest file but not an image, so it must be left out of the grid.
        write("notes.txt", 3000000L);
        GlobalAppData.appState.refresh();
        // b.PNG is written after refresh and sits in a subfolder with an upper-case extension, yet
        // the grid must list it.
        File newer = write("album/b.PNG", 2000000L);
        GlobalAppData.instance.onPermissionsGranted();

        PhotoSelectionActivity activity = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.photoGrid);
        // Expected order by time: b.PNG at 2000000 comes before a.png at 1000000.
        assertEquals(2, grid.getChildCount());
        assertEquals(newer, grid.getItemAtPosition(0));
        assertEquals(older, grid.getItemAtPosition(1));

        // Position 1 is the older file, so its path comes back both as the path extra and as the
        // file URI.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(older.getAbsolutePath(), result.getStringExtra("path"));
        assertEquals(Uri.fromFile(older), result.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoPhotosSaysSoAndBackCancels() {
        GlobalAppData.appState.refresh();
        PhotoSelectionActivity activity = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noPhotosText).getVisibility());

        // Back with nothing picked must finish with RESULT_CANCELED.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
