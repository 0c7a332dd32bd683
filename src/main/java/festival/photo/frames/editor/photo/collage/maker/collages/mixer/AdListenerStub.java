package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import adinit.AdCallback;

/**
 * The listener passed to MobileAds.initialize; its only method does nothing.
 */
public final class AdListenerStub implements AdCallback {

    @Override
    public final void onInitialized() {

    }

}
