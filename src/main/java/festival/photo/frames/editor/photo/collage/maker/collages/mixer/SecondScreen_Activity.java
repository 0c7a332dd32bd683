/*
 * Shows the layout chooser. After setting its content it tries to fill a native ad when the
 * network is available, or collapses the large ad slot otherwise. It then binds each of the nine
 * layout tiles to its own listener, which routes the choice through the interstitial helper before
 * opening an editor and finishing this screen.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.NativeAdPopulator;
import app.collage.AppResources;

@SuppressLint("SetJavaScriptEnabled")
public class SecondScreen_Activity extends Activity
{
    @Override
    @SuppressLint("NewApi")
    public final void onCreate(Bundle b)
    {
        super.onCreate(b);
        setContentView(R.layout.second_layout_only_photo);
        // Any exception from ad setup is swallowed here, including one from a missing ad view, so
        // the tile listeners below are still attached.
        try
        {
            View largeAdContainer = findViewById(R.id.NativeAdsLarge);
            View adContainer = findViewById(R.id.nativeAds);
            LayoutInflater inflater = getLayoutInflater();
            // The ad view is inflated without a parent and is handed, together with the small
            // container, to NativeAdPopulator.
            NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_unified_banner, null);
            if(AppResources.isNetworkAvailable(this))
            {
                MobileAds.initialize(this, new MobileAdsInitCallback());
                NativeAdPopulator.populate(adContainer, this, adView);
            } else
            {
                // Collapse the large ad slot when there is no network
                largeAdContainer.getLayoutParams().height = 0;
            }
        }
        catch(Exception exception) { }
        // Each tile gets a fresh listener that holds this activity, which its callback later uses
        // to start the editor and finish this screen.
        findViewById(R.id.PhotoCollagePhotoOne).setOnClickListener(new PhotoOneClickListener(this));
        findViewById(R.id.PhotoCollagePhototwo).setOnClickListener(new PhotoTwoClickListener(this));
        findViewById(R.id.PhotoCollagePhotothree).setOnClickListener(new PhotoThreeClickListener(this));
        findViewById(R.id.PhotoCollagePhotofour).setOnClickListener(new PhotoFourClickListener(this));
        findViewById(R.id.PhotoCollagePhotofive).setOnClickListener(new PhotoFiveClickListener(this));
        findViewById(R.id.PhotoCollagePhotosix).setOnClickListener(new PhotoSixClickListener(this));
        findViewById(R.id.PhotoCollagePhotoseven).setOnClickListener(new PhotoSevenClickListener(this));
        findViewById(R.id.PhotoCollagePhotoeight).setOnClickListener(new PhotoEightClickListener(this));
        findViewById(R.id.PhotoCollagePhotonine).setOnClickListener(new PhotoNineClickListener(this));
    }

    @Override
    public final void onBackPressed()
    {
        // The launcher is opened explicitly and this screen is finished, so back leads to the
        // launcher even when this screen was not started from it.
        startActivity(new Intent(this, ActivityMain_Launcher.class));
        finish();
    }
}
