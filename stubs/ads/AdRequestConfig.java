// Stand-in for Google Mobile Ads' RequestConfiguration (play-services-ads): the test-device ids
// given to MobileAds.setRequestConfiguration. No request is ever sent.
package ads;

import java.util.List;

public final class AdRequestConfig {
    /**
     * The ids are dropped, unlike RequestConfiguration, whose getTestDeviceIds gives them back.
     */
    public AdRequestConfig(List<String> testDeviceIds) {
    }
}
