package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

public final class ActivityLaunchCallback extends AfterAdCallback {
	@Override
	public final void onAdFinished() {
		PhotoCollageActivity2.SaveCollageTask saveCollageTask = host;
		Intent intent = new Intent(saveCollageTask.context, ShareActivity.class);
		// The save task's context is not finished, so it stays beneath the share screen in the
		// back stack.
		saveCollageTask.context.startActivity(intent);
	}

	public ActivityLaunchCallback(PhotoCollageActivity2.SaveCollageTask saveCollageTask) {
		host = saveCollageTask;
	}
	public final PhotoCollageActivity2.SaveCollageTask host;
}
