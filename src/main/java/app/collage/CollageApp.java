/*
 * Holds the lookup data for fifty collage layouts, each keyed by a drawable resource id from
 * collage1_1 to collage1_50, and answers per-layout queries by switching on that id. collageImages
 * lists the ids in order, and getSlotPoints maps the n-th id to the n-th entry of the instance
 * table pageSizes, so the two must keep the same order and length. getDefaultSize reads the static
 * sizeTable, which the static initializer fills when the class initializes. Both lookups return
 * null for an id outside the fifty. Both hand back the stored arrays themselves rather than
 * copies, so a caller that writes into a result changes what later lookups return.
 */
package app.collage;

import android.app.Application;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageView;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * getSlotPoints is the only member that needs an instance; collageImages, sizeTable and
 * getDefaultSize are static.
 */
public final class CollageApp extends Application implements CollageView.FrameSource {
    /**
     * Position k holds collage1_(k+1), and getSlotPoints depends on that order: collageImages[14]
     * is collage1_15, whose pair is read from pageSizes[14].
     */
    public static final int[] collageImages = {R.drawable.collage1_1, R.drawable.collage1_2, R.drawable.collage1_3, R.drawable.collage1_4, R.drawable.collage1_5, R.drawable.collage1_6, R.drawable.collage1_7, R.drawable.collage1_8, R.drawable.collage1_9, R.drawable.collage1_10, R.drawable.collage1_11, R.drawable.collage1_12, R.drawable.collage1_13, R.drawable.collage1_14, R.drawable.collage1_15, R.drawable.collage1_16, R.drawable.collage1_17, R.drawable.collage1_18, R.drawable.collage1_19, R.drawable.collage1_20, R.drawable.collage1_21, R.drawable.collage1_22, R.drawable.collage1_23, R.drawable.collage1_24, R.drawable.collage1_25, R.drawable.collage1_26, R.drawable.collage1_27, R.drawable.collage1_28, R.drawable.collage1_29, R.drawable.collage1_30, R.drawable.collage1_31, R.drawable.collage1_32, R.drawable.collage1_33, R.drawable.collage1_34, R.drawable.collage1_35, R.drawable.collage1_36, R.drawable.collage1_37, R.drawable.collage1_38, R.drawable.collage1_39, R.drawable.collage1_40, R.drawable.collage1_41, R.drawable.collage1_42, R.drawable.collage1_43, R.drawable.collage1_44, R.drawable.collage1_45, R.drawable.collage1_46, R.drawable.collage1_47, R.drawable.collage1_48, R.drawable.collage1_49, R.drawable.collage1_50};
    /**
     * Indexed by layout, then outline, then point, with each point a two-float array; it is
     * assigned once in the static block, where only index 0 is filled, so entries 1 to 49 stay
     * null.
     */
    public static final float[][][][] sizeTable;
    /**
     * One entry per layout in collageImages order, each wrapping a single two-float pair. Most
     * pairs are 300 and 300; pageSizes[14] is 300 and 330, and pageSizes[48] is 301 and 197.
     */
    public final float[][][] pageSizes = {new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 330.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 330.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 330.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{300.0f, 330.0f}}, new float[][]{new float[]{377.0f, 233.0f}}, new float[][]{new float[]{300.0f, 300.0f}}, new float[][]{new float[]{280.0f, 346.0f}}, new float[][]{new float[]{301.0f, 197.0f}}, new float[][]{new float[]{300.0f, 300.0f}}};

    // Only the first outline is defined; every collage shares it.
    static {
        // Sized for fifty layouts to line up with collageImages, although getDefaultSize only ever
        // reads index 0.
        float[][][][] table = new float[50][][][];
        // The one outline has five points, starting and ending at 600,600 and passing 600,0, 0,0
        // and 0,600, so the first and last points coincide and the path closes a 600 by 600
        // square.
        table[0] = new float[][][]{new float[][]{new float[]{600.0f, 600.0f}, new float[]{600.0f, 0.0f}, new float[]{0.0f, 0.0f}, new float[]{0.0f, 600.0f}, new float[]{600.0f, 600.0f}}};
        // The table is built in a local and assigned last, so the final field is set exactly once.
        sizeTable = table;
    }

    /**
     * Expects a drawable resource id, not a position; an index such as 0 is not a resource id and
     * falls to the default branch. Every listed id returns the same sizeTable[0] object, so the
     * fifty layouts share one outline.
     */
    public static float[][][] getDefaultSize(int i) {
        // A new layout needs a case here as well as in getSlotPoints and entries in both arrays,
        // or its id returns null.
        switch (i) {
            case R.drawable.collage1_1:
                return sizeTable[0];
            case R.drawable.collage1_2:
                return sizeTable[0];
            case R.drawable.collage1_3:
                return sizeTable[0];
            case R.drawable.collage1_4:
                return sizeTable[0];
            case R.drawable.collage1_5:
                return sizeTable[0];
            case R.drawable.collage1_6:
                return sizeTable[0];
            case R.drawable.collage1_7:
                return sizeTable[0];
            case R.drawable.collage1_8:
                return sizeTable[0];
            case R.drawable.collage1_9:
                return sizeTable[0];
            case R.drawable.collage1_10:
                return sizeTable[0];
            case R.drawable.collage1_11:
                return sizeTable[0];
            case R.drawable.collage1_12:
                return sizeTable[0];
            case R.drawable.collage1_13:
                return sizeTable[0];
            case R.drawable.collage1_14:
                return sizeTable[0];
            case R.drawable.collage1_15:
                return sizeTable[0];
            case R.drawable.collage1_16:
                return sizeTable[0];
            case R.drawable.collage1_17:
                return sizeTable[0];
            case R.drawable.collage1_18:
                return sizeTable[0];
            case R.drawable.collage1_19:
                return sizeTable[0];
            case R.drawable.collage1_20:
                return sizeTable[0];
            case R.drawable.collage1_21:
                return sizeTable[0];
            case R.drawable.collage1_22:
                return sizeTable[0];
            case R.drawable.collage1_23:
                return sizeTable[0];
            case R.drawable.collage1_24:
                return sizeTable[0];
            case R.drawable.collage1_25:
                return sizeTable[0];
            case R.drawable.collage1_26:
                return sizeTable[0];
            case R.drawable.collage1_27:
                return sizeTable[0];
            case R.drawable.collage1_28:
                return sizeTable[0];
            case R.drawable.collage1_29:
                return sizeTable[0];
            case R.drawable.collage1_30:
                return sizeTable[0];
            case R.drawable.collage1_31:
                return sizeTable[0];
            case R.drawable.collage1_32:
                return sizeTable[0];
            case R.drawable.collage1_33:
                return sizeTable[0];
            case R.drawable.collage1_34:
                return sizeTable[0];
            case R.drawable.collage1_35:
                return sizeTable[0];
            case R.drawable.collage1_36:
                return sizeTable[0];
            case R.drawable.collage1_37:
                return sizeTable[0];
            case R.drawable.collage1_38:
                return sizeTable[0];
            case R.drawable.collage1_39:
                return sizeTable[0];
            case R.drawable.collage1_40:
                return sizeTable[0];
            case R.drawable.collage1_41:
                return sizeTable[0];
            case R.drawable.collage1_42:
                return sizeTable[0];
            case R.drawable.collage1_43:
                return sizeTable[0];
            case R.drawable.collage1_44:
                return sizeTable[0];
            case R.drawable.collage1_45:
                return sizeTable[0];
            case R.drawable.collage1_46:
                return sizeTable[0];
            case R.drawable.collage1_47:
                return sizeTable[0];
            case R.drawable.collage1_48:
                return sizeTable[0];
            case R.drawable.collage1_49:
                return sizeTable[0];
            case R.drawable.collage1_50:
                return sizeTable[0];
            // Any other id, including one for an unrelated drawable, returns null, so callers must
            // check before indexing.
            default:
                return null;
        }
    }

    /**
     * Translates a layout's resource id into its size pair through a fixed case-to-index table
     * rather than by searching collageImages. For example, collage1_15 lands on pageSizes[14] and
     * returns the array holding 300 and 330.
     */
    public final float[][] getSlotPoints(int i) {
        // Case collage1_n always returns pageSizes[n-1]; that offset has to hold if cases or
        // entries are reordered.
        switch (i) {
            case R.drawable.collage1_1:
                return pageSizes[0];
            case R.drawable.collage1_2:
                return pageSizes[1];
            case R.drawable.collage1_3:
                return pageSizes[2];
            case R.drawable.collage1_4:
                return pageSizes[3];
            case R.drawable.collage1_5:
                return pageSizes[4];
            case R.drawable.collage1_6:
                return pageSizes[5];
            case R.drawable.collage1_7:
                return pageSizes[6];
            case R.drawable.collage1_8:
                return pageSizes[7];
            case R.drawable.collage1_9:
                return pageSizes[8];
            case R.drawable.collage1_10:
                return pageSizes[9];
            case R.drawable.collage1_11:
                return pageSizes[10];
            case R.drawable.collage1_12:
                return pageSizes[11];
            case R.drawable.collage1_13:
                return pageSizes[12];
            case R.drawable.collage1_14:
                return pageSizes[13];
            case R.drawable.collage1_15:
                return pageSizes[14];
            case R.drawable.collage1_16:
                return pageSizes[15];
            case R.drawable.collage1_17:
                return pageSizes[16];
            case R.drawable.collage1_18:
                return pageSizes[17];
            case R.drawable.collage1_19:
                return pageSizes[18];
            case R.drawable.collage1_20:
                return pageSizes[19];
            case R.drawable.collage1_21:
                return pageSizes[20];
            case R.drawable.collage1_22:
                return pageSizes[21];
            case R.drawable.collage1_23:
                return pageSizes[22];
            case R.drawable.collage1_24:
                return pageSizes[23];
            case R.drawable.collage1_25:
                return pageSizes[24];
            case R.drawable.collage1_26:
                return pageSizes[25];
            case R.drawable.collage1_27:
                return pageSizes[26];
            case R.drawable.collage1_28:
                return pageSizes[27];
            case R.drawable.collage1_29:
                return pageSizes[28];
            case R.drawable.collage1_30:
                return pageSizes[29];
            case R.drawable.collage1_31:
                return pageSizes[30];
            case R.drawable.collage1_32:
                return pageSizes[31];
            case R.drawable.collage1_33:
                return pageSizes[32];
            case R.drawable.collage1_34:
                return pageSizes[33];
            case R.drawable.collage1_35:
                return pageSizes[34];
            case R.drawable.collage1_36:
                return pageSizes[35];
            case R.drawable.collage1_37:
                return pageSizes[36];
            case R.drawable.collage1_38:
                return pageSizes[37];
            case R.drawable.collage1_39:
                return pageSizes[38];
            case R.drawable.collage1_40:
                return pageSizes[39];
            case R.drawable.collage1_41:
                return pageSizes[40];
            case R.drawable.collage1_42:
                return pageSizes[41];
            case R.drawable.collage1_43:
                return pageSizes[42];
            case R.drawable.collage1_44:
                return pageSizes[43];
            case R.drawable.collage1_45:
                return pageSizes[44];
            case R.drawable.collage1_46:
                return pageSizes[45];
            case R.drawable.collage1_47:
                return pageSizes[46];
            case R.drawable.collage1_48:
                return pageSizes[47];
            case R.drawable.collage1_49:
                // collage1_49 gives the 301 by 197 pair, one of the few that are not 300 by 300.
                return pageSizes[48];
            case R.drawable.collage1_50:
                return pageSizes[49];
            default:
                // Unknown ids return null rather than throwing.
                return null;
        }
    }
}
