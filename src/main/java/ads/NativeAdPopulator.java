/*
 * Provides a single static hook that takes a container view, the hosting activity and a native ad
 * view.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdPopulator {
    /** Would load a native ad into adView and show it in container; no ad is ever loaded. */
    public static void populate(View container, Activity activity, NativeAdView adView) {
    }
}
