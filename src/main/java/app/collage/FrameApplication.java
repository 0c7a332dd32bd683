/*
 * Serves fixed geometry for 86 frame images, looked up by their R.drawable id. A static table
 * holds outline polygons and a per-instance table holds one point per photo slot. Both use
 * coordinates from 0 to 600, the same size as the full square in the first outline.
 * getShapeTemplate and getSlotPoints turn a drawable id into an index into those tables through
 * switch statements, and return null for any other id. Frames 1–76 share one full-square outline.
 * Frames 77–86 each have their own outline, and its polygon count equals the frame's point count.
 */
package app.collage;

import android.app.Application;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * Android creates the Application subclass itself, which is why the constructor takes no
 * arguments. Outline data is static and reachable without an instance, while slot points live on
 * the instance, so getSlotPoints needs the running application object.
 */
public final class FrameApplication extends Application implements CollageView.FrameSource {
    /**
     * Holds the ids in numeric order, framecollage1 through framecollage86. frameDrawables[k] is
     * framecollage(k+1), and getSlotPoints maps that id to slotPoints[k], so a position in this
     * array doubles as an index into slotPoints. If you insert or reorder ids here, both switches
     * and both tables must shift to match.
     */
    public static final int[] frameDrawables = {R.drawable.framecollage1, R.drawable.framecollage2, R.drawable.framecollage3, R.drawable.framecollage4, R.drawable.framecollage5, R.drawable.framecollage6, R.drawable.framecollage7, R.drawable.framecollage8, R.drawable.framecollage9, R.drawable.framecollage10, R.drawable.framecollage11, R.drawable.framecollage12, R.drawable.framecollage13, R.drawable.framecollage14, R.drawable.framecollage15, R.drawable.framecollage16, R.drawable.framecollage17, R.drawable.framecollage18, R.drawable.framecollage19, R.drawable.framecollage20, R.drawable.framecollage21, R.drawable.framecollage22, R.drawable.framecollage23, R.drawable.framecollage24, R.drawable.framecollage25, R.drawable.framecollage26, R.drawable.framecollage27, R.drawable.framecollage28, R.drawable.framecollage29, R.drawable.framecollage30, R.drawable.framecollage31, R.drawable.framecollage32, R.drawable.framecollage33, R.drawable.framecollage34, R.drawable.framecollage35, R.drawable.framecollage36, R.drawable.framecollage37, R.drawable.framecollage38, R.drawable.framecollage39, R.drawable.framecollage40, R.drawable.framecollage41, R.drawable.framecollage42, R.drawable.framecollage43, R.drawable.framecollage44, R.drawable.framecollage45, R.drawable.framecollage46, R.drawable.framecollage47, R.drawable.framecollage48, R.drawable.framecollage49, R.drawable.framecollage50, R.drawable.framecollage51, R.drawable.framecollage52, R.drawable.framecollage53, R.drawable.framecollage54, R.drawable.framecollage55, R.drawable.framecollage56, R.drawable.framecollage57, R.drawable.framecollage58, R.drawable.framecollage59, R.drawable.framecollage60, R.drawable.framecollage61, R.drawable.framecollage62, R.drawable.framecollage63, R.drawable.framecollage64, R.drawable.framecollage65, R.drawable.framecollage66, R.drawable.framecollage67, R.drawable.framecollage68, R.drawable.framecollage69, R.drawable.framecollage70, R.drawable.framecollage71, R.drawable.framecollage72, R.drawable.framecollage73, R.drawable.framecollage74, R.drawable.framecollage75, R.drawable.framecollage76, R.drawable.framecollage77, R.drawable.framecollage78, R.drawable.framecollage79, R.drawable.framecollage80, R.drawable.framecollage81, R.drawable.framecollage82, R.drawable.framecollage83, R.drawable.framecollage84, R.drawable.framecollage85, R.drawable.framecollage86};
    /**
     * Indexed as [template][polygon][vertex][x or y], with each vertex an {x, y} pair. It is
     * assigned once at class load. getShapeTemplate returns its entries directly, so changing a
     * returned array changes it for every later caller.
     */
    public static final float[][][][] shapeTemplates;
    /**
     * Indexed as [frame][slot][x or y]. Each instance builds its own copy in the constructor.
     * getSlotPoints returns the stored inner arrays themselves, not copies.
     */
    public final float[][][] slotPoints;

