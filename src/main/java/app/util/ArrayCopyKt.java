/*
 * Copies a range of one object array into another. Arguments flagged in the mask are replaced with
 * their defaults first, then the work goes to System.arraycopy.
 */
package app.util;

import checks.NullChecks;

import com.google.android.gms.internal.ads.v0_2;

public class ArrayCopyKt extends v0_2 {
    // Bits set in defaultsMask mark the arguments that fall back to their default values.
    public static void copyInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaultsMask & 4) != 0) {
            startIndex = 0;
        }
        // Bit 2 resets the destination offset, bit 4 the start index and bit 8 the end index. For
        // example, mask 14 (2|4|8) with a 5-element source copies all five elements into
        // destination indices 0 to 4.
        if ((defaultsMask & 8) != 0) {
            endIndex = source.length;
        }
        NullChecks.checkParameterNotNull(source, "<this>");
        // The count is endIndex minus startIndex, so System.arraycopy throws if the range is
        // negative or runs past either array.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
