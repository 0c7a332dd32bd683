package app.collage;

import java.util.ArrayList;

/**
 * Static id tables. Both start null and must be assigned before they are read.
 */
public final class StickerIds {
    public static int[] stickerIds = null;
    public static int[] frameIds = null;

    static {
        new ArrayList<>();
    }
}
