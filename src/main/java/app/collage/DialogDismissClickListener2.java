/*
 * Closes the given dialog whenever the view it is attached to is clicked.
 */
package app.collage;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener2  implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissClickListener2(Dialog dialog2) {
        dialog = dialog2;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
