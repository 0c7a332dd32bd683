/*
 * Receives the ad SDK's initialization callback and does nothing when it completes.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import adinit.AdCallback;

public final class AdsInitListener implements AdCallback {
   @Override
   public final void onInitialized() {
   }
}
