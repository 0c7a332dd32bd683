/*
 * Runs every CollageEditorJobs case against CollageEditorActivity6, passing the FrameTemplates
 * frame ids, their slot outlines, and the eight slots each frame must have.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import app.collage.FrameTemplates;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivity6Test extends CollageEditorJobs {
    public CollageEditorActivity6Test() {
        super(CollageEditorActivity6.class, FrameTemplates.frameIds, FrameTemplates::getShapeTemplate, 8);
    }
}
