/*
 * Shows a grid of frame thumbnails and opens CollageEditorActivity with the frame the user taps.
 * onCreate first sets up the banner ad, then fills the grid, so a failure in ad setup is swallowed
 * by the catch and the grid is still built. With a network connection it initializes the ads SDK,
 * sizes an adaptive banner to the width in dp and loads it; without one it collapses the ad
 * container to zero height. The adView field is null unless a banner was created, and the
 * lifecycle methods pause, resume and destroy it only when it is set.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.MobileAds;
import app.collage.FrameThumbnails;

import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.FrameApplication;
import app.collage.FrameGridAdapter;

import ads.AdRequestConfig;
import ads.AdSize;
import banner.AdBannerView;
import banner.AdRequest;
import adinit.AdCallback;

import java.util.ArrayList;
import java.util.List;

public class FramePickerActivity extends Activity{

	private GridView frameGrid;
	private AdBannerView adView;
	private FrameLayout adContainer;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c9514);


		try{
			if(AppResources.isNetworkAvailable(getApplicationContext())){
				MobileAds.initialize(this,
						new FramePickerAdListener());
				List<String> testDeviceIds = new ArrayList<String>();

				AdRequestConfig configuration = new AdRequestConfig(testDeviceIds);
				MobileAds.setRequestConfiguration(configuration);


				// Step 1: Initiate Ad View Container in Layout
				adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

				// Step 2: Get Adaptive Ad Size
				int adWidth;
				// Pixel widths are divided by density because AdSize.forWidth takes a width in dp.
				float density;

				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics( );
				display.getMetrics( outMetrics );
				AdSize adSize;
				density = outMetrics.density;
				float widthPixels = adContainer.getWidth();

				// In onCreate no layout pass has run yet, so getWidth() returns 0 and the full
				// screen width is used instead.
				if (widthPixels == 0) {
					widthPixels = outMetrics.widthPixels;
				}

				// Example: 1080 px at density 2.625 gives 411.43, which the int cast truncates to
				// 411 dp.
				adWidth = (int) (widthPixels / density);
				adSize = AdSize.forWidth(this,adWidth);

				// Step 3: Load banner ad with Ad Request
				loadBanner(adSize);
			}else{
				adContainer=(FrameLayout)findViewById(R.id.ad_view_container);
				android.view.ViewGroup.LayoutParams params=adContainer.getLayoutParams();
				// Zero height hides the empty ad slot so the grid can use the space.
				params.height=0;
			}
		}
		catch(Exception e){}
		
		frameGrid = (GridView) findViewById(R.id.loadFrameGrid);
		final ArrayList<Integer> frameIds = new ArrayList<Integer>();
		// Grid items are resource ids taken from FrameThumbnails.frames, in array order.
		final int[] resIds = FrameThumbnails.frames;
		// Exactly 86 entries are copied, so FrameThumbnails.frames must hold at least 86 ids, or this throws.
		for (int i = 0; i < 86; i++)
		{
			frameIds.add(resIds[i]);
		}
		frameGrid.setAdapter(new FrameGridAdapter(this, frameIds));
		frameGrid.setOnItemClickListener(new FrameItemClickListener());

	}

	/**
	 * Creates the banner ad view, puts it into the container and loads an ad.
	 *
	 * @param adSize Ad Size
	 */
	private void loadBanner(AdSize adSize) {
		// Stored in the field so the lifecycle callbacks can reach the same banner.
		adView = new AdBannerView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

		// Clearing first leaves this banner as the container's only child.
		adContainer.removeAllViews();
		adContainer.addView(adView);

		AdRequest.AdRequestBuilder adRequestBuilder = AdUtils.createRequestBuilder(adView, new AdSize[]{adSize});

		AdRequest request = new AdRequest(adRequestBuilder);
		adView.loadAd(request);
	}
	
	@Override
	public void onDestroy()
	{
		// adView is still null when offline or when ad setup threw, hence the guard here and in
		// onPause/onResume.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		// On resume the banner is resumed after super, mirroring onPause, which pauses it before
		// super.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	
	private final class FrameItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			// The tapped grid position indexes FrameApplication.frameDrawables, not the thumbnail
			// array the grid was built from.
			int[] resIds = FrameApplication.frameDrawables;
			// The editor receives the value 20 under "type" and the frame resource id under
			// "frame".
			intent.putExtra("type", 20);
			intent.putExtra("frame",
					resIds[position]);

			intent.setClass(FramePickerActivity.this, CollageEditorActivity.class);
			FramePickerActivity.this.startActivity(intent);
		}
	}
	
	@Override
	public void onBackPressed() {
		
				
		// Back always goes to ActivityMain_Launcher rather than the previous screen, and finish()
		// drops this screen from the stack.
		Intent intent = new Intent(FramePickerActivity.this, ActivityMain_Launcher.class);			
		startActivity(intent);
		
		finish();
	}

	/**
	 * Passed to MobileAds.initialize; its init callback does nothing.
	 */
	private static final class FramePickerAdListener implements AdCallback {
		@Override
		public void onInitialized() {

		}
	}
}
