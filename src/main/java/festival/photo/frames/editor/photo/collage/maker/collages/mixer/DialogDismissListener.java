/*
 * A click listener that dismisses its given dialog; the splash permission dialog's Later button
 * uses it.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
