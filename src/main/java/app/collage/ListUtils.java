/*
 * Static list helper that addresses an element relative to the end of the list.
 */
package app.collage;

import java.util.List;

public final class ListUtils {
    /** Removes and returns the element at size + delta (delta -1 = the last one). */
    public static Object removeFromEnd(List<?> list, int delta) {
        // A delta of 0 or above, or below minus the size, throws IndexOutOfBoundsException; so
        // does -1 on an empty list.
        return list.remove(list.size() + delta);
    }
}
