/*
 * Holds the activity and the dialog it closes; nothing happens until a click, and each click
 * repeats the whole sequence.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Backs the permission dialog's "give permission" button: closes the dialog and opens this app's
 * details page in the settings, where the permission can be granted by hand.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public PermissionDialogClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dialog.dismiss();
        // This action string is the one behind Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package-scheme URI built from this app's package name selects whose details page
        // opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        Toast.makeText(activity, "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
