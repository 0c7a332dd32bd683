package app.collage;

import java.util.ArrayList;

/**
 * Both maps start null. Any lookup throws until they are assigned.
 */
public final class CollageEditor6FrameStrip {
    public static int[] thumbIds;
    public static int[] frameDrawables;

    static {
        new ArrayList<Integer>();
        CollageEditor6FrameStrip.frameDrawables = null;
        CollageEditor6FrameStrip.thumbIds = null;
    }
}
