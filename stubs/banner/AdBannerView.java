// Stand-in for Google Mobile Ads' AdView (play-services-ads): the banner view put in
// ad_view_container. It stays empty: loadAd loads nothing and no ad is ever shown.
package banner;

import android.content.Context;
import android.view.View;

import ads.AdSize;

public final class AdBannerView extends View {
    public AdBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * No listener is ever told of a load or a failure.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
