/*
 * Runs every job of a photo-slot collage editor through the real activity; each subclass gives the
 * editor class, the frame drawables of its layout strip, and the slot outlines of each frame.
 * open() starts the editor with no extras and stores the activity and its CollageView in fields
 * that every helper and test uses. The helpers tap the view with synthetic touch events, answer
 * the photo picker with a generated two-colour PNG, render the view into a bitmap to read pixels,
 * and find a photo by whether its clip bounds contain a slot's centre. The tests cover frame
 * switching, filling slots, the photo options dialog, textures, stickers, text, drawing, saving
 * and back.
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
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.collage.CollageState;

import app.collage.AppResources;
import app.collage.BitmapSprite;
import app.collage.ImageLoaderGridAdapter;
import app.collage.ToolIds;
import colorpicker.ColorPickerDialog;
import com.collage.gallery.PhotoSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The jobs of a collage editor with photo slots, run through the editor as the chooser opens it.
 * Each subclass names one editor and its frame table. The screen is phone-sized, so that the
 * 120 px add-photo buttons stay inside their slots.
 */
@Config(qualifiers = "w540dp-h960dp-mdpi")
abstract class SlotEditorJobs {
    /**
     * The editor activity class that open() launches.
     */
    abstract Class<? extends Activity> editor();

    /** The frame drawables of the editor's layout strip, in order. */
    abstract int[] frames();

    /** The slot outlines of a frame, in the frame's 0..600 space. */
    abstract float[][][] shapes(int frame);

    /**
     * Set anew in open() before each test; all the helpers below read them.
     */
    Activity activity;
    CollageView view;

    @Before
    public void open() {
        // AsyncTask work runs inline, so bitmap loading finishes before the next idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Saved collages and flip output go under DCIM/PhotoCollage, which the flip and save tests
        // check in their paths.
        CollageState.saveFolder = "PhotoCollage";
        // The intent Photo<N>AdCallback builds: no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor());
        activity = Robolectric.buildActivity(editor(), intent).setup().get();
        view = activity.findViewById(R.id.clgmagicview);
        idle();
        pixel(0, 0); // the first draw lays out the first frame's slots, as on screen
    }

    static void idle() {
        // Runs all work posted to the main thread, so clicks and results have taken effect before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void chooseFrame(int index) {
        // The collage button opens the layout strip; child index of linear_frame is the frame at
        // that index of frames().
        click(R.id.imgclgclick);
        ((ViewGroup) activity.findViewById(R.id.linear_frame)).getChildAt(index).performClick();
        idle();
    }

    /**
     * Builds a 40x40 PNG in DCIM whose left 20 columns are left and right 20 columns are right, so
     * a flip can be seen from the corner pixels, and returns its absolute path.
     */
    static String photo(String name, int left, int right) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        // 800 pixels is the left half: 20 columns by 40 rows, written with a stride of 20.
        int[] half = new int[800];
        Arrays.fill(half, left);
        b.setPixels(half, 0, 20, 0, 0, 20, 40);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    void tap(float x, float y) {
        // A down and an up at the same point 50 ms apart, so the view receives a tap rather than a
        // drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    PointF at(float fx, float fy) {
        // Maps a point in the frame's 0..600 space to view coordinates for the current screen
        // size.
        return view.mapPoint(view.screenSize, fx, fy);
    }

    /** Taps slot n (1-based) and answers the picker with a photo of one colour per half. */
    String fill(int n, int color) throws Exception {
        return fill(n, color, color);
    }

    String fill(int n, int left, int right) throws Exception {
        // Slots are kept 0-based while n is 1-based, so slot 1 is index 0.
        BitmapSprite slot = view.slots.get(n - 1);
        tap(slot.bounds.centerX(), slot.bounds.centerY());
        // A tap on an empty slot must start PhotoSelectionActivity for a result; this takes that
        // request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectionActivity.class.getName(), request.getComponent().getClassName());
        String path = photo("slot" + n + ".png", left, right);
        // The picker's answer puts the file path in the "path" extra.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", path));
        idle();
        return path;
    }

