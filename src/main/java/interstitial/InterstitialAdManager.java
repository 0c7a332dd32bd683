package interstitial;

import android.app.Activity;

import androidx.activity.result.c_2;

/**
 * Shows the interstitial ad, then runs callback. No interstitial is ever loaded, so show runs
 * callback at once.
 */
public final class InterstitialAdManager {
    public static c_2 callback;

    public static void show(Activity activity) {
        callback.d();
    }
}
