/*
 * Reruns every PhotoCollageActivityTest test on PhotoCollageActivity2: the constructor overwrites
 * the parent's protected fields, and JUnit builds the instance before the @Before setUp that reads
 * them.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import app.collage.FrameThumbnails;

import app.collage.FrameLayoutProvider2;

/**
 * The jobs of PhotoCollageActivityTest on the seven-photo editor, opened as PhotoSevenAdCallback
 * opens it: its frames, thumbnails and its own texture, sticker and text listeners.
 */
public class PhotoCollageActivity2Test extends PhotoCollageActivityTest {
    public PhotoCollageActivity2Test() {
        editor = PhotoCollageActivity2.class;
        frames = FrameLayoutProvider2.frameIds;
        thumbnails = FrameThumbnails.sevenPhotos;
        slotCount = 7;
    }
}
