/*
 * Runs the splash screen. A white spinner shows first, and a delayed runnable swaps it for a
 * tappable image 4000 ms after each resume. Between onResume and onPause a NoopReceiver is
 * registered for ACTION_UPDATE_DATA by editing the LocalBroadcasts receiver and action tables
 * directly under the receivers lock. Tapping the image hands off to SplashClickListener, whose
 * permission request result returns to onRequestPermissionsResult here. Both paths end by
 * installing an after-ad callback that opens ActivityMain_Launcher and finishes the splash.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import interstitial.AfterAdCallback;

import com.collage.gallery.GlobalAppData;
import com.github.ybq.android.spinkit.SpinKitView;

import interstitial.InterstitialAdManager;
import broadcast.LocalBroadcasts;
import permissioncheck.PermissionStatus;
import spinsprite.DrawableSprite;
import spinstyle.SpinnerStyle;

import java.util.ArrayList;

@SuppressLint({"SetJavaScriptEnabled"})
public class Activity_Splash extends Activity {
    public static final int defaultFlag;
    public ImageView splashImage;
    public SpinKitView progressView;
    // Holds the most recently posted HideRunnable so onPause can remove it; each onResume replaces
    // it.
    public HideRunnable hideRunnable;
    // A Handler built with no arguments binds to the looper of the thread creating the activity,
    // so the posted runnables run on the UI thread.
    public final Handler handler = new Handler();
    // Serves as both the first delay and the repeat interval of HideRunnable.
    public final int delayMillis = 4000;

    /**
     * Receives local broadcasts; does nothing with them.
     */
    public final NoopReceiver receiver = new NoopReceiver();

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onPause() {
        // Unregister the receiver from the local broadcast registry
        LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(this);
        NoopReceiver receiver = this.receiver;
        // Locks the same receivers map as onResume, so a registration and an unregistration never
        // interleave on the two tables.
        synchronized (broadcasts.receivers) {
            ArrayList<LocalBroadcasts.ReceiverRecord> records = broadcasts.receivers.remove(receiver);
            if (records != null) {
                // Every record of the receiver is marked dead, so any dispatch already holding it
                // can skip it. Then it is removed from the list of each action in its filter.
                for (int i = records.size() - 1; i >= 0; i--) {
                    LocalBroadcasts.ReceiverRecord record = records.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList<LocalBroadcasts.ReceiverRecord> actionRecords = broadcasts.actions.get(action);
                        if (actionRecords != null) {
                            // Walking backward keeps remove(k) from shifting entries that have not
                            // been visited yet.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                LocalBroadcasts.ReceiverRecord actionRecord = actionRecords.get(k);
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // An action whose list becomes empty is dropped, so the table never
                            // keeps empty lists. After one resume and pause, both tables end up
                            // without the receiver and the action.
                            if (actionRecords.size() <= 0) {
                                broadcasts.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        try {
            // Stops the pending or reposted HideRunnable while the activity is not in the
            // foreground.
            handler.removeCallbacks(hideRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Register the receiver for "ACTION_UPDATE_DATA" in the local broadcast registry
        LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(this);
        NoopReceiver receiver = this.receiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        synchronized (broadcasts.receivers) {
            LocalBroadcasts.ReceiverRecord record = new LocalBroadcasts.ReceiverRecord(receiver, filter);
            // Each onResume appends one record for the receiver and the next onPause removes all
            // of them, so the tables stay balanced over the pause and resume cycle.
            ArrayList<LocalBroadcasts.ReceiverRecord> records = broadcasts.receivers.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                broadcasts.receivers.put(receiver, records);
            }
            records.add(record);
            // This filter has one action, so the receiver is listed under ACTION_UPDATE_DATA only.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<LocalBroadcasts.ReceiverRecord> actionRecords = broadcasts.actions.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcasts.actions.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        try {
            // The field is assigned before posting, so HideRunnable.run and onPause both see this
            // same instance.
            handler.postDelayed(hideRunnable = new HideRunnable(), delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    // Declared as an inner class so it reaches the activity's handler, views and hideRunnable
    // field.
    private class HideRunnable implements Runnable {
        @Override
        public final void run() {
            // Reposts itself through the field every 4000 ms until onPause removes it. With a
            // resume at 0 s, the image appears at 4 s and the same visibility is set again at 8 s,
            // 12 s and later.
            handler.postDelayed(hideRunnable, delayMillis);
            progressView.setVisibility(View.GONE);
            splashImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_splash);
        splashImage = findViewById(R.id.img_app_start);
        progressView = findViewById(R.id.spinKitView1);
        // A SpinnerStyle sprite, tinted white, becomes the spinner's indeterminate drawable.
        DrawableSprite g = new SpinnerStyle();
        g.setColor(Color.WHITE);
        progressView.setIndeterminateDrawable(g);
        // A GONE view receives no touches, so the splash click listener can fire only after
        // HideRunnable shows the image, at least 4000 ms after a resume.
        progressView.setVisibility(View.VISIBLE);
        splashImage.setVisibility(View.GONE);
        splashImage.setOnClickListener(new SplashClickListener(this));
    }

    @Override
    @SuppressLint("NewApi")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For any requestCode, the current permission state is queried again rather than reading
        // grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // API 33 and up needs READ_MEDIA_IMAGES, below 23 nothing is checked, and 23 to 32 checks
        // only WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            int readPermission = PermissionStatus.check(this, Manifest.permission.READ_MEDIA_IMAGES);
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                // While the permission is still denied, no ad is shown and no navigation happens;
                // only the settings dialog appears.
                showPermissionDialog();
                return;
            }
            // The static callback is set before the show call at the end of this method.
            InterstitialAdManager.callback = new AfterAdCallback() {
                @Override
                public final void onAdFinished() {
                    GlobalAppData.appState.refresh();
                    startActivity(new Intent(Activity_Splash.this, ActivityMain_Launcher.class));
                    finish();
                }
            };
        } else if (Build.VERSION.SDK_INT < 23) {
            InterstitialAdManager.callback = new AfterAdCallback() {
                @Override
                public final void onAdFinished() {
                    GlobalAppData.appState.refresh();
                    startActivity(new Intent(Activity_Splash.this, ActivityMain_Launcher.class));
                    finish();
                }
            };
        } else {
            int writeStoragePermission = PermissionStatus.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return;
            }
            InterstitialAdManager.callback = new AfterAdCallback() {
                @Override
                public final void onAdFinished() {
                    GlobalAppData.appState.refresh();
                    startActivity(new Intent(Activity_Splash.this, ActivityMain_Launcher.class));
                    finish();
                }
            };
        }
        // Reached only by branches that did not return, with the callback for this attempt already
        // installed.
        InterstitialAdManager.show(this);
    }

    // Builds a full-screen, untitled dialog with a transparent background that an outside tap
    // cannot cancel. Later only closes it, while the other button closes it and opens this app's
    // details page in system settings.
    public final void showPermissionDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rjddialogpermission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button btn_later = (Button) dialog.findViewById(R.id.btnLATER);
        Button btnok = (Button) dialog.findViewById(R.id.btnDOES);
        btn_later.setOnClickListener(new DialogDismissListener(dialog));
        btnok.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"InlinedApi"})
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts with the package scheme produces package:<this package name>,
                // which is how the details screen identifies the app.
                localIntent.setData(Uri.fromParts("package", Activity_Splash.this.getPackageName(), null));
                Activity_Splash.this.startActivity(localIntent);
                try
                {
                    // The click already runs on the UI thread, so runOnUiThread runs the toast
                    // right away.
                    Activity_Splash.this.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Toast.makeText(Activity_Splash.this, "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                catch (Exception localException)
                {
                }
            }
        });
        dialog.show();
    }


}
