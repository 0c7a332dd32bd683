/*
 * Click handler that only dismisses the dialog passed to its constructor; no other state is
 * touched.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListenerD implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListenerD(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
