package com.bumptech.glide;

import java.io.File;

/**
 * Deletes a folder with everything in it (the editors' temp folder).
 */
public final class j_2 {
    public static void d(String dirPath) {
        delete(new File(dirPath));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
