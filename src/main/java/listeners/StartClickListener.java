/*
 * Builds the list of storage permissions still missing for this Android version, then either
 * requests them through PermissionRequests or, when the list is empty, calls
 * ActPermission.onRequestPermissionsResult directly with code 123 and empty arrays, so both paths
 * end in the same handler.
 */
package listeners;

import android.os.Build;
import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ActPermission;

import permissioncheck.PermissionStatus;
import permissionrequest.PermissionRequests;

import java.util.ArrayList;

/**
 * Backs ActPermission's start button: requests only the missing permissions, with code 123. With
 * none missing, the activity's permission result runs at once, which rechecks and goes on.
 */
public final class StartClickListener implements View.OnClickListener {
    public final ActPermission activity;

    public StartClickListener(ActPermission actPermission) {
        this.activity = actPermission;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ArrayList<String> permissions = new ArrayList<>();
        // API 33 and above ask only for READ_MEDIA_IMAGES; 23 to 32 ask for read and write
        // storage; below 23 nothing is added, so the list stays empty.
        if (Build.VERSION.SDK_INT >= 33) {
            // A non-zero check result counts as not yet granted.
            if (PermissionStatus.check(activity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionStatus.check(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (PermissionStatus.check(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        if (permissions.isEmpty()) {
            activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        } else {
            PermissionRequests.request(activity, permissions.toArray(new String[0]), 123);
        }
    }
}
