package app.collage;

import java.util.ArrayList;

/**
 * Both maps start null. Lookups throw until they are assigned.
 */
public final class ViewIndexMapsC {
    public static int[] viewIdMap;
    public static int[] viewIndexMap;

    static {
        new ArrayList<Integer>();
        ViewIndexMapsC.viewIndexMap = null;
        ViewIndexMapsC.viewIdMap = null;
    }
}
