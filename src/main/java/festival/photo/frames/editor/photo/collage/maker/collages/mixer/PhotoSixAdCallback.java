package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoSixAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, PhotoCollageActivity.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from PhotoCollageActivity does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoSixAdCallback(PhotoSixClickListener photoSixClickListener) {
		clickListener = photoSixClickListener;
	}
	public final PhotoSixClickListener clickListener;
}
