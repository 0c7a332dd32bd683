/*
 * Supplies frame geometry as a CollageView.FrameSource. A switch on the drawable id picks index 0
 * or 1, and that index selects both the outline polygons and the slot points, so both tables must
 * keep the same frame and slot order. Outlines are static and shared. Slot points are built per
 * instance in the constructor.
 */
package collage;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * The three-photo frames of CollageEditorActivity3: drawable ids, outline polygons per frame and
 * slot points per frame, all in the frames' 0 to 600 space (FrameApplication's shape).
 */
public final class FrameData implements CollageView.FrameSource {
    /**
     * Frame drawables in thumbnail order (FrameThumbnails.threePhotos).
     */
    public static final int[] ids = {R.drawable.framephoto3_1, R.drawable.framephoto3_2};
    /**
     * Frame, polygon, vertex, then an (x, y) pair; each polygon is a closed slot rectangle.
     */
    public static final float[][][][] shapeTemplates = {
            {{{20, 20}, {193.3f, 20}, {193.3f, 580}, {20, 580}, {20, 20}},
                    {{213.3f, 20}, {386.7f, 20}, {386.7f, 580}, {213.3f, 580}, {213.3f, 20}},
                    {{406.7f, 20}, {580, 20}, {580, 580}, {406.7f, 580}, {406.7f, 20}}},
            {{{20, 20}, {580, 20}, {580, 290}, {20, 290}, {20, 20}},
                    {{20, 310}, {290, 310}, {290, 580}, {20, 580}, {20, 310}},
                    {{310, 310}, {580, 310}, {580, 580}, {310, 580}, {310, 310}}}};
    /**
     * One point per slot, the centre of the slot's polygon, in the same order.
     */
    public final float[][][] slotPoints;

    /**
     * The points are written out, not computed. For example, slot 0 of frame 0 spans x 20..193.3
     * and y 20..580, so its centre is (106.65, 300).
     */
    public FrameData() {
        slotPoints = new float[][][]{{{106.65f, 300}, {300, 300}, {493.35f, 300}},
                {{300, 155}, {155, 445}, {445, 445}}};
    }

    /**
     * Outline polygons of a frame drawable; any other id returns null.
     */
    public static float[][][] getShapeTemplate(int i) {
        // Adding a frame means a new case here and in getSlotPoints, plus a row in both
        // shapeTemplates and the constructor's table, all at the same index.
        switch (i) {
            case R.drawable.framephoto3_1:
                // The stored array itself is returned, not a copy, so a caller that writes into it
                // changes the outlines for every later caller.
                return shapeTemplates[0];
            case R.drawable.framephoto3_2:
                return shapeTemplates[1];
            default:
                return null;
        }
    }

    /**
     * Slot points of a frame drawable; any other id returns null.
     */
    public final float[][] getSlotPoints(int i) {
        // Cases must map each id to the same index as getShapeTemplate, or outlines and points of
        // different frames get paired.
        switch (i) {
            case R.drawable.framephoto3_1:
                // This returns this instance's inner array without copying, so writes by a caller
                // show up in later calls on the same object.
                return slotPoints[0];
            case R.drawable.framephoto3_2:
                return slotPoints[1];
            default:
                return null;
        }
    }
}
