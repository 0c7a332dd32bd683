package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import adinit.AdCallback;

/**
 * Passed to MobileAds.initialize in onCreate; initialisation needs no follow-up here.
 */
public final class MobileAdsInitCallback implements AdCallback {

    @Override
    public final void onInitialized() {
    }
}
