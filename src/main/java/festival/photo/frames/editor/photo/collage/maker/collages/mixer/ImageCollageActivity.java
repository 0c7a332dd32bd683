/*
 * Collage editor screen. A CollageView shows a frame bitmap whose numbered slots are filled with
 * photos, and stickers, text, freehand strokes and a masked, shadowed background texture are
 * layered around them. A tap on an empty slot goes to a picker under request 100 and comes back
 * through onActivityResult to LoadPictureTask. A tap on a placed photo opens an options dialog,
 * and its flip, effect and replace actions all end in applyFlipPath swapping that item.
 * selectedIndex, selectedPhoto, touchPoint, scaleX, scaleY and flipPath carry state between these
 * steps, so each must be set before the task that reads it.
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

import colorpicker.ColorPickerDialog;
import imaging.EffectBitmapLoader;
import storage.ImageSaver;
import interstitial.InterstitialAdManager;
import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.ImageCollageTextureTabListener;
import app.collage.ArtTextAlignCycleListener;
import app.collage.ColorSwatchClickListenerAlt;
import app.collage.EditorFocusKeyboardListener;
import app.collage.EmptyTextWatcher;
import app.collage.ImageCollageFrameStrip;
import tools.FrameProvider;
import app.collage.BitmapSprite;
import app.collage.HideKeyboardOnBlur;
import app.collage.ImageLoaderGridAdapter;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import tools.ImageCollageComicStickerClickListener;
import app.collage.ImageCollageEmojiStickerClickListener;
import app.collage.ImageCollageFoodStickerClickListener;
import app.collage.ImageCollageFestivalStickerClickListener;
import app.collage.ImageCollageFlagStickerClickListener;
import app.collage.ImageCollageFlowerStickerClickListener;
import app.collage.ImageCollageEmoticonStickerClickListener;
import tools.ImageCollageHandStickerClickListener;
import app.collage.ImageCollageLoveStickerClickListener;
import app.collage.ImageCollageSnapStickerClickListener;
import tools.ImageCollageVectorStickerClickListener;
import app.collage.StoragePaths;
import app.collage.ImageCollageColorTabListener;
import app.collage.TextSaveClickListener2;
import app.collage.ImageCollageFontTabListener;
import app.collage.ImageCollageKeyboardTabListener;
import app.collage.TextOpacityListener;
import app.collage.ImageCollageFrameThumbClickListener;
import app.collage.ToolIds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Collage editor screen. It hosts the CollageView, fills frame slots with photos, and runs the
 * text, sticker, texture, drawing and save tools.
 */
