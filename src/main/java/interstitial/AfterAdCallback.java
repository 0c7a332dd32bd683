/*
 * Subclasses supply onAdFinished, the step run after the ad stage.
 */
package interstitial;

/**
 * The action that runs once an interstitial is over (see interstitial.InterstitialAdManager).
 */
public abstract class AfterAdCallback {
    public abstract void onAdFinished();
}
