/*
 * Runs every CollageEditorJobs case against CollageEditorActivity5, passing the FrameLayoutData
 * frame ids, their slot outlines, and the five slots each frame must have.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import collage.FrameLayoutData;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivity5Test extends CollageEditorJobs {
    public CollageEditorActivity5Test() {
        super(CollageEditorActivity5.class, FrameLayoutData.frameResIds, FrameLayoutData::getShapeTemplate, 5);
    }
}
