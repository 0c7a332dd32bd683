/*
 * Computes f times f2, divided by f3, times f4, in float arithmetic.
 */
package app.collage;

public final class ScaleUtil {
    public static float computeScale(float f, float f2, float f3, float f4) {
        return ((f * f2) / f3) * f4;
    }
}
