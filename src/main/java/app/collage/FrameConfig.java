/*
 * Two parallel static arrays that stay null until assigned, so lookups by thumbnail view id fail
 * before then.
 */
package app.collage;

/**
 * The frame editor's thumbnail strip: frameDrawables[i] is the frame shown by thumbnail
 * thumbIds[i], and i is the thumbnail's view id. CollageEditorActivity fills both when it builds
 * the strip.
 */
public final class FrameConfig {
    public static int[] frameDrawables;
    public static int[] thumbIds;
}
