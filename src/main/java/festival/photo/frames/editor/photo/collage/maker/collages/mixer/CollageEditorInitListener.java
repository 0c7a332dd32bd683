package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import adinit.AdCallback;

/**
 * Passed to MobileAds.initialize in onCreate; initialization needs no follow-up.
 */
public final class CollageEditorInitListener implements AdCallback {
    @Override
    public void onInitialized() {
    }
}