    // Outline polygons per frame; unused slots of the 100-entry table stay null.
    static {
        // Only entries 0 and 76–85 get filled. getShapeTemplate reads no other index, so the null
        // entries 1–75 and 86–99 are never returned.
        float[][][][] templates = new float[100][][][];
        // A single square spanning the whole 0–600 area. As in every polygon here, the first
        // vertex repeats as the last to close the ring, giving 5 entries for 4 corners.
        // getShapeTemplate returns this entry for every frame from framecollage1 to
        // framecollage76.
        templates[0] = new float[][][]{{{600.0f, 600.0f}, {600.0f, 0.0f}, {0.0f, 0.0f}, {0.0f, 600.0f}, {600.0f, 600.0f}}};
        // Two quadrilaterals, reached through framecollage77. They pair with points[76], which has
        // two points, one per polygon in the same order.
        templates[76] = new float[][][]{{{16.0f, 70.0f}, {264.0f, 42.0f}, {305.0f, 443.0f}, {51.0f, 435.0f}, {16.0f, 70.0f}},
                {{320.0f, 45.0f}, {570.0f, 70.0f}, {522.0f, 458.0f}, {276.0f, 437.0f}, {320.0f, 45.0f}}};
        // A 6-corner and a 5-corner polygon. The second runs along the area's right and bottom
        // edges, at 600, while the first starts at the top-left corner.
        templates[77] = new float[][][]{{{0.0f, 0.0f}, {366.0f, 0.0f}, {367.0f, 207.0f}, {287.0f, 222.0f}, {167.0f, 393.0f},
                {0.0f, 397.0f}, {0.0f, 0.0f}},
                {{346.0f, 209.0f}, {269.0f, 236.0f}, {120.0f, 600.0f}, {600.0f, 600.0f}, {600.0f, 0.0f},
                {346.0f, 209.0f}}};
        // The second polygon reaches the right edge at x = 600. The first polygon ends at y = 565,
        // short of the bottom.
        templates[78] = new float[][][]{{{36.0f, 109.0f}, {382.0f, 96.0f}, {383.0f, 150.0f}, {309.0f, 163.0f},
                {362.0f, 556.0f}, {44.0f, 565.0f}, {36.0f, 109.0f}},
                {{308.0f, 159.0f}, {354.0f, 474.0f}, {600.0f, 437.0f}, {600.0f, 94.0f}, {308.0f, 159.0f}}};
        // Near (218–246, 294–311) both polygons trace a short run of nearly the same vertices. In
        // the first polygon the run goes from (245, 297) to (221, 305), and in the second it goes
        // back the other way.
        templates[79] = new float[][][]{{{11.0f, 112.0f}, {400.0f, 52.0f}, {385.0f, 254.0f}, {245.0f, 297.0f},
                {243.0f, 306.0f}, {235.0f, 311.0f}, {221.0f, 305.0f}, {0.0f, 360.0f}, {11.0f, 112.0f}},
                {{135.0f, 329.0f}, {218.0f, 307.0f}, {224.0f, 306.0f}, {238.0f, 310.0f}, {244.0f, 305.0f},
                {246.0f, 294.0f}, {584.0f, 255.0f}, {565.0f, 581.0f}, {27.0f, 578.0f}, {135.0f, 329.0f}}};
        // Two polygons for framecollage81, each closed by repeating its start point. The first has
        // 4 corners, the second 4.
        templates[80] = new float[][][]{{{35.0f, 151.0f}, {160.0f, 528.0f}, {200.0f, 434.0f}, {216.0f, 94.0f}, {35.0f, 151.0f}},
                {{215.0f, 67.0f}, {200.0f, 480.0f}, {578.0f, 486.0f}, {592.0f, 78.0f}, {215.0f, 67.0f}}};
        // The first polygon reaches the left edge (x = 0) and the bottom edge (y = 600). The
        // second touches the right edge at x = 600 and the top at y = 0.
        templates[81] = new float[][][]{{{0.0f, 247.0f}, {300.0f, 231.0f}, {575.0f, 600.0f}, {0.0f, 600.0f}, {0.0f, 247.0f}},
                {{137.0f, 10.0f}, {287.0f, 240.0f}, {500.0f, 442.0f}, {600.0f, 216.0f}, {600.0f, 0.0f}, {137.0f, 10.0f}}};
        // The second polygon has 5 corners. Its edge from (293, 357) to (552, 357) is horizontal.
        templates[82] = new float[][][]{{{89.0f, 230.0f}, {477.0f, 475.0f}, {475.0f, 600.0f}, {0.0f, 600.0f}, {89.0f, 230.0f}},
                {{222.0f, 41.0f}, {223.0f, 314.0f}, {293.0f, 357.0f}, {552.0f, 357.0f}, {546.0f, 48.0f},
                {222.0f, 41.0f}}};
        // The first polygon starts at the origin and runs down the left edge to (0, 497). The
        // second is a near-rectangle with corners at x = 316–317 and 577.
        templates[83] = new float[][][]{{{0.0f, 0.0f}, {0.0f, 497.0f}, {311.0f, 415.0f}, {311.0f, 303.0f}, {477.0f, 298.0f},
                {480.0f, 0.0f}, {0.0f, 0.0f}},
                {{317.0f, 306.0f}, {316.0f, 566.0f}, {577.0f, 566.0f}, {577.0f, 292.0f}, {317.0f, 306.0f}}};
        // The first polygon has 7 corners. Three of them, near (195, 328), (236, 323) and (270,
        // 348), are almost repeated in the second polygon as (196, 329), (237, 324) and (268,
        // 349).
        templates[84] = new float[][][]{{{110.0f, 333.0f}, {195.0f, 328.0f}, {236.0f, 323.0f}, {270.0f, 348.0f},
                {303.0f, 576.0f}, {9.0f, 576.0f}, {46.0f, 343.0f}, {110.0f, 333.0f}},
                {{66.0f, 21.0f}, {134.0f, 325.0f}, {196.0f, 329.0f}, {237.0f, 324.0f}, {268.0f, 349.0f},
                {280.0f, 400.0f}, {585.0f, 450.0f}, {590.0f, 16.0f}, {66.0f, 21.0f}}};
        // The only three-polygon entry, reached through framecollage86 and paired with the three
        // points in points[85]. Its polygons have 4, 6 and 4 corners.
        templates[85] = new float[][][]{{{17.0f, 282.0f}, {4.0f, 442.0f}, {240.0f, 457.0f}, {255.0f, 305.0f}, {17.0f, 282.0f}},
                {{131.0f, 88.0f}, {343.0f, 93.0f}, {357.0f, 255.0f}, {468.0f, 245.0f}, {468.0f, 316.0f},
                {128.0f, 307.0f}, {131.0f, 88.0f}},
                {{342.0f, 102.0f}, {355.0f, 255.0f}, {590.0f, 239.0f}, {578.0f, 82.0f}, {342.0f, 102.0f}}};
        // A static final field must be assigned exactly once in the static initializer. Assigning
        // only after the local array is fully filled keeps that single assignment.
        shapeTemplates = templates;
    }

