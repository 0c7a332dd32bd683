/*
 * The more-apps dialog's Cancel handler; it dismisses the dialog the button belongs to.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.DialogInterface;

public final class MoreAppsCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