    int pixel(float x, float y) {
        // Draws the whole view into a new bitmap on each call, so the pixel reflects the current
        // state.
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out.getPixel((int) x, (int) y);
    }

    /** Centre of slot n's outline, in view coordinates. */
    PointF slotCentre(int frame, int n) {
        RectF r = new RectF();
        float[][] pts = shapes(frame)[n - 1];
        // Starts from the first point rather than an empty rect; growing an empty rect would pull
        // (0,0) into the bounds and move the centre.
        r.set(pts[0][0], pts[0][1], pts[0][0], pts[0][1]);
        for (float[] p : pts) r.union(p[0], p[1]);
        // The centre of the outline's bounding box, mapped to view coordinates.
        return at(r.centerX(), r.centerY());
    }

    CollageItem photoIn(int frame, int n) {
        PointF c = slotCentre(frame, n);
        // Only unselected CollageItems are considered; the first whose clip bounds contain the
        // slot centre is returned, or null if none does.
        for (Object o : view.items) {
            RectF b = new RectF();
            if (o instanceof CollageItem && !((CollageItem) o).selected) {
                ((CollageItem) o).clipPath.computeBounds(b, true);
                if (b.contains(c.x, c.y)) return (CollageItem) o;
            }
        }
        return null;
    }

    Dialog options(int frame, int n) {
        PointF c = slotCentre(frame, n);
        tap(c.x, c.y);
        // A tap on a filled slot opens the options dialog; the latest dialog is taken to be that
        // one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensOnFirstFrameAndStripSwitchesLayout() {
        // The editor must open on the first frame with one slot per outline.
        assertEquals(frames()[0], view.frameId);
        assertEquals(shapes(frames()[0]).length, view.slots.size());
        assertEquals(frames().length, ((ViewGroup) activity.findViewById(R.id.linear_frame)).getChildCount());
        chooseFrame(1);
        // After a frame is picked, the style panel is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.includestyle).getVisibility());
        assertEquals(frames()[1], view.frameId);
        assertEquals(shapes(frames()[1]).length, view.slots.size());
    }

    @Test
    public void tapOnEmptySlotPutsPickedPhotoClippedToIt() throws Exception {
        chooseFrame(0);
        String path = fill(1, Color.RED);
        CollageItem item = photoIn(frames()[0], 1);
        // The item's label holds the path of the photo it shows.
        assertEquals(path, item.label);
        assertTrue(view.slots.get(0).selected);
        PointF in = slotCentre(frames()[0], 1), other = slotCentre(frames()[0], 2);
        assertEquals(Color.RED, pixel(in.x, in.y));
        // The photo is clipped to slot 1, so slot 2 stays free of its colour.
        assertNotEquals(Color.RED, pixel(other.x, other.y));
    }

    @Test
    public void photoOptionsEditReplaceAndCancel() throws Exception {
        chooseFrame(0);
        fill(1, Color.RED);
        int f = frames()[0];
        // Edit must open PhotoEffectActivity with the photo's path as "inputpath", and the
        // returned "savepath" becomes the item's new label.
        options(f, 1).findViewById(R.id.btnEdit).performClick();
        Intent effect = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoEffectActivity.class.getName(), effect.getComponent().getClassName());
        assertEquals(photoIn(f, 1).label, effect.getStringExtra("inputpath"));
        String edited = photo("edited.png", Color.GREEN, Color.GREEN);
        shadowOf(activity).receiveResult(effect, Activity.RESULT_OK, new Intent().putExtra("savepath", edited));
        idle();
        assertEquals(edited, photoIn(f, 1).label);