public class ImageCollageActivity extends Activity implements
        View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {

    /**
     * Static directory handle. onCreate builds it from StoragePaths.effectsDirectory and creates
     * the directory when it does not exist yet.
     */
    public static File effectsDir;

    /**
     * One-based slot number stored by onTap. Every reader subtracts 1 before indexing slot points,
     * shape templates or magicView.slots, so a value of 0 would index -1.
     */
    public int selectedIndex;
    /**
     * Item chosen in onButtonClick. The background tasks read its clipPath and saved state later,
     * so it must still point at the tapped item when they run.
     */
    public CollageItem selectedPhoto;
    /**
     * Banner created in loadBannerAd. It stays null when the network check fails, which is why the
     * lifecycle methods test for null before forwarding to it.
     */
    public banner.AdBannerView adView;
    public FrameLayout adContainer;

    /**
     * Background colour of the text input. It starts as TRANSPARENT in onCreate and is changed
     * only by onItemChanged and its colour picker.
     */
    public int backgroundColor;

    /**
     * Tool panels toggled by onClick. Opening one panel hides the others, and handleBackPress
     * closes them one at a time in a fixed order.
     */
    public View styleView, textureView, stickerView, layerView;
    public LinearLayout textPanel, textColorLayout, stickerTextTypes;
    public BackKeyEditText textInput;
    public EditText textEdit;
    public SeekBar textOpacitySeek, strokeSeek;
    public GridView fontGrid, colorGrid, freeColorGrid, stickerGrid;
    public Dialog textDialog, stickerDialog;
    public ImageLoaderGridAdapter stickerAdapter;
    public ProgressDialog progressDialog;
    public LinearLayout textureLayout;

    public ImageView keyboardIcon, fontIcon, colorIcon, textureIcon, alignIcon, textDoneIcon;
    public ImageView stickerEmojiIcon, stickerSnapIcon, stickerLoveIcon, stickerEmoticonIcon, stickerFoodIcon,
            stickerFlowerIcon, stickerHandIcon, stickerComicIcon, stickerVectorIcon, stickerFlagIcon,
            stickerFestivalIcon;

    /**
     * Cleared in onCreate, so every new editor starts with an empty list.
     */
    public ArrayList<String> recentPaths = new ArrayList<>();

    /**
     * Reset to 1 each time the text dialog is built in onClick.
     */
    public int layoutIndex = 1;

    /**
     * Drawable resource id of the current frame. The same id is decoded as the frame bitmap and
     * passed to FrameProvider to look up slot points and shape templates; 0 means no frame bitmap
     * is set in onCreate.
     */
    public int frameId;
    /**
     * Absolute path of the temporary PNG written by FlipBitmapTask. It is null after a failed
     * write, and onPostExecute checks it to decide whether to chain FlipPhotoTask.
     */
    public String flipPath;
    /**
     * scaleX and scaleY are written as a side effect of mapRect. The path-building loops read them
     * right after calling mapRect, so mapRect must run first or the clip path uses stale factors.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Chooses which preference key showColorPicker writes: true means "color_2" (text), false
     * means "color_1" (drawing stroke).
     */
    public boolean textColorMode;
    /**
     * Last touch passed to onButtonClick. applyFlipPath swaps the item only if this point lies
     * inside the item's clip region.
     */
    public TouchController.TouchPoint touchPoint;
    /**
     * Starts at 1 and grows by one for each photo that LoadPictureTask places. Saving needs it to
     * exceed the slot count; with 3 slots, three placed photos bring it to 4 and allow the save.
     */
    public int savedCount = 1;
    /**
     * Background texture drawable. It is picked at random in onCreate and reused by onItemSelected
     * when the frame changes.
     */
    public int textureResId;

    /**
     * Display density. It scales the 35-unit text size when a text item is added.
     */
    public float density;

    /**
     * Unmirrored photo decoded by FlipClickListener. FlipBitmapTask recycles it and sets it to
     * null after writing the flipped copy.
     */
    public Bitmap flipBitmap;

    /**
     * The CollageView that holds the items, frame slots and drawing paths; nearly every action in
     * this activity ends by changing it and calling invalidate.
     */
    public CollageView magicView;
    public FrameProvider frameProvider;
    /**
     * Placeholder bitmap shown in empty slots. It is decoded without density scaling and handed to
     * each BitmapSprite slot.
     */
    public Bitmap addPhotoBitmap;
    /**
     * Full display size. It is used both as the target size for decoding photos and as the
     * reference size in mapRect.
     */
    public Point screenSize;

    /**
     * Asset paths of the bundled fonts. Extensions and their case differ between entries, and each
     * entry must match the asset name exactly for Typeface.createFromAsset to find it.
     */
    public String[] fontPaths = {"fonts/hellofont1.ttf", "fonts/hellofont2.otf", "fonts/hellofont3.TTF",
            "fonts/hellofont4.otf", "fonts/hellofont5.ttf", "fonts/hellofont6.otf", "fonts/hellofont7.TTF",
            "fonts/hellofont8.ttf", "fonts/hellofont9.ttf", "fonts/hellofont10.ttf", "fonts/hellofont11.otf",
            "fonts/hellofont12.ttf", "fonts/hellofont13.ttf", "fonts/hellofont14.otf", "fonts/hellofont15.ttf",
            "fonts/hellofont16.ttf", "fonts/hellofont17.ttf", "fonts/hellofont18.otf", "fonts/hellofont19.ttf",
            "fonts/hellofont20.ttf", "fonts/hellofont21.ttf", "fonts/hellofont22.ttf", "fonts/hellofont23.ttf",
            "fonts/hellofont24.ttf", "fonts/hellofont25.otf", "fonts/hellofont26.ttf", "fonts/hellofont27.ttf",
            "fonts/hellofont28.ttf", "fonts/hellofont29.otf", "fonts/hellofont30.otf", "fonts/hellofont31.ttf",
            "fonts/hellofont32.ttf", "fonts/hellofont33.otf", "fonts/hellofont34.otf", "fonts/hellofont35.ttf",
            "fonts/hellofont36.ttf", "fonts/hellofont37.ttf", "fonts/hellofont38.ttf"};

    /**
     * Only closes its dialog. It serves the Cancel button of the options dialog and the No button
     * of the delete confirmation.
     */
    public final class DismissClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Mirrors the tapped photo horizontally. It decodes the photo's file, flips it with a matrix
     * and hands it to FlipBitmapTask, which writes it to a temporary file and then chains
     * FlipPhotoTask to swap the item.
     */
    public final class FlipClickListener implements View.OnClickListener {

        public final ImageCollageActivity owner;
        public final Dialog dialog;
        public final Object item;

        public FlipClickListener(Dialog dialog, ImageCollageActivity owner, Object item) {
            this.owner = owner;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            // The options dialog is closed before decoding, so it is gone before FlipBitmapTask
            // shows its progress dialog.
            dialog.dismiss();
            DisplayMetrics displayMetrics = owner.getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            Point size = new Point(screenWidth, screenHeight);

            // label holds the photo's file path, set when the photo was placed. The Flip button is
            // hidden for items whose label is null, so this is reached only for photos.
            owner.flipBitmap = EffectBitmapLoader.load(owner, size.x, size.y, ((CollageItem) item).label.toString());
            try {
                if (owner.flipBitmap != null) {
                    Bitmap bitmap = owner.flipBitmap;
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x mirrors the image across its vertical axis. createBitmap
                    // applies the matrix with filtering, so the copy keeps the original width and
                    // height.
                    matrix.preScale(-1f, 1f);

                    Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // Failures in decoding or copying are printed and the flip is dropped without
                    // a message; no task starts unless flipBitmap decoded.
                    owner.new FlipBitmapTask(flipped).execute(owner.flipPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the tapped photo's path as "inputpath" to PhotoEffectActivity under request 101.
     * onActivityResult reads "savepath" from the result and swaps the photo through
     * LoadSavedPathTask.
     */
    public final class EditClickListener implements View.OnClickListener {

        public final ImageCollageActivity owner;
        public final Dialog dialog;
        public final Object item;

        public EditClickListener(Dialog dialog, ImageCollageActivity owner, Object item) {
            this.owner = owner;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            owner.startActivityForResult(new Intent(owner, PhotoEffectActivity.class).putExtra("inputpath",
                    ((CollageItem) item).label), 101);
        }
    }

    /**
     * Replace action. The picker result comes back under request 105, and LoadPathTask swaps
     * selectedPhoto for the new file in the same slot shape.
     */
    public final class OpenPickerClickListener implements View.OnClickListener {

        public final Dialog dialog;

        public OpenPickerClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            startActivityForResult(new Intent(ImageCollageActivity.this, PhotoSelectionActivity.class), 105);
        }
    }

    /**
     * Swaps selectedPhoto for a newly picked file. doInBackground always returns null, so
     * onPostExecute only closes the dialog and redraws.
     */
    public final class LoadPathTask extends AsyncTask<String, Void, Bitmap> {

        public final String path;

        public LoadPathTask(String path) {
            this.path = path;
        }

        @Override
        public final Bitmap doInBackground(String... params) {

            // applyFlipPath decodes on this background thread and posts the view changes to the UI
            // thread with runOnUiThread.
            applyFlipPath(ImageCollageActivity.this, path, selectedPhoto.clipPath, selectedPhoto);
            return null;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            // The dialog is stored in the shared progressDialog field, and onPostExecute dismisses
            // whatever that field holds at that moment.
            progressDialog = new ProgressDialog(ImageCollageActivity.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public final void onPostExecute(Bitmap result) {
            progressDialog.dismiss();
            magicView.invalidate();
        }

    }

    /**
     * Same swap as LoadPathTask, used for the edited file returned by PhotoEffectActivity; only
     * the progress message differs.
     */
    public final class LoadSavedPathTask extends AsyncTask<String, Void, Bitmap> {

        public final String path;

        public LoadSavedPathTask(String path) {
            this.path = path;
        }

        @Override
        public final Bitmap doInBackground(String... params) {

            applyFlipPath(ImageCollageActivity.this, path, selectedPhoto.clipPath, selectedPhoto);
            return null;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(ImageCollageActivity.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public final void onPostExecute(Bitmap result) {
            progressDialog.dismiss();
            magicView.invalidate();
        }

    }

    /**
     * Crops the captured collage to its non-transparent bounds and writes it with ImageSaver on a
     * background thread. The result is reported with a toast on the UI thread.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set only in doInBackground and read in onPostExecute. It stays false when the bitmap has
         * zero size, so the failure toast shows.
         */
        public boolean saved;
        public final Context context;
        public final int originalWidth;
        public final int originalHeight;
        public Bitmap mBitmap;

        /**
         * Width and height are captured at construction. A zero dimension makes doInBackground
         * skip both the crop and the save.
         */
        public SaveCollageTask(Context context, Bitmap bitmap) {
            this.context = context;
            originalWidth = bitmap.getWidth();
            originalHeight = bitmap.getHeight();
            mBitmap = bitmap;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {

            if (originalWidth != 0 && originalHeight != 0) {
                Bitmap collageBitmap = mBitmap;
                int ltX = collageBitmap.getWidth();
                int ltY = collageBitmap.getHeight();
                int rbX = 0, rbY = 0;
                int i, j;
                int width;
                int height;

                // Scan for all four borders to determine the empty space
                for (i = 0; i < collageBitmap.getWidth(); i++)
                    for (j = 0; j < collageBitmap.getHeight(); j++) {

                        // The four shifts split the ARGB int into its channels, so the test below
                        // holds for any pixel whose int is not 0. For example, 0x80FF0000 gives
                        // alpha 0x80 and red 0xFF.
                        int alpha = 0x000000FF & (collageBitmap.getPixel(i, j) >> 24);
                        int red = 0x000000FF & (collageBitmap.getPixel(i, j) >> 16);
                        int green = 0x000000FF & (collageBitmap.getPixel(i, j) >> 8);
                        int blue = 0x000000FF & collageBitmap.getPixel(i, j);

                        // Color is not 0x00000000 ?
                        if (alpha != 0 || red != 0 || green != 0 || blue != 0) {
                            // The bounding box starts inverted, with left and top at the bitmap
                            // size and right and bottom at 0. Each non-transparent pixel then
                            // widens it toward its own coordinates.
                            if (ltY > j)
                                ltY = j;

                            if (rbY < j)
                                rbY = j;

                            if (ltX > i)
                                ltX = i;

                            if (rbX < i)
                                rbX = i;
                        }
                    }

                // Bounds are inclusive, hence the +1. Non-transparent pixels spanning x 10 to 209
                // give width 200. A fully transparent bitmap of width W leaves ltX at W and rbX at
                // 0, giving 1 - W, which is not positive for any W of at least 1.
                width = rbX - ltX + 1;
                height = rbY - ltY + 1;

                // Create a new bitmap with the final calculated size
                Bitmap finalBitmap;

                if (width > 0 && height > 0) {
                    // A non-empty box is cut out as a new bitmap; otherwise the uncropped capture
                    // is saved as it is.
                    finalBitmap = Bitmap.createBitmap(collageBitmap, ltX, ltY, width, height);
                    mBitmap = finalBitmap;
                } else {
                    mBitmap = collageBitmap;
                }
                // The file name is the savefilename string, an underscore and the current epoch
                // milliseconds. It is kept in the static AppResources.emptyText.
                AppResources.emptyText = context.getString(R.string.savefilename) + "_"
                        + Calendar.getInstance().getTimeInMillis();
                // ImageSaver runs with the application context. Its boolean result decides which
                // toast onPostExecute shows.
                saved = ImageSaver.saveBitmap(getApplicationContext(), mBitmap, AppResources.emptyText);

            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // The null check guards the shared dialog field, which this task does not create
            // itself.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (saved) {
                Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                app.collage.CollageState.shareSource = 2;

                // The callback is assigned before show is called, so the LaunchActivityActionE
                // built from this task is in place when the interstitial needs it.
                InterstitialAdManager.callback = new LaunchActivityActionE(this);
                InterstitialAdManager.show(ImageCollageActivity.this);

            } else {
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(result);
        }

    }

    /**
     * Replaces selectedPhoto in the view with a new item decoded from filePath. The new item keeps
     * the old clip path and either the old item's saved state or one built from its current
     * transform. Decoding runs on the calling thread and the view changes are posted to the UI
     * thread. LoadPathTask, LoadSavedPathTask and FlipPhotoTask all call it from doInBackground.
     */
    public static void applyFlipPath(ImageCollageActivity activity, String filePath, Path clippedPath, CollageItem selectedPhoto) {

        float frameLayout[][] = activity.frameProvider.getSlotPoints(activity.frameId);

        // The rectangle has zero size, with left equal to right and top equal to bottom, at the
        // anchor point of the selected slot in frame-image coordinates. mapRect converts it to
        // screen coordinates.
        RectF rectF = new RectF(frameLayout[activity.selectedIndex - 1][0] - 0, frameLayout[activity.selectedIndex - 1][1] - 0,

                frameLayout[activity.selectedIndex - 1][0] + 0, frameLayout[activity.selectedIndex - 1][1] + 0
        );
        // Decoded at the full screen size, matching how LoadPictureTask decodes new photos.
        Bitmap newSticker = EffectBitmapLoader.load(activity, activity.screenSize.x, activity.screenSize.y,
                filePath);

        // mapRect also refreshes scaleX and scaleY as a side effect.
        RectF newRectF = activity.mapRect(activity.screenSize, rectF);
        Region region = new Region();

        RectF r = new RectF();
        // Region.setPath needs a clip region, so the path's own bounds are used. The resulting
        // region covers exactly the filled shape of the slot.
        clippedPath.computeBounds(r, true);
        region.setPath(clippedPath, new Region((int) r.left, (int) r.top,
                (int) r.right, (int) r.bottom));

        // The containment test does not depend on i, so each pass gives the same answer. A touch
        // inside the region swaps the item on the first pass and returns; a touch outside leaves
        // the view unchanged.
        for (int i = 0; i < frameLayout.length; i++) {
            if (region.contains((int) activity.touchPoint.x, (int) activity.touchPoint.y)) {
                activity.runOnUiThread(() -> {
                    CollageItem collageItem = new CollageItem(newSticker, activity.getResources());
                    CollageItem.ItemState state = selectedPhoto.state;
                    // When the old item has no saved state, one is built from its centre, scale
                    // and rotation together with the view's transformFlags. Bit 2 sets locked and
                    // clears isFlipped, and bit 1 sets visible; flags of 3 give isFlipped false,
                    // locked true and visible true.
                    if (state == null) {
                        CollageView easyEditor = activity.magicView;
                        int setting = easyEditor.transformFlags;
                        CollageItem.ItemState mstate = new CollageItem.ItemState();
                        // TextItem is not a CollageItem subtype, hence the check through Object
                        if ((Object) selectedPhoto instanceof TextItem) {
                            TextItem sticker = (TextItem) (Object) selectedPhoto;
                            float centerX = sticker.centerX;
                            float centerY = sticker.centerY;
                            boolean isFlipped = ((setting & 2) == 0);
                            // The single scale is the mean of the two axes; for example, scaleX
                            // 1.2 and scaleY 0.8 give 1.0.
                            float scale = (sticker.scaleX + sticker.scaleY) / 2;
                            boolean locked = ((setting & 2) != 0);
                            boolean visible = ((setting & 1) != 0);
                            mstate.update(centerX, centerY, isFlipped, scale, locked, sticker.scaleX,
                                    sticker.scaleY, visible, sticker.rotation);

                        } else if (selectedPhoto instanceof CollageItem) {
                            float centerX = selectedPhoto.centerX;
                            float centerY = selectedPhoto.centerY;
                            boolean isFlipped = ((setting & 2) == 0);
                            float scale = (selectedPhoto.scaleX + selectedPhoto.scaleY) / 2;
                            boolean locked = ((setting & 2) != 0);
                            boolean visible = ((setting & 1) != 0);
                            mstate.update(centerX, centerY, isFlipped, scale, locked, selectedPhoto.scaleX,
                                    selectedPhoto.scaleY, visible, selectedPhoto.rotation);
                        } else {
                            float centerX = selectedPhoto.centerX;
                            float centerY = selectedPhoto.centerY;
                            boolean isFlipped = ((setting & 2) == 0);
                            float scale = (selectedPhoto.scaleX + selectedPhoto.scaleY) / 2;
                            boolean locked = ((setting & 2) != 0);
                            boolean visible = ((setting & 1) != 0);
                            mstate.update(centerX, centerY, isFlipped, scale, locked, selectedPhoto.scaleX,
                                    selectedPhoto.scaleY, visible, selectedPhoto.rotation);
                        }
                        state = mstate;
                    }
                    // The old item is removed before the new one is added, so the slot ends up
                    // holding one photo rather than two.
                    activity.magicView.getPhoto().remove(selectedPhoto);
                    // label carries the new file path, so a later flip or effect works on this
                    // file rather than the first one.
                    collageItem.label = filePath;
                    collageItem.selected = false;
                    collageItem.bordered = false;
                    activity.magicView.addItem(collageItem);
                    // placeItem runs after addItem, and applyState comes last, so the copied
                    // transform is applied after the item has been placed in the slot rectangle
                    // and clip path.
                    activity.magicView.placeItem(activity.getBaseContext(), newRectF, clippedPath);
                    collageItem.applyState(state);
                });
                return;
            }
        }
    }


    /**
     * Maps a rectangle from frame-image coordinates to screen coordinates. It scales each edge and
     * offsets it by the edges of magicView.imageRect, and it stores the two scale factors in
     * scaleX and scaleY for callers that build clip paths next.
     */
    public final RectF mapRect(Point screenSize, RectF oldRect) {
        RectF newRectF = new RectF();

        Bitmap mCollageBitmap = magicView.getImage();

        float aftermutiblyScaleHeight = 1;
        float aftermutiblyScaleWidth = 1;

        // The available height and width are the screen size minus the image inset on both sides.
        // The image rectangle is treated as centred, with equal margins at opposite edges.
        float RFC_h = screenSize.y - (2 * magicView.imageRect.top);
        float RFC_w = screenSize.x - (2 * magicView.imageRect.left);
        scaleY = ScaleUtil.computeScale((int) RFC_h, 1f, mCollageBitmap.getHeight() / 1, aftermutiblyScaleHeight);
        scaleX = ScaleUtil.computeScale((int) RFC_w, 1f, mCollageBitmap.getWidth() / 1, aftermutiblyScaleWidth);

        newRectF.set(oldRect.left * scaleX + magicView.imageRect.left, oldRect.top * scaleY + magicView.imageRect.top,
                oldRect.right * scaleX + magicView.imageRect.right, oldRect.bottom * scaleY + magicView.imageRect.bottom);

        return newRectF;
    }

    @Override
    public final void onItemSelected(int ic_frame) {
        // Choosing the current frame again does nothing, so its photos are not laid out twice.
        if (this.frameId != ic_frame) {
            this.frameId = ic_frame;
            CollageView canvasView = this.magicView;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of the four of ARGB_8888 and has no
            // alpha. inScaled lets density scaling apply here, while decodeBitmap in onCreate
            // turns it off.
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), ic_frame, options);
            canvasView.frameId = this.frameId;
            // The slot placeholders are rebuilt from the new frame's slot points. mode numbers
            // them from 1, the same numbering selectedIndex uses.
            float[][] slotPoints = canvasView.frameSource.getSlotPoints(canvasView.frameId);
            ArrayList<BitmapSprite> newSlots = new ArrayList<>();
            for (int i = 0; i < slotPoints.length; i++) {
                PointF slotPoint = canvasView.mapPoint(canvasView.screenSize, slotPoints[i][0], slotPoints[i][1]);
                BitmapSprite slot = new BitmapSprite(canvasView.addPhotoBitmap, slotPoint.x, slotPoint.y);
                slot.mode = i + 1;
                newSlots.add(slot);
            }
            // The existing slot list is cleared and refilled rather than replaced, so the view
            // keeps the same list object.
            canvasView.slots.clear();
            canvasView.slots.addAll(newSlots);
            canvasView.slotsChanged = true;
            // The old frame bitmap is recycled before the new one is assigned; System.gc only
            // requests a collection.
            if (canvasView.frameBitmap != null && !canvasView.frameBitmap.isRecycled()) {
                canvasView.frameBitmap.recycle();
                canvasView.frameBitmap = null;
                System.gc();
            }
            canvasView.frameBitmap = frameBitmap;
            canvasView.invalidate();
            // The background is rebuilt after the frame bitmap changes, because loadTexture masks
            // the texture with magicView.getImage().
            magicView.setImages(addBlurShadow(loadTexture(this.textureResId)));
            // count starts at -1 so that the first placed photo uses index 0 of the slot points
            // and shape templates.
            int count = -1;
            int id = this.frameId;
            float[][] points = frameProvider.getSlotPoints(id);
            float[][][] paths = FrameProvider.getShapeTemplate(id);

            // The copy is taken before the pruning below, so the re-layout loop still sees the
            // photos being removed.
            ArrayList<Object> newPhoto = new ArrayList<>(this.magicView.getPhoto());
            ArrayList<Object> items = this.magicView.items;
            // Removes each CollageItem whose selected flag is false, which marks slot photos;
            // stickers, which onValueChanged adds with selected true, and non-CollageItem entries
            // stay. i-- keeps the element that shifts into the freed index from being skipped.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof CollageItem) {
                    if (!((CollageItem) items.get(i)).selected) {
                        items.remove(i);
                        i--;
                    }
                }
            }
            // Photos are re-added in their old order into the new frame's slots until the shape
            // templates run out. With three photos and a two-slot frame, the first two fill slots
            // 0 and 1 and the third stays removed.
            for (Object mArrayList : newPhoto) {

                if (mArrayList instanceof CollageItem) {

                    CollageItem newCollage = (CollageItem) mArrayList;
                    if (!newCollage.selected) {
                        if (count + 1 < paths.length) {
                            RectF r = new RectF(points[count + 1][0] - 0, points[count + 1][1] - 0,
                                    points[count + 1][0] + 0, points[count + 1][1] + 0);
                            // This mapRect call also sets scaleX and scaleY for the clip path
                            // built just below.
                            RectF mCurrentTextRectF = mapRect(screenSize, r);
                            count++;
                            // The first template point starts the path with moveTo and the others
                            // join it with lineTo. Each point is scaled and offset by the image
                            // rectangle's top-left corner.
                            boolean lineTo = true;
                            Path clippedPath = new Path();

                            float[][] pts = paths[count];
                            for (int j = 0; j < pts.length; j++) {
                                if (lineTo) {
                                    lineTo = false;
                                    clippedPath.moveTo(pts[j][0] * scaleX + magicView.imageRect.left,
                                            pts[j][1] * scaleY + magicView.imageRect.top);
                                } else {
                                    clippedPath.lineTo(pts[j][0] * scaleX + magicView.imageRect.left,
                                            pts[j][1] * scaleY + magicView.imageRect.top);

                                }
                            }
                            newCollage.bordered = false;
                            this.magicView.addItem(newCollage);
                            this.magicView.placeItem(getBaseContext(), mCurrentTextRectF, clippedPath);
                            // The slot at this index is marked as filled.
                            this.magicView.slots.get(count).selected = true;
                            this.magicView.invalidate();
                        }

                    }
                }
            }
            this.magicView.invalidate();

        }

    }

    /**
     * Stretches the texture drawable to the size of the view's current image. It then clears each
     * target pixel whose source pixel int is exactly 0, so the texture shows only where the image
     * has content. A source pixel of 0x00000000 empties the target pixel, while 0x01000000 keeps
     * it.
     */
    public final Bitmap loadTexture(int id) {
        Bitmap mSource = this.magicView.getImage();
        Rect sourceRect = new Rect(0, 0, mSource.getWidth(), mSource.getHeight());
        // The cast holds only for resources that load as bitmap drawables; the ids come from
        // AppResources.textureIds or a fixed fallback.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(id);
        Bitmap target = Bitmap.createBitmap(sourceRect.width(), sourceRect.height(), Bitmap.Config.ARGB_8888);
        Canvas targetCanvas = new Canvas(target);
        drawable.setBounds(0, 0, sourceRect.width(), sourceRect.height());
        drawable.draw(targetCanvas);

        int[] sourcePixels = new int[sourceRect.width() * sourceRect.height()];
        int[] targetPixels = new int[sourceRect.width() * sourceRect.height()];
        mSource.getPixels(sourcePixels, 0, sourceRect.width(), 0, 0, sourceRect.width(), sourceRect.height());
        target.getPixels(targetPixels, 0, sourceRect.width(), 0, 0, sourceRect.width(), sourceRect.height());
        for (int i = 0; i < sourcePixels.length; i++) {
            if (sourcePixels[i] == 0) {
                targetPixels[i] = 0;
            }
        }
        target.setPixels(targetPixels, 0, sourceRect.width(), 0, 0, sourceRect.width(), sourceRect.height());
        return target;

    }

    /**
     * Draws a black, blurred copy of the image's alpha shape under the image itself, giving it a
     * drop shadow. The output has the original's size, so any shadow beyond the edges is clipped.
     */
    public final Bitmap addBlurShadow(Bitmap original) {
        Bitmap newImage = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newImage);

        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Create a basic dropshadow bitmap
        Paint dropShadow = new Paint();
        // A SOLID blur keeps the inside of the shape opaque and blurs 15 px outward. extractAlpha
        // writes the offset of the larger mask into dropShadowOffset, which is negative when the
        // blur extends past the top-left.
        dropShadow.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.SOLID));
        int[] dropShadowOffset = new int[2];
        Bitmap dropShadowMask = original.extractAlpha(dropShadow, dropShadowOffset);

        // Let's create the final drawable
        Paint p = new Paint();
        // An alpha-only bitmap is drawn in the paint's colour, so opaque black here colours the
        // whole shadow.
        p.setColor(0xFF000000);
        c.drawBitmap(dropShadowMask, dropShadowOffset[0], dropShadowOffset[1], p);
        // And recycle all intermediate results
        dropShadowMask.recycle();
        // The original is drawn last, over the shadow, so the shadow shows only around its edges.
        c.drawBitmap(original, 0, 0, null);

        return newImage;
    }

    /**
     * A sticker picked from the grid is added with selected = true, which keeps it in place when
     * onItemSelected re-lays the photos. clipEnabled is false.
     */
    @Override
    public final void onValueChanged(int stickerResId) {
        // The sticker is decoded with the default density scaling and added before its flags are
        // set. clipEnabled false keeps it from being clipped to a slot shape.
        CollageItem mCanvasPhoto = new CollageItem(BitmapFactory.decodeResource(getResources(), stickerResId), getResources());
        magicView.addItem(mCanvasPhoto);
        mCanvasPhoto.clipEnabled = false;
        mCanvasPhoto.selected = true;
        this.magicView.getImage().getWidth();
        this.magicView.getImage().getHeight();
        magicView.refresh(this);
        // The sticker dialog is dismissed only when it is showing.
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
        magicView.invalidate();
    }

    /**
     * Hides the soft keyboard using the window token of the given field; InputMethodManager needs
     * a token from an attached view.
     */
    public static void hideKeyboard(ImageCollageActivity activity, BackKeyEditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The argument's toString must be an asset path such as an entry of fontPaths.
     * Typeface.createFromAsset throws a RuntimeException when the asset does not exist.
     */
    @Override
    public final void onResult(Object color) {
        Typeface typeface;
        typeface = Typeface.createFromAsset(getAssets(), color.toString());
        textInput.setTypeface(typeface);
    }

    @Override
    public final void onItemChanged(int color) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        textOpacitySeek.setProgress(255);
        // Two sentinel colours select special cases: "#f2f1f0" opens a custom picker and "#123123"
        // makes the background transparent. Any other colour is applied as it is.
        if (Color.parseColor("#f2f1f0") == color) {

            new ColorPickerDialog(ImageCollageActivity.this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int chooseColor) {
                    // The picked colour is kept in backgroundColor as well as applied, so the
                    // field matches what is shown.
                    backgroundColor = chooseColor;
                    textInput.setBackgroundColor(backgroundColor);
                }

                @Override
                public void onCancel() {

                }
            }).show();

        } else if (Color.parseColor("#123123") == color) {
            backgroundColor = Color.TRANSPARENT;
            textInput.setBackgroundColor(backgroundColor);
        } else {
            backgroundColor = color;
            textInput.setBackgroundColor(backgroundColor);
        }
    }


    @Override
    public final void onItemPicked(int color) {
        // Here "#123123" opens the custom picker for the text colour, while in onItemChanged the
        // same colour means transparent.
        if (Color.parseColor("#123123") == color) {
            new ColorPickerDialog(ImageCollageActivity.this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public void onColorPicked(int chooseColor) {
                    textInput.setTextColor(chooseColor);
                }

                @Override
                public void onCancel() {
                }
            }).show();

        } else {
            textInput.setTextColor(color);
        }
    }

    /**
     * A tap on an empty slot opens the picker; its photo comes back under request 100 for that
     * slot.
     */
    @Override
    public final void onTap(int slotNumber) {
        // The slot number is stored before the picker opens, because LoadPictureTask reads
        // selectedIndex only after the result returns.
        selectedIndex = slotNumber;
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
    }

    /**
     * A tap on a placed photo offers flip, effects, replace, delete (confirmed first) and cancel.
     */
    @Override
    public final void onButtonClick(final Object item, TouchController.TouchPoint point) {
        // The cast requires each tapped item to be a CollageItem.
        selectedPhoto = (CollageItem) item;
        // Stored for applyFlipPath, which acts only when this point lies inside the item's clip
        // region.
        touchPoint = point;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        // Flip, effects and replace work on a photo's file; stickers and text have none.
        int photoOnly = selectedPhoto.label == null ? View.GONE : View.VISIBLE;
        dialog.findViewById(R.id.btnFlip).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnEdit).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnReplace).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new EditClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new OpenPickerClickListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options dialog closes before the confirmation opens, so only one dialog is
                // on screen. The Yes button gets the same item through RemoveItemListenerD.
                dialog.dismiss();
                Dialog confirm = new Dialog(ImageCollageActivity.this);
                confirm.setContentView(R.layout.dialog_delete_confirm);
                ((TextView) confirm.findViewById(R.id.textview_dialog)).setText("Delete this photo?");
                confirm.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerD(confirm, ImageCollageActivity.this, item));
                confirm.findViewById(R.id.imageviewNo).setOnClickListener(new DismissClickListener(confirm));
                confirm.show();
            }
        });
        dialog.show();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(final View v) {
        // Dispatches on the clicked view id. Each tool branch hides the other panels and shows its
        // own, or hides its panel when it is already up. drawMode is true only for the
        // drawing-tool branches. The drawing panel is tested with isShown, which also requires its
        // ancestors to be visible, while the other branches compare getVisibility.
        if (v.getId() == R.id.imgdrawclick) {
            if (!layerView.isShown()) {
                magicView.drawMode = true;
                textPanel.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                stickerView.setVisibility(View.GONE);
                stickerTextTypes.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);
                layerView.setVisibility(View.VISIBLE);
                layerView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));

            } else {
                magicView.drawMode = false;
                layerView.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.imgstickerclick) {
            magicView.drawMode = false;
            if (stickerView.getVisibility() != View.VISIBLE) {
                textPanel.setVisibility(View.GONE);
                stickerTextTypes.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                layerView.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);

                // The sticker picker is a new full-screen dialog each time, and stickerView itself
                // is not made visible here. Picks reach onValueChanged through the adapter, which
                // receives the activity.
                stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                stickerDialog.setContentView(R.layout.c9523);
                stickerDialog.setCancelable(true);
                stickerDialog.setCanceledOnTouchOutside(true);
                stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridviewstickers);

                // The category icons below switch what the grid shows; all eleven are found in the
                // dialog layout, and each gets a listener that holds this activity.
                stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, ImageCollageActivity.this);
                stickerGrid.setAdapter(stickerAdapter);
                stickerEmojiIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickeremoji);
                stickerSnapIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickersnap);
                stickerLoveIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickerlove);
                stickerEmoticonIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickeremoticon);
                stickerFoodIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickerfood);
                stickerFlowerIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickerflower);
                stickerHandIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickerhand);
                stickerComicIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickercomic);
                stickerVectorIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickervector);
                stickerFlagIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickerflag);
                stickerFestivalIcon = (ImageView) stickerDialog.findViewById(R.id.imgstickerfestival);
                stickerEmojiIcon.setOnClickListener(new ImageCollageEmojiStickerClickListener(this));
                stickerSnapIcon.setOnClickListener(new ImageCollageSnapStickerClickListener(this));
                stickerLoveIcon.setOnClickListener(new ImageCollageLoveStickerClickListener(this));
                stickerEmoticonIcon.setOnClickListener(new ImageCollageEmoticonStickerClickListener(this));
                stickerFoodIcon.setOnClickListener(new ImageCollageFoodStickerClickListener(this));
                stickerFlowerIcon.setOnClickListener(new ImageCollageFlowerStickerClickListener(this));
                stickerHandIcon.setOnClickListener(new ImageCollageHandStickerClickListener(this));
                stickerComicIcon.setOnClickListener(new ImageCollageComicStickerClickListener(this));
                stickerVectorIcon.setOnClickListener(new ImageCollageVectorStickerClickListener(this));
                stickerFlagIcon.setOnClickListener(new ImageCollageFlagStickerClickListener(this));
                stickerFestivalIcon.setOnClickListener(new ImageCollageFestivalStickerClickListener(this));
                stickerDialog.show();

            } else {
                stickerView.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.imageViewDoneEmoji) {
            stickerView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgclgclick) {
            magicView.drawMode = false;
            if (styleView.getVisibility() != View.VISIBLE) {
                textPanel.setVisibility(View.GONE);
                stickerTextTypes.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                layerView.setVisibility(View.GONE);
                stickerView.setVisibility(View.GONE);
                styleView.setVisibility(View.VISIBLE);
                styleView.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.end_top));
            } else {
                styleView.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.imgtextureclick) {
            magicView.drawMode = false;
            if (textureView.getVisibility() != View.VISIBLE) {
                textureView.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.end_top));
                textPanel.setVisibility(View.GONE);
                stickerView.setVisibility(View.GONE);
                stickerTextTypes.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);
                textureView.setVisibility(View.VISIBLE);
                layerView.setVisibility(View.GONE);
            } else {
                textureView.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.ingtexuredone) {
            textureView.setVisibility(View.GONE);

        } else if (v.getId() == R.id.imgtextclick) {
            magicView.drawMode = false;
            if (textPanel.getVisibility() != View.VISIBLE) {
                stickerTextTypes.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                stickerView.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);
                layerView.setVisibility(View.GONE);

                // A new text dialog is built on each open. It cannot be cancelled with back or an
                // outside tap, so it closes only through its own controls.
                textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                textDialog.setContentView(R.layout.c9532);
                textDialog.setCancelable(false);
                textDialog.setCanceledOnTouchOutside(false);
                textDialog.show();
                RelativeLayout rel_grid = (RelativeLayout) textDialog.findViewById(R.id.reltextgrid);
                // The tool grid takes half the screen height as stored in
                // GlobalAppData.screenHeight.
                rel_grid.getLayoutParams().height = GlobalAppData.screenHeight / 2;
                keyboardIcon = (ImageView) textDialog.findViewById(R.id.imgkeyboard);
                fontIcon = (ImageView) textDialog.findViewById(R.id.imgfont);
                colorIcon = (ImageView) textDialog.findViewById(R.id.imgcolor);
                textureIcon = (ImageView) textDialog.findViewById(R.id.imgtexture);
                alignIcon = (ImageView) textDialog.findViewById(R.id.imgalighment);
                textDoneIcon = (ImageView) textDialog.findViewById(R.id.imgtextdones);
                textInput = (BackKeyEditText) textDialog.findViewById(R.id.customedittext);
                fontGrid = (GridView) textDialog.findViewById(R.id.gridviewfont);
                colorGrid = (GridView) textDialog.findViewById(R.id.gridviewcolor);
                freeColorGrid = (GridView) textDialog.findViewById(R.id.girdviewfreecolor);
                textColorLayout = (LinearLayout) textDialog.findViewById(R.id.lintextcolor);
                textOpacitySeek = (SeekBar) textDialog.findViewById(R.id.seektextopocity);

                textInput.setGravity(Gravity.CENTER);
                layoutIndex = 1;
                // The focus listener is attached before requestFocus, so the listener also sees
                // this first focus change.
                textInput.setOnFocusChangeListener(new EditorFocusKeyboardListener(this));
                textInput.requestFocus();
                textOpacitySeek.setOnSeekBarChangeListener(new TextOpacityListener(this));
                textDoneIcon.setOnClickListener(new TextSaveClickListener2(this));
                textureIcon.setOnClickListener(new ImageCollageTextureTabListener(this));
                alignIcon.setOnClickListener(new ArtTextAlignCycleListener(this));
                colorIcon.setOnClickListener(new ImageCollageColorTabListener(this));
                fontIcon.setOnClickListener(new ImageCollageFontTabListener(this));
                keyboardIcon.setOnClickListener(new ImageCollageKeyboardTabListener(this));
                InputMethodManager inputManager = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                textPanel.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.dummy8) {
            // Undo moves the last stroke onto undonePaths; the dummy10 branch below moves it back.
            // With paths [a, b], undo gives paths [a] and undone [b], and redo restores [a, b].
            // Both branches do nothing when their source list is empty.
            magicView.drawMode = true;

            if (magicView.paths.size() > 0) {
                magicView.undonePaths.add(magicView.paths.remove(magicView.paths.size() - 1));
                magicView.invalidate();
            }

        } else if (v.getId() == R.id.dummy10) {
            magicView.drawMode = true;

            if (magicView.undonePaths.size() > 0) {
                magicView.paths.add(magicView.undonePaths.remove(magicView.undonePaths.size() - 1));
                magicView.invalidate();
            }
        } else if (v.getId() == R.id.dummy12) {
            // Leaves drawing mode and closes the drawing panel if it is up.
            magicView.drawMode = false;
            if (layerView.isShown()) {
                layerView.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.dummy4) {
            magicView.drawMode = true;
            // The stroke bar switches between VISIBLE and INVISIBLE, so it keeps its layout space
            // while hidden.
            if (strokeSeek.isShown()) {
                strokeSeek.setVisibility(View.INVISIBLE);
            } else {
                strokeSeek.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.dummy6) {
            // textColorMode false makes the picker save "color_1" and repaint the stroke colour at
            // once.
            magicView.drawMode = true;
            textColorMode = false;
            showColorPicker();

        } else if (v.getId() == R.id.imageViewDone) {
            magicView.drawMode = false;
            // Adds the inline editor's text as a TextItem coloured by the "color_2" preference, at
            // 35 units scaled by density. With density 2, textSize is 70; on a 1080x1920 screen
            // the centre is (540, 960), giving a rectangle from (400, 910) to (640, 960). It is
            // placed with a null clip path.
            final String customtext = textEdit.getText().toString();
            if (!TextUtils.isEmpty(customtext)) {
                int mAddedItemX = screenSize.x / 2;
                int mAddedItemY = screenSize.y / 2;
                int fontSize = 35;
                Resources mResources = getResources();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                int color = prefs.getInt("color_2", -845543);
                int textSize = (int) (fontSize * density);
                final TextItem textItem = new TextItem(customtext, textSize, color, mResources, getBaseContext());

                magicView.addItem(textItem);
                magicView.placeItem(this, new RectF(mAddedItemX - (textSize * 2), mAddedItemY - 50,
                        mAddedItemX + 100, mAddedItemY), null);
                magicView.invalidate();
            } else {
                Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
            }
            // The text panel is hidden and the sticker-and-text type bar is shown whether or not
            // text was added.
            textPanel.setVisibility(View.INVISIBLE);
            textPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_end));
            stickerTextTypes.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.colorText) {
            magicView.drawMode = false;
            // textColorMode true makes the picker save "color_2", which the next text item reads.
            textColorMode = true;
            showColorPicker();
        } else if (v.getId() == R.id.imgtextdoning) {
            stickerTextTypes.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgsaveclick) {
            try {
                // Saving is allowed only after savedCount passes the slot count, meaning every
                // slot has received a photo.
                if (savedCount > magicView.slots.size()) {
                    // The first capture only checks for a non-null result, and a second capture
                    // supplies the bitmap that is saved. SaveCollageTask dismisses this dialog
                    // when it finishes.
                    if (captureCollage() != null) {
                        progressDialog = new ProgressDialog(ImageCollageActivity.this, ProgressDialog.THEME_HOLO_DARK);
                        progressDialog.setTitle("Please Wait");
                        progressDialog.setMessage("Saving Photo Collage...");
                        progressDialog.setIndeterminate(false);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        Bitmap mBitmap = captureCollage();
                        new SaveCollageTask(this, mBitmap).execute();
                    } else
                        Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {

            }

        }

    }

    /**
     * Saves the picked colour under "color_2" or "color_1", depending on textColorMode. Only the
     * main colour is applied to the view at once; the text colour is read from preferences when a
     * text item is created.
     */
    public final void showColorPicker() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        new ColorPickerDialog(ImageCollageActivity.this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public void onColorPicked(int chooseColor) {
                if (textColorMode) {
                    // 보조 색상
                    PrefUtils.saveInt(prefs, "color_2", chooseColor);
                } else {
                    // 메인 색상
                    PrefUtils.saveInt(prefs, "color_1", chooseColor);

                    magicView.paintColor = chooseColor;
                    magicView.strokePaint.setColor(chooseColor);
                    magicView.invalidate();

                }

            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c8522);

        try {
            // Ads are set up only when the network check passes; otherwise the container's height
            // is set to 0. Any exception in this block is swallowed, so the editor setup below
            // still runs.
            if (AppResources.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdListenerStub());

                // The request configuration is built from an empty list of test device ids.
                ArrayList<String> testDeviceIds = new ArrayList<String>();

                MobileAds.setRequestConfiguration(new ads.AdRequestConfig(testDeviceIds));

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                // The width falls back to the display width when the container has none, as before
                // layout. Dividing by density gives dp, so 1080 px at density 3 requests a 360 dp
                // adaptive size.
                float adWidthPixels = adContainer.getWidth();

                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / density);
                ads.AdSize adSize = ads.AdSize.forWidth(this, adWidth);

                loadBannerAd(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }

        backgroundColor = Color.TRANSPARENT;

        frameProvider = new FrameProvider();

        // The effects and cache directories are created when they do not exist yet.
        effectsDir = new File(StoragePaths.effectsDirectory);
        if (!effectsDir.exists()) {
            effectsDir.mkdirs();
        }
        File cache = new File(StoragePaths.cacheDirectory);
        if (!cache.exists()) {
            cache.mkdirs();
        }

        styleView = findViewById(R.id.includestyle);

        // The first frame of FrameProvider.frameIds is the default.
        int ic_frame = FrameProvider.frameIds[0];
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            // "frame" carries the frame drawable id. Without it the editor opens on the first
            // frame of its strip.
            if (mExtras.containsKey("frame")) {
                mExtras.getInt("type");
                ic_frame = mExtras.getInt("frame");
            }
        }
        frameId = ic_frame;

        // The listeners and the frame source are attached before any slots are built or frames
        // switched.
        magicView = (CollageView) findViewById(R.id.clgmagicview);
        magicView.setOnTapListener(this);
        magicView.setOnButtonClickListener(this);
        magicView.frameSource = frameProvider;

        // The stroke colour is read back from "color_1", the key the picker writes, with a fixed
        // default when it is unset.
        int mainColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", -845543);
        this.magicView.paintColor = mainColor;
        this.magicView.strokePaint.setColor(mainColor);
        this.magicView.invalidate();

        strokeSeek = (SeekBar) findViewById(R.id.dummy2);
        // The bar runs from 0 to 50 and starts at 10.
        strokeSeek.setMax(50);
        strokeSeek.setProgress(10);
        strokeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values below 10 are raised to 10, so the stroke width stays between 10 and 50.
                if (progress < 10) progress = 10;
                magicView.strokeWidth = progress;
                magicView.strokePaint.setStrokeWidth(progress);
                magicView.invalidate();

            }
        });

        textureView = findViewById(R.id.includetexture);
        stickerView = findViewById(R.id.includesticker);
        stickerTextTypes = (LinearLayout) findViewById(R.id.includestickertexttypes);
        textureLayout = (LinearLayout) findViewById(R.id.lintextures);

        if (textureLayout != null) {
            textureLayout.removeAllViews();
        }

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each of the 26 swatches gets its index as its view id, the same index used to read
        // AppResources.textureIds, so that array must hold at least 26 entries.
        for (int i = 0; i < 26; i++) {
            RelativeLayout tmp = (RelativeLayout) inflater.inflate(
                    R.layout.c9516, null);
            tmp.setId(i);
            tmp.setOnClickListener(new ColorSwatchClickListenerAlt(this));
            ImageView imageView = (ImageView) tmp
                    .findViewById(R.id.imageView9);
            imageView.setImageResource(AppResources.textureIds[i]);
            textureLayout.addView(tmp);
        }
        textureView.setVisibility(View.GONE);

        layerView = findViewById(R.id.meaningless3);
        final WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        Point size = new Point();
        // Display.getSize may be missing, so NoSuchMethodError falls back to the older getWidth
        // and getHeight.
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        screenSize = size;
        // decodeBitmap turns off density scaling, so the placeholder and the frame keep their raw
        // pixel sizes.
        addPhotoBitmap = decodeBitmap(R.drawable.addphoto);
        if (this.frameId != 0) {
            Bitmap frameBitmap = decodeBitmap(this.frameId);
            CollageView frameView = this.magicView;
            frameView.frameBitmap = frameBitmap;
            frameView.invalidate();
            this.magicView.invalidate();
        }

        textEdit = (EditText) findViewById(R.id.textEdit);
        textEdit.addTextChangedListener(new EmptyTextWatcher());
        textEdit.setOnFocusChangeListener(new HideKeyboardOnBlur(this));
        recentPaths.clear();
        textPanel = (LinearLayout) findViewById(R.id.incudetext);
        textPanel.setVisibility(View.INVISIBLE);
        // The view gets the frame id, placeholder and screen size, and starts with an empty slot
        // list.
        CollageView canvasViewA = this.magicView;
        int i = this.frameId;
        Bitmap drawable = this.addPhotoBitmap;
        Point point = this.screenSize;
        canvasViewA.frameId = i;
        canvasViewA.addPhotoBitmap = drawable;
        canvasViewA.screenSize = point;
        canvasViewA.slots.clear();
        density = getResources().getDisplayMetrics().density;

        // The texture is chosen at random from the first 26 entries; one specific drawable is
        // swapped for texture_final_1.
        Random ran = new Random();
        int i_r = ran.nextInt(26);
        this.textureResId = AppResources.textureIds[i_r];
        if (this.textureResId == R.drawable.text_font_12) {
            this.textureResId = R.drawable.texture_final_1;
        }

        // The background is the chosen texture masked to the view's image and given a blurred
        // shadow.
        this.magicView.setImages(addBlurShadow(loadTexture(this.textureResId)));
        this.magicView.invalidate();

        LinearLayout group = (LinearLayout) findViewById(R.id.linear_frame);
        // The frame strip's static arrays are set before the thumbnails are built, because the
        // loop below reads them.
        ImageCollageFrameStrip.frameDrawables = FrameProvider.frameIds;

        ImageCollageFrameStrip.thumbIds = FrameThumbnails.twoPhotos;

        if (group != null) {
            // The strip is emptied first, so rebuilding it does not duplicate thumbnails.
            group.removeAllViewsInLayout();
        }
        int imgTextureSize = (int) getResources().getDimension(R.dimen.textureSize);
        // frameDrawables and thumbIds share the index thumb, so thumbIds must be at least as long
        // as frameDrawables. Each view id is its index.
        for (int thumb = 0; thumb < ImageCollageFrameStrip.frameDrawables.length; thumb++) {
            LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(imgTextureSize, imgTextureSize);
            imageParam.setMargins(5, 5, 5, 5);
            final ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(imageParam);
            imageView.setImageResource(ImageCollageFrameStrip.thumbIds[thumb]);
            imageView.setId(thumb);
            imageView.setOnClickListener(new ImageCollageFrameThumbClickListener(this, imageView));

            group.addView(imageView);

        }
    }

    /**
     * Creates the banner and replaces whatever the container held with it. It then requests one ad
     * of the given adaptive size; the unit id comes from a string resource.
     */
    public final void loadBannerAd(ads.AdSize adSize) {
        adView = new banner.AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Request for Ads
        banner.AdRequest.AdRequestBuilder adRequestBuilder = AdUtils.createRequestBuilder(adView, new ads.AdSize[]{adSize});

        // Attach the AdRequest object.
        adView.loadAd(new banner.AdRequest(adRequestBuilder));
    }

    /**
     * Places a newly picked photo into slot selectedIndex. The photo is decoded at screen size and
     * clipped to that slot's shape template, which is scaled by scaleX and scaleY and offset by
     * the image rectangle. A template point (100, 50) with scale 2 and an image top-left of (0,
     * 120) maps to (200, 220).
     */
    public final class LoadPictureTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public final Bitmap doInBackground(String... params) {
            String filePath = params[0];
            float frameLayout[][] = frameProvider.getSlotPoints(frameId);
            float[][][] clipPath = FrameProvider.getShapeTemplate(frameId);
            Path path = new Path();
            RectF rectF = new RectF(frameLayout[selectedIndex - 1][0] - 0, frameLayout[selectedIndex - 1][1] - 0, frameLayout[selectedIndex - 1][0] + 0, frameLayout[selectedIndex - 1][1] + 0);
            Bitmap newSticker = EffectBitmapLoader.load(ImageCollageActivity.this, screenSize.x, screenSize.y,
                    filePath);

            // mapRect must run before the path loop, since it sets the scale factors the loop
            // reads.
            RectF newRectF = mapRect(screenSize, rectF);
            boolean lineTo = true;
            float pts[][] = clipPath[selectedIndex - 1];
            for (int j = 0; j < pts.length; j++) {
                if (lineTo) {
                    lineTo = false;
                    path.moveTo(scaleX * pts[j][0] + magicView.imageRect.left,
                            scaleY * pts[j][1] + magicView.imageRect.top);
                } else {
                    path.lineTo(scaleX * pts[j][0] + magicView.imageRect.left,
                            scaleY * pts[j][1] + magicView.imageRect.top);

                }
            }
            // The view is changed on the UI thread, while the decoding and path building stay on
            // this worker thread.
            runOnUiThread(() -> {
                CollageItem mCanvasPhoto = new CollageItem(newSticker, getResources());
                mCanvasPhoto.selected = false;
                mCanvasPhoto.label = filePath;
                mCanvasPhoto.bordered = false;
                magicView.addItem(mCanvasPhoto);
                magicView.placeItem(ImageCollageActivity.this.getBaseContext(), newRectF, path);
                // The slot is marked as filled, using the same one-based index minus 1.
                magicView.slots.get(selectedIndex - 1).selected = true;
                // The postfix increment hands the old count to the view; with savedCount 1,
                // addedPhotoCount becomes 1 and savedCount becomes 2.
                magicView.addedPhotoCount = savedCount++;
            });
            return null;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(ImageCollageActivity.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public final void onPostExecute(Bitmap result) {

            progressDialog.dismiss();
            magicView.invalidate();

        }

    }

    /**
     * Closes the first visible panel in a fixed order, with the text panel first and the style
     * panel last. The activity exits only when none is showing, and drawing mode is switched off
     * in every case.
     */
    public final void handleBackPress() {
        magicView.drawMode = false;
        magicView.drawMode = false;
        if (textPanel.isShown()) {
            textPanel.setVisibility(View.GONE);
        } else if (layerView.isShown()) {
            layerView.setVisibility(View.GONE);
        } else if (textureView.isShown()) {
            textureView.setVisibility(View.GONE);

        } else if (stickerView.isShown()) {
            stickerView.setVisibility(View.GONE);

        } else if (stickerTextTypes.isShown()) {
            stickerTextTypes.setVisibility(View.GONE);
        } else if (styleView.isShown()) {
            styleView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    /**
     * Matches the method signature that a layout's android:onClick attribute requires, and behaves
     * like the back key.
     */
    public void onClickBack(View v) {
        handleBackPress();
    }

    /**
     * Second step of the flip chain: it swaps the item for the temporary flipped file.
     * onPreExecute is empty because the progress dialog from FlipBitmapTask is still showing, and
     * onPostExecute dismisses it.
     */
    public final class FlipPhotoTask extends AsyncTask<String, Void, Bitmap> {

        public final String path;

        public FlipPhotoTask(String path) {
            this.path = path;
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            applyFlipPath(ImageCollageActivity.this, path, selectedPhoto.clipPath, selectedPhoto);
            return null;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            progressDialog.dismiss();
            Toast.makeText(ImageCollageActivity.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            magicView.invalidate();

        }
    }

    /**
     * First step of the flip chain: it writes the mirrored bitmap as a PNG in a temp folder under
     * DCIM and the save folder, named "temp_" plus epoch milliseconds plus "..png". onDestroy
     * deletes that folder.
     */
    public final class FlipBitmapTask extends AsyncTask<String, Void, Bitmap> {

        public final Bitmap bitmap;

        public FlipBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            String temp_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/"
                    + app.collage.CollageState.saveFolder + "/" + "temp";
            String timeStamp = Calendar.getInstance().getTimeInMillis() + "";
            String fname = "temp_" + timeStamp;
            File mFolder = new File(temp_path);
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            File mFile = new File(mFolder, (String.valueOf(fname) + "..png"));
            // flipPath is set before the write and cleared when it fails, so that FlipPhotoTask
            // only gets a written file.
            flipPath = mFile.getAbsolutePath();
            try (FileOutputStream fileoutputstream = new FileOutputStream(mFile)) {

                // A false return from compress clears flipPath too, so a partial file is never
                // passed on.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream)) flipPath = null;
                fileoutputstream.flush();

            } catch (Exception e) {
                e.printStackTrace();
                flipPath = null;
            }

            // The unmirrored decode is released here, after the mirrored copy has been written.
            if (flipBitmap != null) {
                flipBitmap.recycle();
                flipBitmap = null;
            }

            return null;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(ImageCollageActivity.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fliping Photo...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(Bitmap result) {

            try {
                // On success the same dialog stays up for FlipPhotoTask; on failure it is
                // dismissed here with a toast.
                if (flipPath != null) {
                    new FlipPhotoTask(flipPath).execute(flipPath);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(ImageCollageActivity.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Decodes a resource as RGB_565 without density scaling, so it keeps the resource's pixel size
     * at two bytes per pixel and no alpha.
     */
    public final Bitmap decodeBitmap(int id) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = false;

        return BitmapFactory.decodeResource(getResources(), id, options);
    }

    /**
     * Renders the view at its current size into an ARGB_8888 bitmap, so transparent areas stay
     * transparent for the crop in SaveCollageTask. A view with zero width or height makes
     * createBitmap throw.
     */
    public final Bitmap captureCollage() {
        Bitmap mBitmap = Bitmap.createBitmap(magicView.getWidth(), magicView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        magicView.draw(canvas);
        return mBitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes picker and editor results: 100 places a new photo in the tapped slot, 101 swaps
        // in an edited file, and 105 swaps in a replacement. Any result other than OK calls
        // setResult(0), the value of RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:

                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            if (data.getStringExtra("path") != null) {
                                new LoadPictureTask().execute(data.getStringExtra("path"));
                            }

                        }
                    }
                    break;
                case 101:

                    try {
                        // A null data or extras throws here; the exception is caught, printed, and
                        // the photo is left unchanged.
                        String strPath = data.getExtras().getString("savepath");
                        if (strPath != null) {
                            new LoadSavedPathTask(strPath).execute(strPath);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 200:

                    if (data != null) {
                        Bundle mExtras = data.getExtras();
                        if (mExtras != null) {
                            mExtras.getBoolean("bitmapchanged");
                        }
                    }

                    break;

                case 105:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String path = data.getStringExtra("path");
                            if (path != null) {
                                new LoadPathTask(path).execute(path);
                            }
                        }
                    }
                    break;

            }
        } else {
            super.setResult(0);
        }

    }

    @Override
    public final void onDestroy() {
        try {
            // Deletes the temporary flip folder; any failure is ignored so the rest of teardown
            // still runs.
            String temp_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/"
                    + app.collage.CollageState.saveFolder + "/" + "temp";
            app.collage.FolderUtils.deleteFolder(temp_path);
        } catch (Exception e) {
        }

        // The banner is destroyed only if onCreate created it, which needed the network check to
        // pass.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Lifecycle calls reach the banner only when it exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }
}