    // One point per photo slot of each frame; unused slots of the 100-entry table stay null.
    public FrameApplication() {
        // Entries 0–85 are filled below, one per frame image. Entries 86–99 stay null, and
        // getSlotPoints never returns them.
        float[][][] points = new float[100][][];
        // Belongs to framecollage1. getSlotPoints maps framecollageN to index N−1, so entry k
        // serves frameDrawables[k].
        points[0] = new float[][]{{291.0f, 249.0f}};
        points[1] = new float[][]{{432.0f, 237.0f}};
        // Many frames use (300, 300), the centre of the 0–600 area. Other entries such as (291,
        // 249) sit off centre.
        points[2] = new float[][]{{300.0f, 300.0f}};
        points[3] = new float[][]{{300.0f, 300.0f}};
        points[4] = new float[][]{{300.0f, 300.0f}};
        points[5] = new float[][]{{274.0f, 316.0f}};
        points[6] = new float[][]{{300.0f, 300.0f}};
        points[7] = new float[][]{{300.0f, 300.0f}};
        points[8] = new float[][]{{300.0f, 300.0f}};
        points[9] = new float[][]{{293.0f, 239.0f}};
        points[10] = new float[][]{{284.0f, 272.0f}};
        points[11] = new float[][]{{300.0f, 300.0f}};
        points[12] = new float[][]{{300.0f, 300.0f}};
        points[13] = new float[][]{{300.0f, 300.0f}};
        points[14] = new float[][]{{300.0f, 300.0f}};
        points[15] = new float[][]{{300.0f, 300.0f}};
        points[16] = new float[][]{{309.0f, 309.0f}};
        points[17] = new float[][]{{338.0f, 268.0f}};
        points[18] = new float[][]{{327.0f, 316.0f}};
        points[19] = new float[][]{{300.0f, 300.0f}};
        points[20] = new float[][]{{323.0f, 257.0f}};
        points[21] = new float[][]{{314.0f, 278.0f}};
        points[22] = new float[][]{{221.0f, 354.0f}};
        points[23] = new float[][]{{295.0f, 195.0f}};
        points[24] = new float[][]{{306.0f, 209.0f}};
        points[25] = new float[][]{{318.0f, 405.0f}};
        points[26] = new float[][]{{340.0f, 287.0f}};
        points[27] = new float[][]{{268.0f, 297.0f}};
        points[28] = new float[][]{{267.0f, 228.0f}};
        points[29] = new float[][]{{293.0f, 246.0f}};
        points[30] = new float[][]{{285.0f, 255.0f}};
        points[31] = new float[][]{{319.0f, 305.0f}};
        points[32] = new float[][]{{357.0f, 313.0f}};
        points[33] = new float[][]{{300.0f, 300.0f}};
        points[34] = new float[][]{{300.0f, 300.0f}};
        points[35] = new float[][]{{280.0f, 192.0f}};
        points[36] = new float[][]{{322.0f, 293.0f}};
        points[37] = new float[][]{{307.0f, 261.0f}};
        // At y = 92 this point lies far nearer the top than most single-slot points.
        points[38] = new float[][]{{300.0f, 92.0f}};
        points[39] = new float[][]{{428.0f, 280.0f}};
        points[40] = new float[][]{{359.0f, 254.0f}};
        points[41] = new float[][]{{295.0f, 235.0f}};
        points[42] = new float[][]{{302.0f, 298.0f}};
        points[43] = new float[][]{{300.0f, 300.0f}};
        points[44] = new float[][]{{383.0f, 131.0f}};
        points[45] = new float[][]{{295.0f, 276.0f}};
        points[46] = new float[][]{{300.0f, 300.0f}};
        points[47] = new float[][]{{264.0f, 262.0f}};
        points[48] = new float[][]{{300.0f, 300.0f}};
        points[49] = new float[][]{{298.0f, 258.0f}};
        points[50] = new float[][]{{300.0f, 400.0f}};
        points[51] = new float[][]{{300.0f, 300.0f}};
        points[52] = new float[][]{{300.0f, 282.0f}};
        points[53] = new float[][]{{346.0f, 240.0f}};
        points[54] = new float[][]{{184.0f, 257.0f}};
        points[55] = new float[][]{{315.0f, 310.0f}};
        points[56] = new float[][]{{300.0f, 280.0f}};
        points[57] = new float[][]{{354.0f, 292.0f}};
        points[58] = new float[][]{{297.0f, 432.0f}};
        points[59] = new float[][]{{296.0f, 330.0f}};
        points[60] = new float[][]{{300.0f, 300.0f}};
        points[61] = new float[][]{{300.0f, 300.0f}};
        points[62] = new float[][]{{300.0f, 300.0f}};
        points[63] = new float[][]{{415.0f, 272.0f}};
        points[64] = new float[][]{{350.0f, 267.0f}};
        points[65] = new float[][]{{266.0f, 303.0f}};
        points[66] = new float[][]{{300.0f, 322.0f}};
        points[67] = new float[][]{{181.0f, 351.0f}};
        points[68] = new float[][]{{295.0f, 163.0f}};
        points[69] = new float[][]{{308.0f, 308.0f}};
        points[70] = new float[][]{{300.0f, 300.0f}};
        points[71] = new float[][]{{323.0f, 180.0f}};
        points[72] = new float[][]{{302.0f, 244.0f}};
        points[73] = new float[][]{{300.0f, 256.0f}};
        points[74] = new float[][]{{185.0f, 245.0f}};
        points[75] = new float[][]{{273.0f, 266.0f}};
        // From index 76 on, each entry has as many points as shapeTemplates has polygons at the
        // same index. Here that is two, so slot j pairs with polygon j.
        points[76] = new float[][]{{155.0f, 233.0f}, {423.0f, 233.0f}};
        points[77] = new float[][]{{178.0f, 198.0f}, {415.0f, 400.0f}};
        points[78] = new float[][]{{202.0f, 255.0f}, {451.0f, 280.0f}};
        points[79] = new float[][]{{205.0f, 190.0f}, {360.0f, 388.0f}};
        points[80] = new float[][]{{163.0f, 255.0f}, {425.0f, 229.0f}};
        points[81] = new float[][]{{193.0f, 392.0f}, {404.0f, 171.0f}};
        points[82] = new float[][]{{183.0f, 454.0f}, {385.0f, 191.0f}};
        points[83] = new float[][]{{244.0f, 270.0f}, {447.0f, 425.0f}};
        points[84] = new float[][]{{171.0f, 440.0f}, {348.0f, 255.0f}};
        // Three points, the largest count in the table, matching the three polygons in
        // shapeTemplates[85].
        points[85] = new float[][]{{102.0f, 368.0f}, {249.0f, 196.0f}, {470.0f, 172.0f}};
        // A final instance field must be assigned exactly once in every constructor path. This is
        // that single assignment.
        slotPoints = points;
    }

