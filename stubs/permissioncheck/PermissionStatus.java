// Stand-in for androidx.core.content.ContextCompat.checkSelfPermission (Google's Maven only).
package permissioncheck;

import android.content.Context;

public final class PermissionStatus {
    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
