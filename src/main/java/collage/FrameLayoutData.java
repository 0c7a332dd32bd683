/*
 * Derives both slot outlines and slot points from one rectangle table, so a frame is added by
 * appending its id to frameResIds and its rects to slotRects at the same index. Both lookups scan
 * frameResIds linearly and use the first match. Every call builds new arrays, so callers may
 * change the result without affecting the table.
 */
package collage;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Frame table of the five-photo editor, in FrameApplication's shape: frame drawable ids, slot
 * outlines and slot points, all in the frames' 0..600 pixel space.
 */
public final class FrameLayoutData implements CollageView.FrameSource {
    /**
     * In thumbnail order (FrameThumbnails.fivePhotos).
     */
    public static final int[] frameResIds = {R.drawable.framephoto5_1, R.drawable.framephoto5_2};
    /**
     * Per frame, one rect (left, top, right, bottom) per slot, in slot order: a frame is
     * transparent inside each rect.
     */
    static final float[][][] slotRects = {
            {{20f, 20f, 290f, 290f}, {310f, 20f, 580f, 290f}, {20f, 310f, 193.3f, 580f}, {213.3f, 310f, 386.7f, 580f}, {406.7f, 310f, 580f, 580f}},
            {{20f, 20f, 193.3f, 290f}, {213.3f, 20f, 386.7f, 290f}, {406.7f, 20f, 580f, 290f}, {20f, 310f, 290f, 580f}, {310f, 310f, 580f, 580f}}};

    /**
     * One closed polygon (last vertex = first) per slot; null for a frame not in the table.
     */
    public static float[][][] getShapeTemplate(int frameId) {
        // slotRects needs at least as many rows as frameResIds, or a match past its end throws
        // ArrayIndexOutOfBoundsException.
        for (int f = 0; f < frameResIds.length; f++) {
            if (frameResIds[f] == frameId) {
                float[][][] shapes = new float[slotRects[f].length][][];
                for (int i = 0; i < shapes.length; i++) {
                    float[] r = slotRects[f][i];
                    // Vertices run clockwise on screen: top-left, top-right, bottom-right,
                    // bottom-left, then top-left again to close. For {20, 20, 290, 290} that is
                    // (20,20), (290,20), (290,290), (20,290), (20,20).
                    shapes[i] = new float[][]{{r[0], r[1]}, {r[2], r[1]}, {r[2], r[3]}, {r[0], r[3]}, {r[0], r[1]}};
                }
                return shapes;
            }
        }
        // Any id missing from frameResIds, including 0, ends here.
        return null;
    }

    /**
     * One point per slot, the centre of its outline, in the same order; null for a frame not in
     * the table.
     */
    @Override
    public float[][] getSlotPoints(int frameId) {
        for (int f = 0; f < frameResIds.length; f++) {
            if (frameResIds[f] == frameId) {
                float[][] points = new float[slotRects[f].length][];
                for (int i = 0; i < points.length; i++) {
                    float[] r = slotRects[f][i];
                    // Example: slot 2 of framephoto5_1 is {20, 310, 193.3, 580}, giving centre
                    // (106.65, 445).
                    points[i] = new float[]{(r[0] + r[2]) / 2, (r[1] + r[3]) / 2};
                }
                return points;
            }
        }
        // An unknown id returns null here too, so callers must check before reading the array.
        return null;
    }
}
