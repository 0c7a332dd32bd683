/*
 * Shows a saved image named by the caller, lets the user delete it after a confirmation dialog or
 * open a share screen, and loads a native ad when a network is available. onCreate reads the
 * "imgPath" extra into the static imagePath field, decodes it into bitmap and displays it, and
 * onDestroy recycles that bitmap. MediaScannerClient connects when constructed, scans its single
 * file once connected and disconnects when the scan completes.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.collage.AppResources;
import app.collage.DialogDismissClickListener;
import ads.NativeAdPopulator;

import java.io.File;

public class DeleteShareActivity extends Activity {
    /**
     * Static, so the path stays reachable through the class after this activity is gone, and each
     * new instance overwrites it.
     */
    public static String imagePath;
    public Bitmap bitmap;
    public ImageView deleteImage;
    public ImageView shareButton;
    public ImageView shareImage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.act_delete_share);

        // Any exception during ad setup is swallowed, so the image screen still loads without an
        // ad.
        try {
            View frameLayout = findViewById(R.id.NativeAdsLarge);
            View frameLayout2 = findViewById(R.id.nativeAds);
            NativeAdView adView =
                    (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_banner, null);
            // Without a network no ad is requested, and the large ad container is collapsed to
            // zero height.
            if (AppResources.isNetworkAvailable(this)) {
                MobileAds.initialize(this, new MobileAdsInitCallback());
                NativeAdPopulator.populate(frameLayout2, this, adView);
            } else {
                // Collapse the ad container when no ad is shown
                frameLayout.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }

        this.shareImage = findViewById(R.id.imgShare);
        this.deleteImage = findViewById(R.id.img_delete);
        this.shareButton = findViewById(R.id.img_share);
        imagePath = getIntent().getStringExtra("imgPath");
        // decodeFile returns null for a missing or undecodable file, leaving the ImageView empty
        // and making onDestroy skip recycling.
        bitmap = BitmapFactory.decodeFile(imagePath);
        this.shareImage.setImageBitmap(this.bitmap);
        this.shareImage.invalidate();
        this.deleteImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteShareActivity activity = DeleteShareActivity.this;
                        Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_delete_confirm);
                        // ColorDrawable(0) is fully transparent, so only the dialog layout's own
                        // background shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        // Outside touches do not dismiss the dialog, so the user must answer Yes
                        // or No.
                        dialog.setCanceledOnTouchOutside(false);
                        Button yesButton = (Button) dialog.findViewById(R.id.imageviewYes);
                        Button noButton = (Button) dialog.findViewById(R.id.imageviewNo);
                        ((TextView) dialog.findViewById(R.id.textview_dialog))
                                .setText(
                                        "Are you sure you want to delete Your Creation?. You will lose it permanently.");
                        yesButton.setOnClickListener(
                                new DeletePhotoListener(activity, dialog));
                        noButton.setOnClickListener(new DialogDismissClickListener(dialog));
                        dialog.show();
                    }
                });
        this.shareButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Set before the start so the value is already in place when
                            // ShareActivity is created.
                            app.collage.CollageState.shareSource = 1;
                            startActivity(
                                    new Intent(DeleteShareActivity.this, ShareActivity.class));
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The null check covers a failed decode and a repeated call, and recycle frees the pixel
        // memory, so nothing may draw this bitmap afterwards.
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        System.gc();
        super.onDestroy();
    }

    public final class MediaScannerClient
            implements MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection connection;
        public final String filePath;

        /**
         * The scan cannot run until the service connects, so it waits for the
         * onMediaScannerConnected callback.
         */
        public MediaScannerClient(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.connection.scanFile(this.filePath, null);
        }

        @Override
        public final void onScanCompleted(String str, Uri uri) {
            // Disconnecting after the one scan releases the service binding, so each instance is
            // used only once.
            this.connection.disconnect();
        }
    }
}
