package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class PhotoNineAdCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		Intent intent = new Intent(clickListener.activity, CollageEditorActivity7.class);
		clickListener.activity.startActivity(intent);
		// Finishing the chooser removes it from the back stack, so back from CollageEditorActivity7 does
		// not return here.
		clickListener.activity.finish();
	}

	public PhotoNineAdCallback(PhotoNineClickListener photoNineClickListener) {
		clickListener =  photoNineClickListener;
	}
	public final PhotoNineClickListener clickListener;
}
