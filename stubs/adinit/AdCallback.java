// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads): told when
// MobileAds.initialize has finished initialising.
package adinit;

public interface AdCallback {
    void onInitialized();
}