        // Replace goes back to the picker, and the picked path replaces the photo in the same
        // slot, as the blue pixel shows.
        options(f, 1).findViewById(R.id.btnReplace).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectionActivity.class.getName(), pick.getComponent().getClassName());
        String other = photo("other.png", Color.BLUE, Color.BLUE);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", other));
        idle();
        assertEquals(other, photoIn(f, 1).label);
        PointF c = slotCentre(f, 1);
        assertEquals(Color.BLUE, pixel(c.x, c.y));

        Dialog dialog = options(f, 1);
        dialog.findViewById(R.id.btnCancel).performClick();
        // Cancel only dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void flipMirrorsThePhoto() throws Exception {
        chooseFrame(0);
        // Red on the left and blue on the right, so a mirrored copy has blue at x=0 and red at the
        // last column.
        fill(1, Color.RED, Color.BLUE);
        int f = frames()[0];
        options(f, 1).findViewById(R.id.btnFlip).performClick();
        idle();
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        CollageItem after = photoIn(f, 1);
        // The flipped copy is written to a temp_ file under PhotoCollage/temp and becomes the
        // item's label.
        assertTrue(after.label.contains("PhotoCollage/temp/temp_"));
        Bitmap flipped = BitmapFactory.decodeFile(after.label);
        assertEquals(Color.BLUE, flipped.getPixel(0, 0));
        assertEquals(Color.RED, flipped.getPixel(flipped.getWidth() - 1, 0));
    }

    @Test
    public void pickedAndReplacedPhotosReachTheViewOnlyOnTheUiThread() throws Exception {
        chooseFrame(0);
        // From here on, results must not reach the view until the main looper runs, which the
        // checks before each idle() show.
        CollageEditorJobs.backgroundTasks();
        BitmapSprite slot = view.slots.get(0);
        tap(slot.bounds.centerX(), slot.bounds.centerY());
        String path = photo("slot1.png", Color.RED, Color.RED);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
        // Before idle(), no photo has been added yet.
        assertTrue(view.items.isEmpty());
        idle();
        int f = frames()[0];
        CollageItem photo = photoIn(f, 1);
        assertEquals(path, photo.label);
        assertTrue(view.slots.get(0).selected);

        options(f, 1).findViewById(R.id.btnReplace).performClick();
        String other = photo("other.png", Color.BLUE, Color.BLUE);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", other));
        // Before idle(), the slot still holds the very same item.
        assertSame(photo, photoIn(f, 1));
        idle();
        assertEquals(other, photoIn(f, 1).label);
    }

    @Test
    public void aFlipThatCannotBeWrittenKeepsThePhotoAndSaysSo() throws Exception {
        chooseFrame(0);
        fill(1, Color.RED, Color.BLUE);
        int f = frames()[0];
        CollageItem photo = photoIn(f, 1);
        // With the temp folder blocked, the flipped copy cannot be written.
        CollageEditorJobs.blockTempFolder();
        options(f, 1).findViewById(R.id.btnFlip).performClick();
        idle();
        assertEquals("Flip Photo Failed", ShadowToast.getTextOfLatestToast());
        // The options dialog is dismissed even when the flip fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, view.items.size());
        // The same item is kept, still unflipped.
        assertSame(photo, photoIn(f, 1));
    }

    @Test
    public void deleteAfterConfirmRemovesPhotoAndFreesSlot() throws Exception {
        chooseFrame(0);
        fill(1, Color.RED);
        int f = frames()[0];
        options(f, 1).findViewById(R.id.btnDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Answering No keeps the photo.
        confirm.findViewById(R.id.imageviewNo).performClick();
        assertEquals(1, view.items.size());
        options(f, 1).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageviewYes).performClick();
        assertTrue(view.items.isEmpty());
        // Yes removes the photo and marks slot 1 as free again.
        assertFalse(view.slots.get(0).selected);
        // Every other slot is filled, so save is refused only because slot 1 is empty again.
        for (int n = 2; n <= view.slots.size(); n++) fill(n, Color.GREEN);
        click(R.id.imgsaveclick);
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingFrameMovesPhotosIntoNewSlots() throws Exception {
        chooseFrame(0);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // The three colours cover the first frame's slots, one per slot.
        for (int n = 1; n <= view.slots.size(); n++) fill(n, colors[n - 1]);
        chooseFrame(1);
        int f = frames()[1];
        // Expects the second frame to have as many slots as the first, with photo n moved into
        // slot n.
        for (int n = 1; n <= view.slots.size(); n++) {
            assertTrue(view.slots.get(n - 1).selected);
            PointF c = slotCentre(f, n);
            assertEquals(colors[n - 1], pixel(c.x, c.y));
        }
    }

    @Test
    public void textureFillsFrameShapeWithShadowAndColourEntryOpensPicker() {
        chooseFrame(0);
        click(R.id.imgtextureclick);
        ViewGroup strip = activity.findViewById(R.id.lintextures);
        // 26 entries; clicking child 0 opens the colour picker, and child 3 is checked against
        // textureIds[3].
        assertEquals(26, strip.getChildCount());
        strip.getChildAt(3).performClick();
        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), AppResources.textureIds[3]);
        // In frame space, x=10 is on the frame's border and x=28 is just inside it, where the
        // shadow falls.
        PointF border = at(10, 300), inside = at(28, 300);
        assertEquals(texture.getPixel(0, 0), pixel(border.x, border.y));
        int shadow = pixel(inside.x, inside.y);
        // The shadow pixel must be drawn and dark: visible alpha and red below 64.
        assertTrue(Color.alpha(shadow) > 0 && Color.red(shadow) < 64);
        strip.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
    }

    @Test
    public void everyStickerCategoryFillsGridAndTapAddsSticker() {
        chooseFrame(0);
        click(R.id.imgstickerclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridviewstickers);
        // The buttons and sets are paired by index.
        int[] buttons = {R.id.imgstickeremoji, R.id.imgstickersnap, R.id.imgstickerlove, R.id.imgstickeremoticon,
                R.id.imgstickerfood, R.id.imgstickerflower, R.id.imgstickerhand, R.id.imgstickercomic,
                R.id.imgstickervector, R.id.imgstickerflag, R.id.imgstickerfestival};
        int[][] sets = {ToolIds.EMOJI, ToolIds.SNAP, ToolIds.LOVE, ToolIds.EMOTICON, ToolIds.FOOD, ToolIds.FLOWER,
                ToolIds.HAND, ToolIds.COMIC, ToolIds.VECTOR, ToolIds.FLAG, ToolIds.FESTIVAL};
        ImageLoaderGridAdapter adapter = (ImageLoaderGridAdapter) grid.getAdapter();
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            // The adapter must hold the very same id array as the category.
            assertSame(sets[i], adapter.items);
        }
        // Cell 1 of the festival grid is found by an id equal to FESTIVAL[1]; clicking it adds
        // that sticker.
        adapter.getView(1, null, grid).findViewById(ToolIds.FESTIVAL[1]).performClick();
        CollageItem sticker = (CollageItem) view.items.get(0);
        assertTrue(sticker.selected);
        // A sticker is added selected and is not clipped to any slot.
        assertFalse(sticker.clipEnabled);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textDialogTabsStyleTextAndDoneAddsIt() {
        chooseFrame(0);
        click(R.id.imgtextclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgtextdones).performClick();
        // Done with empty text is refused with a toast.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        TextView text = dialog.findViewById(R.id.customedittext);
        text.setText("Hello");
        dialog.findViewById(R.id.imgcolor).performClick();
        GridView colors = dialog.findViewById(R.id.gridviewcolor);
        // A colour cell is found by an id equal to its colour value, and clicking it sets the text
        // colour to that value.
        colors.getAdapter().getView(4, null, colors).findViewById(ToolIds.colors[4]).performClick();
        assertEquals(ToolIds.colors[4], text.getCurrentTextColor());
        dialog.findViewById(R.id.imgtexture).performClick();
        GridView backgrounds = dialog.findViewById(R.id.girdviewfreecolor);
        backgrounds.getAdapter().getView(9, null, backgrounds).findViewById(ToolIds.colors[9]).performClick();
        ((SeekBar) dialog.findViewById(R.id.seektextopocity)).setProgress(128);
        // The bar's 128 becomes the background alpha, and RGB 1e,88,e5 is what the test expects
        // from the tenth cell.
        assertEquals(Color.argb(128, 0x1e, 0x88, 0xe5), ((ColorDrawable) text.getBackground()).getColor());
        // The first cell clears the background, whatever the opacity bar showed.
        backgrounds.getAdapter().getView(0, null, backgrounds).findViewById(ToolIds.colors[0]).performClick();
        assertEquals(0, ((ColorDrawable) text.getBackground()).getColor());
        dialog.findViewById(R.id.imgfont).performClick();
        GridView fonts = dialog.findViewById(R.id.gridviewfont);
        Typeface typeface = text.getTypeface();
        fonts.getAdapter().getView(1, null, fonts).findViewById(R.id.textViewFontItem).performClick();
        // A different font cell must give a different Typeface object.
        assertNotSame(typeface, text.getTypeface());
        int gravity = text.getGravity();
        dialog.findViewById(R.id.imgalighment).performClick();
        // Each alignment tap changes the gravity.
        assertNotEquals(gravity, text.getGravity());
        dialog.findViewById(R.id.imgkeyboard).performClick();
        dialog.findViewById(R.id.imgtextdones).performClick();
        CollageItem item = (CollageItem) view.items.get(0);
        assertTrue(item.selected);
        assertFalse(item.clipEnabled);
        assertFalse(dialog.isShowing());
        // After the dialog is reopened, one alignment tap must give LEFT.
        click(R.id.imgtextclick);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgalighment).performClick();
        text = ShadowDialog.getLatestDialog().findViewById(R.id.customedittext);
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void drawingStrokeWidthUndoRedoAndClose() {
        chooseFrame(0);
        click(R.id.imgdrawclick);
        assertTrue(view.drawMode);
        SeekBar width = activity.findViewById(R.id.dummy2);
        // Progress 30 gives a stroke width of 30, but 4 gives 10, so the width never goes below
        // 10.
        width.setProgress(30);
        assertEquals(30, view.strokePaint.getStrokeWidth(), 0);
        width.setProgress(4);
        assertEquals(10, view.strokePaint.getStrokeWidth(), 0);
        long t = SystemClock.uptimeMillis();
        // A down, move and up together make one path.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
        assertEquals(1, view.paths.size());
        // dummy8 undoes by moving the path to undonePaths, and dummy10 redoes it.
        click(R.id.dummy8);
        assertEquals(0, view.paths.size());
        assertEquals(1, view.undonePaths.size());
        click(R.id.dummy10);
        assertEquals(1, view.paths.size());
        click(R.id.dummy6);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        // dummy12 leaves draw mode and hides meaningless3.
        click(R.id.dummy12);
        assertFalse(view.drawMode);
        assertEquals(View.GONE, activity.findViewById(R.id.meaningless3).getVisibility());
    }

    @Test
    public void saveWaitsForEverySlotThenWritesPngAndOpensShare() throws Exception {
        chooseFrame(0);
        fill(1, Color.RED);
        click(R.id.imgsaveclick);
        // One filled slot is not enough to save.
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        for (int n = 2; n <= view.slots.size(); n++) fill(n, Color.GREEN);
        click(R.id.imgsaveclick);
        // The file name comes from AppResources.emptyText after the save, with an upper-case .PNG
        // extension.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "PhotoCollage/" + AppResources.emptyText + ".PNG");
        assertTrue(AppResources.emptyText.startsWith("collage_"));
        assertTrue(saved.exists());
        // A successful save goes on to ShareActivity.
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesOpenPanelThenLeaves() {
        // The texture panel is opened without picking a frame; the first back only hides it, and
        // the second leaves the activity.
        click(R.id.imgtextureclick);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.includetexture).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
