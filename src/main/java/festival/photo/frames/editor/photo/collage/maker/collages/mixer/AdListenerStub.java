package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import u3.c_2;

/**
 * The listener passed to MobileAds.a; its only method does nothing.
 */
public final class AdListenerStub implements c_2 {

    @Override
    public final void a() {

    }

}
