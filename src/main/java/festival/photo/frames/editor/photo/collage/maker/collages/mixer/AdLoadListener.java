/*
 * Empty ad-initialisation callback; onCreate passes it to MobileAds.initialize, and finishing
 * initialisation triggers nothing.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

public final class AdLoadListener implements adinit.AdCallback {

    @Override
    public final void onInitialized() {
    }
}
