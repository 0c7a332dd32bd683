/*
 * The share dialog's Cancel handler; it dismisses the dialog whose button was clicked, closing the
 * prompt without sharing.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.DialogInterface;

public final class ShareCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
