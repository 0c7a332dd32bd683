// Stand-in for Google Mobile Ads' AdSize (play-services-ads): the adaptive anchored banner size
// for a width in dp.
package ads;

import android.content.Context;

public final class AdSize {
    public static AdSize forWidth(Context context, int widthDp) {
        // Context and width are ignored, while the real adaptive size takes its height from the
        // width.
        return new AdSize();
    }
}
