/*
 * Shared static int arrays. The frame thumbnail listener indexes frameDrawables by view id.
 */
package app.collage;

/**
 * Static id tables. Both start null and must be assigned before they are read.
 */
public final class CollageEditor5FrameStrip {
    public static int[] frameDrawables = null;
    public static int[] thumbIds = null;
}
