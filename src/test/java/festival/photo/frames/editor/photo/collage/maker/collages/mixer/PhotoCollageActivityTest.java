/*
 * Drives the six-photo editor through its real click handlers, dialogs and activity results, then
 * checks CollageView state and rendered pixels. setUp makes AsyncTask work run inline, opens the
 * editor class held in the protected fields, which a subclass may swap, and draws once. The
 * helpers chain: photo() writes a two-colour PNG to DCIM, fill() taps an empty slot and answers
 * the photo picker with that path, and options() fills slot 1 and taps it again to open the photo
 * options dialog. answer() checks the request code and target, returns RESULT_OK, idles the main
 * looper so posted work lands, and redraws.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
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
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.collage.CollageState;

import com.collage.gallery.PhotoSelectionActivity;
import app.collage.FrameThumbnails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.collage.AppResources;
import app.collage.BitmapSprite;
import app.collage.FrameLayoutProvider;
import app.collage.ToolIds;
import colorpicker.ColorPickerDialog;

/**
 * The jobs of the six-photo editor, opened as the chooser opens it (PhotoSixAdCallback's intent,
 * no extras), on photos put in DCIM. PhotoCollageActivity2Test runs them on the seven-photo editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen: the 120 px slot buttons of a six- or seven-slot frame stay apart.
@Config(qualifiers = "w540dp-h960dp")
public class PhotoCollageActivityTest {
    /**
     * These four fields are read by setUp and the tests, so a subclass sets them in its
     * constructor to retarget every test.
     */
    protected Class<? extends PhotoCollageActivity> editor = PhotoCollageActivity.class;
    protected int[] frames = FrameLayoutProvider.frameIds;
    protected int[] thumbnails = FrameThumbnails.sixPhotos;
    /**
     * Expected slot count of every frame in frames; the save test fills exactly this many.
     */
    protected int slotCount = 6;

    PhotoCollageActivity activity;
    CollageView view;
    File dcim;

    @Before
    public void setUp() {
        // AsyncTask bodies run on the calling thread instead of a pool, so background loading
        // finishes within the call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // As ActivityMain_Launcher sets it.
        CollageState.saveFolder = RuntimeEnvironment.getApplication().getString(R.string.savepathfolder);
        dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // The intent carries no extras, matching how the chooser opens the editor.
        activity = Robolectric.buildActivity(editor, new Intent(RuntimeEnvironment.getApplication(), editor)).setup().get();
        view = activity.collageView;
        render();
    }

    /**
     * Writes a 60 x 60 PNG to DCIM as name.png, with columns 0-29 in left and 30-59 in right, and
     * returns its absolute path; distinct halves let the flip test see the mirror.
     */
    String photo(String name, int left, int right) throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        for (int y = 0; y < 60; y++) for (int x = 30; x < 60; x++) b.setPixel(x, y, right);
        File f = new File(dcim, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    Bitmap render() {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /**
     * A single-pointer event with zero times, which the tap and drag handling used here accepts.
     */
    void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(PointF p) {
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
    }

    /**
     * n counts slots from 1, while view.slots is 0-based; the returned point is the centre of the
     * slot's bounds.
     */
    PointF slot(int n) {
        BitmapSprite s = view.slots.get(n - 1);
        return new PointF(s.bounds.centerX(), s.bounds.centerY());
    }

    void click(int id) {
        // Calls the activity's onClick directly with the found view rather than going through
        // performClick.
        activity.onClick(activity.findViewById(id));
    }

    /** Answers the started request with RESULT_OK and the given extra. */
    void answer(int request, Class<?> target, String key, String value) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        assertEquals(target.getName(), started.intent.getComponent().getClassName());
        // Delivers RESULT_OK with one string extra for the intent just checked.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(key, value));
        // Idling the main looper runs whatever the result handler posted, so the view holds the
        // new photo before render().
        shadowOf(Looper.getMainLooper()).idle();
        render();
    }

    /** Taps empty slot n and picks the photo for it. */
    void fill(int n, String path) {
        tap(slot(n));
        // An empty slot's tap asks PhotoSelectionActivity for a photo with request code 100 and
        // expects the path back in "path".
        answer(100, PhotoSelectionActivity.class, "path", path);
    }

    CollageItem photoAt(int i) {
        // Items are in insertion order, so index 0 is the first photo or sticker added.
        return (CollageItem) view.items.get(i);
    }

    /** Taps the photo in slot 1 and returns the options dialog. */
    Dialog options() throws Exception {
        // Left half red and right half blue, so a flip shows blue at pixel (0,0).
        fill(1, photo("one", Color.RED, Color.BLUE));
        // A second tap on a filled slot opens the options dialog instead of the picker.
        tap(slot(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void opensOnItsFirstFrameAndTheStripSwitchesLayout() {
        // The editor opens on the first frame, with one slot per photo.
        assertEquals(frames[0], view.frameId);
        assertEquals(slotCount, view.slots.size());
        click(R.id.imgclgclick);
        assertEquals(View.VISIBLE, activity.stylePanel.getVisibility());
        LinearLayout strip = activity.findViewById(R.id.linear_frame);
        assertEquals(frames.length, strip.getChildCount());
        // Each strip thumbnail is built from the resource at the same index in thumbnails.
        assertEquals(thumbnails[1], shadowOf(((ImageView) strip.getChildAt(1)).getDrawable()).getCreatedFromResId());
        strip.getChildAt(1).performClick();
        assertEquals(frames[1], view.frameId);
        // Picking another frame keeps the same slot count.
        assertEquals(slotCount, view.slots.size());
    }

    @Test
    public void tapOnAnEmptySlotFillsItWithThePhotoClippedToTheSlot() throws Exception {
        fill(2, photo("red", Color.RED, Color.RED));
        Bitmap screen = render();
        // The red photo shows at slot 2's centre but not at slot 1's, so it stays within its own
        // slot.
        assertEquals(Color.RED, screen.getPixel((int) slot(2).x, (int) slot(2).y));
        assertNotEquals(Color.RED, screen.getPixel((int) slot(1).x, (int) slot(1).y));
        // view.slots is 0-based, so index 1 is slot 2, which is now marked selected.
        assertTrue(view.slots.get(1).selected);
        // photoCount reads 2 after slot 2 is filled; the delete test sees 1 after slot 1 is
        // emptied.
        assertEquals(2, activity.photoCount);
    }

    @Test
    public void dragMovesAPhoto() throws Exception {
        fill(1, photo("red", Color.RED, Color.RED));
        PointF p = slot(1);
        float x = photoAt(0).centerX;
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_MOVE, p.x + 20, p.y);
        touch(MotionEvent.ACTION_UP, p.x + 20, p.y);
        // A 20 px drag shifts the photo's centre by 20 px, within half a pixel.
        assertEquals(x + 20, photoAt(0).centerX, 0.5f);
    }

    @Test
    public void flipMirrorsThePhoto() throws Exception {
        options().findViewById(R.id.btnFlip).performClick();
        // The flip completes through work on the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, view.items.size());
        // The flipped bitmap's left edge now holds the blue right-hand half.
        assertEquals(Color.BLUE, photoAt(0).bitmap.getPixel(0, 0));
    }

    @Test
    public void pickedAndReplacedPhotosReachTheViewOnlyOnTheUiThread() throws Exception {
        CollageEditorJobs.backgroundTasks();
        tap(slot(1));
        String path = photo("red", Color.RED, Color.RED);
        // The result is delivered without idling the looper.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
        // No item yet: the decoded photo reaches the view only through posted main-thread work.
        assertTrue(view.items.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        CollageItem photo = photoAt(0);
        // Idling adds the photo and marks slot 1 selected.
        assertTrue(view.slots.get(0).selected);

        tap(slot(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReplace).performClick();
        String other = photo("other", Color.YELLOW, Color.YELLOW);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", other));
        // A replacement also waits for the looper; until then the old item is still in place.
        assertSame(photo, photoAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // label holds the path of the file the item was loaded from.
        assertEquals(other, photoAt(0).label);
    }

    @Test
    public void aFlipThatCannotBeWrittenKeepsThePhotoAndSaysSo() throws Exception {
        Dialog options = options();
        CollageItem photo = photoAt(0);
        CollageEditorJobs.blockTempFolder();
        options.findViewById(R.id.btnFlip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A flip whose result cannot be written shows a failure toast, closes the dialog and
        // leaves the same item in place.
        assertEquals("Flip Photo Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, view.items.size());
        assertSame(photo, photoAt(0));
    }

    @Test
    public void effectsReplaceThePhotoWithTheEditedOne() throws Exception {
        options().findViewById(R.id.btnEdit).performClick();
        String edited = photo("edited", Color.GREEN, Color.GREEN);
        // Edit asks PhotoEffectActivity with request code 101 and reads the edited file back from
        // "savepath".
        answer(101, PhotoEffectActivity.class, "savepath", edited);
        assertEquals(1, view.items.size());
        assertEquals(edited, photoAt(0).label);
    }

    @Test
    public void replacePicksAnotherPhoto() throws Exception {
        options().findViewById(R.id.btnReplace).performClick();
        String other = photo("other", Color.YELLOW, Color.YELLOW);
        // Replace reuses the photo picker with request code 105 and swaps the item's photo without
        // adding a second item.
        answer(105, PhotoSelectionActivity.class, "path", other);
        assertEquals(1, view.items.size());
        assertEquals(other, photoAt(0).label);
    }

    @Test
    public void deleteAfterConfirmRemovesThePhotoAndFreesItsSlot() throws Exception {
        Dialog dialog = options();
        // Cancel only closes the options dialog.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        tap(slot(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Delete asks for confirmation first; Yes removes the item and clears the slot's selected
        // flag.
        confirm.findViewById(R.id.imageviewYes).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(view.items.isEmpty());
        assertFalse(view.slots.get(0).selected);
        assertEquals(1, activity.photoCount);
    }

    @Test
    public void frameSwitchMovesThePhotosIntoTheNewSlots() throws Exception {
        fill(1, photo("red", Color.RED, Color.RED));
        fill(2, photo("green", Color.GREEN, Color.GREEN));
        // Switching frames with two photos placed keeps both and moves them, in order, into the
        // new frame's first two slots.
        activity.onItemSelected(frames[1]);
        Bitmap screen = render();
        assertEquals(2, view.items.size());
        assertEquals(Color.RED, screen.getPixel((int) slot(1).x, (int) slot(1).y));
        assertEquals(Color.GREEN, screen.getPixel((int) slot(2).x, (int) slot(2).y));
        assertTrue(view.slots.get(1).selected);
        // Slot 2 stays marked selected; slot 3 does not.
        assertFalse(view.slots.get(2).selected);
    }

    @Test
    public void texturesFillTheFrameShapeAndTheLastSwatchPicksAColour() {
        click(R.id.imgtextureclick);
        LinearLayout swatches = activity.findViewById(R.id.lintextures);
        // There are 26 swatches: index 0 opens a colour picker, and the later ones set a texture
        // resource.
        assertEquals(26, swatches.getChildCount());
        swatches.getChildAt(2).performClick();
        assertEquals(AppResources.textureIds[2], activity.textureResId);
        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), AppResources.textureIds[2]);
        // (5,5) in frame coordinates lies in the frame shape, which the texture fills.
        PointF border = view.mapPoint(view.screenSize, 5, 5);
        // The rendered pixel there must equal the texture's own centre pixel.
        assertEquals(texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2),
                render().getPixel((int) border.x, (int) border.y));
        swatches.getChildAt(0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        ((SeekBar) picker.findViewById(R.id.colorpicker_red)).setProgress(255);
        // OK applies the colour with the red bar at full, and the frame shape is then painted
        // Color.RED.
        picker.findViewById(R.id.colorpicker_ok).performClick();
        assertEquals(Color.RED, render().getPixel((int) border.x, (int) border.y));
    }

    @Test
    public void stickerCategoriesFillTheGridAndATapAddsTheSticker() {
        click(R.id.imgstickerclick);
        assertTrue(activity.stickerDialog.isShowing());
        // Each category button is paired by index with the ToolIds set it must load into the
        // sticker adapter.
        int[] buttons = {R.id.imgstickeremoji, R.id.imgstickersnap, R.id.imgstickerlove, R.id.imgstickeremoticon,
                R.id.imgstickerfood, R.id.imgstickerflower, R.id.imgstickerhand, R.id.imgstickercomic,
                R.id.imgstickervector, R.id.imgstickerflag, R.id.imgstickerfestival};
        int[][] sets = {ToolIds.EMOJI, ToolIds.SNAP, ToolIds.LOVE, ToolIds.EMOTICON, ToolIds.FOOD, ToolIds.FLOWER,
                ToolIds.HAND, ToolIds.COMIC, ToolIds.VECTOR, ToolIds.FLAG, ToolIds.FESTIVAL};
        for (int i = 0; i < buttons.length; i++) {
            activity.stickerDialog.findViewById(buttons[i]).performClick();
            assertArrayEquals(sets[i], activity.stickerAdapter.items);
        }
        // Tapping the first cell adds that sticker, closes the dialog and selects the sticker.
        activity.stickerAdapter.getView(0, null, activity.stickerGrid).performClick();
        assertFalse(activity.stickerDialog.isShowing());
        assertEquals(1, view.items.size());
        assertTrue(photoAt(0).selected);
        tap(new PointF(photoAt(0).centerX, photoAt(0).centerY));
        // A sticker's options dialog hides Flip.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnFlip).getVisibility());
    }

    @Test
    public void textDialogTabsAndDoneAddTheText() {
        click(R.id.imgtextclick);
        Dialog dialog = activity.textDialog;
        assertTrue(dialog.isShowing());
        activity.fontButton.performClick();
        // Each tab button shows its own grid; the font grid has one entry per font path.
        assertEquals(View.VISIBLE, activity.fontGrid.getVisibility());
        assertEquals(activity.fontPaths.length, activity.fontGrid.getAdapter().getCount());
        activity.colorButton.performClick();
        assertEquals(View.VISIBLE, activity.colorGrid.getVisibility());
        activity.textureButton.performClick();
        assertEquals(View.VISIBLE, activity.freeColorGrid.getVisibility());
        activity.alignButton.performClick();
        // One press of the align button in a fresh dialog sets left alignment.
        assertEquals(Gravity.LEFT, activity.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        activity.textDoneButton.performClick();
        // Done with no text refuses with a toast.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        activity.textEditor.setText("Hello");
        activity.textDoneButton.performClick();
        assertFalse(dialog.isShowing());
        // With text, Done closes the dialog and adds the text as a selected item.
        assertEquals(1, view.items.size());
        assertTrue(photoAt(0).selected);
        click(R.id.imgtextclick);
        activity.alignButton.performClick();
        // Reopening the dialog starts alignment over, so one press again gives left.
        assertEquals(Gravity.LEFT, activity.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void colourTabColoursTheTextAndBackgroundTabItsBackground() {
        click(R.id.imgtextclick);
        activity.colorButton.performClick();
        GridView colours = activity.colorGrid;
        // Colour cell 4 colours the text with ToolIds.colors[4].
        colours.getAdapter().getView(4, null, colours).performClick();
        assertEquals(ToolIds.colors[4], activity.textEditor.getCurrentTextColor());
        activity.textureButton.performClick();
        GridView backgrounds = activity.freeColorGrid;
        // Background cell 7 sets both the stored background colour and the editor's background
        // drawable.
        backgrounds.getAdapter().getView(7, null, backgrounds).performClick();
        assertEquals(ToolIds.colors[7], activity.textBackgroundColor);
        assertEquals(ToolIds.colors[7], ((ColorDrawable) activity.textEditor.getBackground()).getColor());
        // Setting the background leaves the text colour as it was.
        assertEquals(ToolIds.colors[4], activity.textEditor.getCurrentTextColor());
        activity.opacitySeekBar.setProgress(128);
        // The opacity bar's progress becomes the background's alpha, here 128 of 255.
        assertEquals(128, Color.alpha(((ColorDrawable) activity.textEditor.getBackground()).getColor()));
    }

    @Test
    public void drawingWidthColourUndoRedoAndClose() {
        click(R.id.imgdrawclick);
        assertTrue(view.drawMode);
        // In draw mode, a drag records one stroke path.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 90, 90);
        touch(MotionEvent.ACTION_UP, 90, 90);
        assertEquals(1, view.paths.size());
        // dummy8 undoes the stroke into undonePaths, and dummy10 redoes it.
        click(R.id.dummy8);
        assertEquals(0, view.paths.size());
        assertEquals(1, view.undonePaths.size());
        click(R.id.dummy10);
        assertEquals(1, view.paths.size());
        // The width bar's progress is used unchanged as the stroke width.
        activity.strokeWidthBar.setProgress(30);
        assertEquals(30, view.strokeWidth, 0);
        // dummy6 opens the colour picker; the colour picked there becomes the view's paintColor.
        click(R.id.dummy6);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.colorpicker_blue)).setProgress(255);
        picker.findViewById(R.id.colorpicker_ok).performClick();
        assertEquals(Color.BLUE, view.paintColor);
        // dummy12 leaves draw mode and hides the text style panel.
        click(R.id.dummy12);
        assertFalse(view.drawMode);
        assertEquals(View.GONE, activity.textStylePanel.getVisibility());
    }

    @Test
    public void saveWaitsForEverySlotThenWritesThePngAndOpensShare() throws Exception {
        String red = photo("red", Color.RED, Color.RED);
        // Every slot but the last is filled, so saving must refuse with a toast.
        for (int n = 1; n < slotCount; n++) fill(n, red);
        click(R.id.imgsaveclick);
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        fill(slotCount, red);
        click(R.id.imgsaveclick);
        // The save completes through main-looper work.
        shadowOf(Looper.getMainLooper()).idle();
        // The saved name, kept in AppResources.emptyText for the share screen, starts with the
        // savefilename string and an underscore.
        assertTrue(AppResources.emptyText.startsWith(activity.getString(R.string.savefilename) + "_"));
        // The PNG is written as DCIM/<saveFolder>/<name>.PNG, with an upper-case extension.
        assertTrue(new File(dcim, CollageState.saveFolder + "/" + AppResources.emptyText + ".PNG").isFile());
        // A successful save goes straight to ShareActivity.
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheOpenPanelThenTheEditor() {
        click(R.id.imgclgclick);
        // The first back only hides the open style panel; the second finishes the editor.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.stylePanel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
