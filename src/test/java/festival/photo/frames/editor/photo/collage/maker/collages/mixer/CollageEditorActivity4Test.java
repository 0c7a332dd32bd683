/*
 * Runs every CollageEditorJobs case against CollageEditorActivity4, passing the FrameLayouts frame
 * ids, their slot outlines, and the four slots each frame must have.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import collage.FrameLayouts;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivity4Test extends CollageEditorJobs {
    public CollageEditorActivity4Test() {
        super(CollageEditorActivity4.class, FrameLayouts.frameIds, FrameLayouts::getShapeTemplate, 4);
    }
}
