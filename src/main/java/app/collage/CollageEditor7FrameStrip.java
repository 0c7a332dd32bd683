package app.collage;

import java.util.ArrayList;

/**
 * Both maps start null. Any index lookup throws until they are assigned.
 */
public final class CollageEditor7FrameStrip {
    public static int[] thumbIds;
    public static int[] frameDrawables;

    static {
        new ArrayList<Integer>();
        CollageEditor7FrameStrip.frameDrawables = null;
        CollageEditor7FrameStrip.thumbIds = null;
    }
}
