/*
 * Shows a static help layout. Back opens the launcher screen and finishes this one instead of
 * returning to the previous screen.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c9531);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, ActivityMain_Launcher.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void onPause() {

		super.onPause();
	}
}
