package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import androidx.activity.result.c_2;

public final class ActivityLaunchCallback extends c_2 {
	@Override
	public final void d() {
		PhotoCollageActivity2.SaveCollageTask saveCollageTask = host;
		Intent intent = new Intent(saveCollageTask.activity, ShareActivity.class);
		// The save task's activity is not finished, so it stays beneath the share screen in the
		// back stack.
		saveCollageTask.activity.startActivity(intent);
	}

	public ActivityLaunchCallback(PhotoCollageActivity2.SaveCollageTask saveCollageTask) {
		host = saveCollageTask;
	}
	public final PhotoCollageActivity2.SaveCollageTask host;
}
