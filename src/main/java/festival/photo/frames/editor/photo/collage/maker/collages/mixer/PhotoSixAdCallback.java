package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import androidx.activity.result.c_2;

public final class PhotoSixAdCallback extends c_2 {
	@Override
	public final void d() {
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
