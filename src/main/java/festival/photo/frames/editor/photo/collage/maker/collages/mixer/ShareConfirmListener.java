/*
 * Handles the Share button by sending a plain-text ACTION_SEND intent that carries a short message
 * with the app name and its store page address.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

public final class ShareConfirmListener implements DialogInterface.OnClickListener {
    public final ShareClickListener clickListener;

    public ShareConfirmListener(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    @SuppressLint({"InlinedApi"})
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShareClickListener shareClickListener = this.clickListener;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // The text joins a fixed prefix, the app_name string and a store URL whose id
            // parameter is this package's name.
            intent.putExtra("android.intent.extra.TEXT", "Get free : " + shareClickListener.activity.getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + shareClickListener.activity.getPackageName());
            intent.setType("text/plain");
            // Sent without a chooser; any exception, such as no app handling text/plain, is
            // swallowed.
            shareClickListener.activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