    /**
     * Maps a drawable id to its outline polygons. framecollage1–76 all return shapeTemplates[0],
     * and framecollageN for N from 77 to 86 returns shapeTemplates[N−1]. Example: framecollage86
     * gives shapeTemplates[85], three closed polygons. framecollage30 gives the single 600×600
     * square. Any id not among the 86 returns null, so callers must check for it.
     */
    public static float[][][] getShapeTemplate(int i) {
        // Reads the static field once into a local. Every case then indexes the same array
        // reference.
        float[][][][] tmp = shapeTemplates;
        // Case labels must be compile-time constants, so the R.drawable fields used here have to
        // be constant. The cases run in text order of the names (1, 10, 11, … 2, 20 …), but a
        // switch's result does not depend on case order.
        switch (i) {
            // The first of 76 cases that all return the shared full-square template.
            case R.drawable.framecollage1:
                return tmp[0];
            case R.drawable.framecollage10:
                return tmp[0];
            case R.drawable.framecollage11:
                return tmp[0];
            case R.drawable.framecollage12:
                return tmp[0];
            case R.drawable.framecollage13:
                return tmp[0];
            case R.drawable.framecollage14:
                return tmp[0];
            case R.drawable.framecollage15:
                return tmp[0];
            case R.drawable.framecollage16:
                return tmp[0];
            case R.drawable.framecollage17:
                return tmp[0];
            case R.drawable.framecollage18:
                return tmp[0];
            case R.drawable.framecollage19:
                return tmp[0];
            // framecollage2 sits after framecollage19 only because the cases follow name order. It
            // still returns the shared square.
            case R.drawable.framecollage2:
                return tmp[0];
            case R.drawable.framecollage20:
                return tmp[0];
            case R.drawable.framecollage21:
                return tmp[0];
            case R.drawable.framecollage22:
                return tmp[0];
            case R.drawable.framecollage23:
                return tmp[0];
            case R.drawable.framecollage24:
                return tmp[0];
            case R.drawable.framecollage25:
                return tmp[0];
            case R.drawable.framecollage26:
                return tmp[0];
            case R.drawable.framecollage27:
                return tmp[0];
            case R.drawable.framecollage28:
                return tmp[0];
            case R.drawable.framecollage29:
                return tmp[0];
            case R.drawable.framecollage3:
                return tmp[0];
            case R.drawable.framecollage30:
                return tmp[0];
            case R.drawable.framecollage31:
                return tmp[0];
            case R.drawable.framecollage32:
                return tmp[0];
            case R.drawable.framecollage33:
                return tmp[0];
            case R.drawable.framecollage34:
                return tmp[0];
            case R.drawable.framecollage35:
                return tmp[0];
            case R.drawable.framecollage36:
                return tmp[0];
            case R.drawable.framecollage37:
                return tmp[0];
            case R.drawable.framecollage38:
                return tmp[0];
            case R.drawable.framecollage39:
                return tmp[0];
            case R.drawable.framecollage4:
                return tmp[0];
            case R.drawable.framecollage40:
                return tmp[0];
            case R.drawable.framecollage41:
                return tmp[0];
            case R.drawable.framecollage42:
                return tmp[0];
            case R.drawable.framecollage43:
                return tmp[0];
            case R.drawable.framecollage44:
                return tmp[0];
            case R.drawable.framecollage45:
                return tmp[0];
            case R.drawable.framecollage46:
                return tmp[0];
            case R.drawable.framecollage47:
                return tmp[0];
            case R.drawable.framecollage48:
                return tmp[0];
            case R.drawable.framecollage49:
                return tmp[0];
            case R.drawable.framecollage5:
                return tmp[0];
            case R.drawable.framecollage50:
                return tmp[0];
            case R.drawable.framecollage51:
                return tmp[0];
            case R.drawable.framecollage52:
                return tmp[0];
            case R.drawable.framecollage53:
                return tmp[0];
            case R.drawable.framecollage54:
                return tmp[0];
            case R.drawable.framecollage55:
                return tmp[0];
            case R.drawable.framecollage56:
                return tmp[0];
            case R.drawable.framecollage57:
                return tmp[0];
            case R.drawable.framecollage58:
                return tmp[0];
            case R.drawable.framecollage59:
                return tmp[0];
            case R.drawable.framecollage6:
                return tmp[0];
            case R.drawable.framecollage60:
                return tmp[0];
            case R.drawable.framecollage61:
                return tmp[0];
            case R.drawable.framecollage62:
                return tmp[0];
            case R.drawable.framecollage63:
                return tmp[0];
            case R.drawable.framecollage64:
                return tmp[0];
            case R.drawable.framecollage65:
                return tmp[0];
            case R.drawable.framecollage66:
                return tmp[0];
            case R.drawable.framecollage67:
                return tmp[0];
            case R.drawable.framecollage68:
                return tmp[0];
            case R.drawable.framecollage69:
                return tmp[0];
            case R.drawable.framecollage7:
                return tmp[0];
            case R.drawable.framecollage70:
                return tmp[0];
            case R.drawable.framecollage71:
                return tmp[0];
            case R.drawable.framecollage72:
                return tmp[0];
            case R.drawable.framecollage73:
                return tmp[0];
            case R.drawable.framecollage74:
                return tmp[0];
            case R.drawable.framecollage75:
                return tmp[0];
            // framecollage76 is the last frame on the shared square. Its slot point comes from
            // points[75], not from index 0.
            case R.drawable.framecollage76:
                return tmp[0];
            // First frame with its own outline. From here on, framecollageN returns index N−1, so
            // 77 gives 76.
            case R.drawable.framecollage77:
                return tmp[76];
            case R.drawable.framecollage78:
                return tmp[77];
            case R.drawable.framecollage79:
                return tmp[78];
            // framecollage8 appears among the 80s because of name order. Its value is still the
            // shared square, not an index near 80.
            case R.drawable.framecollage8:
                return tmp[0];
            case R.drawable.framecollage80:
                return tmp[79];
            case R.drawable.framecollage81:
                return tmp[80];
            case R.drawable.framecollage82:
                return tmp[81];
            case R.drawable.framecollage83:
                return tmp[82];
            case R.drawable.framecollage84:
                return tmp[83];
            case R.drawable.framecollage85:
                return tmp[84];
            case R.drawable.framecollage86:
                // Last dedicated outline, index 85, the three-polygon entry.
                return tmp[85];
            case R.drawable.framecollage9:
                return tmp[0];
            // Reached for any int that matches none of the 86 ids, including 0 and negative
            // values.
            default:
                return null;
        }
    }

