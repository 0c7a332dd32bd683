/*
 * Runs every CollageEditorJobs case against CollageEditorActivity7, passing the FrameShapes frame
 * ids, their slot outlines, and the nine slots each frame must have.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import collage.FrameShapes;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivity7Test extends CollageEditorJobs {
    public CollageEditorActivity7Test() {
        super(CollageEditorActivity7.class, FrameShapes.frameIds, FrameShapes::getShapeTemplate, 9);
    }
}
