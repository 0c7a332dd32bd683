package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoThreeAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, CollageEditorActivity3.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from CollageEditorActivity3 does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoThreeAdCallback(PhotoThreeClickListener photoThreeClickListener) {
		clickListener = photoThreeClickListener;
	}
	public final PhotoThreeClickListener clickListener;
}
