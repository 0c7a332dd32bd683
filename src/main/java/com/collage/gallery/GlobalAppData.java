/*
 * Holds process-wide state for the app. onCreate records the Application instance and sets up the
 * shared Universal-Image-Loader before any screen asks it to display an image. A static photo list
 * is rebuilt by onPermissionsGranted through a recursive scan of the public DCIM and Pictures
 * folders.
 */
package com.collage.gallery;

import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The app's Application (named in the manifest): the screen size the editors read, the device's
 * photo list that PhotoSelectionActivity shows, and the one Universal-Image-Loader setup.
 */
public class GlobalAppData extends Application {
    public static int screenWidth;
    public static int screenHeight;
    public static GlobalAppData instance;
    public static final AppState appState = new AppState();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void onPermissionsGranted() {
        appState.refresh();
    }

    /** The image files under the public DCIM and Pictures folders, newest first. */
    public static class AppState {
        /**
         * Final and refilled in place, because the selection grid's adapter holds this same list
         * object.
         */
        public final ArrayList<File> photos = new ArrayList<>();

        public void refresh() {
            photos.clear();
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            Collections.sort(photos, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are swapped to give descending order: a file modified at 200
                    // sorts before one modified at 100.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
        }

        private void collect(File dir) {
            File[] files = dir.listFiles();
            // listFiles gives null for a missing or unreadable folder, so that folder is skipped.
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    collect(file);
                } else if (file.getName().toLowerCase().matches(".+\\.(png|jpe?g|webp|gif|bmp)")) {
                    photos.add(file);
                }
            }
        }
    }
}
