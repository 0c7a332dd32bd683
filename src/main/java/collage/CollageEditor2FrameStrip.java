/*
 * Holds two static arrays with no initializer, so each stays null until code elsewhere assigns it.
 */
package collage;

/**
 * The frame strip of CollageEditorActivity2, indexed by thumbnail view id: frameDrawables holds the
 * frame drawables, thumbIds their thumbnails. The editor fills both in onCreate.
 */
public final class CollageEditor2FrameStrip {
    public static int[] frameDrawables;
    public static int[] thumbIds;
}
