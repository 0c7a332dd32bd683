/*
 * Handles a tap on one layout tile of SecondScreen_Activity: it stores a PhotoSixAdCallback, which
 * later opens PhotoCollageActivity and finishes the chooser, then asks InterstitialAdManager to
 * show.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.view.View;

import interstitial.InterstitialAdManager;

public final class PhotoSixClickListener
    implements android.view.View.OnClickListener
{

    public PhotoSixClickListener(SecondScreen_Activity secondscreen_activity)
    {
        activity = secondscreen_activity;
    }

    @Override
    public void onClick(View view)
    {
        // The chosen layout is opened through the interstitial helper's callback
        InterstitialAdManager.callback = new PhotoSixAdCallback(this);
        // The callback is assigned before this call, and because the field is static, a later tap
        // on any tile overwrites it.
        InterstitialAdManager.show(activity);
    }

    public final SecondScreen_Activity activity;
}
