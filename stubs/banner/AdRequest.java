// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (play-services-ads). It carries
// nothing: the banner stand-in loads no ad.
package banner;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static final class AdRequestBuilder {
    }
}
