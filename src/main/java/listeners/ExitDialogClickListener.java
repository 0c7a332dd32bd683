/*
 * One class serves both exit-prompt buttons; the index fixed at construction, not the index the
 * dialog passes to onClick, picks the action.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Backs both buttons of the exit prompt: button 0 (Yes) closes the app, button 1 (No) only the
 * prompt.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int button;

    public ExitDialogClickListener(Activity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (button == 0) {
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity.
            activity.finishAffinity();
        } else {
            dialogInterface.dismiss();
        }
    }
}
