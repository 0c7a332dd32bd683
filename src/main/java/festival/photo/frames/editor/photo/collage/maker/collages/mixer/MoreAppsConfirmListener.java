/*
 * Handles the positive button by sending a VIEW intent for a Play Store publisher search, started
 * from the launcher activity held by the originating click listener.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class MoreAppsConfirmListener implements DialogInterface.OnClickListener {
    public final MoreAppsClickListener clickListener;

    public MoreAppsConfirmListener(MoreAppsClickListener moreAppsClickListener) {
        this.clickListener = moreAppsClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    @SuppressLint({"InlinedApi"})
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoreAppsClickListener moreAppsClickListener = this.clickListener;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Sample+Apps+Studio"));
        try {
            moreAppsClickListener.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(moreAppsClickListener.activity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
        }
    }
}
