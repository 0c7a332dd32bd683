/*
 * Static geometry for two six-slot frames, served by drawable id through CollageView.FrameSource.
 * Frame 0 is two columns by three rows of equal rectangles and frame 1 is three columns by two
 * rows. Both frames sit 20 units in from the edges with 20-unit gaps between slots. Both lookup
 * methods map the two known ids to index 0 or 1 of the parallel tables.
 */
package app.collage;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * The six-photo frames of PhotoCollageActivity, in FrameApplication's shape: drawable ids, one
 * outline polygon per slot and one point per slot, all in the frames' 0 to 600 space. Position p
 * of frameIds holds the frame whose outlines and points sit at index p.
 */
public class FrameLayoutProvider implements CollageView.FrameSource {
    /**
     * The order must match shapeTemplates and slotPoints: index 0 is framephoto6_1 and index 1 is
     * framephoto6_2.
     */
    public static final int[] frameIds = {R.drawable.framephoto6_1, R.drawable.framephoto6_2};
    /**
     * Nesting is frame, slot polygon, vertex, then an (x, y) pair. Each polygon is closed, its
     * last vertex repeating the first, and the polygons are in the order of the slot points.
     */
    public static final float[][][][] shapeTemplates = {
            {{{20.0f, 20.0f}, {290.0f, 20.0f}, {290.0f, 193.3f}, {20.0f, 193.3f}, {20.0f, 20.0f}},
                    {{310.0f, 20.0f}, {580.0f, 20.0f}, {580.0f, 193.3f}, {310.0f, 193.3f}, {310.0f, 20.0f}},
                    {{20.0f, 213.3f}, {290.0f, 213.3f}, {290.0f, 386.7f}, {20.0f, 386.7f}, {20.0f, 213.3f}},
                    {{310.0f, 213.3f}, {580.0f, 213.3f}, {580.0f, 386.7f}, {310.0f, 386.7f}, {310.0f, 213.3f}},
                    {{20.0f, 406.7f}, {290.0f, 406.7f}, {290.0f, 580.0f}, {20.0f, 580.0f}, {20.0f, 406.7f}},
                    {{310.0f, 406.7f}, {580.0f, 406.7f}, {580.0f, 580.0f}, {310.0f, 580.0f}, {310.0f, 406.7f}}},
            {{{20.0f, 20.0f}, {193.3f, 20.0f}, {193.3f, 290.0f}, {20.0f, 290.0f}, {20.0f, 20.0f}},
                    {{213.3f, 20.0f}, {386.7f, 20.0f}, {386.7f, 290.0f}, {213.3f, 290.0f}, {213.3f, 20.0f}},
                    {{406.7f, 20.0f}, {580.0f, 20.0f}, {580.0f, 290.0f}, {406.7f, 290.0f}, {406.7f, 20.0f}},
                    {{20.0f, 310.0f}, {193.3f, 310.0f}, {193.3f, 580.0f}, {20.0f, 580.0f}, {20.0f, 310.0f}},
                    {{213.3f, 310.0f}, {386.7f, 310.0f}, {386.7f, 580.0f}, {213.3f, 580.0f}, {213.3f, 310.0f}},
                    {{406.7f, 310.0f}, {580.0f, 310.0f}, {580.0f, 580.0f}, {406.7f, 580.0f}, {406.7f, 310.0f}}}};
    /**
     * Nesting is frame, slot, then an (x, y) pair: the centre of each slot outline.
     */
    public static final float[][][] slotPoints = {
            {{155.0f, 106.7f}, {445.0f, 106.7f}, {155.0f, 300.0f}, {445.0f, 300.0f}, {155.0f, 493.4f}, {445.0f, 493.4f}},
            {{106.7f, 155.0f}, {300.0f, 155.0f}, {493.4f, 155.0f}, {106.7f, 445.0f}, {300.0f, 445.0f}, {493.4f, 445.0f}}};

    /**
     * The outline polygons of a frame given by its drawable id; null for any other id.
     */
    public float[][][] getShapeTemplate(int frameId) {
        // This is an explicit switch, not a search of frameIds. Adding a frame therefore means
        // extending frameIds, both tables and both switches together.
        switch (frameId) {
            case R.drawable.framephoto6_1:
                return shapeTemplates[0];
            case R.drawable.framephoto6_2:
                return shapeTemplates[1];
            default:
                return null;
        }
    }

    @Override
    public float[][] getSlotPoints(int frameId) {
        // For example, framephoto6_1 gives slotPoints[0], whose first point (155.0, 106.7) is the
        // midpoint of the first outline (x from 20 to 290, y from 20 to 193.3). The returned array
        // is the shared static one, so a caller that writes into it changes it for every later
        // caller.
        switch (frameId) {
            case R.drawable.framephoto6_1:
                return slotPoints[0];
            case R.drawable.framephoto6_2:
                return slotPoints[1];
            default:
                return null;
        }
    }
}