    /**
     * Maps a drawable id to the points of its photo slots, using framecollageN → slotPoints[N−1]
     * for all 86 ids. Example: framecollage86 yields {{102, 368}, {249, 196}, {470, 172}}, three
     * slots. framecollage3 yields {{300, 300}}, one slot. Other ids return null. The returned
     * array is the stored one, so edits by a caller persist in this instance.
     */
    public final float[][] getSlotPoints(int i) {
        // Reads the instance field once. All cases then index this array.
        float[][][] tmp = slotPoints;
        switch (i) {
            case R.drawable.framecollage1:
                return tmp[0];
            // framecollage10 maps to index 9, not 1. Only the numeric suffix minus one decides the
            // index, whatever the case order.
            case R.drawable.framecollage10:
                return tmp[9];
            case R.drawable.framecollage11:
                return tmp[10];
            case R.drawable.framecollage12:
                return tmp[11];
            case R.drawable.framecollage13:
                return tmp[12];
            case R.drawable.framecollage14:
                return tmp[13];
            case R.drawable.framecollage15:
                return tmp[14];
            case R.drawable.framecollage16:
                return tmp[15];
            case R.drawable.framecollage17:
                return tmp[16];
            case R.drawable.framecollage18:
                return tmp[17];
            case R.drawable.framecollage19:
                return tmp[18];
            // framecollage2 maps to index 1, its position in frameDrawables, even though the cases
            // list it after framecollage19.
            case R.drawable.framecollage2:
                return tmp[1];
            case R.drawable.framecollage20:
                return tmp[19];
            case R.drawable.framecollage21:
                return tmp[20];
            case R.drawable.framecollage22:
                return tmp[21];
            case R.drawable.framecollage23:
                return tmp[22];
            case R.drawable.framecollage24:
                return tmp[23];
            case R.drawable.framecollage25:
                return tmp[24];
            case R.drawable.framecollage26:
                return tmp[25];
            case R.drawable.framecollage27:
                return tmp[26];
            case R.drawable.framecollage28:
                return tmp[27];
            case R.drawable.framecollage29:
                return tmp[28];
            case R.drawable.framecollage3:
                return tmp[2];
            case R.drawable.framecollage30:
                return tmp[29];
            case R.drawable.framecollage31:
                return tmp[30];
            case R.drawable.framecollage32:
                return tmp[31];
            case R.drawable.framecollage33:
                return tmp[32];
            case R.drawable.framecollage34:
                return tmp[33];
            case R.drawable.framecollage35:
                return tmp[34];
            case R.drawable.framecollage36:
                return tmp[35];
            case R.drawable.framecollage37:
                return tmp[36];
            case R.drawable.framecollage38:
                return tmp[37];
            case R.drawable.framecollage39:
                return tmp[38];
            case R.drawable.framecollage4:
                return tmp[3];
            case R.drawable.framecollage40:
                return tmp[39];
            case R.drawable.framecollage41:
                return tmp[40];
            case R.drawable.framecollage42:
                return tmp[41];
            case R.drawable.framecollage43:
                return tmp[42];
            case R.drawable.framecollage44:
                return tmp[43];
            case R.drawable.framecollage45:
                return tmp[44];
            case R.drawable.framecollage46:
                return tmp[45];
            case R.drawable.framecollage47:
                return tmp[46];
            case R.drawable.framecollage48:
                return tmp[47];
            case R.drawable.framecollage49:
                return tmp[48];
            case R.drawable.framecollage5:
                return tmp[4];
            case R.drawable.framecollage50:
                return tmp[49];
            case R.drawable.framecollage51:
                return tmp[50];
            case R.drawable.framecollage52:
                return tmp[51];
            case R.drawable.framecollage53:
                return tmp[52];
            case R.drawable.framecollage54:
                return tmp[53];
            case R.drawable.framecollage55:
                return tmp[54];
            case R.drawable.framecollage56:
                return tmp[55];
            case R.drawable.framecollage57:
                return tmp[56];
            case R.drawable.framecollage58:
                return tmp[57];
            case R.drawable.framecollage59:
                return tmp[58];
            case R.drawable.framecollage6:
                return tmp[5];
            case R.drawable.framecollage60:
                return tmp[59];
            case R.drawable.framecollage61:
                return tmp[60];
            case R.drawable.framecollage62:
                return tmp[61];
            case R.drawable.framecollage63:
                return tmp[62];
            case R.drawable.framecollage64:
                return tmp[63];
            case R.drawable.framecollage65:
                return tmp[64];
            case R.drawable.framecollage66:
                return tmp[65];
            case R.drawable.framecollage67:
                return tmp[66];
            case R.drawable.framecollage68:
                return tmp[67];
            case R.drawable.framecollage69:
                return tmp[68];
            case R.drawable.framecollage7:
                return tmp[6];
            case R.drawable.framecollage70:
                return tmp[69];
            case R.drawable.framecollage71:
                return tmp[70];
            case R.drawable.framecollage72:
                return tmp[71];
            case R.drawable.framecollage73:
                return tmp[72];
            case R.drawable.framecollage74:
                return tmp[73];
            case R.drawable.framecollage75:
                return tmp[74];
            // Index 75 is the last single-point entry. The next id, framecollage77, moves to the
            // two-point entries.
            case R.drawable.framecollage76:
                return tmp[75];
            // From this case on, the index equals the one getShapeTemplate returns for the same
            // id, so slot points and outline polygons line up by position.
            case R.drawable.framecollage77:
                return tmp[76];
            case R.drawable.framecollage78:
                return tmp[77];
            case R.drawable.framecollage79:
                return tmp[78];
            case R.drawable.framecollage8:
                return tmp[7];
            case R.drawable.framecollage80:
                return tmp[79];
            case R.drawable.framecollage81:
                return tmp[80];
            case R.drawable.framecollage82:
                return tmp[81];
            case R.drawable.framecollage83:
                return tmp[82];
            case R.drawable.framecollage84:
                return tmp[83];
            case R.drawable.framecollage85:
                return tmp[84];
            case R.drawable.framecollage86:
                return tmp[85];
            // framecollage9 maps to index 8. It comes last only because of name order.
            case R.drawable.framecollage9:
                return tmp[8];
            // As in getShapeTemplate, an unknown id gives null rather than an exception.
            default:
                return null;
        }
    }
}
