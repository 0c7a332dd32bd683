package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;

import app.collage.FrameTemplates;
import com.google.android.gms.internal.ads.xj0;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h1000dp")
public class CollageEditorActivity6Test extends EightNineEditorJobs {
    Class<? extends Activity> editor() {
        return CollageEditorActivity6.class;
    }

    int[] frames() {
        return FrameTemplates.frameIds;
    }

    int[] thumbnails() {
        return xj0.r_3;
    }

    float[][][] shapes(int frame) {
        return FrameTemplates.getShapeTemplate(frame);
    }

    float[][] points(int frame) {
        return new FrameTemplates().getSlotPoints(frame);
    }
}
