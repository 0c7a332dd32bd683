/*
 * Builds two storage paths under the public DCIM directory once, when the class is first used: an
 * Effects path built by PathUtils and a cache path under the save folder.
 */
package app.collage;

import android.os.Environment;

import java.io.File;

import util.PathUtils;

public final class StoragePaths {
    public static final String effectsDirectory;
    public static final String cacheDirectory;

    static {
        StringBuilder builder = new StringBuilder().append(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        String separator = File.separator;
        effectsDirectory = PathUtils.buildPath(builder, separator, "Effects");
        // cacheDirectory always ends with a separator; effectsDirectory's form depends on
        // PathUtils.buildPath.
        cacheDirectory = Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
                separator + CollageState.saveFolder +
                separator + "cache" + separator;
    }
}
