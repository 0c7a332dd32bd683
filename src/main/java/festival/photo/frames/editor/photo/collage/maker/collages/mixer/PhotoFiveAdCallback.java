package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoFiveAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, CollageEditorActivity5.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from CollageEditorActivity5 does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoFiveAdCallback(PhotoFiveClickListener photoFiveClickListener) {
		clickListener = photoFiveClickListener;
	}
	public final PhotoFiveClickListener clickListener;
}
