package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoFourAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, CollageEditorActivity4.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from CollageEditorActivity4 does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoFourAdCallback(PhotoFourClickListener photoFourClickListener) {
		clickListener = photoFourClickListener;
	}
	public final PhotoFourClickListener clickListener;
}
