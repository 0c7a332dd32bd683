/*
 * Pairs a path with the paint used to draw it; both references are fixed at construction.
 */
package app.collage;

import android.graphics.Paint;
import android.graphics.Path;

public final class PathPaint {
    public final Path path;
    public final Paint paint;

    public PathPaint(Path path, Paint paint) {
        super();
        this.path = path;
        this.paint = paint;
    }
}
