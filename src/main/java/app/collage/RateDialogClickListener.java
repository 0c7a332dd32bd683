/*
 * Handles the submit button of a rating dialog. It records in preferences that the rate prompt
 * should not appear again and stores -1 as the prompt time. It then either opens the app's store
 * page or shows the given message, depending on the rating held in RateManager.
 */
package app.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ActivityMain_Launcher;

public final class RateDialogClickListener implements View.OnClickListener {
    public final Activity dialog;
    /**
     * Fixed at 4 by the constructor. onClick compares RateManager.rating against it.
     */
    public final int rateThreshold;
    public final String message;
    public final Dialog dialog2;
    public RateDialogClickListener(
            ActivityMain_Launcher activity, String ratingContent,
            Dialog builderDialog) {
        super();
        dialog = activity;
        rateThreshold = 4;
        message = ratingContent;
        dialog2 = builderDialog;
    }
    @Override
    public void onClick(View v) {
        Activity baseContext=dialog;
        // Writes to a private preferences file. apply persists asynchronously, so the flag is
        // visible in memory immediately.
        SharedPreferences author = baseContext.getSharedPreferences("SP_RATE_LIBRARY",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = author.edit();
        editor.putBoolean("SP_KEY_RATE_APP", false);
        editor.apply();
        RateManager.setPromptTime(baseContext, -1L);
        int n = rateThreshold;
        // Threshold is fixed at 4; values outside 1..5 fall back to 1. With 4, a rating of 4 or
        // 5 opens the store.
        if (n < 1 || n > 5) {
            n = 1 ;
        }
        if (RateManager.rating >= n) {
            String get = baseContext.getPackageName();
            // The market scheme targets this app's own package name.
            Uri param = Uri.parse("market://details?id=" + get);
            Intent my = new Intent(Intent.ACTION_VIEW, param);
            try
            {
                baseContext.startActivity(my);
            }
            catch (ActivityNotFoundException e)
            {
                Toast.makeText(baseContext, " unable to find google play app", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // Lower ratings only see the message passed in at construction.
            String restoragePermission = message;
            Toast.makeText(baseContext, restoragePermission, Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed on every path, including after a failed store launch.
        dialog2.dismiss();
    }
}
