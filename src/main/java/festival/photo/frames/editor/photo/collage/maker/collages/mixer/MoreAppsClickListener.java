/*
 * Opens a cancelable confirmation offering more apps on Google Play, built into the launcher's
 * shared dialogBuilder field. The positive button passes control to MoreAppsConfirmListener, which
 * reaches the activity through this listener's activity field.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final ActivityMain_Launcher activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ActivityMain_Launcher activityMain_Launcher = this.activity;
        try {
            // A new builder replaces the field on each click, and ShareClickListener writes the
            // same field.
            activityMain_Launcher.dialogBuilder = new AlertDialog.Builder(activityMain_Launcher, R.style.AlertDialogDanger);
            activityMain_Launcher.dialogBuilder.setMessage("View Our More Apps in Google Play");
            activityMain_Launcher.dialogBuilder.setCancelable(true);
            activityMain_Launcher.dialogBuilder.setPositiveButton("Google Play", new MoreAppsConfirmListener(this));
            activityMain_Launcher.dialogBuilder.setNegativeButton("Cancel", new MoreAppsCancelListener());
            AlertDialog dialog = activityMain_Launcher.dialogBuilder.create();
            dialog.show();
            // Colors can be set only after show() has created the buttons. Any exception in this
            // sequence is swallowed, so a failure just leaves whatever was already shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activityMain_Launcher.getResources().getColor(R.color.colorUIChange));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activityMain_Launcher.getResources().getColor(R.color.colorUIChange));
        } catch (Exception unused) {
        }
    }

    public MoreAppsClickListener(ActivityMain_Launcher activityMain_Launcher) {
        this.activity = activityMain_Launcher;
    }
}
