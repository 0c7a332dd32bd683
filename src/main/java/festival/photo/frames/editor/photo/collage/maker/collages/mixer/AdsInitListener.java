package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import u3.c_2;

/**
 * Completion callback for ad startup in the collage editor; completion triggers nothing.
 */
public final class AdsInitListener implements c_2 {
   @Override
   public final void a() {
   }
}
