/*
 * Drives a row of star buttons. Tapping a star lights every star up to and including it and dims
 * the rest. The tap also enables the submit button with the given label and records the 1-based
 * rating in RateManager.rating. The extra layout's visibility then follows that rating.
 */
package app.collage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class RatingStarsListener implements View.OnClickListener {
    public final ImageButton[] buttons;
    public final AppCompatButton button;
    public final String text;
    public final LinearLayout layout;


    public RatingStarsListener(ImageButton[] imageButtonArr, AppCompatButton appCompatButton, String str, LinearLayout linearLayout) {
        this.buttons = imageButtonArr;
        this.button = appCompatButton;
        this.text = str;
        this.layout = linearLayout;
    }

    public void onClick(View view) {
        // This searches for the tapped star by comparing view ids. If none match, i stays -1.
        int i = -1;
        int i2 = 0;
        while (true) {
            ImageButton[] imageButtonArr = this.buttons;
            if (i2 >= imageButtonArr.length) {
                break;
            } else if (imageButtonArr[i2].getId() == view.getId()) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        if (i != -1) {
            // For example, tapping the third star (index 2) activates stars 0 to 2 and deactivates
            // stars 3 onward, giving a rating of 3.
            for (int i3 = 0; i3 <= i; i3++) {
                this.buttons[i3].setImageResource(R.drawable.ic_star_active);
            }
            for (int i4 = i + 1; i4 < this.buttons.length; i4++) {
                this.buttons[i4].setImageResource(R.drawable.ic_star_deactive);
            }
        }
        // These lines run even when no star matched. In that case the button is still enabled, the
        // rating becomes 0, and the layout is set to gone.
        this.button.setEnabled(true);
        this.button.setText(this.text);
        RateManager.rating = i + 1;
        int i5 = i + 1;
        // The layout is visible only for ratings 1-3 and gone otherwise.
        this.layout.setVisibility((i5 == 1 || i5 == 2 || i5 == 3) ? View.VISIBLE : View.GONE);
    }
}
