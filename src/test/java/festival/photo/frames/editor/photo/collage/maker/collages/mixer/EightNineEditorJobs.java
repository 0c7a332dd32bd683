package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import app.collage.AppResources;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.IntFunction;

/**
 * The editor jobs of CollageEditorJobs, and what the eight- and nine-photo editors add: a tapped
 * sticker asks at once to be deleted, and the saved collage keeps the frame's last row and column.
 */
abstract class EightNineEditorJobs extends CollageEditorJobs {
    EightNineEditorJobs(Class<? extends Activity> editorClass, int[] frames, IntFunction<float[][][]> outlines, int slotCount) {
        super(editorClass, frames, outlines, slotCount);
    }

    @Test
    public void aTappedStickerAsksToBeDeleted() {
        click(R.id.imgstickerclick);
        cell((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridviewstickers), 0);
        CollageItem sticker = (CollageItem) view.items.get(0);
        // Dragged above the frame, away from the empty slots, whose taps come first.
        touch(MotionEvent.ACTION_DOWN, sticker.centerX, sticker.centerY);
        touch(MotionEvent.ACTION_MOVE, sticker.centerX, 40);
        touch(MotionEvent.ACTION_UP, sticker.centerX, 40);
        tap(new PointF(sticker.centerX, 40));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete this item?", ((TextView) confirm.findViewById(R.id.textview_dialog)).getText().toString());
        click(confirm, R.id.imageviewYes);
        assertTrue(view.items.isEmpty());
    }

    @Test
    public void theSavedCollageIsCroppedToTheWholeFrame() {
        for (int n = 1; n <= view.slots.size(); n++) fill(n, red);
        click(R.id.imgsaveclick);
        Bitmap png = BitmapFactory.decodeFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "PhotoCollage/" + AppResources.emptyText + ".PNG").getPath());
        // The frame is square and as wide as the view.
        assertEquals(view.getWidth() - 2 * (int) view.imageRect.left, png.getWidth());
        assertEquals(png.getWidth(), png.getHeight());
    }
}
