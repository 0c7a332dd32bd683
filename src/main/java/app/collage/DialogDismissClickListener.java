/*
 * Dismisses the dialog given at construction on any click, whichever view was clicked.
 */
package app.collage;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
