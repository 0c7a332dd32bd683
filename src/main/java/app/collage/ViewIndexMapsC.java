/*
 * Holds two shared static int arrays, both set to null by the static initializer.
 */
package app.collage;

public final class ViewIndexMapsC {
    public static int[] viewIdMap;
    public static int[] viewIndexMap;

    static {
        ViewIndexMapsC.viewIndexMap = null;
        ViewIndexMapsC.viewIdMap = null;
    }
}
