/*
 * Holds app-wide static data (two drawable id tables of equal length) and a connectivity check
 * that picks its API by platform level, returning true only when the active network is usable.
 */
package app.collage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class AppResources {
    public static String emptyText = "";
    /**
     * Has 26 entries: a font drawable first, then 25 textures. transitionIds also has 26, so one
     * index can address both tables.
     */
    public static final int[] textureIds = {R.drawable.text_font_12, R.drawable.texture_final_1, R.drawable.texture_final_2, R.drawable.texture_final_3, R.drawable.texture_final_4, R.drawable.texture_final_5, R.drawable.texture_final_6, R.drawable.texture_final_7, R.drawable.texture_final_8, R.drawable.texture_final_9, R.drawable.texture_final_10, R.drawable.texture_final_11, R.drawable.texture_final_12, R.drawable.texture_final_13, R.drawable.texture_final_14, R.drawable.texture_final_15, R.drawable.texture_final_16, R.drawable.texture_final_17, R.drawable.texture_final_18, R.drawable.texture_final_19, R.drawable.texture_final_20, R.drawable.texture_final_21, R.drawable.texture_final_22, R.drawable.texture_final_23, R.drawable.texture_final_24, R.drawable.texture_final_25};
    public static final int[] transitionIds;

    static {
        // Every slot holds the same drawable, so any index in range yields the same image.
        int[] transitions = {R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1, R.drawable.trans1};
        transitionIds = transitions;
    }

    public static boolean isNetworkAvailable(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean available = true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork exists from API 23. A null capabilities result, as when no network is
        // active, is reported as false.
        if (sdkVersion >= 23) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // 16 is NET_CAPABILITY_VALIDATED
            return networkCapabilities == null || !networkCapabilities.hasCapability(16) ? false : available;
        }
        // Older levels only ask whether the active network is connected or connecting, so a link
        // that is not yet validated still counts as available.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() ? false : available;
    }
}
