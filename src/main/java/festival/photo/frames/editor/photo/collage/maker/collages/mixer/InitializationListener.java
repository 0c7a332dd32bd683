/*
 * Gives the ads SDK an initialization callback that does nothing.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import adinit.AdCallback;

public final class InitializationListener implements AdCallback {

    @Override
    public final void onInitialized() {
    }
}
