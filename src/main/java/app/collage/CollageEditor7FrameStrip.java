/*
 * Two shared static int arrays. CollageEditor7FrameThumbClickListener reads frameDrawables using a
 * view id as the index.
 */
package app.collage;

/**
 * Both maps start null. Any index lookup throws until they are assigned.
 */
public final class CollageEditor7FrameStrip {
    public static int[] thumbIds;
    public static int[] frameDrawables;

    static {
        // The explicit null matches the default value for static fields.
        CollageEditor7FrameStrip.frameDrawables = null;
        CollageEditor7FrameStrip.thumbIds = null;
    }
}
