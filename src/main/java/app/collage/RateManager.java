/*
 * Builds the rating dialog shown from ActivityMain_Launcher and stores the next prompt time in
 * shared preferences. Because rating is static, only one dialog's rating exists at a time, and
 * showRateDialog resets it to 0 before wiring a new dialog.
 */
package app.collage;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.ActivityMain_Launcher;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * The rate dialog of the main menu: the stars (RatingStarsListener) store the rating here, and the
 * rate button (RateDialogClickListener) reads it.
 */
public final class RateManager {
    /** Stars given in the open dialog, 1..5; 0 before a star is tapped. */
    public static int rating;

    /** When the rating prompt may come next; -1 once the user has rated. */
    public static void setPromptTime(Context context, long time) {
        // The write uses apply(), so it is committed in the background without blocking the
        // caller; the preferences file name and the key are fixed strings.
        context.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit()
                .putLong("SP_KEY_PROMPT_TIME", time).apply();
    }

    /** Shows the dialog; color is the rate button's text colour. */
    public static void showRateDialog(ActivityMain_Launcher activity, int color) {
        // Reset first so that a rating left over from an earlier dialog is not carried into this
        // one.
        rating = 0;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);
        // The array runs from rate_star1 to rate_star5 in that order and is passed whole to
        // RatingStarsListener, together with the button, the Submit label and the feedback layout.
        ImageButton[] stars = {dialog.findViewById(R.id.rate_star1), dialog.findViewById(R.id.rate_star2),
                dialog.findViewById(R.id.rate_star3), dialog.findViewById(R.id.rate_star4),
                dialog.findViewById(R.id.rate_star5)};
        AppCompatButton button = dialog.findViewById(R.id.rate_button);
        button.setTextColor(color);
        LinearLayout feedback = dialog.findViewById(R.id.rate_feedback);
        RatingStarsListener starsListener = new RatingStarsListener(stars, button, "Submit", feedback);
        // Every star starts deactivated, and all five share the single listener.
        for (ImageButton star : stars) {
            star.setImageResource(R.drawable.ic_star_deactive);
            star.setOnClickListener(starsListener);
        }
        button.setOnClickListener(new RateDialogClickListener(activity, "Thank you for your feedback", dialog));
        dialog.show();
    }
}
