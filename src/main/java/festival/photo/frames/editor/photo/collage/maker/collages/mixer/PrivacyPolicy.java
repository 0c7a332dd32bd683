/*
 * Shows a privacy policy page bundled in the app's assets in a full-screen WebView with JavaScript
 * enabled. A progress bar is made visible before loading, and PolicyWebViewClient receives the
 * page events. The on-screen back image, the home menu item and the system back key all lead to
 * onBackPressed, which opens the launcher and finishes this screen. The WebView is paused and
 * resumed together with the activity.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.collage.PolicyWebViewClient;

public class PrivacyPolicy extends Activity {
	public ProgressBar progressBar;
	public WebView webView;
	public ImageView backButton;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws at
		// this call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ly_activity_privacy_policy);

		backButton = (ImageView) findViewById(R.id.imgBackApps);
		progressBar = (ProgressBar) findViewById(R.id.prgLoading);
		webView = (WebView) findViewById(R.id.webView1);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Any exception during WebView setup is swallowed, leaving the screen open with whatever
		// has loaded.
		try {
			webView.setClickable(true);
			webView.setFocusableInTouchMode(true);

			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			loadPolicyPage();
		} catch (Exception e) {
		}

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(PrivacyPolicy.this,
				ActivityMain_Launcher.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// webView is assigned before the guarded block in onCreate, so it is set here even when
		// setup failed.
		webView.onPause();

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
		webView.onResume();

	}

	public void loadPolicyPage() {
		// Makes the spinner visible at the start of every load.
		if (!progressBar.isShown()) {
			progressBar.setVisibility(View.VISIBLE);
		}

		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		// Together with the wide viewport, this starts the page zoomed out to fit the screen
		// width.
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setUseWideViewPort(true);

		webView.setWebViewClient(new PolicyWebViewClient(PrivacyPolicy.this));
		webView.loadUrl("file:///android_asset/videomixer.html");
	}

}
