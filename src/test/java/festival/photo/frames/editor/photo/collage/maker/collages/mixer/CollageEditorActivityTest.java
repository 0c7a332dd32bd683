/*
 * Drives the frame chooser, and the CollageEditorActivity it opens, under Robolectric on the last
 * of its 86 frames, which has three slots. Photos are written as solid-colour PNGs in DCIM and
 * handed back as picker results. Taps and drags go straight to the CollageView as single-pointer
 * events, and the checks read the view's items, slots and rendered pixels. Most steps end in
 * idle(), because a picked photo reaches the view only when the main looper runs.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.collage.CollageState;

import app.collage.AppResources;
import app.collage.ToolIds;
import colorpicker.ColorPickerDialog;
import com.collage.gallery.PhotoSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
// A phone-sized screen: the 120 px add-photo sprites of neighbouring slots stay apart.
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivityTest {
    /**
     * Every test photo is written here, and saves and flipped copies land under its PhotoCollage
     * folder.
     */
    private final File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    private FramePickerActivity picker;
    private CollageEditorActivity editor;
    private CollageView view;

    @Before
    public void setUp() {
        // The flip path checked at 352 and the save path checked at 503 both spell this folder
        // name out.
        CollageState.saveFolder = "PhotoCollage";
        // Runs each async task's background part inline on the calling thread. Results posted back
        // to the main looper still wait for the idle() calls that follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        picker = Robolectric.buildActivity(FramePickerActivity.class).setup().get();
        // The last frame, framecollage86, has three slots.
        ((GridView) picker.findViewById(R.id.loadFrameGrid)).performItemClick(null, 85, 85);
        // peekNextStartedActivity leaves the intent queued, so the first test can still take it
        // with getNextStartedActivity at 279.
        editor = Robolectric.buildActivity(CollageEditorActivity.class, shadowOf(picker).peekNextStartedActivity()).setup().get();
        view = editor.magicView;
        render();
    }

    private Bitmap render() {
        // The bitmap has the view's own size, so pixel coordinates in the checks are view
        // coordinates, the same ones slot() and the touch helpers use.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /**
     * Runs everything queued on the paused main looper, such as posted task results and dialog
     * work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * The down time equals the event time on every event, and the meta state is 0. Each call makes
     * one pointer at p.
     */
    private void touch(int action, PointF p) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0));
    }

    /**
     * A single MOVE carries the whole offset, so a drag of 20 px arrives as one 20 px step.
     */
    private void drag(PointF from, PointF to) {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    /**
     * Returns whichever dialog was shown last. If the tap opens none, that is an older dialog, so
     * callers use it only where the tap opens the options dialog.
     */
    private Dialog tap(PointF p) {
        touch(MotionEvent.ACTION_DOWN, p);
        touch(MotionEvent.ACTION_UP, p);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * n is 1-based: slot(1) reads slots.get(0).
     */
    private PointF slot(int n) {
        RectF b = view.slots.get(n - 1).bounds;
        return new PointF(b.centerX(), b.centerY());
    }

    /**
     * A solid 120 x 120 PNG. Writing the same name again overwrites the earlier file.
     */
    private File png(String name, int color) throws Exception {
        File f = new File(dcim, name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the next started activity, which must be the photo picker for request code. */
    private String pick(int code, String name, int color) throws Exception {
        ShadowActivity.IntentForResult r = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(code, r.requestCode);
        File f = png(name, color);
        // The result carries the path both as the "path" extra and as a file Uri. The test at 299
        // sends each form alone, showing the editor accepts either.
        shadowOf(editor).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("path", f.getPath()).setData(Uri.fromFile(f)));
        idle();
        return f.getPath();
    }

    /**
     * Tapping an empty slot asks for a photo with request code 100, and the file is named after
     * the slot (p1.png, p2.png, ...).
     */
    private String fill(int n, int color) throws Exception {
        tap(slot(n));
        return pick(100, "p" + n + ".png", color);
    }

    /**
     * Items keep the order they were added in, so index 0 is the first photo or sticker placed.
     */
    private CollageItem item(int i) {
        return (CollageItem) view.items.get(i);
    }

    /**
     * Green is left as the dialog shows it. pickColour(255, 0) must give Color.RED at 403, so
     * green starts at 0.
     */
    private void pickColour(int red, int blue) {
        ColorPickerDialog d = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) d.findViewById(R.id.colorpicker_red)).setProgress(red);
        ((SeekBar) d.findViewById(R.id.colorpicker_blue)).setProgress(blue);
        d.findViewById(R.id.colorpicker_ok).performClick();
    }

    @Test
    public void pickerListsTheFramesAndOpensTheEditorOnTheTappedOne() {
        // The grid shows all 86 frames. setUp clicked position 85, and the intent carries that
        // frame's drawable id along with type 20.
        assertEquals(86, ((GridView) picker.findViewById(R.id.loadFrameGrid)).getAdapter().getCount());
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageEditorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.framecollage86, started.getIntExtra("frame", 0));
        assertEquals(20, started.getIntExtra("type", 0));
        assertEquals(3, view.slots.size());
    }

    @Test
    public void tappedSlotGetsThePickedPhotoWhichMoves() throws Exception {
        // The centre is read before filling, so the drag starts from the slot centre even after
        // the photo lands there.
        PointF at = slot(2);
        String path = fill(2, Color.RED);
        assertEquals(path, item(0).label);
        // Slot index 1 is slot 2. Being marked selected is how a filled slot shows here.
        assertTrue(view.slots.get(1).selected);
        assertEquals(Color.RED, render().getPixel((int) at.x, (int) at.y));

        float x = item(0).centerX;
        drag(at, new PointF(at.x + 20, at.y));
        // A 20 px drag moves the photo's centre by 20 px, to within 1 px.
        assertEquals(x + 20, item(0).centerX, 1);
    }

    @Test
    public void pickedAndReplacedPhotosReachTheViewOnlyOnTheUiThread() throws Exception {
        // With the background part on its own thread, the photo must not be in the view when
        // receiveResult returns. It appears only after idle().
        CollageEditorJobs.backgroundTasks();
        tap(slot(1));
        File f = png("p1.png", Color.RED);
        // Only the "path" extra is sent here, with no data Uri.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", f.getPath()));
        assertTrue(view.items.isEmpty());
        idle();
        CollageItem photo = item(0);
        assertTrue(view.slots.get(0).selected);

        tap(slot(1)).findViewById(R.id.btnReplace).performClick();
        File other = png("other.png", Color.GREEN);
        // Only a data Uri is sent for the replacement. The old item object stays until the looper
        // runs.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        assertSame(photo, item(0));
        idle();
        assertEquals(other.getPath(), item(0).label);
    }

    @Test
    public void aFlipThatCannotBeWrittenKeepsThePhotoAndSaysSo() throws Exception {
        fill(1, Color.RED);
        CollageItem photo = item(0);
        // A plain file now sits where the temp folder would go, so the flipped copy cannot be
        // written.
        CollageEditorJobs.blockTempFolder();
        tap(slot(1)).findViewById(R.id.btnFlip).performClick();
        idle();
        assertEquals("Flip Photo Failed", ShadowToast.getTextOfLatestToast());
        // Even on failure the options dialog is dismissed, and the original item is kept
        // unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, view.items.size());
        assertSame(photo, item(0));
    }

    @Test
    public void photoOptionsEffectsReplaceFlipAndCancel() throws Exception {
        String first = fill(1, Color.RED);
        tap(slot(1)).findViewById(R.id.btnEdit).performClick();
        ShadowActivity.IntentForResult fx = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoEffectActivity.class.getName(), fx.intent.getComponent().getClassName());
        // Edit starts PhotoEffectActivity with request 101, handing over the current photo's path
        // as "inputpath". The "savepath" it returns becomes the item's label.
        assertEquals(101, fx.requestCode);
        assertEquals(first, fx.intent.getStringExtra("inputpath"));
        String edited = png("edited.png", Color.BLUE).getPath();
        shadowOf(editor).receiveResult(fx.intent, Activity.RESULT_OK, new Intent().putExtra("savepath", edited));
        idle();
        assertEquals(edited, item(0).label);

        tap(slot(1)).findViewById(R.id.btnReplace).performClick();
        // Replace asks with request code 105, not 100, and swaps the photo in place, so the item
        // count stays 1.
        String other = pick(105, "other.png", Color.GREEN);
        assertEquals(1, view.items.size());
        assertEquals(other, item(0).label);

        tap(slot(1)).findViewById(R.id.btnFlip).performClick();
        idle();
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        // A flipped photo is a new file written under PhotoCollage/temp in DCIM.
        assertTrue(item(0).label.startsWith(new File(dcim, "PhotoCollage/temp").getPath()));

        Dialog options = tap(slot(1));
        options.findViewById(R.id.btnCancel).performClick();
        assertFalse(options.isShowing());
    }

    @Test
    public void deleteRemovesThePhotoAndEmptiesItsSlotForTheSaveGate() throws Exception {
        fill(1, Color.RED);
        fill(2, Color.GREEN);
        fill(3, Color.BLUE);
        tap(slot(2)).findViewById(R.id.btnDelete).performClick();
        // Delete first shows a confirmation dialog, and only its Yes button removes the photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageviewYes).performClick();
        assertEquals(2, view.items.size());
        // The emptied slot is marked unselected again, which is what the save check at 371 relies
        // on.
        assertFalse(view.slots.get(1).selected);

        // Earlier fills started photo pickers. Clearing them lets the null at 372 prove that the
        // refused save started nothing.
        shadowOf(editor).clearNextStartedActivities();
        click(R.id.imgsaveclick);
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void frameStripSwitchesFrameAndKeepsThePhotos() throws Exception {
        String a = fill(1, Color.RED);
        String b = fill(3, Color.GREEN);
        click(R.id.imgclgclick);
        LinearLayout strip = editor.findViewById(R.id.linear_frame);
        assertEquals(86, strip.getChildCount());
        // Child 80 is the 81st frame, framecollage81, which has two slots.
        strip.getChildAt(80).performClick();
        assertEquals(R.drawable.framecollage81, view.frameId);
        assertEquals(2, view.slots.size());
        // The photos from slots 1 and 3 move into the two new slots in their old order.
        assertTrue(view.slots.get(0).selected && view.slots.get(1).selected);
        assertEquals(a, item(0).label);
        assertEquals(b, item(1).label);
    }

    @Test
    public void texturesFillTheFrameAndTheColourSwatchOpensThePicker() {
        click(R.id.imgtextureclick);
        LinearLayout swatches = editor.findViewById(R.id.lintextures);
        assertEquals(26, swatches.getChildCount());
        // Point (300, 560) of the 0..600 frame space lies in the frame's border, where the
        // background shows through.
        PointF border = view.mapPoint(view.screenSize, 300, 560);
        swatches.getChildAt(2).performClick();
        assertEquals(R.drawable.texture_final_2, editor.backgroundRes);
        Bitmap texture = android.graphics.BitmapFactory.decodeResource(editor.getResources(), R.drawable.texture_final_2);
        // The expected colour is the texture's bottom-centre pixel, so the rendered background is
        // tied to that spot of the drawable.
        assertEquals(texture.getPixel(texture.getWidth() / 2, texture.getHeight() - 1), render().getPixel((int) border.x, (int) border.y));

        // Swatch 0 opens the colour picker instead of setting a texture.
        swatches.getChildAt(0).performClick();
        pickColour(255, 0);
        assertEquals(Color.RED, render().getPixel((int) border.x, (int) border.y));
    }

    @Test
    public void stickerCategoriesFillTheGridAndATapAddsAMovableSticker() {
        click(R.id.imgstickerclick);
        Dialog d = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.imgstickeremoji, R.id.imgstickersnap, R.id.imgstickerlove, R.id.imgstickeremoticon, R.id.imgstickerfood, R.id.imgstickerflower,
                R.id.imgstickerhand, R.id.imgstickercomic, R.id.imgstickervector, R.id.imgstickerflag, R.id.imgstickerfestival};
        int[][] sets = {ToolIds.EMOJI, ToolIds.SNAP, ToolIds.LOVE, ToolIds.EMOTICON, ToolIds.FOOD, ToolIds.FLOWER,
                ToolIds.HAND, ToolIds.COMIC, ToolIds.VECTOR, ToolIds.FLAG, ToolIds.FESTIVAL};
        for (int i = 0; i < buttons.length; i++) {
            d.findViewById(buttons[i]).performClick();
            // assertArrayEquals compares contents, so each category button must load exactly its
            // ToolIds set into the adapter.
            assertArrayEquals(sets[i], editor.stickerAdapter.items);
        }
        GridView grid = d.findViewById(R.id.gridviewstickers);
        // A cell built by the adapter is clicked directly. The click adds the sticker and closes
        // the dialog.
        editor.stickerAdapter.getView(1, null, grid).performClick();
        assertFalse(d.isShowing());
        CollageItem sticker = item(0);
        assertTrue(sticker.selected);
        // A sticker is not clipped to any slot.
        assertFalse(sticker.clipEnabled);

        PointF c = new PointF(sticker.centerX, sticker.centerY);
        drag(c, new PointF(c.x - 15, c.y + 10));
        assertEquals(c.x - 15, sticker.centerX, 1);
    }

    @Test
    public void textDialogStylesTheTextAndDoneAddsIt() {
        click(R.id.imgtextclick);
        Dialog d = ShadowDialog.getLatestDialog();
        // Done with empty text only shows a toast. The text is typed afterwards.
        d.findViewById(R.id.imgtextdones).performClick();
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        editor.textInput.setText("Hello");

        d.findViewById(R.id.imgfont).performClick();
        GridView fonts = d.findViewById(R.id.gridviewfont);
        // The font grid has 38 entries. Picking entry 5 must replace the typeface object.
        assertEquals(38, fonts.getAdapter().getCount());
        Typeface before = editor.textInput.getTypeface();
        fonts.getAdapter().getView(5, null, fonts).findViewById(R.id.textViewFontItem).performClick();
        assertNotSame(before, editor.textInput.getTypeface());

        d.findViewById(R.id.imgcolor).performClick();
        GridView colours = d.findViewById(R.id.gridviewcolor);
        colours.getAdapter().getView(4, null, colours).performClick();
        assertEquals(ToolIds.colors[4], editor.textInput.getCurrentTextColor());

        d.findViewById(R.id.imgtexture).performClick();
        GridView backgrounds = d.findViewById(R.id.girdviewfreecolor);
        backgrounds.getAdapter().getView(9, null, backgrounds).performClick();
        ((SeekBar) d.findViewById(R.id.seektextopocity)).setProgress(128);
        // Opacity 128 becomes the alpha byte, 0x80, over the swatch's RGB. For example, 0xFF112233
        // would give 0x80112233.
        assertEquals((ToolIds.colors[9] & 0xffffff) | 0x80000000, ((ColorDrawable) editor.textInput.getBackground()).getColor());
        // The first cell clears the background, whatever the opacity bar showed.
        backgrounds.getAdapter().getView(0, null, backgrounds).performClick();
        assertEquals(0, ((ColorDrawable) editor.textInput.getBackground()).getColor());

        d.findViewById(R.id.imgalighment).performClick();
        // One press of the alignment button from the start state gives left gravity.
        assertEquals(Gravity.LEFT, editor.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        d.findViewById(R.id.imgtextdones).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, view.items.size());
        // Done closes the dialog and adds the text as one unclipped item.
        assertFalse(item(0).clipEnabled);
    }

    @Test
    public void drawPanelWidthColourStrokesUndoRedoClose() {
        click(R.id.imgdrawclick);
        assertTrue(view.drawMode);
        // Drawing mode shows the meaningless3 panel.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.meaningless3).getVisibility());
        click(R.id.dummy4);
        assertEquals(View.INVISIBLE, editor.sizeSeekBar.getVisibility());
        // dummy4 toggles the width bar: the first press hid it, and this second press brings it
        // back before the progress is set.
        click(R.id.dummy4);
        editor.sizeSeekBar.setProgress(30);
        assertEquals(30, view.strokePaint.getStrokeWidth(), 0);
        click(R.id.dummy6);
        pickColour(0, 255);
        assertEquals(Color.BLUE, view.strokePaint.getColor());

        // One drag while in drawing mode records one path. dummy8 undoes it and dummy10 redoes it.
        drag(new PointF(40, 40), new PointF(120, 90));
        assertEquals(1, view.paths.size());
        click(R.id.dummy8);
        assertEquals(0, view.paths.size());
        click(R.id.dummy10);
        assertEquals(1, view.paths.size());
        // dummy12 leaves drawing mode and hides the panel with GONE.
        click(R.id.dummy12);
        assertFalse(view.drawMode);
        assertEquals(View.GONE, editor.findViewById(R.id.meaningless3).getVisibility());
    }

    @Test
    public void saveWithEverySlotFilledWritesThePngAndOpensShare() throws Exception {
        click(R.id.imgsaveclick);
        // With every slot empty, the save is refused.
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        fill(1, Color.RED);
        fill(2, Color.GREEN);
        fill(3, Color.BLUE);
        shadowOf(editor).clearNextStartedActivities();
        click(R.id.imgsaveclick);
        // The file name is read back from AppResources.emptyText, which must start with
        // "collage_".
        assertTrue(AppResources.emptyText.startsWith("collage_"));
        assertTrue(new File(dcim, "PhotoCollage/" + AppResources.emptyText + ".PNG").isFile());
        // shareSource is set to 2 before ShareActivity is opened.
        assertEquals(2, CollageState.shareSource);
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheOpenPanelThenTheEditor() {
        click(R.id.imgtextureclick);
        // The first back press only hides the open texture panel. The second finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.includetexture).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
