/*
 * Lists saved PNG collages from a folder under DCIM in a grid, newest first, and shows an adaptive
 * banner ad only when a network is available. onResume rescans the folder every time. It then
 * either creates the adapter or hands it the fresh list. Tapping a cell first shows an
 * interstitial, and only after it finishes does it open DeleteShareActivity with that image's
 * path. The lifecycle methods forward pause, resume and destroy to the banner whenever one was
 * created.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.CollageAdapter;

import interstitial.InterstitialAdManager;

import model.SavedCollage;

import ads.AdRequestConfig;
import ads.AdSize;

import banner.AdBannerView;
import banner.AdRequest;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class CollageGalleryActivity extends Activity {
	/**
	 * Created on the first resume that finds files and reused on later resumes, so it stays null
	 * if the folder was always empty.
	 */
	public CollageAdapter adapter;
	/**
	 * Replaced on every resume; the click listener indexes this list by grid position, so it must
	 * be the same list the adapter shows.
	 */
	public ArrayList<SavedCollage> savedItems = new ArrayList<>(); // adapter
	// datasorce
	public GridView gridView;
	/**
	 * Pattern gives abbreviated month, two-digit day, 12-hour time and an AM/PM marker; only
	 * onResume uses it.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MMM dd hh:mm aaa");
	/**
	 * Stays null when offline, which is why every lifecycle call on it is null-guarded.
	 */
	public AdBannerView adView;
	public FrameLayout adContainer;

	/**
	 * Needs adContainer already looked up; removeAllViews replaces any banner left from an earlier
	 * call rather than stacking a second one.
	 */
	public void loadBanner(AdSize adSize) {
		adView = new AdBannerView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		adView.setBackgroundColor(getResources().getColor(
				android.R.color.holo_blue_light));
		adContainer.removeAllViews();
		adContainer.addView(adView);

		AdRequest.AdRequestBuilder adRequestBuilder = AdUtils.createRequestBuilder(adView, new AdSize[]{adSize});

		AdRequest adRequest = new AdRequest(adRequestBuilder);

		adView.loadAd(adRequest);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c957);
		try
			{
			
			// Offline starts skip ad SDK setup entirely and collapse the slot instead.
			if(AppResources.isNetworkAvailable(getApplicationContext())){
				MobileAds.initialize(this, new AdLoadCallback());

				// Empty list, so no devices are marked as test devices.
				ArrayList testDeviceIds = new ArrayList<>();
				MobileAds.setRequestConfiguration(new AdRequestConfig(testDeviceIds));
				adContainer = findViewById(R.id.ad_view_container);

					DisplayMetrics displayMetrics = new DisplayMetrics();
					Display display = getWindowManager ().getDefaultDisplay ();
					display.getMetrics (displayMetrics);
					float density = displayMetrics.density;
					// Before layout the container reports width 0, which is normal inside
					// onCreate, so the screen width is used instead.
					float adWidthPixels= adContainer.getWidth ();
					if (adWidthPixels == 0.0f)
							adWidthPixels = displayMetrics.widthPixels;

					// Converts pixels to dp for the adaptive size, truncating: 1080 px at density
					// 2.75 gives 392.7, stored as 392.
					int adWidth= (int)(adWidthPixels / density);

					AdSize  adSize = AdSize.forWidth (this, adWidth);

				loadBanner(adSize);
			}
			else
			{
					adContainer =  findViewById(R.id.ad_view_container );
					// Zero height removes the empty ad area so the grid can use the space.
					adContainer.getLayoutParams().height = 0;
			}
			}
			 catch(Exception e)
		{}

	}


	@Override
	public void onDestroy() {
		// Clears the image loader's memory and disk caches when leaving; each step throws
		// IllegalStateException if the loader was never initialized.
		if (adapter != null) {
			ImageLoader imageLoader = adapter.imageLoader;

			if (!imageLoader.isInited()) {
				throw new IllegalStateException(
						"ImageLoader must be init with configuration before using");
			}

			imageLoader.getMemoryCache().clear();

			if (!imageLoader.isInited()) {
				throw new IllegalStateException(
						"ImageLoader must be init with configuration before using");
			}

			imageLoader.getDiskCache().clear();

			if (!imageLoader.isInited()) {
				throw new IllegalStateException(
						"ImageLoader must be init with configuration before using");
			}

			imageLoader.getDiskCache().clear();
		}

		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new list each time, so deleted or newly saved collages show up after returning from
		// another screen.
		savedItems = new ArrayList<>();

		File pictureDirectory = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				+ "/" + app.collage.CollageState.saveFolder + "/");

		// A missing folder leaves the list empty, which selects the "no items" text below.
		if (pictureDirectory.exists()) {
			File[] files = pictureDirectory.listFiles(new PngFileFilter());
			// A folder that cannot be listed gives null: it shows as an empty gallery.
			if (files == null) files = new File[0];
			Arrays.sort(files, new ModifiedDateComparator());
			for (int i = 0; i < files.length; i++) {
				// Each entry pairs the file's formatted modification time with its absolute path.
				SavedCollage savedCollage = new SavedCollage(
						dateFormat.format(new Date(files[i].lastModified())),
						files[i].getAbsolutePath());
				savedItems.add(savedCollage);
			}
		}
		gridView = (GridView) findViewById(R.id.collagegrid);
		TextView textView_ = (TextView) findViewById(R.id.textview_saved_item);
		// Exactly one of the grid and the empty-state text is visible after this.
		if (savedItems.size() > 0) {
			textView_.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			if (adapter == null) {
				adapter = new CollageAdapter(this, savedItems);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new GalleryItemClickListener());
			} else {
				// Swapping in the new list and notifying redraws the grid without rebuilding the
				// adapter or listener.
				adapter.items = savedItems;
				adapter.notifyDataSetChanged();
			}
		} else {
			gridView.setVisibility(View.GONE);
			textView_.setVisibility(View.VISIBLE);
		}

		if (adView != null) {
			adView.resume();
		}

	}

	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}



	@Override
	public void onBackPressed() {
		// Back always goes to the launcher screen and finishes this one, rather than returning to
		// whatever screen opened the gallery.
		Intent intent = new Intent(this, ActivityMain_Launcher.class);
		startActivity(intent);
		finish();
	}

	public final class GalleryItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(final AdapterView<?> adapterView,
				View view, final int position, long id) {

			// The callback is stored before show is called; position is captured here, so the path
			// comes from the list as it is when the ad closes. The path is passed both through a
			// static field and as the "imgPath" extra.
			InterstitialAdManager.callback = new interstitial.AfterAdCallback() {
					@Override
					public void onAdFinished() {
						Intent intent = new Intent(getActivity(), DeleteShareActivity.class);
						DeleteShareActivity.imagePath = getActivity().savedItems.get(position).path;
						intent.putExtra("imgPath", getActivity().savedItems.get(position).path);
						getActivity().startActivity(intent); }};InterstitialAdManager.show(CollageGalleryActivity.this);

		}
		/**
		 * Gives the anonymous callback a short handle to the outer activity.
		 */
		CollageGalleryActivity getActivity() {
			return CollageGalleryActivity.this;
		}
	}

	public final class PngFileFilter implements FilenameFilter {
		@SuppressLint("DefaultLocale")
		public boolean accept(File dir, String name) {
			// Case-insensitive: "A.PNG" and "b.png" are both accepted, and "c.jpg" is not.
			return name.toLowerCase().endsWith(".png");
		}
	}

	// Sorts newest files first
	public final class ModifiedDateComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			File f1 = (File) o1;
			File f2 = (File) o2;

			// Operands are reversed so that larger timestamps sort first: a file at 200 against
			// one at 100 gives 1, placing the 100 file after.
			return Long.valueOf(f2.lastModified()).compareTo(
					f1.lastModified());
		}
	}


}
