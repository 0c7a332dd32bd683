/*
 * Sets a banner's size and returns a new request builder that the caller finishes and uses.
 */
package app.collage;

import ads.AdSize;
import banner.AdBannerView;
import banner.AdRequest;

public final class AdUtils {
    /** Gives the banner its size and returns the builder for its request. */
    public static AdRequest.AdRequestBuilder createRequestBuilder(AdBannerView adView, AdSize[] sizes) {
        // Only sizes[0] is applied. An empty array throws ArrayIndexOutOfBoundsException before
        // any builder is made.
        adView.setAdSize(sizes[0]);
        return new AdRequest.AdRequestBuilder();
    }
}
