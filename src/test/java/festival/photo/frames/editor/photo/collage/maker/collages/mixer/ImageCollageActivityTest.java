/*
 * Runs the inherited SlotEditorJobs tests against ImageCollageActivity, supplying the editor
 * class, the frame ids from FrameProvider and, for a given frame id, the slot shape template
 * FrameProvider returns for it.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.FrameProvider;

/**
 * The two-photo editor (the chooser's second tile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCollageActivityTest extends SlotEditorJobs {
    @Override
    Class<? extends Activity> editor() {
        return ImageCollageActivity.class;
    }

    @Override
    int[] frames() {
        return FrameProvider.frameIds;
    }

    @Override
    float[][][] shapes(int frame) {
        return FrameProvider.getShapeTemplate(frame);
    }
}
