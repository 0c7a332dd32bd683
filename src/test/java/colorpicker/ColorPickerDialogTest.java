/*
 * Robolectric test of ColorPickerDialog: drives the red and blue seek bars, presses OK and checks
 * that the listener gets exactly one colour and the dialog closes, then opens a new dialog and
 * checks that Cancel reaches onCancel.
 */
package colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    @Test
    public void okReturnsTheChosenColourAndCancelReportsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record calls; appending means a doubled
        // call would show up as repeated text.
        final String[] got = {""};
        ColorPickerDialog.ColorPickListener listener = new ColorPickerDialog.ColorPickListener() {
            public void onColorPicked(int color) {
                got[0] += Integer.toHexString(color);
            }

            public void onCancel() {
                got[0] += "cancel";
            }
        };
        ColorPickerDialog dialog = new ColorPickerDialog(activity, listener);
        dialog.show();
        ((SeekBar) dialog.findViewById(R.id.colorpicker_red)).setProgress(255);
        ((SeekBar) dialog.findViewById(R.id.colorpicker_blue)).setProgress(128);
        dialog.findViewById(R.id.colorpicker_ok).performClick();
        // Green is never moved, so the expected colour is rgb(255, 0, 128), whose hex string is
        // ffff0080.
        assertEquals(Integer.toHexString(Color.rgb(255, 0, 128)), got[0]);
        assertFalse(dialog.isShowing());

        got[0] = "";
        dialog = new ColorPickerDialog(activity, listener);
        dialog.show();
        dialog.findViewById(R.id.colorpicker_cancel).performClick();
        // The cancel report only arrives after queued main-looper messages run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", got[0]);
    }
}
