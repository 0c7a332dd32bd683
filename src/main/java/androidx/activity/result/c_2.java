package androidx.activity.result;

/**
 * The action that runs once an interstitial is over (see interstitial.InterstitialAdManager).
 */
public abstract class c_2 {
    public abstract void d();
}
