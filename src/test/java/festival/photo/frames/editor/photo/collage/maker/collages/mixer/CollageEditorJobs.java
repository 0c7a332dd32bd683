/*
 * A shared Robolectric suite for the collage editors that have a frame strip. A subclass passes in
 * the activity class, its frame ids, a function from frame id to slot outlines, and the slot count
 * every frame has. open() writes two 300 x 300 test photos and starts the editor with a bare
 * intent. The helpers feed it multi-pointer touches, answer the activities it starts for results,
 * and read rendered pixels. The tests then cover filling, moving, rotating, replacing, flipping
 * and deleting photos, frame switching, textures, stickers, text, drawing, saving, back handling,
 * and a check of each frame's transparent slot areas against its outlines.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.collage.CollageState;

import com.collage.gallery.PhotoSelectionActivity;

import app.collage.AppResources;
import app.collage.ImageLoaderGridAdapter;
import app.collage.ToolIds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.IntFunction;

/**
 * The jobs of a collage editor with a frame strip (Four, Five, Eight, Nine), each started from
 * the editor's own views as the chooser opens it (an intent with no extras).
 */
// A phone-sized screen: on the default small one the 120 px empty-slot sprites cover the
// neighbouring slots.
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class CollageEditorJobs {
    private final Class<? extends Activity> editorClass;
    private final int[] frames;
    /**
     * For a frame id, returns one outline per slot. Each outline is a list of (x, y) points in
     * frame space: point 0 is the top-left corner, point 2 the bottom-right, and point 4 repeats
     * the left edge x (checked at 1006).
     */
    private final IntFunction<float[][][]> outlines;
    private final int slotCount;
    Activity editor;
    CollageView view;
    /**
     * red is solid red. halves is red on the left and blue on the right, so a mirror shows up as a
     * colour change either side of the centre.
     */
    File red, halves;

    CollageEditorJobs(Class<? extends Activity> editorClass, int[] frames, IntFunction<float[][][]> outlines, int slotCount) {
        this.editorClass = editorClass;
        this.frames = frames;
        this.outlines = outlines;
        this.slotCount = slotCount;
    }

    @Before
    public void open() throws Exception {
        // The save folder comes from a string resource, but the checks at 780 and 976 spell it as
        // PhotoCollage, so that resource must hold that name.
        CollageState.saveFolder = RuntimeEnvironment.getApplication().getString(R.string.savepathfolder);
        // Background parts run inline on the caller's thread. backgroundTasks() swaps in a real
        // thread for the one test that needs it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        red = png("red.png", Color.RED, Color.RED);
        halves = png("halves.png", Color.RED, Color.BLUE);
        // The intent has no extras, as the chooser sends it, so the editor opens on its first
        // frame.
        editor = Robolectric.buildActivity(editorClass, new Intent(RuntimeEnvironment.getApplication(), editorClass)).setup().get();
        view = editor.findViewById(R.id.clgmagicview);
        render();
    }

    /** A 300 x 300 photo in DCIM, left half one colour, right half another. */
    private static File png(String name, int left, int right) throws Exception {
        int[] pixels = new int[300 * 300];
        // Pixels are row-major, so i % 300 is the column. For example, i = 449 is column 149 and
        // gets left, while i = 450 is column 150 and gets right.
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 300 < 150 ? left : right;
        Bitmap b = Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    Bitmap render() {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    /**
     * Redraws the whole view on every call, so it always reflects the latest state.
     */
    int pixel(PointF p) {
        return render().getPixel((int) p.x, (int) p.y);
    }

    /** A point of the frame's 0..600 space on the view. */
    PointF at(float fx, float fy) {
        return view.mapPoint(view.screenSize, fx, fy);
    }

    PointF slot(int n) {
        return new PointF(view.slots.get(n - 1).bounds.centerX(), view.slots.get(n - 1).bounds.centerY());
    }

    /**
     * xy holds x, y pairs, one per pointer, and pointer ids run 0..n-1 in that order. An odd
     * trailing value is dropped, since n = xy.length / 2.
     */
    void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The arguments after the coordinates are meta and button state 0, x and y precision 1,
        // then device id, edge flags, source and flags all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Unlike options(), this returns nothing. Tests fetch the dialog themselves when they need it.
     */
    void tap(PointF p) {
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
    }

    void click(int id) {
        // Does not run the looper, unlike the dialog overload below. Callers idle themselves where
        // posted work matters, as at 975.
        editor.findViewById(id).performClick();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void cell(GridView grid, int position) {
        // Builds a fresh cell view from the adapter and clicks it. This relies on getView
        // attaching the click listener.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** Answers the activity the editor started last, checking its class and request code. */
    void answer(Class<?> started, int request, String key, File file) {
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(started.getName(), next.intent.getComponent().getClassName());
        assertEquals(request, next.requestCode);
        // The file is sent only as an extra under the given key, with no data Uri. The looper is
        // then run so the result reaches the view.
        shadowOf(editor).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra(key, file.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    CollageItem fill(int n, File photo) {
        tap(slot(n));
        answer(PhotoSelectionActivity.class, 100, "path", photo);
        // Returns the last item, relying on a new photo being appended at the end of items.
        return (CollageItem) view.items.get(view.items.size() - 1);
    }

    Dialog options(CollageItem photo) {
        // Tapping a placed photo at its centre opens its options dialog.
        tap(new PointF(photo.centerX, photo.centerY));
        return ShadowDialog.getLatestDialog();
    }

    /** Runs each task's background part on a thread of its own, as a device does, and waits for it. */
    static void backgroundTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                // join() makes the background part finish before the starting call returns. The
                // result it posts still waits for the main looper.
                thread.join();
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        });
    }

    /** A file where the temp folder goes, so that no flipped photo can be written. */
    static void blockTempFolder() throws Exception {
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CollageState.saveFolder + "/temp");
        temp.getParentFile().mkdirs();
        // createNewFile returns false if something already exists at this path, which fails here
        // instead of leaving the folder writable.
        assertTrue(temp.createNewFile());
    }

    @Test
    public void opensOnItsFirstFrameWithEmptySlotsAFrameStripAndTextures() {
        assertEquals(frames[0], view.frameId);
        assertEquals(slotCount, view.slots.size());
        // The strip holds one child per frame id, and there are always 26 texture tiles.
        assertEquals(frames.length, ((ViewGroup) editor.findViewById(R.id.linear_frame)).getChildCount());
        assertEquals(26, ((ViewGroup) editor.findViewById(R.id.lintextures)).getChildCount());
    }

    @Test
    public void aPickedPhotoShowsClippedToTheTappedSlot() {
        CollageItem photo = fill(2, red);
        assertTrue(view.slots.get(1).selected);
        assertFalse(view.slots.get(0).selected);
        assertEquals(Color.RED, pixel(slot(2)));
        // Slot 1 stays empty, so the red photo is clipped to slot 2 and does not spill over.
        assertNotEquals(Color.RED, pixel(slot(1)));
        RectF clip = new RectF();
        photo.clipPath.computeBounds(clip, true);
        // Index 1 is slot 2's outline. Its corners 0 and 2, mapped to the view, must match the
        // clip path's bounds within 1 px.
        float[][] outline = outlines.apply(frames[0])[1];
        assertEquals(at(outline[0][0], outline[0][1]).x, clip.left, 1);
        assertEquals(at(outline[0][0], outline[0][1]).y, clip.top, 1);
        assertEquals(at(outline[2][0], outline[2][1]).x, clip.right, 1);
        assertEquals(at(outline[2][0], outline[2][1]).y, clip.bottom, 1);
    }

    @Test
    public void dragMovesAndTwoFingersRotateAPhoto() {
        CollageItem photo = fill(1, red);
        PointF c = slot(1);
        touch(MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(MotionEvent.ACTION_MOVE, c.x + 20, c.y + 10);
        touch(MotionEvent.ACTION_UP, c.x + 20, c.y + 10);
        assertEquals(c.x + 20, photo.centerX, 0.01f);
        assertEquals(c.y + 10, photo.centerY, 0.01f);
        float x = c.x + 20, y = c.y + 10;
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        // The second pointer goes down 40 px from the first, on a horizontal line. The action
        // packs pointer index 1 into ACTION_POINTER_INDEX_SHIFT.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 20, y, x + 20, y);
        touch(MotionEvent.ACTION_MOVE, x, y - 30, x, y + 30);
        // The fingers turn from horizontal to vertical (π/2), and their distance grows from 40 to
        // 60 px, so the scale is 60 / 40 = 1.5.
        assertEquals(Math.PI / 2, photo.rotation, 0.01);
        assertEquals(1.5f, photo.scaleX, 0.01f);
    }

    @Test
    public void replaceAndEffectsSwapThePhotoInItsSlot() {
        fill(1, red);
        CollageItem photo = fill(2, red);
        click(options(photo), R.id.btnReplace);
        // Replace sends request 105. The photo stays at index 1, and 20 px right of the slot
        // centre now shows the right (blue) half of halves.
        answer(PhotoSelectionActivity.class, 105, "path", halves);
        CollageItem replaced = (CollageItem) view.items.get(1);
        assertEquals(halves.getPath(), replaced.label);
        assertEquals(2, view.items.size());
        assertEquals(Color.BLUE, pixel(new PointF(slot(2).x + 20, slot(2).y)));

        click(options(replaced), R.id.btnEdit);
        assertEquals(halves.getPath(), shadowOf(editor).peekNextStartedActivityForResult().intent.getStringExtra("inputpath"));
        // The effect result under "savepath" swaps in red, so the same spot turns red.
        answer(PhotoEffectActivity.class, 101, "savepath", red);
        assertEquals(red.getPath(), ((CollageItem) view.items.get(1)).label);
        assertEquals(Color.RED, pixel(new PointF(slot(2).x + 20, slot(2).y)));
    }

    @Test
    public void flipMirrorsThePhotoInPlace() {
        CollageItem photo = fill(1, halves);
        PointF left = new PointF(slot(1).x - 20, slot(1).y);
        // 20 px left of the centre shows the left, red half before the flip and the blue half
        // after it.
        assertEquals(Color.RED, pixel(left));
        click(options(photo), R.id.btnFlip);
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, view.items.size());
        // The flipped copy is written into the temp folder under a temp_ name, replacing the
        // item's label.
        assertTrue(((CollageItem) view.items.get(0)).label.contains("/PhotoCollage/temp/temp_"));
        assertEquals(Color.BLUE, pixel(left));
    }

    @Test
    public void pickedAndReplacedPhotosReachTheViewOnlyOnTheUiThread() {
        backgroundTasks();
        tap(slot(1));
        // Only the "path" extra is sent. The photo must not be in the view until the looper runs
        // at 790.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", red.getPath()));
        assertTrue(view.items.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        CollageItem photo = (CollageItem) view.items.get(0);
        assertTrue(view.slots.get(0).selected);

        click(options(photo), R.id.btnReplace);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", halves.getPath()));
        // The old item object stays until the looper runs.
        assertSame(photo, view.items.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(halves.getPath(), ((CollageItem) view.items.get(0)).label);
    }

    @Test
    public void aFlipThatCannotBeWrittenKeepsThePhotoAndSaysSo() throws Exception {
        CollageItem photo = fill(1, halves);
        blockTempFolder();
        click(options(photo), R.id.btnFlip);
        assertEquals("Flip Photo Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, view.items.size());
        assertSame(photo, view.items.get(0));
    }

    @Test
    public void deleteAsksThenRemovesOnlyThatPhotoAndCancelKeepsIt() {
        fill(1, red);
        CollageItem photo = fill(2, red);
        Dialog options = options(photo);
        // Cancel only closes the options dialog.
        click(options, R.id.btnCancel);
        assertFalse(options.isShowing());
        click(options(photo), R.id.btnDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No on the confirmation keeps both photos.
        click(confirm, R.id.imageviewNo);
        assertEquals(2, view.items.size());
        click(options(photo), R.id.btnDelete);
        click(ShadowDialog.getLatestDialog(), R.id.imageviewYes);
        assertEquals(1, view.items.size());
        // Only the tapped photo goes, and slot 2 is marked empty again.
        assertNotSame(photo, view.items.get(0));
        assertFalse(view.slots.get(1).selected);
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
        // A tap on a placed sticker opens a delete confirmation, not the photo options.
        tap(new PointF(sticker.centerX, 40));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete this item?", ((TextView) confirm.findViewById(R.id.textview_dialog)).getText().toString());
        click(confirm, R.id.imageviewYes);
        assertTrue(view.items.isEmpty());
    }

    @Test
    public void theFrameStripSwitchesFrameAndMovesThePhotosIntoItsSlots() {
        fill(1, red);
        fill(2, halves);
        click(R.id.imgclgclick);
        // The frame button shows the includestyle panel that holds the strip.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.includestyle).getVisibility());
        ((ViewGroup) editor.findViewById(R.id.linear_frame)).getChildAt(1).performClick();
        assertEquals(frames[1], view.frameId);
        assertEquals(2, view.items.size());
        assertEquals(slotCount, view.slots.size());
        // The two photos fill the first two slots of the new frame, and every other slot is left
        // unmarked.
        for (int i = 0; i < slotCount; i++) assertEquals(i < 2, view.slots.get(i).selected);
        // After a frame switch, no item is left selected.
        for (Object item : view.items) assertFalse(((CollageItem) item).selected);
        assertEquals(Color.RED, pixel(slot(1)));
        // 5 px right of slot 2's centre shows the blue right half of halves.
        assertEquals(Color.BLUE, pixel(new PointF(slot(2).x + 5, slot(2).y)));
    }

    @Test
    public void textureSwatchesFillTheFrameAndTheFirstPicksAColour() {
        // Point (300, 10) in frame space is near the top edge, inside the border.
        PointF border = at(300, 10);
        ViewGroup tiles = editor.findViewById(R.id.lintextures);
        tiles.getChildAt(1).performClick();
        int first = pixel(border);
        tiles.getChildAt(2).performClick();
        // Tiles 1 and 2 must paint the border differently.
        assertNotEquals(first, pixel(border));
        tiles.getChildAt(0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.colorpicker_green)).setProgress(255);
        click(picker, R.id.colorpicker_ok);
        // Only green is raised to 255, so red and blue start at 0 for the result to be rgb(0, 255,
        // 0).
        assertEquals(Color.rgb(0, 255, 0), pixel(border));
    }

    @Test
    public void aStickerFromAnyCategoryIsAddedAndMoves() {
        click(R.id.imgstickerclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridviewstickers);
        // The grid opens on ToolIds.stickerIds. Each tab then swaps in its own array, the same
        // object by assertSame.
        assertSame(ToolIds.stickerIds, ((ImageLoaderGridAdapter) grid.getAdapter()).items);
        int[] tabs = {R.id.imgstickeremoji, R.id.imgstickersnap, R.id.imgstickerlove, R.id.imgstickeremoticon, R.id.imgstickerfood,
                R.id.imgstickerflower, R.id.imgstickerhand, R.id.imgstickercomic, R.id.imgstickervector, R.id.imgstickerflag, R.id.imgstickerfestival};
        int[][] sets = {ToolIds.EMOJI, ToolIds.SNAP, ToolIds.LOVE, ToolIds.EMOTICON, ToolIds.FOOD, ToolIds.FLOWER, ToolIds.HAND,
                ToolIds.COMIC, ToolIds.VECTOR, ToolIds.FLAG, ToolIds.FESTIVAL};
        for (int i = 0; i < tabs.length; i++) {
            click(dialog, tabs[i]);
            assertSame(sets[i], ((ImageLoaderGridAdapter) grid.getAdapter()).items);
        }
        cell(grid, 0);
        assertFalse(dialog.isShowing());
        CollageItem sticker = (CollageItem) view.items.get(0);
        assertTrue(sticker.selected);
        float x = sticker.centerX, y = sticker.centerY;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(x + 30, sticker.centerX, 0.01f);
    }

    @Test
    public void textDialogAddsTheStyledTextAndRefusesEmptyText() {
        click(R.id.imgtextclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.customedittext);
        click(dialog, R.id.imgfont);
        GridView fonts = dialog.findViewById(R.id.gridviewfont);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(38, fonts.getAdapter().getCount());
        Typeface typeface = text.getTypeface();
        cell(fonts, 3);
        assertNotSame(typeface, text.getTypeface());
        click(dialog, R.id.imgcolor);
        cell(dialog.findViewById(R.id.gridviewcolor), 4);
        assertEquals(ToolIds.colors[4], text.getCurrentTextColor());
        click(dialog, R.id.imgtexture);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lintextcolor).getVisibility());
        cell(dialog.findViewById(R.id.girdviewfreecolor), 4);
        ((SeekBar) dialog.findViewById(R.id.seektextopocity)).setProgress(128);
        // & binds tighter than |, so this is alpha 128 over the swatch's RGB. For example,
        // 0xFF112233 gives 0x80112233.
        assertEquals(Color.argb(128, 0, 0, 0) | ToolIds.colors[4] & 0xFFFFFF, ((ColorDrawable) text.getBackground()).getColor());
        // The first cell clears the background, whatever the opacity bar showed.
        cell(dialog.findViewById(R.id.girdviewfreecolor), 0);
        // Picking cell 0 after the opacity change still leaves a fully transparent background.
        assertEquals(0, ((ColorDrawable) text.getBackground()).getColor());
        click(dialog, R.id.imgalighment);
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        click(dialog, R.id.imgtextdones);
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        // Empty text is refused with a toast, and the dialog stays open.
        assertTrue(dialog.isShowing());
        text.setText("Hello");
        click(dialog, R.id.imgtextdones);
        assertFalse(dialog.isShowing());
        assertEquals(1, view.items.size());
        // The added text item comes out selected.
        assertTrue(((CollageItem) view.items.get(0)).selected);
    }

    @Test
    public void drawingRecordsStrokesWithWidthColourUndoAndRedo() {
        click(R.id.imgdrawclick);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.meaningless3).getVisibility());
        click(R.id.dummy4);
        SeekBar width = editor.findViewById(R.id.dummy2);
        width.setProgress(30);
        assertEquals(30, view.strokeWidth, 0);
        width.setProgress(3);
        // Progress 3 still gives a width of 10, while progress 30 gives 30, so small settings are
        // raised to 10.
        assertEquals(10, view.strokeWidth, 0);
        click(R.id.dummy6);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.colorpicker_blue)).setProgress(255);
        click(picker, R.id.colorpicker_ok);
        assertEquals(Color.BLUE, view.strokePaint.getColor());
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 150, 80);
        touch(MotionEvent.ACTION_UP, 150, 80);
        assertEquals(1, view.paths.size());
        // Each path keeps the paint colour it was drawn with.
        assertEquals(Color.BLUE, view.paths.get(0).paint.getColor());
        click(R.id.dummy8);
        assertEquals(0, view.paths.size());
        click(R.id.dummy10);
        assertEquals(1, view.paths.size());
        click(R.id.dummy12);
        assertFalse(view.drawMode);
        assertEquals(View.GONE, editor.findViewById(R.id.meaningless3).getVisibility());
    }

    @Test
    public void saveWaitsForEveryPhotoThenWritesThePngAndOpensShare() {
        // Every slot except the last gets a photo.
        for (int n = 1; n < slotCount; n++) fill(n, red);
        click(R.id.imgsaveclick);
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        // The refused save starts nothing new. The next started activity is still a photo picker,
        // not the share screen.
        assertEquals(PhotoSelectionActivity.class.getName(), shadowOf(editor).peekNextStartedActivity().getComponent().getClassName());
        fill(slotCount, red);
        click(R.id.imgsaveclick);
        // click(int) does not run the looper, so the save's posted work is run here before the
        // file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoCollage/" + AppResources.emptyText + ".PNG");
        assertTrue(saved.getPath(), saved.isFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG starts at imageRect's top-left, so view coordinates are shifted by that offset
        // to find slot 1's centre in the saved image.
        assertEquals(Color.RED, png.getPixel((int) slot(1).x - (int) view.imageRect.left, (int) slot(1).y - (int) view.imageRect.top));
        // Cropped to the whole frame, last row and column kept: it is square and as wide as the view.
        assertEquals(view.getWidth() - 2 * (int) view.imageRect.left, png.getWidth());
        // The saved image is square.
        assertEquals(png.getWidth(), png.getHeight());
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheOpenPanelThenTheEditor() {
        click(R.id.imgtextureclick);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.includetexture).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void eachFrameIsTransparentJustInsideItsSlotOutlinesAndOpaqueBetweenThem() {
        for (int frame : frames) {
            Bitmap art = BitmapFactory.decodeResource(editor.getResources(), frame);
            // getSlotPoints gives one point per slot, in the same space as the outlines, and the
            // checks below use them directly as pixel coordinates of the decoded art.
            float[][] points = view.frameSource.getSlotPoints(frame);
            float[][][] shapes = outlines.apply(frame);
            assertEquals(slotCount, points.length);
            assertEquals(slotCount, shapes.length);
            for (int i = 0; i < slotCount; i++) {
                float[] topLeft = shapes[i][0], bottomRight = shapes[i][2];
                assertEquals(topLeft[0], shapes[i][4][0], 0);
                // The art is transparent at each slot point and 2 px inside both outline corners,
                // so photos show through there.
                assertEquals(0, Color.alpha(art.getPixel((int) points[i][0], (int) points[i][1])));
                assertEquals(0, Color.alpha(art.getPixel((int) topLeft[0] + 2, (int) topLeft[1] + 2)));
                assertEquals(0, Color.alpha(art.getPixel((int) bottomRight[0] - 2, (int) bottomRight[1] - 2)));
                // 3 px left of the outline's left edge, at the slot point's height, the art must
                // be fully opaque, which keeps the border between slots solid.
                assertEquals(255, Color.alpha(art.getPixel((int) topLeft[0] - 3, (int) points[i][1])));
            }
        }
    }
}
