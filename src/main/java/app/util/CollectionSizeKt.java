/*
 * Gives an Iterable's size when it is a Collection, and 10 for any other Iterable.
 */
package app.util;

import androidx.lifecycle.k0_2;

import java.util.Collection;

public class CollectionSizeKt extends k0_2 {
    public static final int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
