package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;

import collage.FrameShapes;
import com.google.android.gms.internal.ads.xj0;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h1000dp")
public class CollageEditorActivity7Test extends EightNineEditorJobs {
    Class<? extends Activity> editor() {
        return CollageEditorActivity7.class;
    }

    int[] frames() {
        return FrameShapes.frameIds;
    }

    int[] thumbnails() {
        return xj0.s;
    }

    float[][][] shapes(int frame) {
        return FrameShapes.getShapeTemplate(frame);
    }

    float[][] points(int frame) {
        return new FrameShapes().getSlotPoints(frame);
    }
}
