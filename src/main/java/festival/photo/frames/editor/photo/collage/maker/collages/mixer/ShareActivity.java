package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.collage.AppResources;

import ads.NativeAdPopulator;
import util.PathUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ShareActivity extends Activity {

	private ImageView shareItemView;
	private ImageView instagramButton;
	private ImageView facebookButton;
	private ImageView whatsappButton;
	private ImageView shareAllButton;

	/**
	 * Set once in onCreate and used by every share button.
	 */
	private File shareFile;
	private String shareText;
	private final String shareMessagePrefix = "Create your Collage photo like this via app\n";

	private final String instagramPackage = "com.instagram.android";
	private final String whatsappPackage = "com.whatsapp";
	private final String facebookPackage = "com.facebook.katana";

	private final String instagramLabel = "Instagram";
	private final String whatsappLabel = "WhatsApp Messenger";
	private final String facebookLabel = "Facebook";

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share_final);
		
		try{
			// The large container is the one collapsed when offline, while the nativeAds view is
			// the one handed to the populator.
			View dialogView2=findViewById(R.id.NativeAdsLarge);
			View dialogView3=findViewById(R.id.nativeAds);
			NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativeads_template_view, null);
			if(AppResources.isNetworkAvailable(this)){
				MobileAds.initialize(this,
						new AdListenerStub());
				NativeAdPopulator.populate(dialogView3, this, adView);
			}else{
				android.view.ViewGroup.LayoutParams params=dialogView2.getLayoutParams();
				params.height=0;
			}
		}
		catch(Exception e){}
		
		shareItemView = (ImageView) findViewById(R.id.imageViewShareItem);

		// Default options for ImageLoader
		imageLoader = ImageLoader.getInstance();
		// Placeholders cover three cases: while loading, for an empty URI, and on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(android.R.drawable.ic_menu_gallery)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(android.R.drawable.ic_menu_gallery).build();

		instagramButton = (ImageView) findViewById(R.id.imageViewInstagram);
		facebookButton = (ImageView) findViewById(R.id.imageViewFacebook);
		whatsappButton = (ImageView) findViewById(R.id.imageViewWhatsapp);
		shareAllButton = (ImageView) findViewById(R.id.imageViewShareAll);

		if (app.collage.CollageState.shareSource == 1) {
			shareFile = new File(DeleteShareActivity.imagePath);
			imageLoader.displayImage("file://" + shareFile, shareItemView,
					displayOptions);

		} else {
			// The path is built under the public DCIM directory, in a subfolder named by
			// app.collage.CollageState.saveFolder, with a ".PNG" extension.
			shareFile = new File(
					PathUtils.buildPath(
							new StringBuilder()
									.append(Environment.getExternalStoragePublicDirectory(
											Environment.DIRECTORY_DCIM))
									.append("/")
									.append(app.collage.CollageState.saveFolder).append("/"), AppResources.emptyText, ".PNG"));
			imageLoader.displayImage("file://" + shareFile, shareItemView,
					displayOptions);
		}

		instagramButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareToApp(instagramPackage, instagramLabel, shareFile);
			}
		});

		facebookButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				shareToApp(facebookPackage, facebookLabel, shareFile);
			}
		});

		whatsappButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareToApp(whatsappPackage, whatsappLabel, shareFile);
			}
		});

		shareAllButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The link ends with this app's package name, so it points at this app's store
				// page.
				shareText = shareMessagePrefix
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName();

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Photo");
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				Uri contentUri = FileProvider.getUriForFile(ShareActivity.this,
						getString(R.string.file_provider_authority),
						shareFile);
				sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			}
		});
	}

	private void shareToApp(String packageName, String appLabel, File shareFile) {
		// getPackageInfo throws NameNotFoundException when the package is not installed; any
		// exception here counts as not installed.
		boolean appExists = true;
		try {
			getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			appExists = false;
		}
		if (appExists) {
			shareText = shareMessagePrefix
					+ "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("image/*");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			// setPackage restricts the intent to the named app, so the chooser offers only that
			// target.
			sendIntent.setPackage(packageName);
			Uri contentUri = FileProvider.getUriForFile(ShareActivity.this,
					getString(R.string.file_provider_authority),
					shareFile);
			sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			startActivity(Intent.createChooser(sendIntent, "Share via"));

		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					ShareActivity.this);
			alert.setTitle("Warning");
			// Shows the readable label, for example "WhatsApp Messenger App not found".
			alert.setMessage(appLabel + " App not found");
			alert.setPositiveButton("OK",
					new ShareDismissListener());
			alert.create().show();
		}
	}

	@Override
	public void onBackPressed() {
		
		// Back always opens ActivityMain_Launcher and closes this screen, rather than returning to
		// the editor.
		Intent intent = new Intent(ShareActivity.this, ActivityMain_Launcher.class);

		startActivity(intent);

		finish();
	}

	/**
	 * Used by the "app not found" dialog; the OK button only dismisses it.
	 */
	private static final class ShareDismissListener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			dialog.dismiss();
		}
	}
}
