/*
 * Both public lookups go through rectsOf, so outline and point for a slot always come from the
 * same rectangle. A frame is added with one id and one rect row at matching indices. Results are
 * freshly allocated on each call, while the table rows themselves are only read.
 */
package collage;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Frame table of the nine-photo editor (CollageEditorActivity7): the frame drawables in strip
 * order and, per frame, one slot rect per photo in the frames' 0..600 space. A slot's outline is
 * its rect as a closed polygon and its point is the rect's centre. An unlisted id gets null.
 */
public final class FrameShapes implements CollageView.FrameSource {
    /**
     * Index i here picks row i of slotRects, so both arrays must stay the same length and order.
     */
    public static final int[] frameIds = {R.drawable.framephoto9_1, R.drawable.framephoto9_2};
    // {left, top, right, bottom} per slot, in slot order, one array per entry of frameIds.
    static final float[][][] slotRects = {
            {{20, 20, 193.3f, 193.3f}, {213.3f, 20, 386.7f, 193.3f}, {406.7f, 20, 580, 193.3f},
                    {20, 213.3f, 193.3f, 386.7f}, {213.3f, 213.3f, 386.7f, 386.7f}, {406.7f, 213.3f, 580, 386.7f},
                    {20, 406.7f, 193.3f, 580}, {213.3f, 406.7f, 386.7f, 580}, {406.7f, 406.7f, 580, 580}},
            {{20, 20, 116, 290}, {136, 20, 232, 290}, {252, 20, 348, 290}, {368, 20, 464, 290}, {484, 20, 580, 290},
                    {20, 310, 145, 580}, {165, 310, 290, 580}, {310, 310, 435, 580}, {455, 310, 580, 580}}};

    /**
     * Linear scan shared by both lookups. It returns the stored row itself, which the callers here
     * only read, and null for an unlisted id.
     */
    static float[][] rectsOf(int frameId) {
        for (int i = 0; i < frameIds.length; i++) {
            if (frameIds[i] == frameId) return slotRects[i];
        }
        return null;
    }

    public static float[][][] getShapeTemplate(int frameId) {
        float[][] rects = rectsOf(frameId);
        if (rects == null) return null;
        float[][][] shapes = new float[rects.length][][];
        for (int i = 0; i < rects.length; i++) {
            float[] r = rects[i];
            // Clockwise on screen, closed by repeating the first corner: the centre slot of
            // framephoto9_1 gives (213.3,213.3), (386.7,213.3), (386.7,386.7), (213.3,386.7),
            // (213.3,213.3).
            shapes[i] = new float[][]{{r[0], r[1]}, {r[2], r[1]}, {r[2], r[3]}, {r[0], r[3]}, {r[0], r[1]}};
        }
        return shapes;
    }

    public final float[][] getSlotPoints(int frameId) {
        float[][] rects = rectsOf(frameId);
        if (rects == null) return null;
        float[][] points = new float[rects.length][];
        for (int i = 0; i < rects.length; i++) {
            // Example: slot 4 of framephoto9_1 is {213.3, 213.3, 386.7, 386.7}, so its point is
            // (300, 300). Slot 0 of framephoto9_2 is {20, 20, 116, 290}, giving (68, 155).
            points[i] = new float[]{(rects[i][0] + rects[i][2]) / 2, (rects[i][1] + rects[i][3]) / 2};
        }
        return points;
    }
}
