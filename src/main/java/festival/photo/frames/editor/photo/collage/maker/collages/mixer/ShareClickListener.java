/*
 * Shows a cancelable confirmation for sharing the app, built into the launcher's shared
 * dialogBuilder field and colored once displayed. The Share button passes control to
 * ShareConfirmListener, which reaches the activity through this listener. Any exception while
 * building or showing the dialog is swallowed.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final ActivityMain_Launcher activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ActivityMain_Launcher activityMain_Launcher = this.activity;
        try {
            // A fresh builder replaces the field on every click, the same field
            // MoreAppsClickListener writes.
            activityMain_Launcher.dialogBuilder = new AlertDialog.Builder(activityMain_Launcher, R.style.AlertDialogDanger);
            activityMain_Launcher.dialogBuilder.setMessage("Share Application to Friend & Family");
            activityMain_Launcher.dialogBuilder.setCancelable(true);
            activityMain_Launcher.dialogBuilder.setPositiveButton("Share", new ShareConfirmListener(this));
            activityMain_Launcher.dialogBuilder.setNegativeButton("Cancel", new ShareCancelListener());
            AlertDialog dialog = activityMain_Launcher.dialogBuilder.create();
            dialog.show();
            // Buttons exist only after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activityMain_Launcher.getResources().getColor(R.color.colorUIChange));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activityMain_Launcher.getResources().getColor(R.color.colorUIChange));
        } catch (Exception unused) {
        }
    }

    /**
     * Keeps the activity so ShareConfirmListener can start the share intent from it.
     */
    public ShareClickListener(ActivityMain_Launcher activityMain_Launcher) {
        this.activity = activityMain_Launcher;
    }
}
