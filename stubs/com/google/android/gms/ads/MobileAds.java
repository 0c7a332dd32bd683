// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (play-services-ads, not on
// Maven Central). Nothing is initialised or loaded; no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

import adinit.AdCallback;
import ads.AdRequestConfig;

public final class MobileAds {
    /** Initialises the SDK: there is nothing to set up, so the listener hears at once that it is done. */
    public static void initialize(Context context, AdCallback listener) {
        // The callback runs before initialize returns, while the SDK calls back later with a
        // status.
        listener.onInitialized();
    }

    /** Sets the request configuration: the stand-in sends no requests, so it keeps nothing. */
    public static void setRequestConfiguration(AdRequestConfig configuration) {
    }
}
