package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoEightAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, CollageEditorActivity6.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from CollageEditorActivity6 does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoEightAdCallback(PhotoEightClickListener photoEightClickListener) {
		clickListener = photoEightClickListener;
	}
	public final PhotoEightClickListener clickListener;
}
