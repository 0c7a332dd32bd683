/*
 * Robolectric tests of CollageEditorActivity2 with native graphics, so rendered pixels are real.
 * setUp writes two test photos, starts the editor with an extra-free intent and keeps its
 * CollageView; helpers then tap view coordinates, click views and drain the main looper, answer
 * started activities with results, and sample rendered colours at frame-space points. Each test
 * walks one feature: filling and clipping slots, photo options, flip, delete, frame and texture
 * changes, stickers, text, drawing, saving and back handling.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import app.collage.CollageState;
import app.collage.AppResources;
import app.collage.BitmapSprite;
import app.collage.CollageApp;
import app.collage.ImageLoaderGridAdapter;
import app.collage.ToolIds;
import colorpicker.ColorPickerDialog;
import com.collage.gallery.PhotoSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivity2Test {
    private CollageEditorActivity2 editor;
    private CollageView view;
    private File red;
    /**
     * red and halves are test photos in DCIM, written fresh in setUp.
     */
    private File halves;

    @Before
    public void setUp() throws Exception {
        // Background AsyncTask work now runs inline on the calling thread; results still go
        // through the main looper, which is why the helpers call idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // ImageSaver writes under this DCIM folder, which saveWritesThePngThenOpensShare looks in.
        CollageState.saveFolder = "PhotoCollage";
        red = photo("red.png", Color.RED, Color.RED);
        // halves is blue on its left half and green on its right, so a mirror flip shows up at a
        // single point.
        halves = photo("halves.png", Color.BLUE, Color.GREEN);
        // The intent PhotoOneAdCallback builds: no extras.
        editor = Robolectric.buildActivity(CollageEditorActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), CollageEditorActivity2.class)).setup().get();
        view = editor.magicView;
        // The bitmap is discarded; only the draw pass matters here.
        render();
    }

    /** A 200 x 200 PNG in DCIM, left half one colour, right half another. */
    private static File photo(String name, int left, int right) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        // Overwrites columns 0 to 99 of all 200 rows with left, using stride 100; columns 100 to
        // 199 keep right from eraseColor, so pixel (50, 10) is left and pixel (150, 10) is right.
        b.setPixels(solidRow(left, 100 * 200), 0, 100, 0, 0, 100, 200);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int[] solidRow(int color, int n) {
        int[] a = new int[n];
        java.util.Arrays.fill(a, color);
        return a;
    }

    private Bitmap render() {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    private int pixelAt(float fx, float fy) {
        // fx and fy are frame coordinates; mapPoint turns them into view pixels before a fresh
        // render is sampled.
        PointF p = view.mapPoint(view.screenSize, fx, fy);
        return render().getPixel((int) p.x, (int) p.y);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one point and time; x and y are view pixels, not frame coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the next activity started for a result, checks its class and request code, replies
     * RESULT_OK with data, then drains the looper so the reply reaches the view.
     */
    private void returnResult(int request, String cls, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(cls, started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Taps the empty slot and returns the photo from the picker. */
    private CollageItem fill(File photo) {
        BitmapSprite slot = view.slots.get(0);
        // Tapping an empty slot's centre starts the picker with request 100.
        tap(slot.bounds.centerX(), slot.bounds.centerY());
        returnResult(100, PhotoSelectionActivity.class.getName(), new Intent().putExtra("path", photo.getPath()));
        // The last item is the one just added.
        return (CollageItem) view.items.get(view.items.size() - 1);
    }

    /** Taps the photo at the slot centre and returns the options dialog. */
    private Dialog options() {
        // Frame point (300, 320) lies on the first slot's photo; tapping it opens the options
        // dialog.
        PointF c = view.mapPoint(view.screenSize, 300, 320);
        tap(c.x, c.y);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensOnTheFirstCollageAndAPickedPhotoFillsItsSlotClipped() {
        // Defaults: frame collage1_1, 50 frame thumbnails, 26 texture swatches and one slot.
        assertEquals(R.drawable.collage1_1, editor.frameId);
        assertEquals(50, ((ViewGroup) editor.findViewById(R.id.linear_frame)).getChildCount());
        assertEquals(26, ((ViewGroup) editor.findViewById(R.id.lintextures)).getChildCount());
        assertEquals(1, view.slots.size());

        CollageItem photo = fill(red);
        assertEquals(red.getPath(), photo.label);
        assertTrue(view.slots.get(0).selected);
        // The centre shows the photo and corner (3, 3) does not, so the photo is clipped to its
        // slot.
        assertEquals(Color.RED, pixelAt(300, 300));
        assertNotEquals(Color.RED, pixelAt(3, 3));
    }

    @Test
    public void photoOptionsOpenEffectsAndReplaceTheTappedPhoto() {
        fill(halves);
        Dialog dialog = options();
        // Edit closes the dialog and starts PhotoEffectActivity with the photo's path as
        // inputpath.
        dialog.findViewById(R.id.btnEdit).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult effects = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(halves.getPath(), effects.intent.getStringExtra("inputpath"));
        // Request 101's savepath replaces the photo's label.
        returnResult(101, PhotoEffectActivity.class.getName(), new Intent().putExtra("savepath", red.getPath()));
        assertEquals(red.getPath(), ((CollageItem) view.items.get(0)).label);

        options().findViewById(R.id.btnReplace).performClick();
        // Replace uses request 105 and swaps the photo in place, so there is still one item.
        returnResult(105, PhotoSelectionActivity.class.getName(), new Intent().putExtra("path", halves.getPath()));
        assertEquals(1, view.items.size());
        assertEquals(halves.getPath(), ((CollageItem) view.items.get(0)).label);

        dialog = options();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void flipMirrorsThePhotoInItsSlot() {
        fill(halves);
        // (250, 300) is left of the slot centre, on the blue half before the flip and on the green
        // half after it.
        assertEquals(Color.BLUE, pixelAt(250, 300));
        options().findViewById(R.id.btnFlip).performClick();
        idle();
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.GREEN, pixelAt(250, 300));
        // A flip also writes a file at editor.tempPath.
        assertTrue(new File(editor.tempPath).exists());
    }

    @Test
    public void pickedAndReplacedPhotosReachTheViewOnlyOnTheUiThread() {
        CollageEditorJobs.backgroundTasks();
        BitmapSprite slot = view.slots.get(0);
        tap(slot.bounds.centerX(), slot.bounds.centerY());
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", red.getPath()));
        // Right after the result the view is still empty; the photo only lands once the looper
        // runs.
        assertTrue(view.items.isEmpty());
        idle();
        CollageItem photo = (CollageItem) view.items.get(0);
        assertTrue(view.slots.get(0).selected);

        options().findViewById(R.id.btnReplace).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", halves.getPath()));
        // Before idle the old photo object is still in place, so the replacement also waits for
        // the UI thread.
        assertSame(photo, view.items.get(0));
        idle();
        assertEquals(halves.getPath(), ((CollageItem) view.items.get(0)).label);
    }

    @Test
    public void aFlipThatCannotBeWrittenKeepsThePhotoAndSaysSo() throws Exception {
        CollageItem photo = fill(halves);
        CollageEditorJobs.blockTempFolder();
        options().findViewById(R.id.btnFlip).performClick();
        idle();
        // When the write fails, the toast says so, the dialog closes and the same photo object
        // stays.
        assertEquals("Flip Photo Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, view.items.size());
        assertSame(photo, view.items.get(0));
    }

    @Test
    public void deleteRemovesThePhotoAndEmptiesItsSlot() {
        fill(red);
        options().findViewById(R.id.btnDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming with imageviewYes closes the prompt, removes the photo and unselects the
        // slot.
        confirm.findViewById(R.id.imageviewYes).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(view.items.isEmpty());
        assertFalse(view.slots.get(0).selected);

        click(R.id.imgsaveclick);
        // Save now refuses because a slot is empty; filling it again works.
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        fill(red);
        assertEquals(1, view.items.size());
    }

    @Test
    public void switchingCollageMovesThePhotoIntoTheNewSlot() {
        CollageItem photo = fill(red);
        ((ViewGroup) editor.findViewById(R.id.linear_frame)).getChildAt(1).performClick();
        // Thumbnail 1 switches to collage1_2 in both the editor and the view; the same photo
        // object moves over and is still drawn at the centre.
        assertEquals(R.drawable.collage1_2, editor.frameId);
        assertEquals(R.drawable.collage1_2, view.frameId);
        assertSame(photo, view.items.get(0));
        assertTrue(view.slots.get(0).selected);
        assertEquals(Color.RED, pixelAt(300, 300));
    }

    @Test
    public void texturesFillTheFrameAndTheFirstSwatchPicksAColour() {
        ((ViewGroup) editor.findViewById(R.id.lintextures)).getChildAt(3).performClick();
        // Swatch 3 sets textureBitmap to textureIds[3].
        assertEquals(AppResources.textureIds[3], editor.textureBitmap);

        ((ViewGroup) editor.findViewById(R.id.lintextures)).getChildAt(0).performClick();
        // Swatch 0 opens a ColorPickerDialog instead of applying a texture.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        ((SeekBar) picker.findViewById(R.id.colorpicker_red)).setProgress(255);
        ((SeekBar) picker.findViewById(R.id.colorpicker_green)).setProgress(0);
        ((SeekBar) picker.findViewById(R.id.colorpicker_blue)).setProgress(128);
        picker.findViewById(R.id.colorpicker_ok).performClick();
        // The picked colour fills the background at (3, 3), outside the slot.
        assertEquals(Color.rgb(255, 0, 128), pixelAt(3, 3));
    }

    @Test
    public void stickerCategoryFillsTheGridAndATapAddsTheSticker() {
        fill(red);
        click(R.id.imgstickerclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridviewstickers);
        dialog.findViewById(R.id.imgstickerflower).performClick();
        ImageLoaderGridAdapter adapter = (ImageLoaderGridAdapter) grid.getAdapter();
        // assertSame checks that each category button hands the adapter the ToolIds array itself.
        assertSame(ToolIds.FLOWER, adapter.items);
        dialog.findViewById(R.id.imgstickerfestival).performClick();
        assertSame(ToolIds.FESTIVAL, adapter.items);

        // Clicking grid item 0 adds a sticker after the photo, selected and unclipped, and closes
        // the dialog.
        adapter.getView(0, null, grid).performClick();
        CollageItem sticker = (CollageItem) view.items.get(1);
        assertTrue(sticker.selected);
        assertFalse(sticker.clipEnabled);
        assertFalse(dialog.isShowing());
        tap(sticker.centerX, sticker.centerY);
        // A sticker's options dialog hides Flip.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnFlip).getVisibility());
    }

    @Test
    public void textDialogRefusesEmptyTextAndAddsTheStyledText() {
        click(R.id.imgtextclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgtextdones).performClick();
        // Done with no text only shows a toast; the dialog stays open.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());

        editor.textEditor.setText("Hello");
        dialog.findViewById(R.id.imgalighment).performClick();
        // The first alignment click gives LEFT gravity.
        assertEquals(Gravity.LEFT, editor.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        dialog.findViewById(R.id.imgfont).performClick();
        assertEquals(View.VISIBLE, editor.fontGrid.getVisibility());
        dialog.findViewById(R.id.imgcolor).performClick();
        // Calling onItemPicked directly applies colour 4 to the text.
        editor.onItemPicked(ToolIds.colors[4]);
        assertEquals(ToolIds.colors[4], editor.textEditor.getCurrentTextColor());

        dialog.findViewById(R.id.imgtextdones).performClick();
        assertFalse(dialog.isShowing());
        // Done adds the text as the first item, selected, and closes the dialog.
        assertTrue(((CollageItem) view.items.get(0)).selected);
        click(R.id.imgtextclick);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgalighment).performClick();
        // Reopening keeps LEFT, so alignment persists across dialogs.
        assertEquals(Gravity.LEFT, editor.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void drawingRecordsStrokesWithUndoRedoAndClose() {
        click(R.id.imgdrawclick);
        // imgdrawclick turns draw mode on; seek bar dummy2 sets strokeWidth directly, here to 30.
        assertTrue(view.drawMode);
        ((SeekBar) editor.findViewById(R.id.dummy2)).setProgress(30);
        assertEquals(30, view.strokeWidth, 0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, 60, 0));
        // One down, move, up sequence records exactly one path.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 60, 0));
        assertEquals(1, view.paths.size());

        // dummy8 undoes the stroke, dummy10 redoes it, and dummy12 leaves draw mode and hides
        // meaningless3.
        click(R.id.dummy8);
        assertEquals(0, view.paths.size());
        click(R.id.dummy10);
        assertEquals(1, view.paths.size());
        click(R.id.dummy12);
        assertFalse(view.drawMode);
        assertEquals(View.GONE, editor.findViewById(R.id.meaningless3).getVisibility());
    }

    @Test
    public void saveWritesThePngThenOpensShare() {
        click(R.id.imgsaveclick);
        // With an empty slot, save only shows a toast.
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());

        fill(red);
        click(R.id.imgsaveclick);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "PhotoCollage/" + AppResources.emptyText + ".PNG");
        // Once the slot is filled, the PNG appears as
        // DCIM/PhotoCollage/<AppResources.emptyText>.PNG, matching ImageSaver's naming and the
        // folder set in setUp, and emptyText starts with collage_.
        assertTrue(saved.getPath(), saved.exists());
        assertTrue(AppResources.emptyText.startsWith("collage_"));
        // ShareActivity starts after the write.
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheOpenPanelThenTheEditor() {
        click(R.id.imgclgclick);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.includestyle).getVisibility());
        // The first back closes the open includestyle panel without finishing; the second finishes
        // the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.includestyle).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
