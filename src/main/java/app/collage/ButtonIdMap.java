package app.collage;

import java.util.ArrayList;

/**
 * Both tables are null after class load; nothing here fills them.
 */
public final class ButtonIdMap {
    public static int[] indexById;
    public static int[] idByIndex;

    static {
        new ArrayList<>();
        indexById = null;
        idByIndex = null;
    }
}
