// Stand-in for androidx.core.app.ActivityCompat.requestPermissions (Google's Maven only); the
// answer comes to the activity's onRequestPermissionsResult.
package permissionrequest;

import android.app.Activity;

public final class PermissionRequests {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        // This calls the API 23 method directly, with none of ActivityCompat's handling for older
        // releases.
        activity.requestPermissions(permissions, requestCode);
    }
}
