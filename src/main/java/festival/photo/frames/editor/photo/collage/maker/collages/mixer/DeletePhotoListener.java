/*
 * Confirms deleting the saved creation. It closes the dialog and removes the file at
 * DeleteShareActivity.imagePath if that path names a regular file. It then passes the path to the
 * activity's MediaScannerClient and shows a toast.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class DeletePhotoListener implements View.OnClickListener {

    public final DeleteShareActivity activity;
    public final Dialog dialog;

    public DeletePhotoListener(DeleteShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        File photoFile = new File(DeleteShareActivity.imagePath);
        DeleteShareActivity activity = this.activity;
        if (photoFile.isFile()) {
            new File(DeleteShareActivity.imagePath).delete();
            Context appContext = activity.getApplicationContext();
            photoFile = new File(DeleteShareActivity.imagePath);
            activity.new MediaScannerClient(appContext, photoFile);
            Toast.makeText(activity, "Creation Photo Deleted.", Toast.LENGTH_SHORT).show();
        }

        // This runs whether or not a file was found, so the screen closes even when the path is
        // missing.
        activity.finish();
    }
}
