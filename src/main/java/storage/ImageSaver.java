/*
 * Builds the target folder, writes the PNG, and only after a full write asks the media scanner to
 * index it; any failure returns false before the scan.
 */
package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import app.collage.CollageState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {
    /**
     * Writes bitmap as PNG to DCIM/<CollageState.saveFolder>/<name>.PNG (where ShareActivity looks
     * for it), has the media scanner add it, and tells whether it was written.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CollageState.saveFolder);
        dir.mkdirs();
        File file = new File(dir, name + ".PNG");
        // try-with-resources closes the stream on every path, including the early return.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returning false counts as a failed save even though the file may already
            // have been created.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
        return true;
    }
}
