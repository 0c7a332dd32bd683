/*
 * Runs the collage editor screen: a frame with photo slots drawn by a CollageView, plus freehand
 * drawing, stickers, text, a background texture and saving. Tapping an empty slot opens a photo
 * picker, and onActivityResult then starts an AsyncTask that decodes the file off the main thread
 * and posts the new CollageItem to the view on the UI thread. Tapping a placed item opens an
 * options dialog whose buttons mirror it, send it to the effects screen, replace it or delete it.
 * These flows share currentSticker, touchPoint, selectedIndex, tempPath and the single
 * progressDialog field, so a second operation started before the first finishes overwrites them.
 * mapToImageRect must run before slot polygons are scaled, because it stores the scaleX and scaleY
 * they use. Saving renders the view to a bitmap, crops away transparent margins and writes the
 * result in the background.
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
import android.view.ViewGroup;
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
import android.widget.Toast;

import com.collage.gallery.GlobalAppData;
import com.collage.gallery.PhotoSelectionActivity;
import com.google.android.gms.ads.MobileAds;
import app.collage.FrameThumbnails;

import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.BitmapSprite;
import app.collage.CollageApp;
import app.collage.CollageEditor2EmojiStickerClickListener;
import app.collage.CollageEditor2SnapStickerClickListener;
import app.collage.CollageEditor2LoveStickerClickListener;
import app.collage.CollageEditor2EmoticonStickerClickListener;
import app.collage.CollageEditor2FoodStickerClickListener;
import collage.CollageEditor2FlowerStickerClickListener;
import collage.CollageEditor2HandStickerClickListener;
import collage.CollageEditor2ComicStickerClickListener;
import app.collage.CollageEditor2VectorStickerClickListener;
import app.collage.CollageEditor2FlagStickerClickListener;
import app.collage.CollageEditor2FestivalStickerClickListener;
import app.collage.TextWatcherStub2;
import app.collage.HideKeyboardOnBlurSecond;
import app.collage.EffectButtonListener;
import app.collage.PrefUtils;
import app.collage.StickerFocusKeyboardListener;
import app.collage.StoragePaths;
import collage.CollageEditor2FrameStrip;
import app.collage.CollageEditor2FrameThumbClickListener;
import app.collage.ToolIds;
import app.collage.ImageLoaderGridAdapter;
import app.collage.SelectionCallback;
import app.collage.PathPaint;
import app.collage.ScaleUtil;
import app.collage.TextBackgroundOpacityListener;
import app.collage.StickerTextConfirmListener;
import app.collage.CollageEditor2TextureTabListener;
import app.collage.CollageEditor2AlignListener;
import app.collage.CollageEditor2ColorTabListener;
import app.collage.CollageEditor2FontTabListener;
import app.collage.CollageEditor2KeyboardTabListener;

import interstitial.InterstitialAdManager;
import storage.ImageSaver;
import imaging.EffectBitmapLoader;
import util.PathUtils;
import colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class CollageEditorActivity2 extends Activity implements View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {
    /**
     * Effects directory from StoragePaths, created in onCreate when missing; it is static, so
     * every instance of the activity shares it.
     */
    public static File appDir;
    public ImageView stickerSnapView;
    public ImageView stickerLoveView;
    public ImageView stickerEmoticonView;
    public ImageView stickerFoodView;
    public ImageView stickerFlowerView;
    public ImageView stickerHandView;
    public ImageView stickerComicView;
    public ImageView stickerVectorView;
    public ImageView stickerFlagView;
    public ImageView stickerFestivalView;
    public ProgressDialog progressDialog;
    /**
     * Unmirrored photo that EditStickerListener loads for a flip; FlipImageTask recycles it and
     * sets the field back to null once the mirrored copy has been written.
     */
    public Bitmap flipBitmap;
    /**
     * Absolute path of the PNG that FlipImageTask writes, or null when that write failed;
     * FlipImageTask's onPostExecute uses it to choose between starting FlipResultTask and showing
     * the failure toast.
     */
    public String tempPath;
    /**
     * One-based slot number stored by onTap; every use subtracts one before indexing slot points,
     * default polygons or magicView.slots, so slot 1 reads index 0 of each.
     */
    public int selectedIndex;
    /**
     * Source of slot geometry: getSlotPoints(frameId) gives one centre point per slot, used both
     * for placing photos and for building the empty-slot sprites.
     */
    public CollageApp frameData;
    public LinearLayout textureContainer;
    public EditText textInput;
    /**
     * Chooses what the colour picker in showColorPicker updates: true stores a text colour under
     * color_2, false stores a brush colour under color_1 and applies it to the view. It is read
     * when a colour is picked, not when the dialog opens.
     */
    public boolean textColorMode;
    public View textureLayout;
    public View bottomPanel;
    public View styleLayout;
    /**
     * Item from the last onButtonClick; the flip, effect and replace tasks read its clipPath and
     * pass it to fillRegionWithPhoto as the item to replace.
     */
    public CollageItem currentSticker;
    public LinearLayout textLayout;
    public LinearLayout stickerTextLayout;
    public View stickerLayout;
    /**
     * Written only by mapToImageRect; the clip-path builders in AddStickerTask and onItemSelected
     * multiply polygon points by scaleX and scaleY, so they rely on mapToImageRect having run just
     * before.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Display size in pixels, captured in onCreate and shared with magicView; it bounds photo
     * decoding and is the preview size mapToImageRect works from.
     */
    public Point screenSize;
    /**
     * Drawable resource id of the current frame; it is decoded as the frame bitmap and is the key
     * for both slot points and default slot polygons.
     */
    public int frameId;
    /**
     * Drawable resource id of the background texture chosen at random in onCreate, kept so
     * onItemSelected can rebuild the masked texture for a new frame.
     */
    public int textureBitmap;
    public float density;
    public SeekBar strokeSeekBar;
    public ImageView keyboardButton;
    /**
     * Point of the last item tap; fillRegionWithPhoto replaces an item only when this point lies
     * inside the clip region.
     */
    public TouchController.TouchPoint touchPoint;
    public ImageView fontButton;
    /**
     * Placeholder image for empty slots; onItemSelected builds one sprite per slot from it through
     * magicView.addPhotoBitmap.
     */
    public Bitmap addPhotoBitmap;
    public ImageView colorButton;
    public ImageView textureButton;
    /**
     * The collage canvas; it holds the items, slot sprites, drawing paths and the image rect that
     * every placement reads.
     */
    public CollageView magicView;
    public ImageView alignButton;
    public ImageView textDoneButton;
    public FrameLayout adContainer;
    /**
     * Text field inside the text dialog; the font, colour and background callbacks style it
     * directly, so they act on whichever dialog was opened last.
     */
    public BackKeyEditText textEditor;
    public banner.AdBannerView adView;
    public Dialog textDialog;
    public GridView fontGrid;
    public GridView colorGrid;
    public GridView freeColorGrid;
    public LinearLayout textColorLayout;
    public SeekBar opacitySeekBar;
    /**
     * Last background colour that onItemChanged applied to textEditor, or 0 after the background
     * was cleared.
     */
    public int textColor;
    public GridView stickerGrid;
    public ImageLoaderGridAdapter stickerAdapter;
    public Dialog stickerDialog;
    public ImageView stickerEmojiView;
    /**
     * Reset to 1 each time the text dialog opens.
     */
    public int sampleScale = 1;
    /**
     * Emptied in onCreate.
     */
    public ArrayList<String> pathHistory = new ArrayList<>();
    /**
     * Asset paths of the bundled fonts, in the form onResult expects from its selection.
     */
    public String[] fontFiles = {"fonts/hellofont1.ttf", "fonts/hellofont2.otf", "fonts/hellofont3.TTF",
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
     * One more than the number of photos AddStickerTask has placed: it starts at 1 and each
     * placement adds one. Saving needs it to exceed the slot count, so in a three-slot frame the
     * third photo raises it to 4 and enables saving.
     */
    public int photoCount = 1;

    /**
     * Closes the given dialog; used for the Cancel and No buttons.
     */
    public final class DismissDialogListener implements View.OnClickListener {
        public final Dialog dialog;

        public DismissDialogListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Mirrors the tapped photo: it reloads the photo's file at screen-pixel size, flips it
     * horizontally and hands the copy to FlipImageTask. That task writes the copy to a temp file
     * and then puts it back in the same place.
     */
    public final class EditStickerListener implements View.OnClickListener {
        public final CollageEditorActivity2 activity;
        public final Dialog dialog;
        public final Object sticker;

        public EditStickerListener(Dialog dialog, CollageEditorActivity2 activity, Object sticker) {
            this.activity = activity;
            this.dialog = dialog;
            this.sticker = sticker;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            Point point = new Point();
            // The photo is decoded against the display's pixel size, the same bound that the other
            // loaders in this class use.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            point.set(screenWidth, screenHeight);
            // label holds the photo's file path; stickers and text items have none, but
            // onButtonClick hides this button for them.
            activity.flipBitmap = EffectBitmapLoader.load(activity, point.x, point.y,
                    ((CollageItem) sticker).label.toString());

            // A failed load skips the flip with no message, and any exception while mirroring is
            // only logged, so no dialog or toast appears.
            try {
                if (activity.flipBitmap != null) {
                    Bitmap original = activity.flipBitmap;
                    Matrix matrix = new Matrix();
                    // preScale(-1, 1) mirrors left to right; createBitmap applies the matrix into
                    // a new bitmap and leaves the loaded one for FlipImageTask to recycle.
                    matrix.preScale(-1.0f, 1.0f);
                    Bitmap mirrored = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                    activity.new FlipImageTask(mirrored).execute(new String[]{activity.tempPath});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the tapped photo's path to PhotoEffectActivity under inputpath with request 101;
     * onActivityResult applies the returned savepath through ApplySavedPhotoTask.
     */
    public final class FlipPhotoListener implements View.OnClickListener {
        public final Dialog dialog;
        public final CollageEditorActivity2 activity;
        public final Object sticker;

        public FlipPhotoListener(Dialog dialog, CollageEditorActivity2 activity, Object sticker) {
            this.activity = activity;
            this.dialog = dialog;
            this.sticker = sticker;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            Intent intent = new Intent(activity, PhotoEffectActivity.class);
            intent.putExtra("inputpath", ((CollageItem) sticker).label);
            activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * Opens the photo picker with request 105; onActivityResult passes the chosen path to
     * ApplyPickedPhotoTask, which replaces the tapped photo.
     */
    public final class PickPhotoListener implements View.OnClickListener {
        public final Dialog dialog;

        public PickPhotoListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            Intent intent = new Intent(CollageEditorActivity2.this, PhotoSelectionActivity.class);
            startActivityForResult(intent, 105);
        }
    }

    /**
     * Tap on an empty slot: remembers its one-based number and opens the picker (request 100).
     */
    @Override
    public final void onTap(int slotNumber) {
        // Kept for AddStickerTask, which runs after the picker returns and indexes slot data with
        // selectedIndex - 1.
        selectedIndex = slotNumber;
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
    }

    /**
     * Tap on a placed item: remembers it and the touch point, then offers Flip, Effects, Replace,
     * Delete (after a confirmation) and Cancel; a sticker or text (no photo path) only offers
     * Delete and Cancel.
     */
    @Override
    public final void onButtonClick(final Object item, TouchController.TouchPoint point) {
        currentSticker = (CollageItem) item;
        touchPoint = point;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        // A null label marks a sticker or text item, which has no file to flip, edit or replace.
        int photoOnly = currentSticker.label == null ? View.GONE : View.VISIBLE;
        dialog.findViewById(R.id.btnFlip).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnEdit).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnReplace).setVisibility(photoOnly);
        // The Flip button gets EditStickerListener, which does the mirroring; the Edit button gets
        // FlipPhotoListener, which opens the effects screen.
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new EditStickerListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new FlipPhotoListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new PickPhotoListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Dialog confirm = new Dialog(CollageEditorActivity2.this);
                confirm.setContentView(R.layout.dialog_delete_confirm);
                ((android.widget.TextView) confirm.findViewById(R.id.textview_dialog)).setText("Delete this photo?");
                // Yes passes the item to RemoveItemListenerC. The options dialog is already
                // dismissed, so only the confirmation stays on screen.
                confirm.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerC(confirm, CollageEditorActivity2.this, item));
                confirm.findViewById(R.id.imageviewNo).setOnClickListener(new DismissDialogListener(confirm));
                confirm.show();
            }
        });
        dialog.show();
    }

    /**
     * Creates a banner for the size computed in onCreate and makes it the only child of
     * adContainer; adView is kept so the lifecycle methods can pause, resume and destroy it.
     */
    public final void loadBanner(ads.AdSize size) {
        adView = new banner.AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        int blueColor = getResources().getColor(android.R.color.holo_blue_light);
        adView.setBackgroundColor(blueColor);
        // Clearing first keeps a single banner in the container if this runs again.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        banner.AdRequest.AdRequestBuilder builder = AdUtils.createRequestBuilder(adView, new ads.AdSize[]{size});
        banner.AdRequest adRequest = new banner.AdRequest(builder);
        adView.loadAd(adRequest);
    }

    /**
     * Crops the captured collage to its non-transparent bounds and saves it off the main thread.
     * onPostExecute closes the progress dialog opened in onClick and, on success, shows an
     * interstitial whose callback receives this task.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {
        public boolean saved;
        public final Context context;
        public final int bitmapWidth;
        public final int bitmapHeight;
        public Bitmap bitmap;

        public SaveCollageTask(Context context, Bitmap bitmap) {
            this.context = context;
            // Sizes are read in the constructor, on the calling thread, before any cropping
            // replaces the bitmap.
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // A capture with zero width or height returns early with saved still false, so
            // onPostExecute shows the failure toast.
            if (bitmapWidth == 0 || bitmapHeight == 0) return null;

            Bitmap bitmap = this.bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The minimum trackers (width for x, height for y) start at the image size and the
            // maxima at 0, so each content pixel pulls them toward its own coordinates; despite
            // their names, width and height end up holding the minimum x and y.
            int maxHeight = 0;
            int maxWidth = 0;

            // Reads every pixel with getPixel, column by column. A pixel counts as content when
            // its ARGB value is not 0, so only transparent black is treated as margin.
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int pixel = bitmap.getPixel(x, y);
                    if (pixel != 0) {
                        if (height > y) height = y;
                        if (maxHeight < y) maxHeight = y;
                        if (width > x) width = x;
                        if (maxWidth < x) maxWidth = x;
                    }
                }
            }

            // For content spanning x 10..89 and y 5..74 this gives origin (10,5) and a size of
            // 80x70.
            int cropWidth = maxWidth - width + 1;
            int cropHeight = maxHeight - height + 1;

            // A fully transparent image leaves width and height at the image size and the maxima
            // at 0. That makes both sizes non-positive, so the uncropped bitmap is saved.
            if (cropWidth > 0 && cropHeight > 0) {
                // createBitmap returns the sub-image that starts at the minimum corner and has the
                // computed size.
                bitmap = Bitmap.createBitmap(bitmap, width, height, cropWidth, cropHeight);
            }
            this.bitmap = bitmap;

            // The file name is the savefilename string, an underscore and the current time in
            // milliseconds; it is stored in the static field AppResources.emptyText.
            AppResources.emptyText = context.getString(R.string.savefilename) + "_"
                    + Calendar.getInstance().getTimeInMillis();

            // saveBitmap's boolean result decides which toast onPostExecute shows.
            saved = ImageSaver.saveBitmap(
                    CollageEditorActivity2.this.getApplicationContext(),
                    this.bitmap,
                    AppResources.emptyText);
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            if (CollageEditorActivity2.this.progressDialog != null) {
                CollageEditorActivity2.this.progressDialog.dismiss();
            }
            if (saved) {
                Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                // Sets the static share source and interstitial callback before
                // InterstitialAdManager.show; LaunchActivityActionD receives this task.
                app.collage.CollageState.shareSource = 2;
                InterstitialAdManager.callback = new LaunchActivityActionD(this);
                InterstitialAdManager.show(CollageEditorActivity2.this);
            } else {
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Writes the mirrored bitmap to a temp PNG under DCIM, then starts FlipResultTask on that
     * file. The progress dialog shown here is dismissed by FlipResultTask, or here when the write
     * fails.
     */
    public final class FlipImageTask extends AsyncTask<String, Void, Void> {
        /**
         * The mirrored copy; it is separate from the activity's flipBitmap, which doInBackground
         * recycles.
         */
        public final Bitmap flipBitmap;

        public FlipImageTask(Bitmap flipBitmap) {
            this.flipBitmap = flipBitmap;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity2.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fliping Photo...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... params) {
            // The temp folder is DCIM, then CollageState.saveFolder, then /temp; onDestroy deletes
            // this same folder.
            File directory = new File(PathUtils.buildPath(new StringBuilder()
                    .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append("/"),
                    app.collage.CollageState.saveFolder, "/temp"));
            // The millisecond timestamp keeps successive flips from writing to the same file name.
            String fileName = "temp_" + Calendar.getInstance().getTimeInMillis();

            if (!directory.exists()) {
                directory.mkdirs();
            }

            File tempFile = new File(directory, String.valueOf(fileName).concat("..png"));
            // Set before the write and cleared when it fails, so that FlipResultTask only gets a
            // written file.
            tempPath = tempFile.getAbsolutePath();
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                // If compress returns false, tempPath is also cleared; try-with-resources closes
                // the stream on every path.
                if (!this.flipBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) tempPath = null;
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                tempPath = null;
            }

            // Recycles the unmirrored source that EditStickerListener loaded and clears the field.
            // This happens only after the mirrored copy has been written.
            Bitmap loaded = CollageEditorActivity2.this.flipBitmap;
            if (loaded != null) {
                loaded.recycle();
                CollageEditorActivity2.this.flipBitmap = null;
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            try {
                // A non-null path means the PNG was written; FlipResultTask then loads it back
                // into the tapped item's place while the same progress dialog stays on screen.
                String savedPath = tempPath;
                if (savedPath != null) {
                    new FlipResultTask(savedPath).execute(new String[]{tempPath});
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(CollageEditorActivity2.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second half of the flip: puts the written mirrored file in place of currentSticker, then
     * closes the progress dialog that FlipImageTask opened.
     */
    public final class FlipResultTask extends AsyncTask<String, Void, Void> {
        public final String savedPath;

        public FlipResultTask(String savedPath) {
            this.savedPath = savedPath;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Void doInBackground(String... params) {
            // fillRegionWithPhoto decodes on this background thread and posts its view changes to
            // the UI thread.
            fillRegionWithPhoto(CollageEditorActivity2.this, savedPath, currentSticker.clipPath, currentSticker);
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            progressDialog.dismiss();
            // The success toast appears whether or not fillRegionWithPhoto found the touch point
            // inside the clip region.
            Toast.makeText(CollageEditorActivity2.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            magicView.invalidate();
        }
    }

    /**
     * Replaces the tapped photo with a file chosen in the picker (request 105), under its own
     * progress dialog.
     */
    public final class ApplyPickedPhotoTask extends AsyncTask<String, Void, Void> {
        public final String savedPath;

        public ApplyPickedPhotoTask(String savedPath) {
            this.savedPath = savedPath;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity2.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... params) {
            fillRegionWithPhoto(CollageEditorActivity2.this, savedPath, currentSticker.clipPath, currentSticker);
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            progressDialog.dismiss();
            magicView.invalidate();
        }
    }

    /**
     * Replaces the tapped photo with the file that PhotoEffectActivity returned as savepath
     * (request 101). The work matches ApplyPickedPhotoTask; only the dialog message differs.
     */
    public final class ApplySavedPhotoTask extends AsyncTask<String, Void, Void> {
        public final String savedPath;

        public ApplySavedPhotoTask(String savedPath) {
            this.savedPath = savedPath;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity2.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... params) {
            fillRegionWithPhoto(CollageEditorActivity2.this, savedPath, currentSticker.clipPath, currentSticker);
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            progressDialog.dismiss();
            magicView.invalidate();
        }
    }

    /**
     * Fills the empty slot chosen in onTap with the picked photo: it decodes the file, builds the
     * slot's clip polygon in view coordinates and posts the new item to the view. The Bitmap
     * result is always null; the dialog opened in onPreExecute closes in onPostExecute.
     */
    public final class AddStickerTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity2.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            String filePath = params[0];
            float[][] pageSize = CollageEditorActivity2.this.frameData.getSlotPoints(CollageEditorActivity2.this.frameId);
            float[][][] defaultSize = CollageApp.getDefaultSize(CollageEditorActivity2.this.frameId);
            Path clipPath = new Path();

            // Centre of slot selectedIndex; the rect built from it has zero size, and
            // mapToImageRect turns it into view coordinates.
            float centerX = pageSize[CollageEditorActivity2.this.selectedIndex - 1][0];
            float centerY = pageSize[CollageEditorActivity2.this.selectedIndex - 1][1];
            RectF originalRect = new RectF(centerX - 0.0f, centerY - 0.0f, centerX + 0.0f, centerY + 0.0f);

            Bitmap stickerBitmap = EffectBitmapLoader.load(CollageEditorActivity2.this,
                    CollageEditorActivity2.this.screenSize.x, CollageEditorActivity2.this.screenSize.y, filePath);
            // Must run before the polygon loop, because it stores the scaleX and scaleY that the
            // loop uses.
            RectF mappedRect = CollageEditorActivity2.this.mapToImageRect(CollageEditorActivity2.this.screenSize, originalRect);

            float[][] points = defaultSize[CollageEditorActivity2.this.selectedIndex - 1];
            boolean isMove = true;

            // The first vertex starts the path and each later one adds a straight edge. Each point
            // is scaled, then shifted by the image rect's left and top: (100, 50) with both scales
            // 1.5 and an image rect at left 20, top 40 becomes (170, 115).
            for (int i = 0; i < points.length; i++) {
                if (isMove) {
                    isMove = false;
                    clipPath.moveTo(points[i][0] * CollageEditorActivity2.this.scaleX + CollageEditorActivity2.this.magicView.imageRect.left,
                            points[i][1] * CollageEditorActivity2.this.scaleY + CollageEditorActivity2.this.magicView.imageRect.top);
                } else {
                    clipPath.lineTo(points[i][0] * CollageEditorActivity2.this.scaleX + CollageEditorActivity2.this.magicView.imageRect.left,
                            points[i][1] * CollageEditorActivity2.this.scaleY + CollageEditorActivity2.this.magicView.imageRect.top);
                }
            }

            // View changes run on the UI thread. The runnable is posted before doInBackground
            // returns, so it is queued ahead of onPostExecute's invalidate.
            runOnUiThread(() -> {
                CollageItem newItem = new CollageItem(stickerBitmap, CollageEditorActivity2.this.getResources());
                // selected false marks a slot photo. onItemSelected removes and re-places only
                // unselected items, while stickers added in onValueChanged are marked selected.
                newItem.selected = false;
                newItem.label = filePath;
                newItem.bordered = false;

                CollageEditorActivity2.this.magicView.addItem(newItem);
                // placeItem is not passed the item, so it is called right after addItem, with the
                // mapped rect and the clip path.
                CollageEditorActivity2.this.magicView.placeItem(CollageEditorActivity2.this.getBaseContext(), mappedRect, clipPath);

                int index = CollageEditorActivity2.this.selectedIndex - 1;
                // Marks the slot sprite for this index as filled.
                CollageEditorActivity2.this.magicView.slots.get(index).selected = true;
                // Post-increment: the view gets the count before this photo and photoCount moves
                // on, so from 1 the view gets 1 and photoCount becomes 2.
                CollageEditorActivity2.this.magicView.addedPhotoCount = CollageEditorActivity2.this.photoCount++;
            });

            return null;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            CollageEditorActivity2.this.progressDialog.dismiss();
            CollageEditorActivity2.this.magicView.invalidate();
        }
    }

    // Replaces the photo under the touch point with the given file, keeping the old item's transform.
    public static void fillRegionWithPhoto(CollageEditorActivity2 activity, String photoPath, Path clipPath,
                                           CollageItem sourceItem) {
        // Runs on a background thread, called from the flip and apply tasks: decoding happens here
        // and every change to the view is posted with runOnUiThread.
        float[][] pageSize = activity.frameData.getSlotPoints(activity.frameId);
        float centerX = pageSize[activity.selectedIndex - 1][0];
        float centerY = pageSize[activity.selectedIndex - 1][1];
        // Zero-sized rect at the centre of slot selectedIndex, converted by mapToImageRect;
        // selectedIndex here is whatever the last onTap stored.
        RectF originalRect = new RectF(centerX - 0.0f, centerY - 0.0f, centerX + 0.0f, centerY + 0.0f);

        Bitmap photoBitmap = EffectBitmapLoader.load(activity, activity.screenSize.x, activity.screenSize.y, photoPath);
        RectF mappedRect = activity.mapToImageRect(activity.screenSize, originalRect);

        // Turns the clip path into a region bounded by the path's integer bounds, so contains()
        // can test the touch point.
        Region region = new Region();
        RectF bounds = new RectF();
        clipPath.computeBounds(bounds, true);
        region.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        for (int i = 0; i < pageSize.length; i++) {
            // When the touch point lies outside the region, nothing is replaced and the decoded
            // bitmap is simply dropped.
            if (region.contains((int) activity.touchPoint.x, (int) activity.touchPoint.y)) {
                activity.runOnUiThread(() -> {
                    CollageItem newItem = new CollageItem(photoBitmap, activity.getResources());
                    CollageItem.ItemState itemState = sourceItem.state;

                    // Without a saved state, one is built from the old item's centre, scales and
                    // rotation and from bits 2 and 1 of the view's transformFlags. The scale
                    // passed is the mean of the two scales, so 1.2 and 0.8 give 1.0.
                    if (itemState == null) {
                        CollageView magicView = activity.magicView;
                        itemState = new CollageItem.ItemState();

                        if ((Object) sourceItem instanceof TextItem) {
                            TextItem textItem = (TextItem) (Object) sourceItem;
                            float centerXVal = textItem.centerX;
                            float centerYVal = textItem.centerY;
                            int flip = magicView.transformFlags & 2;
                            boolean flipped = (flip == 0);
                            float scaleX = textItem.scaleX;
                            float scaleY = textItem.scaleY;
                            float scale = (scaleX + scaleY) / 2.0f;
                            boolean flipped2 = (flip != 0);
                            boolean flipped3 = (magicView.transformFlags & 1) != 0;
                            float rotation = textItem.rotation;
                            itemState.update(centerXVal, centerYVal, flipped, scale, flipped2, scaleX, scaleY, flipped3, rotation);
                        } else if (sourceItem instanceof CollageItem) {
                            float centerXVal = sourceItem.centerX;
                            float centerYVal = sourceItem.centerY;
                            int flip = magicView.transformFlags & 2;
                            boolean flipped = (flip == 0);
                            float scaleX = sourceItem.scaleX;
                            float scaleY = sourceItem.scaleY;
                            float scale = (scaleX + scaleY) / 2.0f;
                            boolean flipped2 = (flip != 0);
                            boolean flipped3 = (magicView.transformFlags & 1) != 0;
                            float rotation = sourceItem.rotation;
                            itemState.update(centerXVal, centerYVal, flipped, scale, flipped2, scaleX, scaleY, flipped3, rotation);
                        } else {
                            float centerXVal = sourceItem.centerX;
                            float centerYVal = sourceItem.centerY;
                            int flip = magicView.transformFlags & 2;
                            boolean flipped = (flip == 0);
                            float scaleX = sourceItem.scaleX;
                            float scaleY = sourceItem.scaleY;
                            float scale = (scaleX + scaleY) / 2.0f;
                            boolean flipped2 = (flip != 0);
                            boolean flipped3 = (magicView.transformFlags & 1) != 0;
                            float rotation = sourceItem.rotation;
                            itemState.update(centerXVal, centerYVal, flipped, scale, flipped2, scaleX, scaleY, flipped3, rotation);
                        }
                    }
                    // The old item leaves the view's photo list before the new one is added and
                    // placed with the same clip path; applyState then gives the new item the old
                    // transform.
                    activity.magicView.getPhoto().remove(sourceItem);
                    newItem.label = photoPath;
                    newItem.selected = false;
                    newItem.bordered = false;

                    activity.magicView.addItem(newItem);
                    activity.magicView.placeItem(activity.getBaseContext(), mappedRect, clipPath);
                    newItem.applyState(itemState);
                });
                break;
            }
        }
    }

    /**
     * Dispatches all toolbar and panel buttons. Branches that set bottomPanel2 fall through to the
     * single hide at the end.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
        // Panel to hide at the end; branches that finish their own work return early instead.
        View bottomPanel2;

        if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgdrawclick) {
            // Draw toggle: opening the bottom panel turns draw mode on and hides every other
            // panel; pressing again turns draw mode off and hides the panel through the shared
            // hide.
            if (!this.bottomPanel.isShown()) {
                this.magicView.drawMode = true;
                this.textLayout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.stickerTextLayout.setVisibility(View.GONE);
                this.styleLayout.setVisibility(View.GONE);
                this.bottomPanel.setVisibility(View.VISIBLE);
                this.bottomPanel.startAnimation(
                        AnimationUtils.loadAnimation(getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.end_top));
                return;
            }
            this.magicView.drawMode = false;
            // Hidden by the shared setVisibility(View.GONE) at the end of the method.
            bottomPanel2 = this.bottomPanel;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerclick) {
            this.magicView.drawMode = false;
            // getVisibility() == 0 is View.VISIBLE, so a second press only hides the sticker
            // panel.
            if (this.stickerLayout.getVisibility() == 0) {
                this.stickerLayout.setVisibility(View.GONE);
                return;
            }
            this.textLayout.setVisibility(View.GONE);
            this.stickerTextLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
            this.bottomPanel.setVisibility(View.GONE);
            this.styleLayout.setVisibility(View.GONE);

            // A new full-screen dialog is built on each open; the grid adapter calls back into
            // this activity as its SelectionCallback.
            this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.stickerDialog.setContentView(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c9523);
            this.stickerDialog.setCancelable(true);
            this.stickerDialog.setCanceledOnTouchOutside(true);

            GridView gridView = this.stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.gridviewstickers);
            this.stickerGrid = gridView;
            this.stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, this);
            gridView.setAdapter(this.stickerAdapter);

            stickerEmojiView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickeremoji);
            stickerSnapView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickersnap);
            stickerLoveView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerlove);
            stickerEmoticonView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickeremoticon);
            stickerFoodView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerfood);
            stickerFlowerView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerflower);
            stickerHandView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerhand);
            stickerComicView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickercomic);
            stickerVectorView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickervector);
            stickerFlagView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerflag);
            stickerFestivalView = stickerDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerfestival);

            // Each category button gets its own listener, which holds this activity.
            stickerEmojiView.setOnClickListener(new CollageEditor2EmojiStickerClickListener(this));
            stickerSnapView.setOnClickListener(new CollageEditor2SnapStickerClickListener(this));
            stickerLoveView.setOnClickListener(new CollageEditor2LoveStickerClickListener(this));
            stickerEmoticonView.setOnClickListener(new CollageEditor2EmoticonStickerClickListener(this));
            stickerFoodView.setOnClickListener(new CollageEditor2FoodStickerClickListener(this));
            stickerFlowerView.setOnClickListener(new CollageEditor2FlowerStickerClickListener(this));
            stickerHandView.setOnClickListener(new CollageEditor2HandStickerClickListener(this));
            stickerComicView.setOnClickListener(new CollageEditor2ComicStickerClickListener(this));
            stickerVectorView.setOnClickListener(new CollageEditor2VectorStickerClickListener(this));
            stickerFlagView.setOnClickListener(new CollageEditor2FlagStickerClickListener(this));
            stickerFestivalView.setOnClickListener(new CollageEditor2FestivalStickerClickListener(this));

            this.stickerDialog.show();
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imageViewDoneEmoji) {
            // Done on the sticker panel hides it through the shared hide.
            bottomPanel2 = this.stickerLayout;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgclgclick) {
            this.magicView.drawMode = false;
            // Style panel toggle: when opened, the panel animates in and every other panel,
            // including the drawing panel, is hidden.
            if (this.styleLayout.getVisibility() == 0) {
                this.styleLayout.setVisibility(View.GONE);
                return;
            }
            this.textLayout.setVisibility(View.GONE);
            this.stickerTextLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
            this.bottomPanel.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            this.styleLayout.setVisibility(View.VISIBLE);
            this.styleLayout.startAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.end_top));
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgtextureclick) {
            this.magicView.drawMode = false;
            // Opening the texture panel hides the text, sticker and style panels here, and the
            // drawing panel through the shared hide at the end.
            if (this.textureLayout.getVisibility() == 0) {
                this.textureLayout.setVisibility(View.GONE);
                return;
            }
            this.textureLayout.startAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.end_top));
            this.textLayout.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            this.stickerTextLayout.setVisibility(View.GONE);
            this.styleLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.VISIBLE);
            bottomPanel2 = this.bottomPanel;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.ingtexuredone) {
            bottomPanel2 = this.textureLayout;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgtextclick) {
            this.magicView.drawMode = false;
            if (this.textLayout.getVisibility() == 0) {
                this.textLayout.setVisibility(View.GONE);
                return;
            }
            this.stickerTextLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            this.styleLayout.setVisibility(View.GONE);
            this.bottomPanel.setVisibility(View.GONE);

            // The text dialog is not cancelable, so only its own buttons close it. A new one is
            // created on each open, and the fields below are rebound to its views.
            this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.textDialog.setContentView(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c9532);
            this.textDialog.setCancelable(false);
            this.textDialog.setCanceledOnTouchOutside(false);
            this.textDialog.show();

            RelativeLayout textGridContainer = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.reltextgrid);
            // The tab area takes half of GlobalAppData.screenHeight, e.g. 960 px on a 1920 px
            // screen.
            textGridContainer.getLayoutParams().height = GlobalAppData.screenHeight / 2;

            this.keyboardButton = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgkeyboard);
            this.fontButton = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgfont);
            this.colorButton = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgcolor);
            this.textureButton = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgtexture);
            this.alignButton = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgalighment);
            this.textDoneButton = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgtextdones);
            this.textEditor = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.customedittext);
            this.fontGrid = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.gridviewfont);
            this.colorGrid = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.gridviewcolor);
            this.freeColorGrid = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.girdviewfreecolor);
            this.textColorLayout = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.lintextcolor);
            this.opacitySeekBar = this.textDialog.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.seektextopocity);

            this.textEditor.setGravity(Gravity.CENTER);
            this.sampleScale = 1;
            // StickerFocusKeyboardListener handles the editor's focus changes, and requestFocus
            // then gives the editor focus straight away.
            this.textEditor.setOnFocusChangeListener(new StickerFocusKeyboardListener(this));
            this.textEditor.requestFocus();

            this.opacitySeekBar.setOnSeekBarChangeListener(new TextBackgroundOpacityListener(this));
            this.textDoneButton.setOnClickListener(new StickerTextConfirmListener(this));
            this.textureButton.setOnClickListener(new CollageEditor2TextureTabListener(this));
            this.alignButton.setOnClickListener(new CollageEditor2AlignListener(this));
            this.colorButton.setOnClickListener(new CollageEditor2ColorTabListener(this));
            this.fontButton.setOnClickListener(new CollageEditor2FontTabListener(this));
            this.keyboardButton.setOnClickListener(new CollageEditor2KeyboardTabListener(this));

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard comes up together with the dialog.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy8) {
            // Undo: moves the stroke that ListUtils.removeFromEnd takes from paths onto
            // undonePaths, so redo can bring it back. With no strokes nothing changes, but draw
            // mode is still forced on.
            CollageView magicView2 = this.magicView;
            magicView2.drawMode = true;
            ArrayList<PathPaint> paths = magicView2.paths;
            if (paths.size() > 0) {
                magicView2.undonePaths.add((PathPaint) app.collage.ListUtils.removeFromEnd(paths, -1));
                magicView2.invalidate();
            }
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy10) {
            // Redo is the reverse of undo: it moves a stroke from undonePaths back to paths and
            // also forces draw mode on.
            CollageView magicView3 = this.magicView;
            magicView3.drawMode = true;
            ArrayList<PathPaint> undonePaths = magicView3.undonePaths;
            if (undonePaths.size() > 0) {
                magicView3.paths.add((PathPaint) app.collage.ListUtils.removeFromEnd(undonePaths, -1));
                magicView3.invalidate();
            }
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy12) {
            // Turns draw mode off and hides the drawing panel only when it is showing.
            this.magicView.drawMode = false;
            if (!this.bottomPanel.isShown()) {
                return;
            }
            bottomPanel2 = this.bottomPanel;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy4) {
            this.magicView.drawMode = true;
            // The stroke width bar toggles between VISIBLE and INVISIBLE, so it keeps its space in
            // the layout.
            if (this.strokeSeekBar.isShown()) {
                this.strokeSeekBar.setVisibility(View.INVISIBLE);
                return;
            }
            this.strokeSeekBar.setVisibility(View.VISIBLE);
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy6) {
            // Brush colour: textColorMode false makes the picker write color_1 and repaint the
            // brush.
            this.magicView.drawMode = true;
            this.textColorMode = false;
            showColorPicker();
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imageViewDone) {
            // Adds the inline text input's content as a TextItem near the screen centre; empty
            // input only shows a toast. In both cases the text panel gives way to the sticker text
            // panel.
            this.magicView.drawMode = false;
            String text = this.textInput.getText().toString();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
            } else {
                int centerX = this.screenSize.x / 2;
                int centerY = this.screenSize.y / 2;
                Resources resources = getResources();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // Text colour comes from color_2, which the text colour picker writes, and falls
                // back to the same default as the brush.
                int color = prefs.getInt("color_2", -845543);
                // Size scales with density as 35 dp, so density 2.0 gives 70 px.
                int textSize = (int) (density * 35.0f);
                String.format("#%06X", color & ~0);
                Context context = getBaseContext();
                TextItem textItem = new TextItem(text, textSize, color, resources, context);
                this.magicView.addItem(textItem);
                // The placement rect runs from two text sizes left of centre to 100 px right of
                // it, and from 50 px above centre down to centre. With centre (540, 960) and size
                // 70 that is (400, 910, 640, 960). No clip path is given.
                RectF rect = new RectF((float) centerX - textSize * 2, centerY - 50, centerX + 100, centerY);
                this.magicView.placeItem(this, rect, null);
                this.magicView.invalidate();
            }
            this.textLayout.setVisibility(View.INVISIBLE);
            this.textLayout.startAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.top_end));
            LinearLayout layout = this.stickerTextLayout;
            layout.setVisibility(View.VISIBLE);
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.colorText) {
            this.magicView.drawMode = false;
            this.textColorMode = true;
            showColorPicker();
            return;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgtextdoning) {
            bottomPanel2 = this.stickerTextLayout;
        } else if (v.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgsaveclick) {
            String message;
            try {
                // Saving needs every slot filled: photoCount > slots.size() holds once the photo
                // count equals the slot count, e.g. 4 > 3 after three photos in a three-slot
                // frame.
                if (this.photoCount > this.magicView.slots.size()) {
                    // The first capture only checks that a bitmap can be made; SaveCollageTask
                    // crops and saves a second, fresh capture.
                    Bitmap capturedBitmap = captureCollage();
                    if (capturedBitmap != null) {
                        this.progressDialog = new ProgressDialog(this, 2);
                        this.progressDialog.setTitle("Please Wait");
                        this.progressDialog.setMessage("Saving Photo Collage...");
                        this.progressDialog.setIndeterminate(false);
                        this.progressDialog.setCancelable(false);
                        this.progressDialog.show();
                        Bitmap bitmapToSave = captureCollage();
                        new SaveCollageTask(this, bitmapToSave).execute(new Void[0]);
                        return;
                    }
                    message = "Something Wrong Please Try Again !!!";
                } else {
                    message = "Please Add All photo and than Save Collage !!!";
                }
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                return;
            } catch (Exception e) {
                return;
            }
        } else {
            return;
        }
        // Shared hide for every branch that assigned bottomPanel2.
        bottomPanel2.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c852);

        try {
            // Ads load only when a network is available; otherwise the ad container's height is
            // set to 0. Any exception in this block is swallowed and leaves adView null, which the
            // lifecycle methods check.
            if (AppResources.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdLoadListener());
                ArrayList<String> testDeviceList = new ArrayList<>();
                // The request configuration gets an empty test-device list.
                MobileAds.setRequestConfiguration(new ads.AdRequestConfig(testDeviceList));

                adContainer = (FrameLayout) findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();

                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);

                float density = metrics.density;
                // During onCreate the container has usually not been laid out, so its width is 0
                // and the screen width in pixels is used instead. Dividing by density gives dp, so
                // 1080 px at density 3.0 gives 360.
                float containerWidth = adContainer.getWidth();
                if (containerWidth == 0.0f) {
                    containerWidth = metrics.widthPixels;
                }

                int adWidth = (int) (containerWidth / density);
                ads.AdSize adSize = ads.AdSize.forWidth(this, adWidth);
                loadBanner(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.ad_view_container);
                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                layoutParams.height = 0;
            }
        } catch (Exception e) {
        }

        textColor = 0;
        frameData = new CollageApp();
        // Both storage directories are created when missing.
        appDir = new File(StoragePaths.effectsDirectory);

        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File cacheDir = new File(StoragePaths.cacheDirectory);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        styleLayout = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.includestyle);
        // Without a "frame" extra (as the chooser opens it) the editor starts on the first collage.
        frameId = CollageApp.collageImages[0];

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // frameId is read only when the "frame" key is present.
            if (extras.containsKey("frame")) {
                frameId = extras.getInt("frame");
            }
        }

        magicView = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.clgmagicview);
        magicView.setOnTapListener(this);
        magicView.setOnButtonClickListener(this);
        magicView.frameSource = frameData;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int defaultColor = prefs.getInt("color_1", -845543);
        // The brush colour is restored from color_1 and set on both the view's colour field and
        // its stroke paint.
        magicView.paintColor = defaultColor;
        magicView.strokePaint.setColor(defaultColor);
        magicView.invalidate();

        strokeSeekBar = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy2);
        // The stroke width is effectively 10 to 50: the bar allows 0 to 50, but the listener
        // raises anything below 10 to 10, and the bar starts at 10.
        strokeSeekBar.setMax(50);
        strokeSeekBar.setProgress(10);
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 10) {
                    progress = 10;
                }
                CollageView collageView = CollageEditorActivity2.this.magicView;
                // Both the view's width field and its paint change, so new strokes use the width.
                collageView.strokeWidth = progress;
                collageView.strokePaint.setStrokeWidth(progress);
                collageView.invalidate();
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        textureLayout = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.includetexture);
        stickerLayout = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.includesticker);
        stickerTextLayout = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.includestickertexttypes);

        textureContainer = (LinearLayout) findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.lintextures);
        // Clears any earlier entries before the strip is rebuilt.
        if (textureContainer != null) {
            textureContainer.removeAllViews();
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Adds 26 texture buttons, one per AppResources.textureIds entry; each view's id is set to
        // its index, 0 to 25, the same index that picks its image.
        for (int i = 0; i < 26; i++) {
            RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c9516, null);
            itemLayout.setId(i);
            itemLayout.setOnClickListener(new EffectButtonListener(this));

            ImageView itemImage = itemLayout.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imageView9);
            itemImage.setImageResource(AppResources.textureIds[i]);
            textureContainer.addView(itemLayout);
        }

        textureLayout.setVisibility(View.GONE);
        bottomPanel = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.meaningless3);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        try {
            // getSize can be missing on old platforms; the fallback reads the older getWidth and
            // getHeight.
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        screenSize = size;

        // The placeholder and the frame decode in RGB_565 without density scaling; see
        // decodeResourceBitmap.
        addPhotoBitmap = decodeResourceBitmap(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.drawable.addphoto);
        // The frame is decoded only for a non-zero id.
        if (frameId != 0) {
            Bitmap frameBitmap = decodeResourceBitmap(frameId);
            magicView.frameBitmap = frameBitmap;
            magicView.invalidate();
            magicView.invalidate();
        }

        textInput = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.textEdit);
        textInput.addTextChangedListener(new TextWatcherStub2());
        textInput.setOnFocusChangeListener(new HideKeyboardOnBlurSecond(this));

        pathHistory.clear();
        textLayout = findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.incudetext);
        textLayout.setVisibility(View.INVISIBLE);

        // The view gets the frame id, the placeholder and the screen size, and its slot list
        // starts empty; onItemSelected later fills it with sprites.
        CollageView magicView2 = this.magicView;
        int canvasFrameId = this.frameId;
        Bitmap placeholderBitmap = this.addPhotoBitmap;
        Point canvasSize2 = this.screenSize;
        magicView2.frameId = canvasFrameId;
        magicView2.addPhotoBitmap = placeholderBitmap;
        magicView2.screenSize = canvasSize2;
        magicView2.slots.clear();

        density = getResources().getDisplayMetrics().density;
        // Picks one of the 26 textures at random; one particular resource is always swapped for
        // texture_final_1.
        textureBitmap = AppResources.textureIds[new Random().nextInt(26)];
        if (textureBitmap == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.drawable.text_font_12) {
            textureBitmap = festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.drawable.texture_final_1;
        }

        // The texture is masked to the content area of the view's image and given a black blurred
        // shadow before it becomes the view's images.
        Bitmap loadedTexture = loadMaskedTexture(textureBitmap);
        Bitmap shadowBitmap = addShadow(loadedTexture);
        magicView.setImages(shadowBitmap);
        magicView.invalidate();

        ViewGroup linearFrame = (LinearLayout) findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.linear_frame);

        // The thumbnail side length comes from the textureSize dimension, in pixels.
        int imageSize = (int) getResources().getDimension(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.dimen.textureSize);

        if (linearFrame != null) {
            linearFrame.removeAllViewsInLayout();
        }

        // The thumbnail arrays are static and replaced here. thumbIds must be at least as long
        // as frameDrawables, since both are indexed by the same loop.
        CollageEditor2FrameStrip.frameDrawables = CollageApp.collageImages;
        CollageEditor2FrameStrip.thumbIds = FrameThumbnails.onePhoto;

        // One thumbnail per frame; each ImageView's id is its index, and its click listener
        // receives the view.
        for (int i = 0; i < CollageEditor2FrameStrip.frameDrawables.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            params.setMargins(5, 5, 5, 5);

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(CollageEditor2FrameStrip.thumbIds[i]);
            imageView.setId(i);
            imageView.setOnClickListener(new CollageEditor2FrameThumbClickListener(this, imageView));
            linearFrame.addView(imageView);
        }
    }

    /**
     * Decodes a drawable at its stored pixel size (inScaled false) in RGB_565 with dithering, so
     * the result has no alpha channel and uses two bytes per pixel.
     */
    public final Bitmap decodeResourceBitmap(int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), resourceId, options);
    }

    /**
     * Renders magicView at its current size into a new ARGB_8888 bitmap by calling draw, so the
     * capture holds everything the view paints. A view with zero width or height makes
     * createBitmap throw.
     */
    public final Bitmap captureCollage() {
        Bitmap capturedBitmap = Bitmap.createBitmap(this.magicView.getWidth(), this.magicView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(capturedBitmap);
        this.magicView.draw(canvas);
        return capturedBitmap;
    }

    /**
     * Back handling: turns draw mode off and hides the first visible panel in the order text,
     * drawing, texture, sticker, sticker text, style. When none is shown, it runs the default back
     * behaviour, which finishes the activity.
     */
    public final void hideOverlays() {
        CollageView magicView2 = this.magicView;
        magicView2.drawMode = false;
        magicView2.drawMode = false;
        View layoutToHide;

        if (this.textLayout.isShown()) {
            layoutToHide = this.textLayout;
        } else if (this.bottomPanel.isShown()) {
            layoutToHide = this.bottomPanel;
        } else if (this.textureLayout.isShown()) {
            layoutToHide = this.textureLayout;
        } else if (this.stickerLayout.isShown()) {
            layoutToHide = this.stickerLayout;
        } else if (this.stickerTextLayout.isShown()) {
            layoutToHide = this.stickerTextLayout;
        } else {
            if (!this.styleLayout.isShown()) {
                super.onBackPressed();
                return;
            }
            layoutToHide = this.styleLayout;
        }
        layoutToHide.setVisibility(View.GONE);
    }

    /**
     * Same effect as the back key.
     */
    public void onClickBack(View view) {
        hideOverlays();
    }

    /**
     * Hides the soft keyboard using the edit text's window token.
     */
    public static void hideKeyboard(CollageEditorActivity2 activity, BackKeyEditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Stretches the texture drawable to the size of magicView.getImage() and clears each texture
     * pixel whose image pixel is exactly 0, so texture stays only where the image has content. The
     * resource must be a bitmap drawable because of the cast. Both pixel buffers hold width times
     * height ints; 720 by 720 gives 518,400 each.
     */
    public final Bitmap loadMaskedTexture(int resourceId) {
        Bitmap canvasBitmap = this.magicView.getImage();
        Rect canvasRect = new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight());

        BitmapDrawable textureDrawable = (BitmapDrawable) getResources().getDrawable(resourceId);
        Bitmap textureBitmap = Bitmap.createBitmap(canvasRect.width(), canvasRect.height(), Bitmap.Config.ARGB_8888);

        Canvas textureCanvas = new Canvas(textureBitmap);
        textureDrawable.setBounds(canvasRect);
        textureDrawable.draw(textureCanvas);

        int pixelCount = canvasRect.width() * canvasRect.height();
        int[] maskPixels = new int[pixelCount];
        int[] texturePixels = new int[pixelCount];

        canvasBitmap.getPixels(maskPixels, 0, canvasRect.width(), 0, 0, canvasRect.width(), canvasRect.height());
        textureBitmap.getPixels(texturePixels, 0, canvasRect.width(), 0, 0, canvasRect.width(), canvasRect.height());

        // An image pixel of exactly 0 is transparent black; any other value, including a
        // transparent pixel with colour bits set, keeps the texture.
        for (int i = 0; i < pixelCount; i++) {
            if (maskPixels[i] == 0) {
                texturePixels[i] = 0;
            }
        }

        textureBitmap.setPixels(texturePixels, 0, canvasRect.width(), 0, 0, canvasRect.width(), canvasRect.height());
        return textureBitmap;
    }

    /**
     * Puts a black halo under the bitmap. extractAlpha with a SOLID blur of radius 15 returns a
     * widened alpha mask and the offset that lines it up with the source; the mask is painted
     * black first, then the source on top. The result keeps the source size, so any halo beyond
     * the edges is cut off.
     */
    public final Bitmap addShadow(Bitmap sourceBitmap) {
        Bitmap resultBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        // Starts from a fully transparent canvas.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint shadowPaint = new Paint();
        BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.SOLID;
        shadowPaint.setMaskFilter(new BlurMaskFilter(15, blurStyle));

        int[] offset = new int[2];
        Bitmap alphaBitmap = sourceBitmap.extractAlpha(shadowPaint, offset);

        Paint shadowFillPaint = new Paint();
        shadowFillPaint.setColor(Color.BLACK);

        canvas.drawBitmap(alphaBitmap, offset[0], offset[1], shadowFillPaint);
        // The mask is recycled once drawn, since only the result bitmap is returned.
        alphaBitmap.recycle();
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);

        return resultBitmap;
    }

    /**
     * Maps a rect in frame-image coordinates into view coordinates and, as a side effect, stores
     * the scales it used in scaleX and scaleY for the polygon builders. The vertical scale comes
     * from the preview height minus twice imageRect.top against the image height; the horizontal
     * scale from the width minus twice imageRect.left against the image width. Left and top are
     * scaled and shifted by imageRect.left and top; right and bottom add imageRect.right and
     * bottom.
     */
    public final RectF mapToImageRect(Point maxSize, RectF rect) {
        RectF result = new RectF();

        Bitmap bitmap = this.magicView.getImage();
        float previewWidth = maxSize.x;
        float previewHeight = maxSize.y;
        int maxHeight = bitmap.getHeight() / 1;
        int maxWidth = bitmap.getWidth() / 1;

        float offsetX = this.magicView.imageRect.top;
        float offsetY = this.magicView.imageRect.left;

        // Calculate scales using ScaleUtil
        float targetHeight = previewHeight - (offsetX * 2.0f);
        float scaleY = ScaleUtil.computeScale((int) targetHeight, 1.0f, maxHeight, 1.0f);
        float targetWidth = previewWidth - (offsetY * 2.0f);
        float scaleX = ScaleUtil.computeScale((int) targetWidth, 1.0f, maxWidth, 1.0f);

        this.scaleX = scaleX;
        this.scaleY = scaleY;

        float currentWidth = this.magicView.imageRect.right;
        float currentHeight = this.magicView.imageRect.bottom;

        // Calculate bounds using rect coordinates and scaling
        result.set(
                (rect.left * scaleX) + offsetY,
                (rect.top * scaleY) + offsetX,
                (rect.right * scaleX) + currentWidth,
                (rect.bottom * scaleY) + currentHeight);

        return result;
    }

    /**
     * Text colour from the grid: the one colour compared here opens a free colour picker, and any
     * other colour goes straight to textEditor.
     */
    @Override
    public final void onItemPicked(int color) {
        if (Color.parseColor("#123123") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int selectedColor) {
                    textEditor.setTextColor(selectedColor);
                }

                @Override
                public final void onCancel() {
                }
            }).show();
        } else {
            textEditor.setTextColor(color);
        }
    }

    /**
     * Text background from the grid; the chosen colour is also kept in textColor.
     */
    @Override
    public final void onItemChanged(int color) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        opacitySeekBar.setProgress(255);
        // The colour matched here opens a free picker whose choice becomes the background. The
        // other colour compared below clears the background by mapping to 0, which is transparent.
        if (Color.parseColor("#f2f1f0") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int selectedColor) {
                    textColor = selectedColor;
                    textEditor.setBackgroundColor(selectedColor);
                }

                @Override
                public final void onCancel() {
                }
            }).show();
        } else {
            if (Color.parseColor("#123123") == color) {
                color = 0;
            }
            textColor = color;
            textEditor.setBackgroundColor(color);
        }
    }

    /**
     * Uses the selection's string as an asset path and applies the loaded font to textEditor;
     * createFromAsset throws when the path is not a font asset.
     */
    @Override
    public final void onResult(Object selection) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), selection.toString());
        textEditor.setTypeface(typeface);
    }

    /**
     * Opens the colour picker for either the text colour or the brush, as textColorMode says. A
     * picked text colour is only saved to color_2 and affects text items added later; a picked
     * brush colour is saved to color_1 and applied at once.
     */
    public final void showColorPicker() {
        boolean isTextColor = textColorMode;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String key = isTextColor ? "color_2" : "color_1";
        int defaultColor = -845543;
        prefs.getInt(key, defaultColor);

        new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public final void onColorPicked(int color) {
                if (textColorMode) {
                    PrefUtils.saveInt(prefs, "color_2", color);
                    return;
                }
                PrefUtils.saveInt(prefs, "color_1", color);
                magicView.paintColor = color;
                magicView.strokePaint.setColor(color);
                magicView.invalidate();
            }

            @Override
            public final void onCancel() {
            }
        }).show();
    }

    /**
     * Switches to another frame: rebuilds the slot sprites, replaces the frame bitmap, rebuilds
     * the masked texture and moves existing slot photos into the new frame's slots in their old
     * order. Stickers keep their places. Selecting the current frame does nothing.
     */
    @Override
    public final void onItemSelected(int frameId) {
        if (this.frameId != frameId) {
            this.frameId = frameId;
            CollageView frameView = this.magicView;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Unlike decodeResourceBitmap, this decode uses inScaled true, so the frame bitmap is
            // scaled for the screen density.
            options.inScaled = true;
            Bitmap newFrameBitmap = BitmapFactory.decodeResource(getResources(), frameId, options);

            int currentFrameId = this.frameId;
            frameView.frameId = currentFrameId;

            // Get page sizes and map them into sprites
            float[][] pageSizes = frameView.frameSource.getSlotPoints(currentFrameId);
            ArrayList<BitmapSprite> sprites = new ArrayList<>();

            for (int i = 0; i < pageSizes.length; i++) {
                Point canvasSize = frameView.screenSize;
                float[] sizeCoords = pageSizes[i];
                // Each slot centre goes through mapPoint into view coordinates and gets a
                // placeholder sprite; mode holds the one-based slot number, so three slots get 1,
                // 2 and 3.
                PointF scaledPoint = frameView.mapPoint(canvasSize, sizeCoords[0], sizeCoords[1]);

                BitmapSprite sprite = new BitmapSprite(
                        frameView.addPhotoBitmap,
                        scaledPoint.x,
                        scaledPoint.y);
                sprite.mode = i + 1;
                sprites.add(sprite);
            }

            frameView.slots.clear();
            frameView.slots.addAll(sprites);
            // Flags to the view that its slot list was replaced.
            frameView.slotsChanged = true;

            Bitmap currentBackground = frameView.frameBitmap;
            // The old frame bitmap is recycled before the new one is assigned; the assignment
            // below replaces the recycled reference before the invalidate.
            if (currentBackground != null && !currentBackground.isRecycled()) {
                frameView.frameBitmap.recycle();
                frameView.frameBitmap = null;
                System.gc();
            }

            frameView.frameBitmap = newFrameBitmap;
            frameView.invalidate();

            // Rebuilt from the same texture id, so the mask follows the view's current image.
            Bitmap loadedTexture = loadMaskedTexture(this.textureBitmap);
            Bitmap shadowBitmap = addShadow(loadedTexture);
            this.magicView.setImages(shadowBitmap);

            float[][] newPageSizes = this.frameData.getSlotPoints(this.frameId);
            float[][][] collageItemsData = CollageApp.getDefaultSize(this.frameId);

            // The snapshot is taken before removal so that the removed photos can be re-added in
            // their original order.
            ArrayList<Object> collageItems = new ArrayList<>(this.magicView.getPhoto());
            CollageView magicView = this.magicView;

            // Remove the photo items, keeping stickers
            for (int i = 0; i < magicView.items.size(); i++) {
                if ((magicView.items.get(i) instanceof CollageItem) && !((CollageItem) magicView.items.get(i)).selected) {
                    // i-- keeps the loop on the element that shifted into the removed index.
                    magicView.items.remove(i);
                    i--;
                }
            }

            int itemIndex = 0;
            for (Object rawItem : collageItems) {
                if (rawItem instanceof CollageItem) {
                    CollageItem collageItem = (CollageItem) rawItem;
                    // Only slot photos are re-placed, one for each polygon of the new frame. With
                    // four photos and a three-slot frame, the first three are placed and the
                    // fourth is not added back.
                    if (!collageItem.selected && itemIndex < collageItemsData.length) {

                        float[] centerCoords = newPageSizes[itemIndex];
                        float centerX2 = centerCoords[0];
                        float centerY2 = centerCoords[1];
                        // Same placement steps as in AddStickerTask: mapToImageRect first, which
                        // sets scaleX and scaleY, then the polygon for this index becomes the clip
                        // path.
                        RectF originalRect = new RectF(centerX2 - 0.0f, centerY2 - 0.0f, centerX2 + 0.0f, centerY2 + 0.0f);
                        RectF mappedRect = mapToImageRect(this.screenSize, originalRect);

                        Path clipPath = new Path();
                        float[][] points = collageItemsData[itemIndex];
                        boolean isMove = true;

                        for (int j = 0; j < points.length; j++) {
                            if (isMove) {
                                isMove = false;
                                float offsetX = points[j][0] * this.scaleX + this.magicView.imageRect.left;
                                float offsetY2 = points[j][1] * this.scaleY + this.magicView.imageRect.top;
                                clipPath.moveTo(offsetX, offsetY2);
                            } else {
                                float offsetX2 = points[j][0] * this.scaleX + this.magicView.imageRect.left;
                                float offsetY3 = points[j][1] * this.scaleY + this.magicView.imageRect.top;
                                clipPath.lineTo(offsetX2, offsetY3);
                            }
                        }

                        collageItem.bordered = false;
                        this.magicView.addItem(collageItem);
                        this.magicView.placeItem(getBaseContext(), mappedRect, clipPath);
                        // Marks slot sprite itemIndex as filled, as AddStickerTask does.
                        this.magicView.slots.get(itemIndex).selected = true;
                        this.magicView.invalidate();

                        itemIndex++;
                    }
                }
            }
            this.magicView.invalidate();
        }
    }

    /**
     * Adds a sticker from a drawable resource, unclipped and marked selected, which keeps it in
     * place when onItemSelected re-places slot photos. It then closes the sticker dialog if that
     * is still open.
     */
    @Override
    public final void onValueChanged(int resId) {
        Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), resId);
        CollageItem item = new CollageItem(stickerBitmap, getResources());
        this.magicView.addItem(item);
        item.clipEnabled = false;
        item.selected = true;

        this.magicView.refresh(this);

        if (this.stickerDialog.isShowing()) {
            this.stickerDialog.dismiss();
        }

        this.magicView.invalidate();
    }

    /**
     * Routes results by request code: 100 fills an empty slot, 101 applies an edited photo, 105
     * replaces a photo, and 200 reads bitmapchanged without acting on it. Any result other than OK
     * sets this activity's own result to cancelled.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras;

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 200) {
                if (data != null) {
                    extras = data.getExtras();
                    if (extras != null) {
                        extras.getBoolean("bitmapchanged");
                    }
                }
                return;
            }

            if (requestCode == 100) {
                // A result without a path starts nothing.
                if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("path") != null) {
                    AddStickerTask task = new AddStickerTask();
                    task.execute(new String[]{data.getStringExtra("path")});
                }
                return;
            }

            if (requestCode == 101) {
                // Null data or extras throws here, and the exception is only logged.
                try {
                    extras = data.getExtras();
                    String savedPath = extras.getString("savepath");
                    if (savedPath != null) {
                        ApplySavedPhotoTask task = new ApplySavedPhotoTask(savedPath);
                        task.execute(new String[]{savedPath});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (requestCode == 105) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("path");
                    if (path != null) {
                        ApplyPickedPhotoTask task = new ApplyPickedPhotoTask(path);
                        task.execute(new String[]{path});
                    }
                }
                return;
            }
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public final void onBackPressed() {
        hideOverlays();
    }

    @Override
    public final void onDestroy() {
        try {
            // Deletes the temp folder that FlipImageTask writes to; failures are ignored.
            app.collage.FolderUtils.deleteFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/"
                    + app.collage.CollageState.saveFolder + "/temp");
        } catch (Exception e) {
        }

        // The ad view is paused, resumed and destroyed with the activity, but only when a banner
        // was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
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
