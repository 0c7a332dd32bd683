/*
 * Same geometry format for two seven-slot frames, each a row of three slots plus a row of four.
 * These static tables hide the parent's fields of the same names, and both overrides consult only
 * these tables, so the six-slot ids fall through to null here.
 */
package app.collage;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * The seven-photo frames of PhotoCollageActivity2, in the shape of FrameLayoutProvider, whose
 * place it takes in that editor.
 */
public final class FrameLayoutProvider2 extends FrameLayoutProvider {
    public static final int[] frameIds = {R.drawable.framephoto7_1, R.drawable.framephoto7_2};
    /**
     * Frame 0 has three slots 173.3 wide on top and four slots 125 wide below, all 270 tall. Frame
     * 1 swaps the rows and puts the four narrow slots on top.
     */
    public static final float[][][][] shapeTemplates = {
            {{{20.0f, 20.0f}, {193.3f, 20.0f}, {193.3f, 290.0f}, {20.0f, 290.0f}, {20.0f, 20.0f}},
                    {{213.3f, 20.0f}, {386.7f, 20.0f}, {386.7f, 290.0f}, {213.3f, 290.0f}, {213.3f, 20.0f}},
                    {{406.7f, 20.0f}, {580.0f, 20.0f}, {580.0f, 290.0f}, {406.7f, 290.0f}, {406.7f, 20.0f}},
                    {{20.0f, 310.0f}, {145.0f, 310.0f}, {145.0f, 580.0f}, {20.0f, 580.0f}, {20.0f, 310.0f}},
                    {{165.0f, 310.0f}, {290.0f, 310.0f}, {290.0f, 580.0f}, {165.0f, 580.0f}, {165.0f, 310.0f}},
                    {{310.0f, 310.0f}, {435.0f, 310.0f}, {435.0f, 580.0f}, {310.0f, 580.0f}, {310.0f, 310.0f}},
                    {{455.0f, 310.0f}, {580.0f, 310.0f}, {580.0f, 580.0f}, {455.0f, 580.0f}, {455.0f, 310.0f}}},
            {{{20.0f, 20.0f}, {145.0f, 20.0f}, {145.0f, 290.0f}, {20.0f, 290.0f}, {20.0f, 20.0f}},
                    {{165.0f, 20.0f}, {290.0f, 20.0f}, {290.0f, 290.0f}, {165.0f, 290.0f}, {165.0f, 20.0f}},
                    {{310.0f, 20.0f}, {435.0f, 20.0f}, {435.0f, 290.0f}, {310.0f, 290.0f}, {310.0f, 20.0f}},
                    {{455.0f, 20.0f}, {580.0f, 20.0f}, {580.0f, 290.0f}, {455.0f, 290.0f}, {455.0f, 20.0f}},
                    {{20.0f, 310.0f}, {193.3f, 310.0f}, {193.3f, 580.0f}, {20.0f, 580.0f}, {20.0f, 310.0f}},
                    {{213.3f, 310.0f}, {386.7f, 310.0f}, {386.7f, 580.0f}, {213.3f, 580.0f}, {213.3f, 310.0f}},
                    {{406.7f, 310.0f}, {580.0f, 310.0f}, {580.0f, 580.0f}, {406.7f, 580.0f}, {406.7f, 310.0f}}}};
    /**
     * Centres of the outlines, in the same slot order. For example, slot 3 of frame 0 spans x 20
     * to 145 and y 310 to 580, which gives (82.5, 445.0).
     */
    public static final float[][][] slotPoints = {
            {{106.7f, 155.0f}, {300.0f, 155.0f}, {493.4f, 155.0f}, {82.5f, 445.0f}, {227.5f, 445.0f}, {372.5f, 445.0f}, {517.5f, 445.0f}},
            {{82.5f, 155.0f}, {227.5f, 155.0f}, {372.5f, 155.0f}, {517.5f, 155.0f}, {106.7f, 445.0f}, {300.0f, 445.0f}, {493.4f, 445.0f}}};

    @Override
    public float[][][] getShapeTemplate(int frameId) {
        // Any id other than the two seven-slot drawables, including the parent's framephoto6 ids,
        // returns null.
        switch (frameId) {
            case R.drawable.framephoto7_1:
                return shapeTemplates[0];
            case R.drawable.framephoto7_2:
                return shapeTemplates[1];
            default:
                return null;
        }
    }

    @Override
    public float[][] getSlotPoints(int frameId) {
        // The returned arrays are the shared static ones, not copies.
        switch (frameId) {
            case R.drawable.framephoto7_1:
                return slotPoints[0];
            case R.drawable.framephoto7_2:
                return slotPoints[1];
            default:
                return null;
        }
    }
}
