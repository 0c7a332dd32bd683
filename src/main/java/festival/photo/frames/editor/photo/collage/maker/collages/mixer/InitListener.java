/*
 * Ad SDK initialisation callback given in onCreate; completion is ignored.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import adinit.AdCallback;

public final class InitListener implements AdCallback {

    @Override
    public final void onInitialized() {
    }
}
