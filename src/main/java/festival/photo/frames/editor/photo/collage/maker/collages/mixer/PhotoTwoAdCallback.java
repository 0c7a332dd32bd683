package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoTwoAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, ImageCollageActivity.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from ImageCollageActivity does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoTwoAdCallback(PhotoTwoClickListener photoTwoClickListener) {
		clickListener = photoTwoClickListener;
	}
	public final PhotoTwoClickListener clickListener;
}
