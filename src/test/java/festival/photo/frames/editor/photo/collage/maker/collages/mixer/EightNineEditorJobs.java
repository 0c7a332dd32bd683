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
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.f0_2;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The jobs of the eight- and nine-photo editors, run through the editor as the chooser opens it,
 * on photos written to DCIM. A subclass names the editor, its frame table and thumbnails.
 */
abstract class EightNineEditorJobs {
    abstract Class<? extends Activity> editor();

    abstract int[] frames();

    abstract int[] thumbnails();

    abstract float[][][] shapes(int frame);

    abstract float[][] points(int frame);

    Activity activity;
    CollageView view;

    @Before
    public void open() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // ActivityMain_Launcher sets the save folder.
        f0_2.b = RuntimeEnvironment.getApplication().getString(R.string.savepathfolder);
        // The intent Photo<N>AdCallback builds: no extras.
        activity = Robolectric.buildActivity(editor(), new Intent(RuntimeEnvironment.getApplication(), editor())).setup().get();
        view = activity.findViewById(R.id.clgmagicview);
        // The first draw builds the first frame's slots.
        render();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    Bitmap render() {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    int pixel(PointF p) {
        return render().getPixel((int) p.x, (int) p.y);
    }

    static String photo(String name, int left, int right) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        // Big enough to stay on screen wherever a slot centres it.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        int[] half = new int[100 * 200];
        Arrays.fill(half, left);
        b.setPixels(half, 0, 100, 0, 0, 100, 200);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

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
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void tap(PointF p) {
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        idle();
    }

    /** Slot n (1-based) of a frame, in view coordinates. */
    PointF slot(int frame, int n) {
        float[] p = points(frame)[n - 1];
        return view.mapPoint(view.screenSize, p[0], p[1]);
    }

    /** Taps the empty slot n and answers the picker with a photo of one colour. */
    String fill(int n, int color) throws Exception {
        BitmapSprite sprite = view.slots.get(n - 1);
        tap(new PointF(sprite.bounds.centerX(), sprite.bounds.centerY()));
        Request request = new Request();
        assertEquals(PhotoSelectionActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(100, request.code);
        String path = photo("slot" + n + ".png", color, color);
        request.answer(new Intent().putExtra("path", path));
        return path;
    }

    /** The next activity the editor started for a result, and its answer. */
    class Request {
        final Intent intent;
        final int code;

        Request() {
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
            intent = r.intent;
            code = r.requestCode;
        }

        void answer(Intent data) {
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, data);
            idle();
        }
    }

    /** The photo whose clip region holds slot n of frame. */
    CollageItem photoIn(int frame, int n) {
        PointF c = slot(frame, n);
        for (Object o : view.items) {
            if (o instanceof CollageItem && !((CollageItem) o).selected) {
                Path clip = ((CollageItem) o).clipPath;
                RectF b = new RectF();
                clip.computeBounds(b, true);
                Region r = new Region();
                r.setPath(clip, new Region((int) b.left, (int) b.top, (int) b.right, (int) b.bottom));
                if (r.contains((int) c.x, (int) c.y)) return (CollageItem) o;
            }
        }
        return null;
    }

    Dialog options(int frame, int n) {
        tap(slot(frame, n));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensOnFirstFrameAndTappedSlotGetsPickedPhotoClipped() throws Exception {
        assertEquals(frames()[0], view.frameId);
        assertEquals(frames().length, ((ViewGroup) activity.findViewById(R.id.linear_frame)).getChildCount());
        assertEquals(points(frames()[0]).length, view.slots.size());
        int f = frames()[0];
        String path = fill(2, Color.RED);
        assertEquals(path, photoIn(f, 2).label);
        assertTrue(view.slots.get(1).selected);
        assertEquals(Color.RED, pixel(slot(f, 2)));
        assertNotEquals(Color.RED, pixel(slot(f, 1)));
        // The gap between slots 1 and 2 shows the frame, not the photo.
        float[][] a = shapes(f)[0], b = shapes(f)[1];
        PointF gap = view.mapPoint(view.screenSize, (a[1][0] + b[0][0]) / 2, points(f)[1][1]);
        assertNotEquals(Color.RED, pixel(gap));
    }

    @Test
    public void dragMovesPhotoAndTwoFingersScaleAndRotateIt() throws Exception {
        fill(1, Color.RED);
        CollageItem photo = photoIn(frames()[0], 1);
        PointF c = slot(frames()[0], 1);
        float x = photo.centerX;
        touch(MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(MotionEvent.ACTION_MOVE, c.x + 20, c.y);
        touch(MotionEvent.ACTION_UP, c.x + 20, c.y);
        assertEquals(x + 20, photo.centerX, 0.5f);
        float scale = photo.scaleX;
        touch(MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, c.x, c.y, c.x + 20, c.y);
        touch(MotionEvent.ACTION_MOVE, c.x, c.y, c.x, c.y + 40);
        assertEquals(2 * scale, photo.scaleX, 0.01f);
        assertEquals(Math.PI / 2, photo.rotation, 0.01f);
    }

    @Test
    public void photoOptionsEditReplaceFlipAndCancel() throws Exception {
        fill(1, Color.RED);
        int f = frames()[0];
        options(f, 1).findViewById(R.id.btnEdit).performClick();
        Request effect = new Request();
        assertEquals(PhotoEffectActivity.class.getName(), effect.intent.getComponent().getClassName());
        assertEquals(101, effect.code);
        assertEquals(photoIn(f, 1).label, effect.intent.getStringExtra("inputpath"));
        String edited = photo("edited.png", Color.GREEN, Color.GREEN);
        effect.answer(new Intent().putExtra("savepath", edited));
        assertEquals(edited, photoIn(f, 1).label);

        options(f, 1).findViewById(R.id.btnReplace).performClick();
        Request pick = new Request();
        assertEquals(105, pick.code);
        pick.answer(new Intent().putExtra("path", photo("halves.png", Color.RED, Color.BLUE)));
        assertEquals(1, view.items.size());

        options(f, 1).findViewById(R.id.btnFlip).performClick();
        idle();
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        CollageItem flipped = photoIn(f, 1);
        assertTrue(flipped.label.contains("PhotoCollage/temp/temp_"));
        Bitmap mirrored = BitmapFactory.decodeFile(flipped.label);
        assertEquals(Color.BLUE, mirrored.getPixel(0, 0));
        assertEquals(Color.RED, mirrored.getPixel(mirrored.getWidth() - 1, 0));

        Dialog dialog = options(f, 1);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, view.items.size());
    }

    @Test
    public void deleteAfterConfirmRemovesPhotoOrSticker() throws Exception {
        fill(1, Color.RED);
        options(frames()[0], 1).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageviewNo).performClick();
        assertEquals(1, view.items.size());
        options(frames()[0], 1).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageviewYes).performClick();
        assertTrue(view.items.isEmpty());
        // A sticker has no options: its tap asks at once.
        click(R.id.imgstickerclick);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridviewstickers);
        grid.getAdapter().getView(0, null, grid).findViewById(ToolIds.FIRST[0]).performClick();
        // Dragged above the frame, away from the empty slots, whose taps come first.
        CollageItem sticker = (CollageItem) view.items.get(0);
        touch(MotionEvent.ACTION_DOWN, sticker.centerX, sticker.centerY);
        touch(MotionEvent.ACTION_MOVE, 300, 100);
        touch(MotionEvent.ACTION_UP, 300, 100);
        tap(new PointF(300, 100));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete this item?", ((TextView) confirm.findViewById(R.id.textview_dialog)).getText().toString());
        confirm.findViewById(R.id.imageviewYes).performClick();
        assertTrue(view.items.isEmpty());
    }

    @Test
    public void switchingFrameMovesPhotosIntoNewSlots() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int n = 1; n <= 3; n++) fill(n, colors[n - 1]);
        click(R.id.imgclgclick);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.includestyle).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.linear_frame)).getChildAt(1).performClick();
        int f = frames()[1];
        assertEquals(f, view.frameId);
        assertEquals(points(f).length, view.slots.size());
        for (int n = 1; n <= view.slots.size(); n++) {
            assertEquals(n <= 3, view.slots.get(n - 1).selected);
        }
        for (int n = 1; n <= 3; n++) assertEquals(colors[n - 1], pixel(slot(f, n)));
    }

    @Test
    public void frameTableGivesEachSlotAClosedOutlineAroundItsPoint() {
        for (int f : frames()) {
            float[][][] shapes = shapes(f);
            assertEquals(shapes.length, points(f).length);
            for (int i = 0; i < shapes.length; i++) {
                float[][] s = shapes[i];
                assertTrue(Arrays.equals(s[0], s[s.length - 1]));
                Path p = new Path();
                p.moveTo(s[0][0], s[0][1]);
                for (float[] v : s) p.lineTo(v[0], v[1]);
                Region r = new Region();
                r.setPath(p, new Region(0, 0, 600, 600));
                assertTrue(r.contains((int) points(f)[i][0], (int) points(f)[i][1]));
            }
        }
        assertTrue(Arrays.equals(frames(), thumbnails()));
    }

    @Test
    public void textureFillsFrameShapeWithShadowAndColourTileOpensPicker() {
        click(R.id.imgtextureclick);
        ViewGroup strip = activity.findViewById(R.id.lintextures);
        assertEquals(26, strip.getChildCount());
        strip.getChildAt(3).performClick();
        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), AppResources.textureIds[3]);
        assertEquals(texture.getPixel(0, 0), pixel(view.mapPoint(view.screenSize, 8, 100)));
        int shadow = pixel(view.mapPoint(view.screenSize, 25, 100));
        assertTrue(Color.alpha(shadow) > 0 && Color.red(shadow) < 64);
        strip.getChildAt(0).performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.colorpicker_green)).setProgress(255);
        picker.findViewById(R.id.colorpicker_ok).performClick();
        assertEquals(Color.GREEN, pixel(view.mapPoint(view.screenSize, 8, 100)));
    }

    @Test
    public void everyStickerCategoryFillsGridAndTapAddsSticker() {
        click(R.id.imgstickerclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridviewstickers);
        int[] buttons = {R.id.imgstickeremoji, R.id.imgstickersnap, R.id.imgstickerlove, R.id.imgstickeremoticon,
                R.id.imgstickerfood, R.id.imgstickerflower, R.id.imgstickerhand, R.id.imgstickercomic,
                R.id.imgstickervector, R.id.imgstickerflag, R.id.imgstickerfestival};
        int[][] sets = {ToolIds.FIRST, ToolIds.SECOND, ToolIds.THIRD, ToolIds.FOURTH, ToolIds.FIFTH, ToolIds.SIXTH,
                ToolIds.SEVENTH, ToolIds.EIGHTH, ToolIds.NINTH, ToolIds.TENTH, ToolIds.ELEVENTH};
        ImageLoaderGridAdapter adapter = (ImageLoaderGridAdapter) grid.getAdapter();
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            assertSame(sets[i], adapter.items);
        }
        adapter.getView(1, null, grid).findViewById(ToolIds.ELEVENTH[1]).performClick();
        CollageItem sticker = (CollageItem) view.items.get(0);
        assertTrue(sticker.selected);
        assertFalse(sticker.clipEnabled);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textDialogTabsStyleTextAndDoneAddsIt() {
        click(R.id.imgtextclick);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgtextdones).performClick();
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        TextView text = dialog.findViewById(R.id.customedittext);
        text.setText("Hello");
        dialog.findViewById(R.id.imgcolor).performClick();
        GridView colors = dialog.findViewById(R.id.gridviewcolor);
        assertEquals(View.VISIBLE, colors.getVisibility());
        colors.getAdapter().getView(4, null, colors).findViewById(ToolIds.colors[4]).performClick();
        assertEquals(ToolIds.colors[4], text.getCurrentTextColor());
        dialog.findViewById(R.id.imgtexture).performClick();
        GridView backgrounds = dialog.findViewById(R.id.girdviewfreecolor);
        assertEquals(View.GONE, colors.getVisibility());
        backgrounds.getAdapter().getView(9, null, backgrounds).findViewById(ToolIds.colors[9]).performClick();
        ((SeekBar) dialog.findViewById(R.id.seektextopocity)).setProgress(128);
        assertEquals((ToolIds.colors[9] & 0xffffff) | 128 << 24, ((ColorDrawable) text.getBackground()).getColor());
        dialog.findViewById(R.id.imgfont).performClick();
        GridView fonts = dialog.findViewById(R.id.gridviewfont);
        Typeface typeface = text.getTypeface();
        fonts.getAdapter().getView(1, null, fonts).findViewById(R.id.textViewFontItem).performClick();
        assertNotSame(typeface, text.getTypeface());
        dialog.findViewById(R.id.imgalighment).performClick();
        assertEquals(android.view.Gravity.LEFT, text.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        dialog.findViewById(R.id.imgkeyboard).performClick();
        dialog.findViewById(R.id.imgtextdones).performClick();
        CollageItem item = (CollageItem) view.items.get(0);
        assertTrue(item.selected);
        assertFalse(item.clipEnabled);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawingStrokeWidthUndoRedoAndClose() {
        click(R.id.imgdrawclick);
        assertTrue(view.drawMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.meaningless3).getVisibility());
        SeekBar width = activity.findViewById(R.id.dummy2);
        width.setProgress(30);
        assertEquals(30, view.strokePaint.getStrokeWidth(), 0);
        width.setProgress(4);
        assertEquals(10, view.strokePaint.getStrokeWidth(), 0);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 120, 90);
        touch(MotionEvent.ACTION_UP, 120, 90);
        assertEquals(1, view.paths.size());
        click(R.id.dummy8);
        assertEquals(0, view.paths.size());
        assertEquals(1, view.undonePaths.size());
        click(R.id.dummy10);
        assertEquals(1, view.paths.size());
        click(R.id.dummy6);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        click(R.id.dummy12);
        assertFalse(view.drawMode);
        assertEquals(View.GONE, activity.findViewById(R.id.meaningless3).getVisibility());
    }

    @Test
    public void saveWaitsForEverySlotThenWritesPngAndOpensShare() throws Exception {
        for (int n = 1; n < view.slots.size(); n++) fill(n, Color.RED);
        click(R.id.imgsaveclick);
        assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
        fill(view.slots.size(), Color.GREEN);
        click(R.id.imgsaveclick);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "PhotoCollage/" + AppResources.emptyText + ".PNG");
        assertTrue(AppResources.emptyText.startsWith(activity.getString(R.string.savefilename) + "_"));
        // Cropped to the square frame, last opaque row and column included.
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(view.getWidth() - 2 * (int) view.imageRect.left, png.getWidth());
        assertEquals(png.getWidth(), png.getHeight());
        assertEquals(2, f0_2.c);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesOpenPanelThenLeaves() {
        click(R.id.imgtextureclick);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.includetexture).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
