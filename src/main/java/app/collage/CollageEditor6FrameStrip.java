/*
 * Two shared static int arrays. CollageEditor6FrameThumbClickListener reads frameDrawables by view
 * id.
 */
package app.collage;

/**
 * Both maps start null. Any lookup throws until they are assigned.
 */
public final class CollageEditor6FrameStrip {
    public static int[] thumbIds;
    public static int[] frameDrawables;

    static {
        // Assigning null here matches the default value for static fields.
        CollageEditor6FrameStrip.frameDrawables = null;
        CollageEditor6FrameStrip.thumbIds = null;
    }
}
