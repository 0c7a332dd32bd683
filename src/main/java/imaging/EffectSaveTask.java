/*
 * Saves a bitmap off the UI thread: doInBackground makes the folder, writes the PNG under a
 * time-based name and returns its path, or null on any exception; onPostExecute then runs on the
 * UI thread and passes only a non-null path on.
 */
package imaging;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.collage.StoragePaths;

import photosave.PhotoSaveListener;

/**
 * Writes an effect result as a PNG into DCIM/Effects (app.collage.StoragePaths.effectsDirectory)
 * and hands the file's absolute path to the listener on the UI thread (nothing when the write fails).
 */
public class EffectSaveTask extends AsyncTask<Void, Void, String> {
    private final PhotoSaveListener listener;
    private final Bitmap bitmap;

    public EffectSaveTask(PhotoSaveListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        File dir = new File(StoragePaths.effectsDirectory);
        dir.mkdirs();
        // The name comes from the clock in milliseconds, so two saves in the same millisecond
        // share one file and the later one overwrites it.
        File out = new File(dir, "effect_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream outStream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return out.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            listener.onPhotoSaved(path);
        }
    }
}
