/*
 * Deletes a directory tree depth first, children before their parent, because java.io.File cannot
 * delete a directory that still has entries.
 */
package app.collage;

import java.io.File;

/**
 * Deletes a folder with everything in it (the editors' temp folder).
 */
public final class FolderUtils {
    public static void deleteFolder(String dirPath) {
        delete(new File(dirPath));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The boolean result is dropped, so an entry that fails to delete stays in place and
        // nothing reports it.
        file.delete();
    }
}
