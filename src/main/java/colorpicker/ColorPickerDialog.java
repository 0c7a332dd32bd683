/*
 * The layout is built once in the constructor. One shared listener repaints the preview from all
 * three bars whenever any of them moves, and OK and Cancel route to the caller's
 * ColorPickListener. Cancel goes through Dialog.cancel, whose cancel listener reports onCancel, so
 * the Cancel button and Back share one path.
 */
package colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

/**
 * A dialog with red, green and blue bars and a preview of the colour they make. OK reports the
 * colour, Cancel (or Back) reports the cancel.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * OK calls only onColorPicked; Cancel and Back call only onCancel.
     */
    public interface ColorPickListener {
        void onColorPicked(int color);

        void onCancel();
    }

    public ColorPickerDialog(Context context, final ColorPickListener listener) {
        super(context);
        setContentView(R.layout.colorpicker_dialog);
        final View preview = findViewById(R.id.colorpicker_preview);
        final SeekBar red = (SeekBar) findViewById(R.id.colorpicker_red);
        final SeekBar green = (SeekBar) findViewById(R.id.colorpicker_green);
        final SeekBar blue = (SeekBar) findViewById(R.id.colorpicker_blue);
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // All three bars are read rather than the progress argument, which is why one
                // listener can serve every bar. Red 255, green 128 and blue 0 give 0xFFFF8000.
                preview.setBackgroundColor(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // The same listener is attached to all three bars.
        red.setOnSeekBarChangeListener(update);
        green.setOnSeekBarChangeListener(update);
        blue.setOnSeekBarChangeListener(update);
        // Paints the preview once before any bar moves, using the bars' initial progress.
        update.onProgressChanged(red, 0, false);
        findViewById(R.id.colorpicker_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so OK never reaches onCancel. The
                // bars keep their progress after dismissal, so the colour read next is the one
                // shown.
                dismiss();
                listener.onColorPicked(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
            }
        });
        findViewById(R.id.colorpicker_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // cancel() dismisses the dialog and fires the OnCancelListener set below.
                cancel();
            }
        });
        // Back on a cancelable dialog, the default, also lands here, as does the Cancel button.
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(android.content.DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }
}
