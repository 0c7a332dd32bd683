/*
 * Joins two strings by appending them to a caller-owned StringBuilder, which keeps the text
 * afterwards.
 */
package util;

public final class PathUtils {
    /** Appends both parts to builder and returns the whole path. */
    public static String buildPath(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
