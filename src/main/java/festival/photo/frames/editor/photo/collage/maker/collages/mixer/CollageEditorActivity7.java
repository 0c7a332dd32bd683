/*
 * Runs a collage editor screen: a frame image defines numbered slots, tapping an empty slot opens
 * photo selection, and the returned path is loaded on a background task and added to the
 * CollageView clipped to that slot's polygon. Placed photos can be replaced, edited, mirrored or
 * deleted through dialogs, and each replacement goes through cropImageToPath, which keeps the old
 * item's clip path and transform. Tool buttons switch between panels for style, texture, drawing,
 * text and stickers, where opening one hides the others, and the back key closes the open panel
 * before leaving. mapRectToCanvas stores scaleX and scaleY, which the clip paths built below read,
 * so it runs before each path is built. Saving captures the view, trims transparent edges and
 * writes the image.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.collage.gallery.GlobalAppData;
import com.collage.gallery.PhotoSelectionActivity;
import com.google.android.gms.ads.MobileAds;
import app.collage.FrameThumbnails;

import app.collage.AdUtils;
import app.collage.BitmapSprite;
import app.collage.CollageEditor7FrameThumbClickListener;
import app.collage.ImageLoaderGridAdapter;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import app.collage.StoragePaths;
import app.collage.ToolIds;
import app.collage.CollageEditor7FrameStrip;
import app.collage.AppResources;
import app.collage.BackgroundAlphaListener;
import app.collage.ToolbarTextSaveListener;
import app.collage.CollageEditor7TextureTabListener;
import app.collage.GravityCycleClickListener;
import app.collage.TextToolClickListener;
import app.collage.CollageEditor7EmojiStickerClickListener;
import app.collage.CollageEditor7SnapStickerClickListener;
import app.collage.CollageEditor7LoveStickerClickListener;
import app.collage.CollageEditor7ComicStickerClickListener;
import app.collage.CollageEditor7VectorStickerClickListener;
import app.collage.CollageEditor7FlagStickerClickListener;
import app.collage.CollageEditor7FestivalStickerClickListener;
import app.collage.NoOpTextWatcherA;
import app.collage.SoftInputHideFocusListener;
import collage.TextureTileClickListener;
import collage.TextEditorFocusListener;
import collage.FrameShapes;
import collage.ColorTabClickListener;
import collage.FontButtonClickListener;
import app.collage.CollageEditor7FoodStickerClickListener;
import app.collage.CollageEditor7EmoticonStickerClickListener;
import app.collage.CollageEditor7HandStickerClickListener;
import app.collage.CollageEditor7FlowerStickerClickListener;

import ads.AdRequestConfig;
import ads.AdSize;
import banner.AdBannerView;
import banner.AdRequest;
import colorpicker.ColorPickerDialog;
import interstitial.InterstitialAdManager;
import imaging.EffectBitmapLoader;
import storage.ImageSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class CollageEditorActivity7 extends Activity implements View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {
	/**
	 * Directory for effect files, created in onCreate when absent; being static, it is shared by
	 * every instance of this activity.
	 */
	public static File workDir;
    /**
     * The item last tapped on the canvas, set in onButtonClick; the replace, edit-result and flip
     * tasks read its clip path and swap it out, so it must be set before they run.
     */
    public CollageItem selectedSticker;
    public int pageIndex = 1;
    public CollageView collageView;
    public ProgressDialog progressDialog;
    public LinearLayout textPanel, textureContainer, stickerTextPanel;
    public View texturePanel, stylePanel, drawPanel, stickerPanel;
    public ImageView textDoneIcon,
            alignmentIcon, textureIcon, keyboardIcon, fontIcon, colorIcon, loveStickerIcon, foodStickerIcon, festivalStickerIcon, flagStickerIcon, handStickerIcon, emojiStickerIcon, flowerStickerIcon,vectorStickerIcon, comicStickerIcon, stickerEmojiView, emoticonStickerIcon;
    public ImageLoaderGridAdapter stickerAdapter;
    public GridView fontGrid, colorGrid, freeColorGrid, stickerGrid;
    public SeekBar strokeWidthBar, opacityBar;
    public ArrayList<String> recentTexturePaths = new ArrayList<>();
    /**
     * Horizontal and vertical scale last computed by mapRectToCanvas; shape template points are
     * multiplied by them whenever a clip path is built.
     */
    public float scaleX;
    public float scaleY;
    public EditText textEdit;
    public LinearLayout textColorLayout;
    public Dialog textDialog, stickerDialog;
    /**
     * Chooses which preference showColorPicker writes: true for color_2, used by new text items,
     * false for color_1, the drawing paint.
     */
    public boolean pickingTextColor;
    /**
     * Starts at 1 and grows by one each time ApplyStickerTask fills an empty slot; replacements
     * leave it alone. Saving needs it to exceed the slot count, so a 3-slot frame needs 3 fills to
     * reach 4.
     */
    public int pickCounter = 1;
    public FrameShapes frameLayouts;
    public Bitmap flippedBitmap;
    /**
     * 1-based slot number, set from the tapped slot in onTap or from the slot whose centre lies
     * inside a tapped photo's clip path in onButtonClick; frame point and shape arrays are read at
     * selectedFrameIndex - 1.
     */
    public int selectedFrameIndex;
    /**
     * Absolute path of the last mirrored PNG written by FlipPhotoTask, or null when writing it
     * failed.
     */
    public String flipImagePath;
    public Bitmap addPhotoBitmap;
    public float density;
    public int textureResId;
    /**
     * Display size in pixels, filled in onCreate; used as the load size for photos and as the
     * template size passed to mapRectToCanvas.
     */
    public Point canvasSize;
    /**
     * Drawable resource id of the current frame image; it is also the key for FrameShapes slot
     * points and shape templates.
     */
    public int frameResId;
    public int textBackgroundColor;
    /**
     * Position of the last tap on an item; cropImageToPath only replaces the item when this point
     * lies inside the clip path.
     */
    public TouchController.TouchPoint touchPoint;
    public BackKeyEditText textEditor;
    public FrameLayout adContainer;
    public AdBannerView bannerAdView;
    /**
     * Asset-relative font file paths, 38 in all, in display order.
     */
    public final String[] fontAssetPaths;

    public CollageEditorActivity7() {
        fontAssetPaths = new String[]{"fonts/hellofont1.ttf", "fonts/hellofont2.otf", "fonts/hellofont3.TTF",
                "fonts/hellofont4.otf", "fonts/hellofont5.ttf", "fonts/hellofont6.otf", "fonts/hellofont7.TTF",
                "fonts/hellofont8.ttf", "fonts/hellofont9.ttf", "fonts/hellofont10.ttf", "fonts/hellofont11.otf",
                "fonts/hellofont12.ttf", "fonts/hellofont13.ttf", "fonts/hellofont14.otf", "fonts/hellofont15.ttf",
                "fonts/hellofont16.ttf", "fonts/hellofont17.ttf", "fonts/hellofont18.otf", "fonts/hellofont19.ttf",
                "fonts/hellofont20.ttf", "fonts/hellofont21.ttf", "fonts/hellofont22.ttf", "fonts/hellofont23.ttf",
                "fonts/hellofont24.ttf", "fonts/hellofont25.otf", "fonts/hellofont26.ttf", "fonts/hellofont27.ttf",
                "fonts/hellofont28.ttf", "fonts/hellofont29.otf", "fonts/hellofont30.otf", "fonts/hellofont31.ttf",
                "fonts/hellofont32.ttf", "fonts/hellofont33.otf", "fonts/hellofont34.otf", "fonts/hellofont35.ttf",
                "fonts/hellofont36.ttf", "fonts/hellofont37.ttf", "fonts/hellofont38.ttf"};
    }

    /**
     * Replaces oldItem with the image at imagePath, clipped to path, and reuses oldItem's
     * transform. Called from background tasks; it posts its changes to the view to the UI thread.
     * activity.selectedSticker must be non-null when the tasks pass it.
     */
    public static void cropImageToPath(CollageEditorActivity7 activity, String imagePath, Path path, CollageItem oldItem) {
        // Slot points of the current frame; row selectedFrameIndex - 1 holds that slot's x and y
        // in template coordinates, so the index must be at least 1.
        float[][] framePoints = activity.frameLayouts.getSlotPoints(activity.frameResId);
        int index = activity.selectedFrameIndex;
        float left = framePoints[index - 1][0];
        float top = framePoints[index - 1][1];
        // A zero-size rectangle at the slot point; mapRectToCanvas turns it into the border handed
        // to placeItem and, as a side effect, refreshes scaleX and scaleY.
        RectF tmpBorder = new RectF(left - 0.0F, top - 0.0F, left + 0.0F, top + 0.0F);
        Point canvasSize = activity.canvasSize;
        // Loaded on the calling background thread, with the display size as the target size.
        Bitmap bitmap = EffectBitmapLoader.load(activity, canvasSize.x, canvasSize.y, imagePath);
        RectF border = activity.mapRectToCanvas(activity.canvasSize, tmpBorder);
        Region region = new Region();
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        // Setting the path with a clip region equal to its bounds gives the region covered by the
        // filled path; the bounds are truncated to int, so 120.7 becomes 120.
        region.setPath(path, new Region((int) pathBounds.left, (int) pathBounds.top, (int) pathBounds.right, (int) pathBounds.bottom));
        // The containment test does not use i, so the first pass decides: a touch inside the clip
        // path posts one replacement and breaks, while a touch outside it leaves the item
        // unchanged on every pass.
        for (int i = 0; i < framePoints.length; i++) {
            TouchController.TouchPoint touch = activity.touchPoint;
            if (!region.contains((int) touch.x, (int) touch.y)) {
                continue;
            }
            // View changes go through runOnUiThread because this method runs inside
            // doInBackground; bitmap, border and path are captured as they stood when the task
            // ran.
            activity.runOnUiThread(() -> {
                CollageItem newItem = new CollageItem(bitmap, activity.getResources());
                CollageItem.ItemState transform = oldItem.state;
                // A stored ItemState is reused unchanged; only when the old item has none is one
                // built from its current position, scale and angle.
                if (transform == null) {
                    // no stored transform: copy the position, scale and angle of the replaced item
                    int mode = activity.collageView.transformFlags;
                    transform = new CollageItem.ItemState();
                    float centerX;
                    float centerY;
                    float scaleX;
                    float scaleY;
                    float angle;
                    // The same five values are read either through TextItem or through
                    // CollageItem, depending on the runtime type of the old item.
                    if ((Object) oldItem instanceof TextItem) {
                        TextItem textItem = (TextItem) (Object) oldItem;
                        centerX = textItem.centerX;
                        centerY = textItem.centerY;
                        scaleX = textItem.scaleX;
                        scaleY = textItem.scaleY;
                        angle = textItem.rotation;
                    } else {
                        centerX = oldItem.centerX;
                        centerY = oldItem.centerY;
                        scaleX = oldItem.scaleX;
                        scaleY = oldItem.scaleY;
                        angle = oldItem.rotation;
                    }
                    // Bit 2 of transformFlags sets the flag beside the averaged scale when clear
                    // and the flag beside the separate scales when set, so exactly one of the two
                    // is flagged; bit 1 sets the flag before the angle. Scales 1.2 and 0.8 average
                    // to 1.0.
                    transform.update(centerX, centerY, (mode & 2) == 0, (scaleX + scaleY) / 2.0F, (mode & 2) != 0, scaleX, scaleY, (mode & 1) != 0, angle);
                }
                // The old item is taken out of getPhoto() first; the new one then goes through
                // addItem and placeItem with the old clip path, so it fills the same slot shape.
                activity.collageView.getPhoto().remove(oldItem);
                // label keeps the source file path; the flip and edit dialogs read it back later
                // from the tapped item.
                newItem.label = imagePath;
                newItem.selected = false;
                newItem.bordered = false;
                activity.collageView.addItem(newItem);
                activity.collageView.placeItem(activity.getBaseContext(), border, path);
                // The saved or rebuilt transform is applied last, after addItem and placeItem.
                newItem.applyState(transform);
            });
            break;
        }
    }

    /**
     * Mirrors the tapped photo: it reloads the file named by the item's label at display size,
     * flips it left to right and hands the result to FlipPhotoTask, which saves it and then swaps
     * it in through FlipResultTask.
     */
    public final class FlipPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final CollageEditorActivity7 activity;
        public final Object item;

        public FlipPhotoClickListener(Dialog dialog, CollageEditorActivity7 activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            Point screenSize = new Point(dm.widthPixels, dm.heightPixels);
            // Kept in the activity field so FlipPhotoTask can recycle it once the mirrored copy is
            // written.
            this.activity.flippedBitmap = EffectBitmapLoader.load(this.activity, screenSize.x, screenSize.y, ((CollageItem) this.item).label.toString());
			
            try {
				// When loading fails the field stays null and nothing further happens, with no
				// progress dialog or message.
				if (this.activity.flippedBitmap!=null) {
					Bitmap feedBackBitmap = this.activity.flippedBitmap;
					Matrix matrix = new Matrix();
					// A pre-scale of -1 on x mirrors the image horizontally; createBitmap with
					// this matrix and filtering returns a new bitmap of the same size.
					matrix.preScale(-1.0F, 1.0F);
					Bitmap flipped = Bitmap.createBitmap(feedBackBitmap, 0, 0, feedBackBitmap.getWidth(), feedBackBitmap.getHeight(), matrix, true);
					this.activity.new FlipPhotoTask(flipped).execute(new String[]{this.activity.flipImagePath});
				}
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replace button: picks a photo under request code 105, whose result onActivityResult passes
     * to LoadPicturePathTask to replace the item in selectedSticker.
     */
    public final class PickPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public PickPhotoClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            CollageEditorActivity7.this.startActivityForResult(new Intent(CollageEditorActivity7.this, PhotoSelectionActivity.class), 105);
        }
    }

    /**
     * Edit button: opens PhotoEffectActivity with the photo's label as inputpath under request
     * code 101; a returned savepath is swapped in by LoadSavedPathTask.
     */
    public final class EditPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final CollageEditorActivity7 activity;
        public final Object item;

        public EditPhotoClickListener(Dialog dialog, CollageEditorActivity7 activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            Intent intent = new Intent(this.activity, PhotoEffectActivity.class);
            intent.putExtra("inputpath", ((CollageItem) this.item).label);
            this.activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * Loads a picked photo into the empty slot selectedFrameIndex: the background step loads the
     * bitmap and builds the slot's clip path, then posts item creation and slot marking to the UI
     * thread.
     */
    public final class ApplyStickerTask extends AsyncTask<String, Void, Object> {

        @Override
        @SuppressLint({"InlinedApi"})
        public final void onPreExecute() {
            // progressDialog is one shared field; each task's onPreExecute replaces it and the
            // matching onPostExecute dismisses whatever it holds at that moment.
            CollageEditorActivity7.this.progressDialog = new ProgressDialog(CollageEditorActivity7.this, 2);
            CollageEditorActivity7.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity7.this.progressDialog.setMessage("Loading Picture...");
            CollageEditorActivity7.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity7.this.progressDialog.setCancelable(false);
            CollageEditorActivity7.this.progressDialog.show();
        }

        @Override
        public final Object doInBackground(String... params) {
            String filePath = params[0];
            Bitmap bitmap;
            float[][] framePoints = CollageEditorActivity7.this.frameLayouts.getSlotPoints(CollageEditorActivity7.this.frameResId);
            // Shape template per slot: framePaths[slot - 1] is the list of x, y points forming
            // that slot's polygon.
            float[][][] framePaths = FrameShapes.getShapeTemplate(CollageEditorActivity7.this.frameResId);
            Path path = new Path();
            float left = framePoints[CollageEditorActivity7.this.selectedFrameIndex - 1][0] - 0;
            int xOffset = 0;
            float top = framePoints[CollageEditorActivity7.this.selectedFrameIndex - 1][1] - 0;
            int yOffset = 0;
            RectF tmpBorder = new RectF(left, top, left + xOffset, top + yOffset);
            bitmap = EffectBitmapLoader.load(CollageEditorActivity7.this, CollageEditorActivity7.this.canvasSize.x, CollageEditorActivity7.this.canvasSize.y, filePath);
            // Must run before the path loop below, because it sets the scaleX and scaleY that the
            // loop reads.
            RectF border = CollageEditorActivity7.this.mapRectToCanvas(CollageEditorActivity7.this.canvasSize, tmpBorder);
            boolean firstPath = true;
            // Each point is scaled into the view and offset by imageRect's left and top: with
            // scale 2 and an offset of 20, 100, the point 100, 50 becomes 220, 200. The first
            // point starts the polygon with moveTo, the rest extend it with lineTo.
            for (float[] a : framePaths[CollageEditorActivity7.this.selectedFrameIndex - 1]) {
                if (firstPath) {
                    firstPath = false;
                    path.moveTo((a[0] * CollageEditorActivity7.this.scaleX) + CollageEditorActivity7.this.collageView.imageRect.left, (a[1] * CollageEditorActivity7.this.scaleY) + CollageEditorActivity7.this.collageView.imageRect.top);
                } else {
                    path.lineTo((a[0] * CollageEditorActivity7.this.scaleX) + CollageEditorActivity7.this.collageView.imageRect.left, (a[1] * CollageEditorActivity7.this.scaleY) + CollageEditorActivity7.this.collageView.imageRect.top);
                }
            }
            runOnUiThread(() -> {
                CollageItem StickerItem = new CollageItem(bitmap, CollageEditorActivity7.this.getResources());
                StickerItem.selected = false;
                StickerItem.label = filePath;
                StickerItem.bordered = false;
                CollageEditorActivity7.this.collageView.addItem(StickerItem);
                CollageEditorActivity7.this.collageView.placeItem(CollageEditorActivity7.this.getBaseContext(), border, path);
                // selectedFrameIndex is 1-based, the same as BitmapSprite.mode, so slot n lives at
                // index n - 1.
                CollageEditorActivity7.this.collageView.slots.get(CollageEditorActivity7.this.selectedFrameIndex - 1).selected = true;
                // addedPhotoCount takes the count before the increment: after the first fill it is
                // 1 and pickCounter is 2.
                CollageEditorActivity7.this.collageView.addedPhotoCount = CollageEditorActivity7.this.pickCounter;
                CollageEditorActivity7.this.pickCounter++;
            });
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            CollageEditorActivity7.this.progressDialog.dismiss();
            CollageEditorActivity7.this.collageView.invalidate();
        }
    }

    /**
     * Swaps the tapped photo for the edited image saved by PhotoEffectActivity, keeping its clip
     * path and transform through cropImageToPath.
     */
    public final class LoadSavedPathTask extends AsyncTask<String, Void, Object> {
        public final String path;

        public LoadSavedPathTask(String savepath) {
            this.path = savepath;
        }

        @Override
        @SuppressLint({"InlinedApi"})
        public final void onPreExecute() {
            CollageEditorActivity7.this.progressDialog = new ProgressDialog(CollageEditorActivity7.this, 2);
            CollageEditorActivity7.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity7.this.progressDialog.setMessage("Loading...");
            CollageEditorActivity7.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity7.this.progressDialog.setCancelable(false);
            CollageEditorActivity7.this.progressDialog.show();
        }

        @Override
        public final Object doInBackground(String... params) {
            // selectedSticker must still point at the tapped photo; its clip path is passed as the
            // shape for the replacement.
            CollageEditorActivity7.cropImageToPath(CollageEditorActivity7.this, this.path, CollageEditorActivity7.this.selectedSticker.clipPath, CollageEditorActivity7.this.selectedSticker);
            return null;
        }

        @Override
        public final void onPostExecute(Object feedBackBitmap) {
            CollageEditorActivity7.this.progressDialog.dismiss();
            CollageEditorActivity7.this.collageView.invalidate();
        }
    }

    /**
     * Same replacement as LoadSavedPathTask, for a photo chosen through the Replace button.
     */
    public final class LoadPicturePathTask extends AsyncTask<String, Void, Object> {
        public final String path;

        public LoadPicturePathTask(String path) {
            this.path = path;
        }

        @Override
        @SuppressLint({"InlinedApi"})
        public final void onPreExecute() {
            CollageEditorActivity7.this.progressDialog = new ProgressDialog(CollageEditorActivity7.this, 2);
            CollageEditorActivity7.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity7.this.progressDialog.setMessage("Loading Picture...");
            CollageEditorActivity7.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity7.this.progressDialog.setCancelable(false);
            CollageEditorActivity7.this.progressDialog.show();
        }

        @Override
        public final Object doInBackground(String... params) {
            CollageEditorActivity7.cropImageToPath(CollageEditorActivity7.this, this.path, CollageEditorActivity7.this.selectedSticker.clipPath, CollageEditorActivity7.this.selectedSticker);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            CollageEditorActivity7.this.progressDialog.dismiss();
            CollageEditorActivity7.this.collageView.invalidate();
        }
    }

    /**
     * Second step of a flip: swaps the saved mirrored file into the tapped photo's slot.
     */
    public final class FlipResultTask extends AsyncTask<String, Void, Object> {
        public final String path;

        /**
         * No dialog of its own: the one opened by FlipPhotoTask stays up until onPostExecute here
         * dismisses it.
         */
        @Override
        public final void onPreExecute() {
        }

        public FlipResultTask(String path) {
            this.path = path;
        }

        @Override
        public final Object doInBackground(String... params) {
            CollageEditorActivity7.cropImageToPath(CollageEditorActivity7.this, this.path, CollageEditorActivity7.this.selectedSticker.clipPath, CollageEditorActivity7.this.selectedSticker);
            return null;
        }

        @Override
        public final void onPostExecute(Object feedBackBitmap) {
            CollageEditorActivity7.this.progressDialog.dismiss();
            Toast.makeText(CollageEditorActivity7.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            CollageEditorActivity7.this.collageView.invalidate();
        }
    }

    /**
     * First step of a flip: writes the mirrored bitmap to a temporary PNG, then starts
     * FlipResultTask with its path or reports failure.
     */
    public final class FlipPhotoTask extends AsyncTask<String, Void, Object> {
        public final Bitmap bitmap;

        public FlipPhotoTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @SuppressLint({"InlinedApi"})
        public final void onPreExecute() {
            CollageEditorActivity7.this.progressDialog = new ProgressDialog(CollageEditorActivity7.this, 2);
            CollageEditorActivity7.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity7.this.progressDialog.setMessage("Fliping Photo...");
            CollageEditorActivity7.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity7.this.progressDialog.setCancelable(false);
            CollageEditorActivity7.this.progressDialog.show();
        }

        @Override
        public final Object doInBackground(String... params) {
            // Temporary folder under the public DCIM directory; onDestroy deletes the same folder.
            File dirpath = new File(new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))).append("/").append(app.collage.CollageState.saveFolder).append("/temp").toString());
            String pathname = "temp_" + Calendar.getInstance().getTimeInMillis();
            if (!dirpath.exists()) {
                dirpath.mkdirs();
            }
            // The file name is temp_ followed by the current time in milliseconds and the suffix
            // ..png.
            dirpath = new File(dirpath, String.valueOf(pathname).concat("..png"));
            CollageEditorActivity7.this.flipImagePath = dirpath.getAbsolutePath();
            try (FileOutputStream fos = new FileOutputStream(dirpath)) {
                // A false return from compress, or any exception, clears flipImagePath, which
                // onPostExecute treats as failure.
                if (!this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) CollageEditorActivity7.this.flipImagePath = null;
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                CollageEditorActivity7.this.flipImagePath = null;
            }
            // The full-size source loaded by FlipPhotoClickListener is no longer needed once the
            // mirrored copy is on disk.
            if (CollageEditorActivity7.this.flippedBitmap != null) {
                CollageEditorActivity7.this.flippedBitmap.recycle();
                CollageEditorActivity7.this.flippedBitmap = null;
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            try {
                String str =  CollageEditorActivity7.this.flipImagePath;
                if (str != null) {
                    // The progress dialog stays open here; FlipResultTask dismisses it when the
                    // swap is done.
                    new FlipResultTask(CollageEditorActivity7.this.flipImagePath).execute(new String[]{CollageEditorActivity7.this.flipImagePath});
                } else {
                    CollageEditorActivity7.this.progressDialog.dismiss();
                    Toast.makeText(CollageEditorActivity7.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Trims transparent borders from a captured collage, saves it through ImageSaver under a
     * time-stamped name, then reports the outcome and, on success, starts the interstitial flow.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {
        public final Context context;
        public Bitmap bitmap;
        public final int width;
        public final int height;
        public boolean saved;

        public SaveCollageTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        @Override
        public final void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // A zero width or height skips saving and leaves saved false, so onPostExecute shows
            // the failure message.
            if (this.width != 0 && this.height != 0) {
                Bitmap rawbit = this.bitmap;
                int xMin = rawbit.getWidth();
                int xMax = 0;
                int yMin = rawbit.getHeight();
                int yMax = 0;
                // bounds of the non-transparent content
                for (int x = 0; x < rawbit.getWidth(); x++) {
                    for (int y = 0; y < rawbit.getHeight(); y++) {
                        // getPixel is called once per pixel, so a 1080 by 1920 capture means
                        // 2,073,600 calls on this background thread.
                        if (rawbit.getPixel(x, y) != 0) {
                            if (yMin > y) {
                                yMin = y;
                            }
                            if (yMax < y) {
                                yMax = y;
                            }
                            if (xMin > x) {
                                xMin = x;
                            }
                            if (xMax < x) {
                                xMax = x;
                            }
                        }
                    }
                }
                // Bounds are inclusive: content found in columns 10 through 89 gives wid 80.
                int wid = xMax - xMin + 1;
                int hit = yMax - yMin + 1;
                // With no non-empty pixel, xMax stays 0 and xMin stays at the width, so wid is
                // negative and the uncropped bitmap is saved.
                if (wid <= 0 || hit <= 0) {
                    this.bitmap = rawbit;
                } else {
                    this.bitmap = Bitmap.createBitmap(rawbit, xMin, yMin, wid, hit);
                }
                // The name is the savefilename string, an underscore and the current time in
                // milliseconds, kept in the static AppResources.emptyText.
                AppResources.emptyText = new StringBuilder(String.valueOf(this.context.getString(R.string.savefilename))).append("_").append(Calendar.getInstance().getTimeInMillis()).toString();
                this.saved = ImageSaver.saveBitmap(CollageEditorActivity7.this.getApplicationContext(), this.bitmap, AppResources.emptyText);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // The dialog was opened by the save button before this task started; the null check
            // covers a task started without one.
            if (CollageEditorActivity7.this.progressDialog != null) {
                CollageEditorActivity7.this.progressDialog.dismiss();
            }
            if (this.saved) {
                Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
            	app.collage.CollageState.shareSource=2;
            	// The callback object is given this task, and InterstitialAdManager is then asked
            	// to show its ad from this activity.
            	InterstitialAdManager.callback = new LaunchActivityActionC(this);
            	InterstitialAdManager.show(CollageEditorActivity7.this);
            } else {
                Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Closes its dialog and does nothing else; used by Cancel and No buttons.
     */
    public final class DismissClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }

    /**
     * A tap on an empty slot: slot n (1-based) gets the photo picked for request 100.
     */
    @Override
    public void onTap(int n) {
        this.selectedFrameIndex = n;
        this.startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
    }

    /**
     * A tap on a placed item. A photo gets the options dialog, and selectedFrameIndex the number of
     * the slot it fills (cropImageToPath centres a new photo there); a sticker or text only the
     * delete confirmation, since it has no file or clip path.
     */
    @Override
    public void onButtonClick(final Object item, TouchController.TouchPoint point) {
        this.selectedSticker = (CollageItem) item;
        this.touchPoint = point;
        if (this.selectedSticker.selected) {
            confirmDelete(item);
            return;
        }
        RectF bounds = new RectF();
        // A photo must carry a clip path; its bounds limit the region used for the slot hit test.
        this.selectedSticker.clipPath.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(this.selectedSticker.clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        // Every slot is tested: when several centres fall inside the clip path the last one in the
        // list wins, and when none does selectedFrameIndex keeps its previous value.
        for (BitmapSprite slot : this.collageView.slots) {
            if (region.contains((int) slot.bounds.centerX(), (int) slot.bounds.centerY())) this.selectedFrameIndex = slot.mode;
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new EditPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new PickPhotoClickListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(dialog));
        // Delete in the options dialog still goes through the confirmation dialog.
        dialog.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                confirmDelete(item);
            }
        });
        dialog.show();
    }

    /**
     * Asks before removing: Yes passes the dialog, this activity and the item to
     * RemoveItemListenerB, and No only closes the dialog.
     */
    public final void confirmDelete(Object item) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_confirm);
        ((TextView) dialog.findViewById(R.id.textview_dialog)).setText("Delete this item?");
        dialog.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerB(dialog, this, item));
        dialog.findViewById(R.id.imageviewNo).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * The layout's back button shares the back-key handling: it closes the topmost open panel or
     * leaves the screen.
     */
    public void onClickBack(View v) {
        closeTopPanel();
    }

    /**
     * Dispatches toolbar taps by view id. The drawing button is handled by the outer else branches
     * and every other id by the inner chain. Opening a panel hides the others, tapping the button
     * of a panel that is already open only closes it, and unlisted ids return with no effect.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
    	if (v.getId() != R.id.imgdrawclick) {
            if (v.getId() == R.id.imgstickerclick) {
                this.collageView.drawMode = false;
                if (this.stickerPanel.getVisibility() == View.VISIBLE) {
                    this.stickerPanel.setVisibility(View.GONE);
                    return;
                }
                this.textPanel.setVisibility(View.GONE);
                this.stickerTextPanel.setVisibility(View.GONE);
                this.texturePanel.setVisibility(View.GONE);
                this.drawPanel.setVisibility(View.GONE);
                this.stylePanel.setVisibility(View.GONE);
                
                // A new fullscreen dialog and adapter are built each time the sticker tool opens.
                // onValueChanged dismisses it after a pick.
                this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                this.stickerDialog.setContentView(R.layout.c9523);
                this.stickerDialog.setCancelable(true);
                this.stickerDialog.setCanceledOnTouchOutside(true);
                this.stickerGrid = (GridView) this.stickerDialog.findViewById(R.id.gridviewstickers);
                // Sticker ids come from ToolIds.stickerIds; each category button below gets a
                // listener that holds this activity.
                stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, this);
                this.stickerGrid.setAdapter(stickerAdapter);
                
                this.stickerEmojiView = (ImageView) this.stickerDialog.findViewById(R.id.imgstickeremoji);
                this.emojiStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickersnap);
                this.loveStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerlove);
                this.emoticonStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickeremoticon);
                this.foodStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerfood);
                this.flowerStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerflower);
                this.handStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerhand);
                this.comicStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickercomic);
                this.vectorStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickervector);
                this.flagStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerflag);
                this.festivalStickerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerfestival);
                
                this.stickerEmojiView.setOnClickListener(new CollageEditor7EmojiStickerClickListener(this));
                this.emojiStickerIcon.setOnClickListener(new CollageEditor7SnapStickerClickListener(this));
                this.loveStickerIcon.setOnClickListener(new CollageEditor7LoveStickerClickListener(this));
                this.emoticonStickerIcon.setOnClickListener(new CollageEditor7EmoticonStickerClickListener(this));
                this.foodStickerIcon.setOnClickListener(new CollageEditor7FoodStickerClickListener(this));
                this.flowerStickerIcon.setOnClickListener(new CollageEditor7FlowerStickerClickListener(this));
                this.handStickerIcon.setOnClickListener(new CollageEditor7HandStickerClickListener(this));
                this.comicStickerIcon.setOnClickListener(new CollageEditor7ComicStickerClickListener(this));
                this.vectorStickerIcon.setOnClickListener(new CollageEditor7VectorStickerClickListener(this));
                this.flagStickerIcon.setOnClickListener(new CollageEditor7FlagStickerClickListener(this));
                this.festivalStickerIcon.setOnClickListener(new CollageEditor7FestivalStickerClickListener(this));
                this.stickerDialog.show();
                return;
                
            } else if (v.getId() == R.id.imageViewDoneEmoji) {
                this.stickerPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.imgclgclick) {
                this.collageView.drawMode = false;
                if (this.stylePanel.getVisibility() == View.VISIBLE) {
                    this.stylePanel.setVisibility(View.GONE);
                    return;
                }
                this.textPanel.setVisibility(View.GONE);
                this.stickerTextPanel.setVisibility(View.GONE);
                this.texturePanel.setVisibility(View.GONE);
                this.drawPanel.setVisibility(View.GONE);
                this.stickerPanel.setVisibility(View.GONE);
                
                this.stylePanel.setVisibility(View.VISIBLE);
                this.stylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
                return;
            } else if (v.getId() == R.id.imgtextureclick) {
                this.collageView.drawMode = false;
                if (this.texturePanel.getVisibility() == View.VISIBLE) {
                    this.texturePanel.setVisibility(View.GONE);
                    return;
                }
                this.texturePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
                this.textPanel.setVisibility(View.GONE);
                this.stickerPanel.setVisibility(View.GONE);
                this.stickerTextPanel.setVisibility(View.GONE);
                this.stylePanel.setVisibility(View.GONE);
                
                this.texturePanel.setVisibility(View.VISIBLE);
                this.drawPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ingtexuredone) {
                this.texturePanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.imgtextclick) {
                this.collageView.drawMode = false;
                if (this.textPanel.getVisibility() == View.VISIBLE) {
                    this.textPanel.setVisibility(View.GONE);
                    return;
                }
                this.stickerTextPanel.setVisibility(View.GONE);
                this.texturePanel.setVisibility(View.GONE);
                this.stickerPanel.setVisibility(View.GONE);
                this.stylePanel.setVisibility(View.GONE);
                this.drawPanel.setVisibility(View.GONE);

                // A new fullscreen text dialog is built on each opening; back and outside taps are
                // disabled, so only its own controls close it.
                this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                this.textDialog.setContentView(R.layout.c9532);
                this.textDialog.setCancelable(false);
                this.textDialog.setCanceledOnTouchOutside(false);
                this.textDialog.show();

                // setting height dynamically
                ((RelativeLayout) this.textDialog.findViewById(R.id.reltextgrid)).getLayoutParams().height = GlobalAppData.screenHeight / 2;

                // variable initilize
                this.keyboardIcon = (ImageView) this.textDialog.findViewById(R.id.imgkeyboard);
                this.fontIcon = (ImageView) this.textDialog.findViewById(R.id.imgfont);
                this.colorIcon = (ImageView) this.textDialog.findViewById(R.id.imgcolor);
                this.textureIcon = (ImageView) this.textDialog.findViewById(R.id.imgtexture);
                this.alignmentIcon = (ImageView) this.textDialog.findViewById(R.id.imgalighment);
                this.textDoneIcon = (ImageView) this.textDialog.findViewById(R.id.imgtextdones);

                // The editor and its font, colour and opacity controls are bound again to the new
                // dialog's views every time it opens.
                this.textEditor = (BackKeyEditText) this.textDialog.findViewById(R.id.customedittext);
                this.fontGrid = (GridView) this.textDialog.findViewById(R.id.gridviewfont);
                this.colorGrid = (GridView) this.textDialog.findViewById(R.id.gridviewcolor);
                this.freeColorGrid = (GridView) this.textDialog.findViewById(R.id.girdviewfreecolor);
                this.textColorLayout = (LinearLayout) this.textDialog.findViewById(R.id.lintextcolor);
                this.opacityBar = (SeekBar) this.textDialog.findViewById(R.id.seektextopocity);

                this.textEditor.setGravity(Gravity.CENTER);
                textEditor.setOnFocusChangeListener(new TextEditorFocusListener(this));
                textEditor.requestFocus();

                // onclick actions
                opacityBar.setOnSeekBarChangeListener(new BackgroundAlphaListener(this));
                textDoneIcon.setOnClickListener(new ToolbarTextSaveListener(this));
                textureIcon.setOnClickListener(new CollageEditor7TextureTabListener(this));
                alignmentIcon.setOnClickListener(new GravityCycleClickListener(this));
                colorIcon.setOnClickListener(new ColorTabClickListener(this));
                fontIcon.setOnClickListener(new FontButtonClickListener(this));
                keyboardIcon.setOnClickListener(new TextToolClickListener(this));

                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the keyboard up so typing can begin at once in the focused editor.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                return;
            } else if (v.getId() == R.id.dummy8) {
                this.collageView.drawMode = true;
                // Undo moves the newest path into undonePaths, so paths a, b, c become a, b with c
                // stored; redo below moves it back. An empty list changes nothing but still turns
                // on draw mode.
                if (this.collageView.paths.size() > 0) {
                    this.collageView.undonePaths.add(this.collageView.paths.remove(this.collageView.paths.size() - 1));
                    this.collageView.invalidate();
                    return;
                }
                return;
            } else if (v.getId() == R.id.dummy10) {
                this.collageView.drawMode = true;
                if (this.collageView.undonePaths.size() > 0) {
                    this.collageView.paths.add(this.collageView.undonePaths.remove(this.collageView.undonePaths.size() - 1));
                    this.collageView.invalidate();
                    return;
                }
                return;
            } else if (v.getId() == R.id.dummy12) {
                this.collageView.drawMode = false;
                if (!this.drawPanel.isShown()) {
                    return;
                }
                this.drawPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.dummy4) {
                this.collageView.drawMode = true;
                // Toggles the stroke width bar between visible and invisible; invisible keeps its
                // space in the layout.
                if (this.strokeWidthBar.isShown()) {
                    this.strokeWidthBar.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    this.strokeWidthBar.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (v.getId() == R.id.dummy6) {
                this.collageView.drawMode = true;
                // false makes showColorPicker store the pick under color_1 and recolour the
                // drawing paint.
                this.pickingTextColor = false;
                showColorPicker();
                return;
            } else if (v.getId() == R.id.imageViewDone) {
                this.collageView.drawMode = false;

                // A non-empty text becomes a TextItem coloured from color_2 with size density *
                // 35. At density 3 on a 1080 by 1920 canvas the size is 105, the centre 540, 960,
                // and the placement rectangle 330, 910, 640, 960.
                String text = this.textEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    Point canvasSize = this.canvasSize;
                    int x = canvasSize.x / 2;
                    int y = canvasSize.y / 2;

                    Resources res = getResources();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    int color = preferences.getInt("color_2", -845543);
                    int textSize = (int) (this.density * 35.0F);
                    String.format("#%06X", Integer.valueOf(color & ~0));
                    TextItem textItem = new TextItem(text, textSize, color, res, this.getBaseContext());
                    this.collageView.addItem(textItem);
                    this.collageView.placeItem(this, new RectF(x - textSize * 2, y - 50, x + 100, y), null);
                    this.collageView.invalidate();
                } else {
                    Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
                }

                // The panels swap whether or not text was added.
                this.textPanel.setVisibility(View.INVISIBLE);
                this.textPanel.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.top_end));
                this.stickerTextPanel.setVisibility(View.VISIBLE);
                return;
            } else if (v.getId() == R.id.colorText) {
                this.collageView.drawMode = false;
                // true sends the picked colour to color_2, which the next text item reads.
                this.pickingTextColor = true;
                showColorPicker();
                return;
            } else if (v.getId() == R.id.imgtextdoning) {
                this.stickerTextPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.imgsaveclick) {
                try {
                    // Saving needs every slot filled: pickCounter - 1 fills must reach the slot
                    // count, so 4 slots with 3 fills leave pickCounter at 4, not greater than 4,
                    // and the message shows.
                    if (this.pickCounter <= this.collageView.slots.size()) {
                    	Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
                        return;
                    }
					// captureCollage draws the view into a new bitmap on each call, so the null
					// check and the saved image come from two separate captures.
					if (captureCollage() != null) {
						this.progressDialog = new ProgressDialog(this, 2);
						this.progressDialog.setTitle("Please Wait");
						this.progressDialog.setMessage("Saving Photo Collage...");
						this.progressDialog.setIndeterminate(false);
						this.progressDialog.setCancelable(false);
						this.progressDialog.show();

						Bitmap bitmap = captureCollage();
						new SaveCollageTask(this, bitmap).execute(new Void[0]);
					} else {
						Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
					}
            	
                    return;
                } catch (Exception exception) {
                    return;
                } 
            } else {
				return;
			}
            return;
        } else if (!this.drawPanel.isShown()) {
            this.collageView.drawMode = true;
            this.textPanel.setVisibility(View.GONE);
            this.texturePanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.stickerTextPanel.setVisibility(View.GONE);
            this.stylePanel.setVisibility(View.GONE);
            this.drawPanel.setVisibility(View.VISIBLE);
            this.drawPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
            return;
        } else {
            this.collageView.drawMode = false;
        }
        this.drawPanel.setVisibility(View.GONE);
    }

    /**
     * Builds the editor: banner, folders, frame, CollageView listeners and drawing defaults,
     * texture tiles and frame thumbnails. frameResId is settled from the extras before the frame
     * bitmap is decoded and handed to the view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.c8529);
        
    	try{
    		// Without a network the banner container is collapsed to zero height; any exception
    		// during ad setup is caught so the editor still opens.
    		if (AppResources.isNetworkAvailable(this.getApplicationContext())) {
    			MobileAds.initialize(this, new InitializationListener());
    			ArrayList testDeviceIds = new ArrayList();
    			
    			AdRequestConfig configuration = new AdRequestConfig(testDeviceIds);
    			MobileAds.setRequestConfiguration(configuration);
    			this.adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
    			Display display = this.getWindowManager().getDefaultDisplay();
    			DisplayMetrics outMetrics = new DisplayMetrics();
    			display.getMetrics(outMetrics);
    			
    			// widthPixels holds the density. Before layout the container width reads 0, so the
    			// screen width is used: 1080 pixels at density 2.75 give an adaptive banner width
    			// of 392 dp.
    			float widthPixels = outMetrics.density;
    			float adWidth = adContainer.getWidth();

    			if (adWidth == 0.0F) {
    				adWidth = outMetrics.widthPixels;
    			}

    			int adWidthDp = (int) (adWidth / widthPixels);
    			AdSize adSize = AdSize.forWidth(this, adWidthDp);
    			loadBannerAd(adSize);
    		} else {
    			adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
    			adContainer.getLayoutParams().height = 0;
    		}
    	}catch(Exception e){
    	}

    	this.textBackgroundColor = 0;

        this.frameLayouts = new FrameShapes();
        workDir = new File(StoragePaths.effectsDirectory);
        if (!workDir.exists()) {
            workDir.mkdirs();
        }
        File cacheDir = new File(StoragePaths.cacheDirectory);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        this.stylePanel = this.findViewById(R.id.includestyle);
        // "frame" is a drawable resource id. Without it (the chooser sends none) the first frame of
        // the strip is shown.
        this.frameResId = FrameShapes.frameIds[0];
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.containsKey("frame")) {
            extras.getInt("type");
            this.frameResId = extras.getInt("frame");
        }

        this.collageView = (CollageView) this.findViewById(R.id.clgmagicview);
        this.collageView.frameSource = this.frameLayouts;
        this.collageView.setOnTapListener(this);
        this.collageView.setOnButtonClickListener(this);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The drawing colour comes from preference color_1, with -845543 as the default when
        // unset; showColorPicker writes the same key.
        int drawColor = preferences.getInt("color_1", -845543);
        this.collageView.paintColor = drawColor;
        this.collageView.strokePaint.setColor(drawColor);
        this.collageView.invalidate();
        this.strokeWidthBar = (SeekBar) this.findViewById(R.id.dummy2);
        // Range 0 to 50, starting at 10; the listener raises values under 10 to 10, so stroke
        // widths run from 10 to 50.
        this.strokeWidthBar.setMax(50);
        this.strokeWidthBar.setProgress(10);
        this.strokeWidthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int val, boolean fromUser) {
                if (val < 10) {
                    val = 10;
                }
                CollageEditorActivity7.this.collageView.strokeWidth = val;
                CollageEditorActivity7.this.collageView.strokePaint.setStrokeWidth(val);
                CollageEditorActivity7.this.collageView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        this.texturePanel = this.findViewById(R.id.includetexture);
        this.stickerPanel = this.findViewById(R.id.includesticker);
        this.stickerTextPanel = (LinearLayout) this.findViewById(R.id.includestickertexttypes);
        this.textureContainer = (LinearLayout) this.findViewById(R.id.lintextures);
        if (this.textureContainer != null) {
            this.textureContainer.removeAllViews();
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 26 texture tiles, each view id set to its index 0 to 25, so AppResources.textureIds
        // needs at least 26 entries; each tile's listener holds this activity.
        for (int i = 0; i < 26; ++i) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.c9516, null);
            relativeLayout.setId(i);
            relativeLayout.setOnClickListener(new TextureTileClickListener(this));
            ((ImageView) relativeLayout.findViewById(R.id.imageView9)).setImageResource(AppResources.textureIds[i]);
            this.textureContainer.addView(relativeLayout);
        }

        this.texturePanel.setVisibility(View.GONE);

        this.drawPanel = this.findViewById(R.id.meaningless3);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();

        try {
            // Display.getSize can be missing on older platforms; the fallback reads getWidth and
            // getHeight.
            display.getSize(screenSize);
        } catch (NoSuchMethodError error) {
            screenSize.x = display.getWidth();
            screenSize.y = display.getHeight();
        }

        this.canvasSize = screenSize;
        // Decoded at its stored pixel size; the view uses it as the image of each empty slot
        // sprite built in onItemSelected.
        this.addPhotoBitmap = this.decodeBitmap(R.drawable.addphoto);

        if (this.frameResId != 0) {
            Bitmap bitmap = this.decodeBitmap(this.frameResId);
            this.collageView.frameBitmap = bitmap;
            this.collageView.invalidate();
            this.collageView.invalidate();
        }

        this.textEdit = (EditText) this.findViewById(R.id.textEdit);
        this.textEdit.addTextChangedListener(new NoOpTextWatcherA());
        this.textEdit.setOnFocusChangeListener(new SoftInputHideFocusListener(this));
        this.recentTexturePaths.clear();
        this.textPanel = (LinearLayout) this.findViewById(R.id.incudetext);
        this.textPanel.setVisibility(View.INVISIBLE);
        this.collageView.frameId = this.frameResId;
        this.collageView.addPhotoBitmap = this.addPhotoBitmap;
        this.collageView.screenSize = this.canvasSize;
        // Slots are cleared here; in this class only onItemSelected adds slot sprites.
        this.collageView.slots.clear();
        this.density = this.getResources().getDisplayMetrics().density;
        // nextInt(26) picks an index from 0 to 25; the one resource text_font_12 is replaced by
        // texture_final_1.
        this.textureResId = AppResources.textureIds[new Random().nextInt(26)];
        if (this.textureResId == R.drawable.text_font_12) {
            this.textureResId = R.drawable.texture_final_1;
        }

        // The background texture is masked by collageView.getImage(), then given a shadow before
        // it is set.
        this.collageView.setImages(this.addShadow(loadTextureBitmap(this.textureResId)));
        this.collageView.invalidate();

        LinearLayout linFrame = (LinearLayout) findViewById(R.id.linear_frame);
        int textureSize = (int) getResources().getDimension(R.dimen.textureSize);

        if (linFrame != null) {
            linFrame.removeAllViewsInLayout();
        }

        CollageEditor7FrameStrip.frameDrawables = FrameShapes.frameIds;
        CollageEditor7FrameStrip.thumbIds = FrameThumbnails.ninePhotos;
        int i1;
        // The loop follows frameDrawables' length but reads images from thumbIds, so thumbIds
        // must be at least as long. Each thumbnail's view id is its index.
        for (i1 = 0; i1 < CollageEditor7FrameStrip.frameDrawables.length; ++i1) {
            // You can change height and with of thumbnail here
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textureSize, textureSize);
            layoutParams.setMargins(5, 5, 5, 5);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(CollageEditor7FrameStrip.thumbIds[i1]);
            imageView.setId(i1);
            // Thumbnail taps go to CollageEditor7FrameThumbClickListener with this activity and
            // the image view, whose id is its frame index.
            imageView.setOnClickListener(new CollageEditor7FrameThumbClickListener(this, imageView));
            linFrame.addView(imageView);
        }

        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Closes only the first visible panel in this order: text, draw, texture, sticker, sticker
     * text, style. Only when none is shown does the platform back handling run.
     */
    public final void closeTopPanel() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.collageView.drawMode = false;
        this.collageView.drawMode = false;
        if (this.textPanel.isShown()) {
            this.textPanel.setVisibility(View.GONE);
        } else if (this.drawPanel.isShown()) {
            this.drawPanel.setVisibility(View.GONE);
        } else if (this.texturePanel.isShown()) {
            this.texturePanel.setVisibility(View.GONE);
        } else if (this.stickerPanel.isShown()) {
            this.stickerPanel.setVisibility(View.GONE);
        } else if (this.stickerTextPanel.isShown()) {
            this.stickerTextPanel.setVisibility(View.GONE);
        } else if (this.stylePanel.isShown()) {
            this.stylePanel.setVisibility(View.GONE);
        } else {
            // super is needed: this class's onBackPressed calls closeTopPanel, so calling it here
            // would recurse.
            super.onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        this.closeTopPanel();
    }

    /**
     * Creates a new banner on each call, replaces any view in the container with it and loads an
     * ad of the given adaptive size.
     */
    public final void loadBannerAd(AdSize adSize) {
        this.bannerAdView = new AdBannerView(this);
        this.bannerAdView.setAdUnitId(this.getResources().getString(R.string.banner_ad_unit_id));
        this.bannerAdView.setBackgroundColor(this.getResources().getColor(android.R.color.holo_blue_light));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.bannerAdView);
        AdRequest.AdRequestBuilder builder = AdUtils.createRequestBuilder(this.bannerAdView, new AdSize[]{adSize});
        AdRequest adRequest = new AdRequest(builder);
        this.bannerAdView.loadAd(adRequest);
    }

    @Override
    public final void onPause() {
        // The banner stays null when no network was found in onCreate, which is why this, onResume
        // and onDestroy check it first.
        if (this.bannerAdView != null) {
            this.bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.bannerAdView != null) {
            this.bannerAdView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Removes the temporary folder FlipPhotoTask writes mirrored images into; failures are
            // ignored.
            app.collage.FolderUtils.deleteFolder(new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))).append("/").append(app.collage.CollageState.saveFolder).append("/temp").toString());
        } catch (Exception e) {
        }
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Switches frames: builds one empty slot sprite per frame point, swaps the frame bitmap and
     * texture, then moves existing photos into the new slots in order while stickers stay put.
     * Choosing the current frame again does nothing.
     */
    @Override
    public final void onItemSelected(int newFrameRes) {
        if (this.frameResId != newFrameRes) {
            this.frameResId = newFrameRes;
            CollageView frameView = this.collageView;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig =Bitmap.Config.RGB_565;
            options.inScaled = true;
            // Unlike decodeBitmap, inScaled is true here, so the bitmap is scaled for the screen
            // density.
            Bitmap frameBitmap = BitmapFactory.decodeResource(this.getResources(), this.frameResId, options);
            frameView.frameId = this.frameResId;
            float[][] framePoints = frameView.frameSource.getSlotPoints(frameView.frameId);
            frameView.slots.clear();
            ArrayList<BitmapSprite> sprites = new ArrayList<BitmapSprite>();

            for (int i = 0; i < framePoints.length; ++i) {
                Point canvasSize = frameView.screenSize;
                // Each template point is mapped into view coordinates; sprite.mode is numbered
                // from 1, matching selectedFrameIndex.
                PointF screenPoint = frameView.mapPoint(canvasSize, framePoints[i][0], framePoints[i][1]);
                BitmapSprite sprite = new BitmapSprite(frameView.addPhotoBitmap, screenPoint.x, screenPoint.y);
                sprite.mode = i + 1;
                sprites.add(sprite);
            }

            frameView.slots.addAll(sprites);
            frameView.slotsChanged = true;
            // The old frame bitmap is recycled only after the new one is decoded, and the new one
            // is assigned right after.
            if (frameView.frameBitmap != null && !frameView.frameBitmap.isRecycled()) {
                frameView.frameBitmap.recycle();
                frameView.frameBitmap = null;
                System.gc();
            }

            frameView.frameBitmap = frameBitmap;
            frameView.invalidate();
            // The background texture is rebuilt for the new frame with the same textureResId.
            this.collageView.setImages(this.addShadow(this.loadTextureBitmap(this.textureResId)));

            float[][] framePoints1 = this.frameLayouts.getSlotPoints(this.frameResId);
            float[][][] framePaths = FrameShapes.getShapeTemplate(this.frameResId);
            // oldItems is a copy taken before the removal below, so the loop that re-adds photos
            // still sees them.
            ArrayList<Object> oldItems = new ArrayList<Object>(this.collageView.getPhoto());

            for (int i = 0; i < this.collageView.items.size(); ++i) {
                // Removes the unselected CollageItems, the photos, from items; --i makes up for
                // the shift so the next element is not skipped.
                if (this.collageView.items.get(i) instanceof CollageItem && !((CollageItem) this.collageView.items.get(i)).selected) {
                    this.collageView.items.remove(i);
                    --i;
                }
            }

            int slot = 0;

            for (Object item : oldItems) {
                if (item instanceof CollageItem && !((CollageItem) item).selected) {
                    // Photos here are the unselected CollageItems; stickers are added with
                    // selected = true in onValueChanged, so they keep their place while photos move
                    // to the new slots in their getPhoto order. With 5 photos and a 3-slot frame,
                    // the first 3 are placed and the other 2 are not re-added.
                    if (slot >= framePaths.length) {
                        break;
                    }

                    float left = framePoints1[slot][0] - 0;
                    float top = framePoints1[slot][1] - 0;
                    // Must precede the path loop: mapRectToCanvas refreshes scaleX and scaleY for
                    // the new frame.
                    RectF border = this.mapRectToCanvas(this.canvasSize, new RectF(left, top, left + 0, top + 0));
                    Path clipPath = new Path();
                    float clipPoints[][] = framePaths[slot];
                    boolean firstPoint = true;

                    for (int j = 0; j < clipPoints.length; ++j) {
                        if (firstPoint) {
                            firstPoint = false;
                            clipPath.moveTo(clipPoints[j][0] * this.scaleX + this.collageView.imageRect.left, clipPoints[j][1] * this.scaleY + this.collageView.imageRect.top);
                        } else {
                            clipPath.lineTo(clipPoints[j][0] * this.scaleX + this.collageView.imageRect.left, clipPoints[j][1] * this.scaleY + this.collageView.imageRect.top);
                        }
                    }

                    CollageItem ci = (CollageItem) item;
                    ci.bordered = false;
                    this.collageView.addItem(ci);
                    this.collageView.placeItem(this.getBaseContext(), border, clipPath);
                    // slot is 0-based here, so slots.get(slot) is the sprite whose mode is slot +
                    // 1.
                    this.collageView.slots.get(slot).selected = true;
                    this.collageView.invalidate();
                    ++slot;
                }
            }

            this.collageView.invalidate();
        }
    }

    /**
     * Opens a colour picker; the pick is saved under color_2 for text or color_1 for drawing, as
     * pickingTextColor selects, and a drawing colour also recolours the paint at once. Cancelling
     * changes nothing.
     */
    public final void showColorPicker() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.getInt(this.pickingTextColor ? "color_2" : "color_1", -845543);
        new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                if (pickingTextColor) {
                    PrefUtils.saveInt(prefs, "color_2", color);
                } else {
                    PrefUtils.saveInt(prefs, "color_1", color);
                    collageView.paintColor = color;
                    collageView.strokePaint.setColor(color);
                    collageView.invalidate();
                }
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Decodes a drawable at its stored pixel size with no density scaling, in RGB_565, which has
     * no alpha channel.
     */
    public final Bitmap decodeBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig =Bitmap.Config.RGB_565;
        options.inScaled = false;
        return BitmapFactory.decodeResource(this.getResources(), resId, options);
    }

    /**
     * Renders the whole CollageView into an ARGB_8888 bitmap of the view's size, so areas left
     * undrawn stay 0, which SaveCollageTask's trim tests for.
     */
    public final Bitmap captureCollage() {
        Bitmap photo = Bitmap.createBitmap(this.collageView.getWidth(), this.collageView.getHeight(), Bitmap.Config.ARGB_8888);
        this.collageView.draw(new Canvas(photo));
        return photo;
    }

    /**
     * Routes picker results: 100 fills an empty slot, 101 swaps in an edited image, 105 swaps in a
     * replacement. A null intent under 101 throws inside its try and is only logged. Any result
     * other than RESULT_OK marks this activity's own result as cancelled.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Bundle extras;
            switch (requestCode) {
                case 100:
                    if (data != null && data.getStringExtra("path") != null) {
                        new ApplyStickerTask().execute(data.getStringExtra("path"));
                    }
                    break;
                case 101:
                    try {
                        String savepath = data.getExtras().getString("savepath");
                        if (savepath != null) {
                            new LoadSavedPathTask(savepath).execute(savepath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 105:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String path = data.getStringExtra("path");
                        if (path != null) {
                            new LoadPicturePathTask(path).execute(new String[]{path});
                        }
                    }
                    break;
                case 200:
                    if (data != null && (extras = data.getExtras()) != null) {
                        extras.getBoolean("bitmapchanged");
                    }
                    break;
            }
        } else {
            this.setResult(Activity.RESULT_CANCELED);
        }

    }

    /**
     * Draws a black, blurred alpha silhouette of bm at the offset extractAlpha reports, then bm
     * itself on top, leaving a dark edge around its opaque parts; the blur radius 15 sets how far
     * the edge spreads.
     */
    public final Bitmap addShadow(Bitmap bm) {
        Bitmap dest = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dest);
        c.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint tp = new Paint();
        tp.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.SOLID));
        int[] offsetXY = new int[2];
        Bitmap alphaBitmap = bm.extractAlpha(tp, offsetXY);
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        c.drawBitmap(alphaBitmap, offsetXY[0], offsetXY[1], p);
        alphaBitmap.recycle();
        c.drawBitmap(bm, 0.0F, 0.0F, null);
        return dest;
    }

    /**
     * textureIndex receives a drawable resource id. The texture is drawn stretched to the size of
     * collageView.getImage(), then every pixel where that image's pixel is 0 is cleared, so the
     * texture shows only where the image has content.
     */
    public final Bitmap loadTextureBitmap(int textureIndex) {
        Bitmap maskImage = this.collageView.getImage();
        int wid = maskImage.getWidth();
        int hit = maskImage.getHeight();

        Rect rect = new Rect(0, 0, wid, hit);
        BitmapDrawable textureDrawable = (BitmapDrawable) this.getResources().getDrawable(textureIndex);
        Bitmap textureBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas cs = new Canvas(textureBitmap);
        textureDrawable.setBounds(rect);
        textureDrawable.draw(cs);
        int[] mask = new int[rect.width() * rect.height()];
        int[] texture = new int[rect.width() * rect.height()];
        maskImage.getPixels(mask, 0, rect.width(), 0, 0, rect.width(), rect.height());
        textureBitmap.getPixels(texture, 0, rect.width(), 0, 0, rect.width(), rect.height());

        // clear the texture wherever the frame image is empty
        for (int i = 0; i < mask.length; ++i) {
            if (mask[i] == 0) {
                texture[i] = 0;
            }
        }

        textureBitmap.setPixels(texture, 0, rect.width(), 0, 0, rect.width(), rect.height());
        return textureBitmap;
    }

    /**
     * Scales a rectangle from template coordinates into the view with imageRect as margins and
     * stores the scales in scaleX and scaleY. Left and top add imageRect's left and top, right and
     * bottom add its right and bottom: point 10, 5 with both scales 2 and imageRect 20, 100, 700,
     * 900 gives 40, 110, 720, 910.
     */
    public final RectF mapRectToCanvas(Point svgTemplateSize, RectF frameRect) {
        RectF resultRect = new RectF();
        Bitmap frameImage = this.collageView.getImage();
        float width = svgTemplateSize.x;
        float height = svgTemplateSize.y;
        int i = frameImage.getHeight() / 1;
        int j = frameImage.getWidth() / 1;
        RectF bounds = this.collageView.imageRect;
        float margin = bounds.top;
        float padding = bounds.left;
        // computeScale gets the space left after both margins, such as 1920 - 2 * 100 = 1720
        // vertically, and the frame image's height; the horizontal call uses widths and
        // imageRect.left.
        float vscale = ScaleUtil.computeScale((int) (height - margin * 2.0F), 1.0F, i, 1.0F);
        float hscale = ScaleUtil.computeScale((int) (width - 2.0F * padding), 1.0F, j, 1.0F);
        this.scaleX = hscale;
        this.scaleY = vscale;
        resultRect.set(frameRect.left * hscale + padding, frameRect.top * vscale + margin, frameRect.right * hscale + bounds.right, frameRect.bottom * vscale + bounds.bottom);
        return resultRect;
    }

    /**
     * Adds a sticker from a drawable resource, decoded with default options, unclipped and marked
     * selected, then closes the sticker dialog. stickerDialog is built only by the sticker tool in
     * onClick, so this call follows it.
     */
    @Override
    public final void onValueChanged(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resId);
        CollageItem item = new CollageItem(bitmap, this.getResources());
        this.collageView.addItem(item);
        item.clipEnabled = false;
        item.selected = true;
        this.collageView.getImage().getWidth();
        this.collageView.getImage().getHeight();
        this.collageView.refresh(this);
        // Stickers are added with selected = true, which onItemSelected uses to leave them in place
        // when the frame changes.
        if (this.stickerDialog.isShowing()) {
            this.stickerDialog.dismiss();
        }
        this.collageView.invalidate();
    }

    /**
     * Sets the text editor's background colour. The colour parsed from #f2f1f0 opens a picker
     * instead, and the one parsed from #123123 is mapped to 0, which is fully transparent.
     */
    @Override
    public final void onItemChanged(int color) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        opacityBar.setProgress(255);
        if (Color.parseColor("#f2f1f0") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onColorPicked(int picked) {
                    textBackgroundColor = picked;
                    textEditor.setBackgroundColor(picked);
                }
            }).show();
        } else {
            if (Color.parseColor("#123123") == color) {
                color = 0;
            }
            textBackgroundColor = color;
            textEditor.setBackgroundColor(color);
        }
    }

    /**
     * Sets the text colour; the colour parsed from #123123 opens a picker and applies its pick
     * instead.
     */
    @Override
    public final void onItemPicked(int color) {
        if (Color.parseColor("#123123") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int picked) {
                    textEditor.setTextColor(picked);
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else {
            textEditor.setTextColor(color);
        }
    }

    /**
     * fontPath is read as a path inside the app's assets, in the form of the fontAssetPaths
     * entries, and the typeface is applied to the text editor.
     */
    @Override
    public final void onResult(Object fontPath) {
        Typeface customFont = Typeface.createFromAsset(this.getAssets(), fontPath.toString());
        textEditor.setTypeface(customFont);
    }

    /**
     * Only hides the soft keyboard for the editor's window; the text dialog itself stays open.
     */
    public static void closeTextEditorPanel(CollageEditorActivity7 activity, BackKeyEditText editor) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }
}
