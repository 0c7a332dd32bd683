/*
 * Keeps one static callback shared by all callers; the latest assignment wins.
 */
package interstitial;

import android.app.Activity;


/**
 * Shows the interstitial ad, then runs callback. No interstitial is ever loaded, so show runs
 * callback at once.
 */
public final class InterstitialAdManager {
    public static AfterAdCallback callback;

    public static void show(Activity activity) {
        // Throws NullPointerException if callback was never set.
        callback.onAdFinished();
    }
}
