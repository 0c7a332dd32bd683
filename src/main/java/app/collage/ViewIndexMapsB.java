package app.collage;

import java.util.ArrayList;

/**
 * Both maps start null. Any lookup throws until they are assigned.
 */
public final class ViewIndexMapsB {
    public static int[] viewIdMap;
    public static int[] viewIndexMap;

    static {
        new ArrayList<Integer>();
        ViewIndexMapsB.viewIndexMap = null;
        ViewIndexMapsB.viewIdMap = null;
    }
}
