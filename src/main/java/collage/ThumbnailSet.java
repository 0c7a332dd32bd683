package collage;

/**
 * The frame strip of CollageEditorActivity2, indexed by thumbnail view id: ids holds the frame
 * drawables, resIds their thumbnails. The editor fills both in onCreate.
 */
public final class ThumbnailSet {
    public static int[] ids;
    public static int[] resIds;
}
