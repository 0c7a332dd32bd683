/*
 * Maps a frame drawable id to its geometry: the static shapeTemplates give slot outlines and the
 * per-instance slotPoints give slot centres, both indexed in frameIds order, so index 0 is
 * framephoto2_1 and index 1 is framephoto2_2. Ids outside frameIds get null from both lookups.
 */
package tools;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * The two-photo frames of ImageCollageActivity: drawable ids, outline polygons per frame and slot
 * points per frame, all in the frames' 0 to 600 space (FrameApplication's shape).
 */
public final class FrameProvider implements CollageView.FrameSource {
    /**
     * Frame drawables in thumbnail order (FrameThumbnails.twoPhotos).
     */
    public static final int[] frameIds = {R.drawable.framephoto2_1, R.drawable.framephoto2_2};
    /**
     * Frame, polygon, vertex, then an (x, y) pair; each polygon is a closed slot rectangle.
     */
    public static final float[][][][] shapeTemplates = {
            {{{20, 20}, {290, 20}, {290, 580}, {20, 580}, {20, 20}},
                    {{310, 20}, {580, 20}, {580, 580}, {310, 580}, {310, 20}}},
            {{{20, 20}, {580, 20}, {580, 290}, {20, 290}, {20, 20}},
                    {{20, 310}, {580, 310}, {580, 580}, {20, 580}, {20, 310}}}};
    /**
     * One point per slot, the centre of the slot's polygon, in the same order.
     */
    public final float[][][] slotPoints;

    public FrameProvider() {
        // Each point is the midpoint of its rectangle: for framephoto2_1 the left slot spans x 20
        // to 290 and y 20 to 580, giving (155, 300); the right spans x 310 to 580, giving (445,
        // 300).
        slotPoints = new float[][][]{{{155, 300}, {445, 300}}, {{300, 155}, {300, 445}}};
    }

    /**
     * Outline polygons of a frame drawable; any other id returns null.
     */
    public static float[][][] getShapeTemplate(int i) {
        switch (i) {
            case R.drawable.framephoto2_1:
                // Returns the shared array itself, so a caller that writes into it changes the
                // template for everyone.
                return shapeTemplates[0];
            case R.drawable.framephoto2_2:
                return shapeTemplates[1];
            default:
                return null;
        }
    }

    /**
     * Slot points of a frame drawable; any other id returns null.
     */
    public final float[][] getSlotPoints(int i) {
        switch (i) {
            case R.drawable.framephoto2_1:
                return slotPoints[0];
            case R.drawable.framephoto2_2:
                return slotPoints[1];
            default:
                return null;
        }
    }
}
