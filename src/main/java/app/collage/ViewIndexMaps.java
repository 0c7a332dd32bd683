package app.collage;

import java.util.ArrayList;

/**
 * Both maps start null. Any index lookup throws until they are assigned.
 */
public final class ViewIndexMaps {
    public static int[] viewIdMap;
    public static int[] viewIndexMap;

    static {
        new ArrayList<Integer>();
        ViewIndexMaps.viewIndexMap = null;
        ViewIndexMaps.viewIdMap = null;
    }
}
