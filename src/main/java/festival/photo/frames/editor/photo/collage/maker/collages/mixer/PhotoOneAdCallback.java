package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoOneAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, CollageEditorActivity2.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from CollageEditorActivity2 does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoOneAdCallback(PhotoOneClickListener photoOneClickListener) {
		clickListener = photoOneClickListener;
	}
	public final PhotoOneClickListener clickListener;
}
