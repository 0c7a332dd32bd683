/*
 * Runs the home screen. On create it loads the layout, refreshes the shared app state and
 * publishes the save-folder name and screen size through static fields. It also sets up a native
 * ad when the network is up and wires each menu entry. The editor, frame, privacy and creation
 * entries each start another activity and finish this one, while share, more-apps and rate open
 * dialogs over it. Back is intercepted to ask before the app closes.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import app.collage.CollageState;

import com.collage.gallery.GlobalAppData;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.collage.AppResources;
import app.collage.RateManager;
import ads.NativeAdPopulator;

import java.io.File;

@SuppressLint({"SetJavaScriptEnabled"})
public class ActivityMain_Launcher extends Activity {
    // ShareClickListener and MoreAppsClickListener write a new builder here on every click, so the
    // field holds whichever of their dialogs was requested last.
    public AlertDialog.Builder dialogBuilder;

    @Override // android.app.Activity
    @SuppressLint({"NewApi"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_layout_only_photo);
        GlobalAppData.appState.refresh();
        // The PhotoEditorCreation handler builds its DCIM folder path from CollageState.saveFolder, so
        // this must be set before any click can reach it.
        CollageState.saveFolder = getResources().getString(R.string.savepathfolder);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getSize fills the point with the display width and height in pixels, and these are
        // copied into GlobalAppData's static fields.
        defaultDisplay.getSize(point);
        int width = point.x;
        int height = point.y;
        GlobalAppData.screenWidth = width;
        GlobalAppData.screenHeight = height;
        // Ad setup is in its own try, so a failure here is swallowed and the button wiring below
        // still runs.
        try {
            View largeAdContainer = findViewById(R.id.NativeAdsLarge);
            View adContainer = findViewById(R.id.nativeAds);
            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativeads_template_view, (ViewGroup) null);
            // With a network, MobileAds is initialized and the small container is filled. Without
            // one, the large ad container's height is set to 0 to collapse it.
            if (AppResources.isNetworkAvailable(this)) {
                MobileAds.initialize(this, new AdsInitListener());
                NativeAdPopulator.populate(adContainer, this, nativeAdView);
            } else {
                largeAdContainer.getLayoutParams().height = 0;
            }
        } catch (Exception unused) {
        }
        try {
            // Each navigation entry starts its target and then finishes this activity, so pressing
            // back in the target does not come back here.
            findViewById(R.id.PhotoEditorFrame).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    GlobalAppData.appState.refresh();
                    ActivityMain_Launcher activityMain_Launcher = ActivityMain_Launcher.this;
                    activityMain_Launcher.startActivity(new Intent(activityMain_Launcher, SecondScreen_Activity.class));
                    activityMain_Launcher.finish();
                }
            });
            findViewById(R.id.lin_HDframeApp).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    GlobalAppData.appState.refresh();
                    ActivityMain_Launcher activityMain_Launcher = ActivityMain_Launcher.this;
                    activityMain_Launcher.startActivity(new Intent(activityMain_Launcher, FramePickerActivity.class));
                    activityMain_Launcher.finish();
                }
            });
            findViewById(R.id.lin_PrivacyPolicy).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ActivityMain_Launcher activityMain_Launcher = ActivityMain_Launcher.this;
                    activityMain_Launcher.startActivity(new Intent(activityMain_Launcher, PrivacyPolicy.class));
                    activityMain_Launcher.finish();
                }
            });
            findViewById(R.id.PhotoEditorCreation).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + CollageState.saveFolder);
                    boolean exists = file.exists();
                    ActivityMain_Launcher activityMain_Launcher = ActivityMain_Launcher.this;
                    // The help screen opens when the folder is missing, when listFiles returns
                    // null (not a directory or an I/O error) or when it is empty. For example, a
                    // folder holding 3 files opens the gallery instead.
                    activityMain_Launcher.startActivity((!exists || file.listFiles() == null || file.listFiles().length <= 0) ? new Intent(activityMain_Launcher, HelpActivity.class) : new Intent(activityMain_Launcher, CollageGalleryActivity.class));
                    activityMain_Launcher.finish();
                }
            });
            // These two listeners build their dialogs into dialogBuilder on this activity.
            findViewById(R.id.lin_ShareApp).setOnClickListener(new ShareClickListener(this));
            findViewById(R.id.lin_AD_Bottom).setOnClickListener(new MoreAppsClickListener(this));
            findViewById(R.id.lin_RateApp).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Any exception from the rate dialog is swallowed, so a failed tap does
                    // nothing.
                    try {
                        ActivityMain_Launcher activityMain_Launcher = ActivityMain_Launcher.this;
                        RateManager.showRateDialog(activityMain_Launcher, activityMain_Launcher.getResources().getColor(R.color.colorPrimary));
                    } catch (Exception unused2) {
                    }
                }
            });
        } catch (Exception e) {
            // All listeners share one try, so an exception while wiring one entry leaves every
            // entry after it without a listener.
            e.printStackTrace();
        }
    }

    @Override // android.app.Activity
    @SuppressLint({"InlinedApi"})
    public final void onBackPressed() {
        try {
            // super.onBackPressed is not called, so back alone never finishes the activity; only
            // the Yes button closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);
            builder.setMessage("Are you sure want to exit this application?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                @SuppressLint({"InlinedApi"})
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // finishAffinity finishes this activity together with the activities below it
                    // in the task that share its affinity.
                    ActivityMain_Launcher.this.finishAffinity();
                }
            });
            // AlertDialog dismisses itself after a button click, so No just closes the prompt and
            // keeps the app open.
            builder.setNegativeButton("No", new NoopDismissListener());
            builder.create().show();
        } catch (Exception unused) {
        }
    }
}
