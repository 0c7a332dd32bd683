package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import collage.FrameData;

/**
 * The three-photo editor (the chooser's third tile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivity3Test extends SlotEditorJobs {
    @Override
    Class<? extends Activity> editor() {
        return CollageEditorActivity3.class;
    }

    @Override
    int[] frames() {
        return FrameData.ids;
    }

    @Override
    float[][][] shapes(int frame) {
        return FrameData.getShapeTemplate(frame);
    }
}
