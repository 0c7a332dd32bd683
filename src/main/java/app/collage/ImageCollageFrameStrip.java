/*
 * Static tables read by ImageCollageFrameThumbClickListener, which indexes frameDrawables by a
 * thumbnail's view id.
 */
package app.collage;

/**
 * Both tables are null after class load; nothing here fills them.
 */
public final class ImageCollageFrameStrip {
    // Indexed by view ID.
    public static int[] frameDrawables;
    public static int[] thumbIds;

    static {
        frameDrawables = null;
        thumbIds = null;
    }
}
