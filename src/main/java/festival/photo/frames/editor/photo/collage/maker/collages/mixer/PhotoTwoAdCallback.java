package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import androidx.activity.result.c_2;

public final class PhotoTwoAdCallback extends c_2 {
	@Override
	public final void d() {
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
