/*
 * Runs when the splash image is tapped. It collects the permissions still missing for the device's
 * API level and requests them under code 123. When nothing is missing, it installs
 * SplashPermissionCallback and shows the interstitial. After a request,
 * Activity_Splash.onRequestPermissionsResult checks again and takes over the flow.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.os.Build;
import android.view.View;

import interstitial.InterstitialAdManager;
import permissioncheck.PermissionStatus;
import permissionrequest.PermissionRequests;

import java.util.ArrayList;

public final class SplashClickListener implements View.OnClickListener {
    public final Activity_Splash activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Activity_Splash activity_Splash = this.activity;
        boolean canContinue = true;
        // API 33 and up asks only for READ_MEDIA_IMAGES, 23 to 32 asks for read and write external
        // storage, and below 23 nothing is checked.
        if (Build.VERSION.SDK_INT >= 33) {
            int readMedia = PermissionStatus.check(activity_Splash, "android.permission.READ_MEDIA_IMAGES");
            ArrayList permissions = new ArrayList();
            // A non-zero status means not granted, since PERMISSION_GRANTED is 0.
            if (readMedia != 0) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            }
            if (!permissions.isEmpty()) {
                PermissionRequests.request(activity_Splash, (String[]) permissions.toArray(new String[permissions.size()]), 123);
                canContinue = false;
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            int readStorage = PermissionStatus.check(activity_Splash, "android.permission.READ_EXTERNAL_STORAGE");
            int writeStorage = PermissionStatus.check(activity_Splash, "android.permission.WRITE_EXTERNAL_STORAGE");
            ArrayList storagePermissions = new ArrayList();
            if (readStorage != 0) {
                storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            // For example, read granted and write denied gives an array holding only
            // WRITE_EXTERNAL_STORAGE.
            if (writeStorage != 0) {
                storagePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!storagePermissions.isEmpty()) {
                PermissionRequests.request(activity_Splash, (String[]) storagePermissions.toArray(new String[storagePermissions.size()]), 123);
                canContinue = false;
            }
        }
        // Stays true only when no request was made, and it is also true below API 23.
        if (canContinue) {
            InterstitialAdManager.callback = new SplashPermissionCallback(this);
            InterstitialAdManager.show(activity_Splash);
        }
    }

    public SplashClickListener(Activity_Splash activity_Splash) {
        this.activity = activity_Splash;
    }
}
