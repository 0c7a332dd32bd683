package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoSevenAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, PhotoCollageActivity2.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from PhotoCollageActivity2 does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoSevenAdCallback(PhotoSevenClickListener photoSevenClickListener) {
		clickListener = photoSevenClickListener;
	}
	public final PhotoSevenClickListener clickListener;
}
