/*
 * An empty button handler; AlertDialog closes itself after a button click, so No only dismisses
 * the exit prompt.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.DialogInterface;

public final class NoopDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
