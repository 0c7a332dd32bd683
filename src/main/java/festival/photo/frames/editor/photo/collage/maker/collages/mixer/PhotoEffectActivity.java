/*
 * Applies photo effects to an image given by path and returns the saved result to the caller.
 * onCreate loads the image from the "inputpath" extra, builds an EffectProcessor for the full
 * bitmap and a second one for a 100x100 thumbnail that the effect list uses for its previews. The
 * first catalog effect is applied at once. Each later selection reported through onItemLocked runs
 * EffectLoadTask, which processes the full bitmap off the UI thread behind a modal dialog and
 * shows the result in the preview view. The Done button hands the preview's result bitmap to
 * EffectSaveTask, whose callback onPhotoSaved returns the saved path under "savepath" with
 * RESULT_OK and finishes. The banner ad setup is wrapped in a catch-all so ad failures never stop
 * the editor from loading.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.collage.maker.EffectListView;
import com.collage.maker.EffectPreviewView;
import com.google.android.gms.ads.MobileAds;

import app.collage.AdUtils;
import app.collage.AppResources;

import photosave.PhotoSaveListener;
import processing.EffectProcessor;
import catalog.EffectCatalog;
import catalog.EffectCatalog.EffectItem;
import imaging.EffectBitmapLoader;
import imaging.EffectSaveTask;
import ads.AdRequestConfig;
import ads.AdSize;
import banner.AdBannerView;
import banner.AdRequest;
import adinit.AdCallback;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffectActivity extends Activity implements EffectListView.OnItemLockedListener,PhotoSaveListener {
	
	private AdBannerView adView;
	private FrameLayout adContainer;
	private Bitmap sourceBitmap;
	private Point screenSize;
	private EffectListView effectListView;
	private EffectPreviewView effectPreviewView;
	/**
	 * Bound to the full-size source bitmap; EffectLoadTask reads it from a background thread.
	 */
	private EffectProcessor effectProcessor;
	/**
	 * Becomes true whenever an effect task is started; onClickEffectDone saves only while it is
	 * true, and otherwise just finishes.
	 */
	private boolean effectApplied;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c953);

		// Ads
		try{
			if(AppResources.isNetworkAvailable(getApplicationContext())){
				MobileAds.initialize(this,
						new PhotoEffectAdListener());
				List<String> testDeviceIds = new ArrayList<String>();

				AdRequestConfig configuration = new AdRequestConfig(testDeviceIds);
				MobileAds.setRequestConfiguration(configuration);


				// Step 1: Initiate Ad View Container in Layout
				adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

				// Step 2: Get Adaptive Ad Size
				int adWidth;
				float density;

				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics( );
				display.getMetrics( outMetrics );
				AdSize adSize;
				density = outMetrics.density;
				float widthPixels = adContainer.getWidth();

				// getWidth() is still 0 before the first layout pass, so the screen width in
				// pixels is used instead; for example, 720 px at density 2.0 gives a 360 dp
				// banner.
				if (widthPixels == 0) {
					widthPixels = outMetrics.widthPixels;
				}

				adWidth = (int) (widthPixels / density);
				adSize = AdSize.forWidth(this,adWidth);

				// Step 3: Load banner ad with Ad Request
				loadBanner(adSize);
			}else{
				adContainer=(FrameLayout)findViewById(R.id.ad_view_container);
				android.view.ViewGroup.LayoutParams params=adContainer.getLayoutParams();
				// With no network the ad container is collapsed to zero height instead of showing
				// an empty slot.
				params.height=0;
			}
		}
		catch(Exception e){}
		

		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen size in pixels, passed both to the bitmap loader and to the effect list.
		screenSize = new Point(dm.widthPixels, dm.heightPixels);
		
		effectListView = (EffectListView) findViewById(R.id.effectViewSub);
		effectListView.setOnItemLockedListener(this);
		
		effectPreviewView = (EffectPreviewView) findViewById(R.id.effectView);
		
		
		Intent intent = getIntent();
		String filepath = intent.getStringExtra("inputpath");
		
		sourceBitmap = EffectBitmapLoader.load(this, screenSize.x, screenSize.y, filepath);
		effectProcessor = new EffectProcessor(getApplicationContext(),sourceBitmap);

		// ThumbnailUtils.extractThumbnail scales and center-crops the source to exactly 100x100
		// for cheap list previews.
		Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100);
		
		
		List<String> effectNames = new ArrayList<String>();
		for (String name : EffectCatalog.names) {
			effectNames.add(name);
		}
		
		Context context = getApplicationContext();
		// A separate processor over the thumbnail keeps list previews from running effects on the
		// full-size bitmap.
		effectListView.setup(getApplicationContext(),thumbBitmap,new EffectProcessor(context,thumbBitmap),screenSize,EffectCatalog.items);
		
		// Apply the first effect right away
		effectApplied = true;
		// Index 0 assumes EffectCatalog.items has at least one entry.
		new EffectLoadTask().execute(EffectCatalog.items[0]);
		
	}
	
	@Override
	public void onPhotoSaved(String filepath) {
		Intent intent = new Intent();
		intent.putExtra("savepath", filepath);
        setResult(RESULT_OK, intent);
        finish();
	}
	
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	@Override
	public void onItemLocked(EffectItem effectItem) {
		// Every selection starts a new task; each task shows its own dialog and sets the preview
		// when it completes.
		new EffectLoadTask().execute(effectItem);
		effectApplied = true;
	}
	
	public void onClickEffectDone(View view) {
		if(effectApplied){
			// Saves whatever bitmap the preview currently holds, which is the result of the last
			// completed effect task.
			new EffectSaveTask(this, effectPreviewView.getResultBitmap()).execute();
		}else{
			finish();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Creates the banner ad view, puts it into the container and loads an ad.
	 *
	 * @param adSize Ad Size
	 */
	private void loadBanner(AdSize adSize) {
		adView = new AdBannerView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

		adContainer.removeAllViews();
		adContainer.addView(adView);

		AdRequest.AdRequestBuilder adRequestBuilder = AdUtils.createRequestBuilder(adView, new AdSize[]{adSize});

		AdRequest request = new AdRequest(adRequestBuilder);
		adView.loadAd(request);
	}

	private final class EffectLoadTask extends AsyncTask<EffectItem, Void, Bitmap> {
		
		private ProgressDialog progressDialog;
		
		@SuppressLint("InlinedApi") @Override
		protected void onPreExecute() {
			// A non-cancelable dialog keeps the user from leaving or choosing again while an
			// effect is processed.
			progressDialog = new ProgressDialog(PhotoEffectActivity.this,ProgressDialog.THEME_HOLO_DARK);
			progressDialog.setTitle("Please Wait");
			progressDialog.setMessage("Loading Photo Effect...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Bitmap doInBackground(EffectItem... params) {
			// Only the first argument is used; execute is always called with a single EffectItem.
			return effectProcessor.process(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result leaves the previous preview in place, but the dialog is still
			// dismissed.
			if(result!=null){
				effectPreviewView.setBitmap(result);
			}
			
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
		}
	}

	private static final class PhotoEffectAdListener implements AdCallback {
		@Override
		public void onInitialized() {

		}
	}
	
}
