/*
 * Runs the collage editor: onCreate sets up ads, panels and the current frame, and onItemSelected
 * turns each slot point of a chosen frame into a placeholder sprite and moves existing photos into
 * the new slots through update. A tap on a slot starts the picker, and FlipPhotoTask places the
 * returned photo inside a clip path built from the frame's shape template. A tap on a placed photo
 * sets selectedItem, touchPoint and selectedIndex, which the load tasks and the flip chain then
 * read when they replace it through applyPhotoToPath. mapRect writes scaleX and scaleY, so it has
 * to run before any clip path is built. Saving captures the view, and SaveCollageTask crops and
 * stores the result.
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
import android.view.animation.Animation;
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

import interstitial.InterstitialAdManager;
import imaging.EffectBitmapLoader;
import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.BitmapSprite;
import app.collage.CollageEditor4FrameStrip;
import app.collage.CollageEditor4FontTabListener;
import app.collage.EmptyTextWatcher;
import app.collage.FillClickListenerD;
import app.collage.CollageEditor4TextureTabListener;
import app.collage.CollageEditor4ColorTabListener;
import collage.FrameLayouts;
import app.collage.HideKeyboardFocusListenerB;
import app.collage.ImageLoaderGridAdapter;
import app.collage.LayoutAlignCycleListener;
import app.collage.CollageEditor4EmoticonStickerClickListener;
import app.collage.CollageEditor4FoodStickerClickListener;
import app.collage.CollageEditor4FlowerStickerClickListener;
import app.collage.CollageEditor4HandStickerClickListener;
import app.collage.CollageEditor4ComicStickerClickListener;
import collage.CollageEditor4VectorStickerClickListener;
import collage.CollageEditor4FlagStickerClickListener;
import collage.CollageEditor4FestivalStickerClickListener;
import app.collage.PathPaint;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import app.collage.ShowKeyboardOnFocus;
import app.collage.CollageEditor4FrameThumbClickListener;
import app.collage.StoragePaths;
import collage.TextDoneListener;
import collage.TextOpacityListener;
import app.collage.ToolIds;
import colorpicker.ColorPickerDialog;
import app.collage.CollageEditor4EmojiStickerClickListener;
import app.collage.CollageEditor4KeyboardTabListener;
import app.collage.CollageEditor4SnapStickerClickListener;
import app.collage.CollageEditor4LoveStickerClickListener;
import storage.ImageSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Collage editor screen. It hosts a CollageView with a frame, photo slots (sprites), drawing,
 * stickers and text, and saves the flattened result. Slots are counted from 1: sprite.mode and
 * selectedIndex start at 1, and every lookup into the frame's point tables subtracts 1.
 */
public class CollageEditorActivity4
        extends Activity
        implements View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {

    /**
     * Placeholder decoded in onCreate and handed to the view; onItemSelected builds every new slot
     * sprite from this bitmap.
     */
    public Bitmap addPhotoBitmap;
    /**
     * Factor from frame-image pixels to view pixels along x. mapRect writes it as a side effect,
     * and update and FlipPhotoTask read it right after that call when they build clip paths.
     */
    public float scaleX;
    public ArrayList<String> textStrings = new ArrayList<String>();
    /**
     * Screen density read in onCreate; a text item's font size is density × 35, so 105 px at
     * density 3.
     */
    public float density;
    public int stepCount = 1;
    /**
     * Drawable id of the current frame, which is also the key into both FrameLayouts point tables.
     * It starts as the first entry of FrameLayouts.frameIds or the "frame" extra, and
     * onItemSelected changes it.
     */
    public int frameId;
    public FrameLayouts frameLayouts;
    public ImageView vectorStickerView;
    public ImageView foodStickerView;
    public ImageView flowerStickerView;
    public ImageView comicStickerView;
    public ImageView emoticonStickerView;
    /**
     * 1-based slot number set by onTap or onButtonClick; FlipPhotoTask and applyPhotoToPath
     * subtract 1 from it, so it must be at least 1 before either runs.
     */
    public int selectedIndex;
    public ImageView festivalStickerView;
    public ImageView snapStickerView;
    public ImageView emojiStickerView;
    public ImageView flagStickerView;
    public ImageView loveStickerView;
    public ImageView handStickerView;
    public LinearLayout stickerTextPanel;
    public LinearLayout textPanel;
    public View bottomPanel;
    public EditText textInput;
    public View styleView;
    public View stickerPanel;
    public SeekBar opacitySeekBar;
    public GridView freeColorGrid;
    public LinearLayout textureLayout;
    public int textureResId;
    public View textureView;
    /**
     * Item chosen in onButtonClick; the three path-load tasks read its clipPath and hand it to
     * applyPhotoToPath as the photo to replace.
     */
    public CollageItem selectedItem;
    /**
     * Full-screen sticker picker, rebuilt each time the sticker tool opens; onValueChanged reads
     * it to dismiss it.
     */
    public Dialog stickerDialog;
    /**
     * One dialog shared by every task: each onPreExecute replaces it and each onPostExecute
     * dismisses whichever is current. FlipBitmapTask leaves it open on success so that
     * FlipResultTask closes it.
     */
    public ProgressDialog progressDialog;
    public FrameLayout adContainer; // ad container layout
    public banner.AdBannerView adView; // banner ad view
    /**
     * Touch position passed with a photo tap; applyPhotoToPath replaces the photo only when this
     * point lies inside the old clip path.
     */
    public TouchController.TouchPoint touchPoint;
    public float scaleY;
    public BackKeyEditText textEditor;
    public ImageView textureButton;
    public ImageView fontButton;
    public ImageView alignmentButton;
    public ImageView textDoneButton;
    public ImageView colorButton;
    /**
     * Background colour given to the text editor by onItemChanged; 0 means a transparent
     * background.
     */
    public int textBackgroundColor;
    /**
     * Font files as asset-relative paths, the form Typeface.createFromAsset takes in onResult.
     */
    public String[] fontPaths = {
            "fonts/hellofont1.ttf",
            "fonts/hellofont2.otf",
            "fonts/hellofont3.TTF",
            "fonts/hellofont4.otf",
            "fonts/hellofont5.ttf",
            "fonts/hellofont6.otf",
            "fonts/hellofont7.TTF",
            "fonts/hellofont8.ttf",
            "fonts/hellofont9.ttf",
            "fonts/hellofont10.ttf",
            "fonts/hellofont11.otf",
            "fonts/hellofont12.ttf",
            "fonts/hellofont13.ttf",
            "fonts/hellofont14.otf",
            "fonts/hellofont15.ttf",
            "fonts/hellofont16.ttf",
            "fonts/hellofont17.ttf",
            "fonts/hellofont18.otf",
            "fonts/hellofont19.ttf",
            "fonts/hellofont20.ttf",
            "fonts/hellofont21.ttf",
            "fonts/hellofont22.ttf",
            "fonts/hellofont23.ttf",
            "fonts/hellofont24.ttf",
            "fonts/hellofont25.otf",
            "fonts/hellofont26.ttf",
            "fonts/hellofont27.ttf",
            "fonts/hellofont28.ttf",
            "fonts/hellofont29.otf",
            "fonts/hellofont30.otf",
            "fonts/hellofont31.ttf",
            "fonts/hellofont32.ttf",
            "fonts/hellofont33.otf",
            "fonts/hellofont34.otf",
            "fonts/hellofont35.ttf",
            "fonts/hellofont36.ttf",
            "fonts/hellofont37.ttf",
            "fonts/hellofont38.ttf",};
    /**
     * Chooses the preference key showColorPicker writes: "color_2" (text, read by the Done
     * handler) when true, "color_1" (drawing stroke) when false.
     */
    public boolean useTextColor;

    /**
     * Starts at 1, and FlipPhotoTask adds 1 for each photo placed in an empty slot. Saving needs
     * it to exceed the slot count: with 4 slots, four placed photos raise it to 5. Replacements
     * through applyPhotoToPath do not change it.
     */
    public int flipCount = 1;
    /**
     * Effects folder, created in onCreate if absent.
     */
    public static File outputDir;
    public SeekBar strokeSeekBar;
    public CollageView collageView;
    public GridView stickerGrid;
    public ImageLoaderGridAdapter stickerAdapter;
    public LinearLayout textColorLayout;
    public GridView fontGrid;
    public GridView colorGrid;
    public ImageView keyboardButton;
    /**
     * Display size in pixels; mapRect measures its margins against it, and it is the target size
     * passed to EffectBitmapLoader for slot photos.
     */
    public Point screenSize;
    public Dialog textDialog;

    /**
     * Display-sized decode of the photo being flipped; FlipBitmapTask recycles it once the
     * mirrored copy is written.
     */
    public Bitmap flippedBitmap;
    /**
     * Path of the mirrored PNG written by FlipBitmapTask; null after a failed write, which tells
     * its onPostExecute to report failure.
     */
    public String tempFilePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c8524);


        // Any exception during ad setup is swallowed, so the editor still opens without a banner.
        try {
            if (AppResources.isNetworkAvailable(getApplicationContext())) {

                // The initialization callback is empty; the banner request below does not wait for
                // it.
                MobileAds.initialize(this, new adinit.AdCallback() {
                    @Override
                    public final void onInitialized() {
                    }
                });

                ArrayList<String> testDeviceIds = new ArrayList<>();
                // Empty list: no device is registered for test ads.
                MobileAds.setRequestConfiguration(new ads.AdRequestConfig(testDeviceIds));

                adContainer = findViewById(R.id.ad_view_container);

                // Determine the screen width (to use for the ad width)
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                // Views have not been laid out yet in onCreate, so this width is normally 0 and
                // the screen width is used instead.
                float adWidthPixels = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // The adaptive size is asked for in dp, e.g. 1080 px at density 3.0 gives 360.
                int adWidth = (int) (adWidthPixels / density);

                // Load an adaptive banner ad
                ads.AdSize adSize = ads.AdSize.forWidth(this, adWidth);
                loadBannerAd(adSize);

            } else {
                // Offline, the container collapses to height 0 so the editor gets the space.
                adContainer = findViewById(R.id.ad_view_container);
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }

        textBackgroundColor = 0;
        frameLayouts = new FrameLayouts();

        // Both folders are created up front so later writes into them do not fail for a missing
        // directory.
        outputDir = new File(StoragePaths.effectsDirectory);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        File cacheDir = new File(StoragePaths.cacheDirectory);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        this.styleView = this.findViewById(R.id.includestyle);
        frameId = FrameLayouts.frameIds[0];
        Bundle extras = getIntent().getExtras();
        // Without a "frame" extra the editor opens on the first frame of its strip.
        if (extras != null && extras.containsKey("frame")) {
            extras.getInt("type");
            frameId = extras.getInt("frame");
        }

        collageView = (CollageView) findViewById(R.id.clgmagicview);

        collageView.setOnTapListener(this);
        collageView.setOnButtonClickListener(this);

        // Restores the last stroke colour picked through showColorPicker, with a fixed default on
        // first run.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int strokeColor = pref.getInt("color_1", 0xFFF31919);
        collageView.paintColor = strokeColor;
        collageView.strokePaint.setColor(strokeColor);
        collageView.invalidate();


        strokeSeekBar = (SeekBar) this.findViewById(R.id.dummy2);

        // Together with the floor in the listener, the usable width range is 10 to 50; the start
        // value 10 matches that floor.
        strokeSeekBar.setMax(50);
        strokeSeekBar.setProgress(10);
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stroke width never goes below 10
                if (progress < 10) {
                    progress = 10;
                }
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

        this.textureView = this.findViewById(R.id.includetexture);
        this.stickerPanel = this.findViewById(R.id.includesticker);
        this.stickerTextPanel = (LinearLayout) this.findViewById(R.id.includestickertexttypes);

        textureLayout = (LinearLayout) findViewById(R.id.lintextures);


        if (textureLayout != null) {
            textureLayout.removeAllViews();
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Builds 26 texture thumbnails, so AppResources.textureIds needs at least 26 entries. The
        // view id i is the index that FillClickListenerD can read back.
        for (int i = 0; i < 26; i++) {
            RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.c9516, null);
            v.setId(i);

            v.setOnClickListener(new FillClickListenerD(this));

            ImageView img = (ImageView) v.findViewById(R.id.imageView9);
            img.setImageResource(AppResources.textureIds[i]);

            textureLayout.addView(v);

        }
        // Starts hidden; the texture tool in onClick shows it.
        this.textureView.setVisibility(View.GONE);

        this.bottomPanel = this.findViewById(R.id.meaningless3);
        WindowManager w = ((WindowManager) getSystemService(WINDOW_SERVICE));
        Display d = w.getDefaultDisplay();
        Point screenDimensions = new Point();
        // Display.getSize is missing on old API levels, which raises NoSuchMethodError; the
        // deprecated getters fill the point instead.
        try {
            d.getSize(screenDimensions);
        } catch (java.lang.NoSuchMethodError ignore) {
            screenDimensions.x = d.getWidth();
            screenDimensions.y = d.getHeight();
        }
        screenSize = screenDimensions;


        // Placeholder image handed to the view as spriteBitmap. onItemSelected draws every new
        // slot sprite with it.
        addPhotoBitmap = decodeBitmap(R.drawable.addphoto);
        // A frame id of 0 skips the frame decode, and the view then has no frame bitmap until
        // onItemSelected sets one.
        if (frameId != 0) {
            Bitmap frameBitmap = decodeBitmap(frameId);

            collageView.frameBitmap = frameBitmap;
            collageView.invalidate();

            collageView.invalidate();
        }
        textInput = (EditText) this.findViewById(R.id.textEdit);
        textInput.addTextChangedListener(new EmptyTextWatcher());
        textInput.setOnFocusChangeListener(new HideKeyboardFocusListenerB(this));

        textStrings.clear();


        textPanel = (LinearLayout) this.findViewById(R.id.incudetext);


        // INVISIBLE rather than GONE, so the text panel keeps its space in the layout.
        textPanel.setVisibility(View.INVISIBLE);

        // The view needs the frame id, placeholder, screen size and point source before
        // onItemSelected can map slot points. Its slot list starts empty and is filled on frame
        // selection.
        CollageView view = collageView;
        view.frameId = frameId;
        view.addPhotoBitmap = addPhotoBitmap;
        view.screenSize = screenSize;
        view.frameSource = frameLayouts;
        view.slots.clear();


        density = getResources().getDisplayMetrics().density;

        // Picks one of the first 26 textures at random; if the pick lands on text_font_12,
        // texture_final_1 is used instead.
        int selectedTextureId = AppResources.textureIds[new Random().nextInt(26)];

        if (selectedTextureId == R.drawable.text_font_12) {
            selectedTextureId = R.drawable.texture_final_1;
        }

        textureResId = selectedTextureId;

        // The texture is clipped to the view's current image and then given a shadow.
        // onItemSelected rebuilds it the same way.
        collageView.setImages(addShadow(maskTexture(textureResId)));
        collageView.invalidate();

        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.linear_frame);

        // Thumbnails are square at the textureSize dimension, with 5 px margins on each side.
        int inSize = (int) getResources().getDimension(R.dimen.textureSize);

        if (linearLayout != null) {
            linearLayout.removeAllViewsInLayout();
        }

        // These replace static tables in CollageEditor4FrameStrip for all of its users. The loop below
        // indexes thumbIds by position up to frameDrawables.length, so thumbIds must be at least that
        // long.
        CollageEditor4FrameStrip.frameDrawables = FrameLayouts.frameIds;
        CollageEditor4FrameStrip.thumbIds = FrameThumbnails.fourPhotos;

        // One thumbnail per frame; the view id i is the position
        // CollageEditor4FrameThumbClickListener can use to find the frame.
        for (int i = 0; i < CollageEditor4FrameStrip.frameDrawables.length; i++) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(inSize, inSize);
            param.setMargins(5, 5, 5, 5);
            ImageView imgView = new ImageView(this);

            imgView.setLayoutParams(param);
            imgView.setImageResource(CollageEditor4FrameStrip.thumbIds[i]);
            imgView.setId(i);
            imgView.setOnClickListener(new CollageEditor4FrameThumbClickListener(this, imgView));
            linearLayout.addView(imgView);
        }


    }

    /**
     * Builds a banner for the given size with the unit id from resources, and replaces whatever
     * the container held before. Only onCreate calls it, and only when the network is available.
     */
    public final void loadBannerAd(ads.AdSize adSize) {
        // Create a new ad view
        adView = new banner.AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        // Clear the ad container and add the new ad view
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Create an ad request and load the ad
        banner.AdRequest.AdRequestBuilder adRequestBuilder = AdUtils.createRequestBuilder(adView, new ads.AdSize[]{adSize});
        banner.AdRequest adRequest = new banner.AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);
    }

    /**
     * Back arrow in the layout; like the system back key, it closes one panel at a time.
     */
    public void onClickBack(View view) {
        hideAllPanels();
    }

    @Override
    public final void onBackPressed() {
        // The activity finishes only when hideAllPanels finds nothing open, which it signals by
        // calling super.onBackPressed itself.
        hideAllPanels();
    }

    /**
     * A tap on an empty slot: the slot number is kept for the photo the picker returns (100).
     */
    @Override
    public void onTap(int n) {
        // FlipPhotoTask reads this after the picker returns a path under request code 100.
        selectedIndex = n;
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
    }

    /**
     * A tap on a placed photo opens its options; a sticker or text only offers its deletion. The
     * photo's slot number is kept, since a replacement is centred on that slot.
     */
    @Override
    public void onButtonClick(Object item, TouchController.TouchPoint p) {
        selectedItem = (CollageItem) item;
        touchPoint = p;
        // selected is true for stickers (set in onValueChanged) and false for photos (set in
        // FlipPhotoTask and applyPhotoToPath), so it sorts items by kind here and in update.
        if (selectedItem.selected) {
            confirmDelete(item);
            return;
        }
        // Finds the slot whose sprite centre lies inside the photo's clip bounds. If several
        // match, the last slot in the list wins; if none does, selectedIndex keeps its earlier
        // value.
        RectF clip = new RectF();
        selectedItem.clipPath.computeBounds(clip, true);
        for (BitmapSprite slot : collageView.slots) {
            if (clip.contains(slot.bounds.centerX(), slot.bounds.centerY())) {
                selectedIndex = slot.mode;
            }
        }
        // Photo options: flip, edit in PhotoEffectActivity (request 101), replace through the
        // picker (105), cancel, or delete after confirmation.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new OpenPathClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new PickPhotoClickListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.findViewById(R.id.btnDelete).setOnClickListener(v -> {
            dialog.dismiss();
            confirmDelete(item);
        });
        dialog.show();
    }

    /**
     * Yes hands the item to RemoveItemListenerF, and No only closes the dialog.
     */
    public final void confirmDelete(Object item) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_confirm);
        ((TextView) dialog.findViewById(R.id.textview_dialog)).setText("Delete this item?");
        dialog.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerF(dialog, this, item));
        dialog.findViewById(R.id.imageviewNo).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Closes only the first visible panel, checked in the fixed order text, drawing, texture,
     * sticker, sticker-text, style, so each back press closes one more. Drawing mode is switched
     * off either way.
     */
    public final void hideAllPanels() {
        collageView.drawMode = false;
        View viewToHide;
        collageView.drawMode = false;
        if (this.textPanel.isShown()) {
            viewToHide = this.textPanel;
        } else if (this.bottomPanel.isShown()) {
            viewToHide = this.bottomPanel;
        } else if (this.textureView.isShown()) {
            viewToHide = this.textureView;
        } else if (this.stickerPanel.isShown()) {
            viewToHide = this.stickerPanel;
        } else if (this.stickerTextPanel.isShown()) {
            viewToHide = this.stickerTextPanel;
        } else if (this.styleView.isShown()) {
            viewToHide = this.styleView;
        } else {
            // Nothing shown => fall through to base back press
            super.onBackPressed();
            return;
        }
        viewToHide.setVisibility(View.GONE);
    }

    public final void showColorPicker() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        pref.getInt(this.useTextColor ? "color_2" : "color_1", 0xFFF31919);


        // For text, the pick is only stored under "color_2", which the text Done handler reads
        // later. For drawing, it is stored under "color_1" and applied to the stroke paint at
        // once.
        ColorPickerDialog cpd = new ColorPickerDialog(
                this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public final void onColorPicked(int color) {
                if (useTextColor) {
                    PrefUtils.saveInt(pref, "color_2", color);
                    return;
                }
                PrefUtils.saveInt(pref, "color_1", color);
                collageView.paintColor = color;
                collageView.strokePaint.setColor(color);
                collageView.invalidate();
            }

            @Override
            public final void onCancel() {
            }
        });
        cpd.show();
    }


    /**
     * RGB_565 has no alpha channel and uses half the memory of ARGB_8888. With inScaled off, the
     * bitmap keeps its stored pixel size, unlike the frame decode in onItemSelected.
     */
    public final Bitmap decodeBitmap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDither = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inScaled = false;
        // BitmapFactory returns null when the resource cannot be decoded, and that null is passed
        // straight to the caller.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resId, opt);
        return bm;
    }


    /**
     * Maps a rect from frame-image pixels to view pixels. The image is taken to sit inside the
     * screen with imageRect.left and imageRect.top as its margins on both sides.
     * ScaleUtil.computeScale turns the free size and the bitmap size into the two factors, which
     * are also kept in the fields.
     */
    public final RectF mapRect(Point scrnSize, RectF rectF) {
        RectF newRect = new RectF();
        Bitmap bitmap = collageView.getImage();
        int scrnHeight = scrnSize.y;
        int scrnWidth = scrnSize.x;
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        RectF rect = collageView.imageRect;
        float top = rect.top;
        float left = rect.left;

        // E.g. a 1920 px tall screen with imageRect.top 200 leaves 1520 px for the image.
        float avHeight = scrnHeight - top * 2;
        float avWidth = scrnWidth - 2 * left;
        float scaleY = ScaleUtil.computeScale((int) (avHeight), 1f, bitmapHeight, 1f);
        float scaleX = ScaleUtil.computeScale((int) (avWidth), 1f, bitmapWidth, 1f);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // Callers pass a zero-size rect at a slot point, so the left and top here are that point
        // in view coordinates.
        newRect.set(rectF.left * scaleX + left,
                rectF.top * scaleY + top,
                rectF.right * scaleX + rect.right,
                rectF.bottom * scaleY + rect.bottom);
        return newRect;
    }


    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View view) {
        // Drawing tool toggle: opening it turns on drawMode, which lets the view take finger
        // strokes, and hides every other panel. Tapping again closes it.
        if (view.getId() == R.id.imgdrawclick) {
            if (!bottomPanel.isShown()) {
                collageView.drawMode = true;
                textPanel.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                stickerTextPanel.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.VISIBLE);
                Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
                bottomPanel.startAnimation(an);
            } else {
                collageView.drawMode = false;
                bottomPanel.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.imgstickerclick) {
            collageView.drawMode = false;
            // Checks the in-layout sticker panel, but the pick itself happens in a dialog that is
            // built fresh on each open.
            if (stickerPanel.getVisibility() != View.VISIBLE) {
                textPanel.setVisibility(View.GONE);
                stickerTextPanel.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);
                // A new sticker dialog is built on every open. onValueChanged dismisses it once a
                // sticker is chosen.
                stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                stickerDialog.setContentView(R.layout.c9523);
                stickerDialog.setCancelable(true);
                stickerDialog.setCanceledOnTouchOutside(true);
                stickerGrid = stickerDialog.findViewById(R.id.gridviewstickers);

                // The adapter reports a chosen sticker back to this activity, which handles it in
                // onValueChanged.
                stickerAdapter = new ImageLoaderGridAdapter(this,
                        ToolIds.stickerIds, this);
                stickerGrid.setAdapter(stickerAdapter);
                emojiStickerView = stickerDialog.findViewById(R.id.imgstickeremoji);
                snapStickerView = stickerDialog.findViewById(R.id.imgstickersnap);
                loveStickerView = stickerDialog.findViewById(R.id.imgstickerlove);
                emoticonStickerView = stickerDialog.findViewById(R.id.imgstickeremoticon);
                foodStickerView = stickerDialog.findViewById(R.id.imgstickerfood);
                flowerStickerView = stickerDialog.findViewById(R.id.imgstickerflower);
                handStickerView = stickerDialog.findViewById(R.id.imgstickerhand);
                comicStickerView = stickerDialog.findViewById(R.id.imgstickercomic);
                vectorStickerView = stickerDialog.findViewById(R.id.imgstickervector);
                flagStickerView = stickerDialog.findViewById(R.id.imgstickerflag);
                festivalStickerView = stickerDialog.findViewById(R.id.imgstickerfestival);

                // Each category tab gets its own listener, which can swap the grid's contents.
                emojiStickerView.setOnClickListener(new CollageEditor4EmojiStickerClickListener(this));
                snapStickerView.setOnClickListener(new CollageEditor4SnapStickerClickListener(this));
                loveStickerView.setOnClickListener(new CollageEditor4LoveStickerClickListener(this));
                emoticonStickerView.setOnClickListener(new CollageEditor4EmoticonStickerClickListener(this));
                foodStickerView.setOnClickListener(new CollageEditor4FoodStickerClickListener(this));
                flowerStickerView.setOnClickListener(new CollageEditor4FlowerStickerClickListener(this));
                handStickerView.setOnClickListener(new CollageEditor4HandStickerClickListener(this));
                comicStickerView.setOnClickListener(new CollageEditor4ComicStickerClickListener(this));
                vectorStickerView.setOnClickListener(new CollageEditor4VectorStickerClickListener(this));
                flagStickerView.setOnClickListener(new CollageEditor4FlagStickerClickListener(this));
                festivalStickerView.setOnClickListener(new CollageEditor4FestivalStickerClickListener(this));

                stickerDialog.show();
            } else {
                stickerPanel.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.imageViewDoneEmoji) {
            stickerPanel.setVisibility(View.GONE);
        } else if (view.getId() == R.id.imgclgclick) {
            // Style tool toggle: it shows the style panel with the slide animation and hides the
            // others.
            collageView.drawMode = false;
            if (styleView.getVisibility() == View.VISIBLE) {
                styleView.setVisibility(View.GONE);
            } else {
                textPanel.setVisibility(View.GONE);
                stickerTextPanel.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                styleView.setVisibility(View.VISIBLE);
                Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
                styleView.startAnimation(an);
            }
        } else if (view.getId() == R.id.imgtextureclick) {
            // Texture tool toggle: the animation starts before the other panels are hidden and
            // this one is shown.
            collageView.drawMode = false;
            if (textureView.getVisibility() == View.VISIBLE) {
                textureView.setVisibility(View.GONE);
            } else {
                Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
                textureView.startAnimation(an);
                textPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                stickerTextPanel.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);
                textureView.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.ingtexuredone) {
            textureView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.imgtextclick) {
            // Text tool: a full-screen dialog that back and outside touches cannot close, so only
            // its own buttons (TextDoneListener among them) end it.
            collageView.drawMode = false;
            if (textPanel.getVisibility() != View.VISIBLE) {
                stickerTextPanel.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                styleView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                textDialog.setContentView(R.layout.c9532);
                textDialog.setCancelable(false);
                textDialog.setCanceledOnTouchOutside(false);
                textDialog.show();
                RelativeLayout reltextgrid = textDialog.
                        findViewById(R.id.reltextgrid);
                // The font, colour and texture grids take half the screen height from
                // GlobalAppData.
                reltextgrid.getLayoutParams().height = GlobalAppData.screenHeight / 2;


                keyboardButton = textDialog.
                        findViewById(R.id.imgkeyboard);
                fontButton = textDialog.
                        findViewById(R.id.imgfont);
                colorButton = textDialog.
                        findViewById(R.id.imgcolor);
                textureButton = textDialog.
                        findViewById(R.id.imgtexture);
                alignmentButton = textDialog.findViewById(R.id.imgalighment);
                textDoneButton =
                        textDialog.findViewById(R.id.imgtextdones);
                textEditor = textDialog.
                        findViewById(R.id.customedittext);
                fontGrid = textDialog.findViewById(R.id.gridviewfont);
                colorGrid = textDialog.findViewById(R.id.gridviewcolor);
                freeColorGrid = textDialog.findViewById(R.id.girdviewfreecolor);
                textColorLayout = textDialog.findViewById(R.id.lintextcolor);
                opacitySeekBar = textDialog.findViewById(R.id.seektextopocity);

                // Focus brings up the keyboard through ShowKeyboardOnFocus; the toggle below also
                // forces it open.
                textEditor.setGravity(Gravity.CENTER);
                textEditor.setOnFocusChangeListener(new ShowKeyboardOnFocus(this));
                textEditor.requestFocus();

                opacitySeekBar.setOnSeekBarChangeListener(new TextOpacityListener(this));
                textDoneButton.setOnClickListener(new TextDoneListener(this));
                textureButton.setOnClickListener(new CollageEditor4TextureTabListener(this));
                alignmentButton.setOnClickListener(new LayoutAlignCycleListener(this));
                colorButton.setOnClickListener(new CollageEditor4ColorTabListener(this));
                fontButton.setOnClickListener(new CollageEditor4FontTabListener(this));
                keyboardButton.setOnClickListener(new CollageEditor4KeyboardTabListener(this));
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.SHOW_IMPLICIT);
            } else {
                textPanel.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.dummy8) {
            // Undo: move the last drawn path to the undone list
            collageView.drawMode = true;
            // An empty list leaves both lists unchanged.
            ArrayList<PathPaint> undonePaths = collageView.paths;
            if (undonePaths.size() > 0) {
                collageView.undonePaths.add(undonePaths.remove(undonePaths.size() - 1));
                collageView.invalidate();
            }
        } else if (view.getId() == R.id.dummy10) {
            // Redo: move the last undone path back to the drawn list
            collageView.drawMode = true;
            ArrayList<PathPaint> undonePaths = collageView.undonePaths;
            if (undonePaths.size() > 0) {
                collageView.paths.add(undonePaths.remove(undonePaths.size() - 1));
                collageView.invalidate();
            }
        } else if (view.getId() == R.id.dummy12) {
            // Close button of the drawing panel; drawMode is switched off even if the panel is
            // already gone.
            collageView.drawMode = false;
            if (bottomPanel.isShown()) {
                bottomPanel.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.dummy4) {
            // Shows or hides the stroke width bar, and keeps drawing mode on.
            collageView.drawMode = true;
            if (!strokeSeekBar.isShown()) {
                strokeSeekBar.setVisibility(View.VISIBLE);
            } else {
                strokeSeekBar.setVisibility(View.INVISIBLE);
            }
        } else if (view.getId() == R.id.dummy6) {
            // Stroke colour: the picker stores into "color_1" and recolours the stroke paint.
            collageView.drawMode = true;
            this.useTextColor = false;
            showColorPicker();
        } else if (view.getId() == R.id.imageViewDone) {
            // Inline text Done: empty input only shows a toast, and otherwise a TextItem is added
            // near the screen centre.
            collageView.drawMode = false;
            String text = textInput.getText().toString();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
            } else {
                int px = screenSize.x / 2;
                int py = screenSize.y / 2;

                Resources res = getResources();
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                // The text colour is the one saved by showColorPicker under "color_2", or the same
                // default as the stroke.
                int color = pref.getInt("color_2", 0xFFF31919);

                int fontSize = (int) (density * 35f);
                String.format("#%06X", color);


                TextItem textItem = new TextItem(text, fontSize, color, res, getBaseContext());
                collageView.addItem(textItem);
                // On a 1080×1920 screen at density 3 (fontSize 105, centre 540,960) the placement
                // rect is (330, 910, 640, 960).
                collageView.placeItem(this,
                        new RectF((float) px - fontSize * 2,
                                py - 50,
                                px + 100,
                                py), null);
                collageView.invalidate();
            }
            // Either way the text panel slides away and the sticker-text panel is shown.
            textPanel.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_end);
            textPanel.startAnimation(animation);
            stickerTextPanel.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.colorText) {
            collageView.drawMode = false;
            this.useTextColor = true;
            showColorPicker();
        } else if (view.getId() == R.id.imgtextdoning) {
            stickerTextPanel.setVisibility(View.GONE);
        } else if (view.getId() == R.id.imgsaveclick) {
            // Exceptions here are swallowed, so a failure in this branch shows no message.
            try {
                String msg;
                // The check needs as many placed photos as slots, e.g. 3 slots need flipCount at
                // 4.
                if (flipCount > collageView.slots.size()) {
                    if (captureCollage() != null) {
                        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
                        progressDialog.setTitle("Please Wait");
                        progressDialog.setMessage("Saving Photo Collage...");
                        progressDialog.setIndeterminate(false);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        Bitmap savedBitmap = captureCollage();
                        // A fresh capture goes to the task, which dismisses this dialog in
                        // onPostExecute.
                        new SaveCollageTask(this, savedBitmap).execute();
                        return;
                    }
                    msg = "Something Wrong Please Try Again !!!";
                } else {
                    msg = "Please Add All photo and than Save Collage !!!";
                }

                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onResult(Object object) {
        // The object's string is used as an asset path, so it has to name a file under assets,
        // such as an entry of fontPaths.
        String font = object.toString();


        Typeface face = Typeface.createFromAsset(this.getAssets(), font);
        this.textEditor.setTypeface(face);
    }

    @Override
    public final void onItemPicked(int color) {
        // "#123123" acts as a marker value that opens the custom picker for the text colour; any
        // other colour is applied to the editor directly.
        if (Color.parseColor("#123123") == color) {
            ColorPickerDialog cpd = new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int color) {
                    textEditor.setTextColor(color);
                }

                @Override
                public final void onCancel() {
                }
            });
            cpd.show();
        } else {
            this.textEditor.setTextColor(color);
        }
    }

    @Override
    public final void onItemChanged(int color) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        this.opacitySeekBar.setProgress(255);
        // "#f2f1f0" acts as the marker that opens the custom picker for the background.
        if (Color.parseColor("#f2f1f0") == color) {
            ColorPickerDialog cpd = new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int color) {
                    textBackgroundColor = color;
                    textEditor.setBackgroundColor(color);
                }

                @Override
                public final void onCancel() {
                }
            });
            cpd.show();
        } else {
            int bgColor = color;
            // "#123123" maps to 0 here, a transparent background.
            if (Color.parseColor("#123123") == color) {
                bgColor = 0;

            }
            this.textBackgroundColor = bgColor;
            this.textEditor.setBackgroundColor(bgColor);
        }
    }

    /**
     * Returns a copy of bm, the same size, with a solid black halo: the blurred alpha mask is
     * drawn in black first and bm is painted over it. Any glow reaching past bm's edges is clipped
     * by the fixed size.
     */
    public final Bitmap addShadow(Bitmap bm) {
        Bitmap shadow = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadow);
        canvas.drawColor(0x00000000, android.graphics.PorterDuff.Mode.CLEAR);
        Paint blurPaint = new Paint();
        blurPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
        int[] offset = new int[2];
        // extractAlpha with a blur returns a mask larger than bm, and offset holds the negative
        // shift that centres it under bm.
        Bitmap alpha = bm.extractAlpha(blurPaint, offset);
        Paint alphaPainter = new Paint();
        alphaPainter.setColor(Color.BLACK);
        canvas.drawBitmap(alpha, offset[0], offset[1], alphaPainter);
        // The mask is only needed for this one draw, so it is recycled at once.
        alpha.recycle();
        canvas.drawBitmap(bm, 0, 0, null);
        return shadow;
    }

    /**
     * Takes the window token from the given editor, so the editor must be attached to a window for
     * the keyboard to close.
     */
    public static void hideKeyboard(CollageEditorActivity4 activity, BackKeyEditText backKeyEditText) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(backKeyEditText.getWindowToken(), 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            // Request codes: 100 new photo from onTap, 101 edited photo from
            // OpenPathClickListener, 105 replacement from PickPhotoClickListener. For 200 the flag
            // is read but not used.
            switch (requestCode) {
                case 100:
                    if (data != null && data.getStringExtra("path") != null) {
                        new CollageEditorActivity4.FlipPhotoTask().execute(new String[]{data
                                .getStringExtra("path")});
                    }
                    break;
                case 101:
                    try {
                        // A null data here throws and lands in the catch, which only logs it.
                        Bundle extra = data.getExtras();
                        String outputPath = extra.getString("savepath");
                        if (outputPath != null) {
                            new CollageEditorActivity4.LoadFilePathTask(outputPath).execute(outputPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 105:
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        if (path != null) {
                            new CollageEditorActivity4.LoadPicturePathTask(path).execute(path);
                        }
                    }
                    break;
                case 200:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            bundle.getBoolean("bitmapchanged");
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Any result other than OK marks this activity's own result as cancelled.
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Second stage of a flip: puts the mirrored temp file in place of selectedItem through
     * applyPhotoToPath and closes the dialog that FlipBitmapTask opened.
     */
    public final class FlipResultTask extends AsyncTask<String, Void, Bitmap> {
        public final String path;

        public FlipResultTask(String path) {
            this.path = path;
        }

        @Override
        public final Bitmap doInBackground(String... param) {
            CollageItem oldItem = selectedItem;

            Path clipPath = oldItem.clipPath;

            // applyPhotoToPath posts its view changes to the UI thread before this returns, so
            // they are queued ahead of onPostExecute's invalidate.
            applyPhotoToPath(CollageEditorActivity4.this, path, clipPath, oldItem);

            return null;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(Bitmap sqBitmap) {
            progressDialog.dismiss();
            Toast.makeText(CollageEditorActivity4.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            collageView.invalidate();
        }

    }

    // Fills the texture into the non-transparent area of the frame image
    public final Bitmap maskTexture(int templateId) {
        // The result has the size of the view's current image, which also serves as the mask.
        Bitmap bitmap = collageView.getImage();

        Rect rect1 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        BitmapDrawable bitmapDrawable =
                (BitmapDrawable) getResources().getDrawable(templateId);
        Bitmap template = Bitmap.createBitmap(
                rect1.width(), rect1.height(),
                Bitmap.Config.ARGB_8888);
        Canvas templateCanvas = new Canvas(template);
        // The texture drawable is stretched to fill the image bounds before the pixels are
        // compared.
        bitmapDrawable.setBounds(rect1);
        bitmapDrawable.draw(templateCanvas);
        int[] pixels = new int[rect1.width() * rect1.height()];
        int[] templatePixels = new int[rect1.width() * rect1.height()];
        bitmap.getPixels(pixels, 0, rect1.width(), 0, 0,
                rect1.width(), rect1.height());
        template.getPixels(templatePixels, 0, rect1.width(), 0,
                0, rect1.width(), rect1.height());
        // Only a pixel that is exactly 0 (transparent black) clears the texture pixel; a
        // transparent pixel that carries colour bits keeps it. Both arrays hold width × height
        // ints, e.g. 4 MB each for 1000×1000.
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0)
                templatePixels[i] = 0;
        }
        template.setPixels(templatePixels, 0, rect1.width(), 0, 0,
                rect1.width(), rect1.height());
        return template;
    }

    @Override
    public final void onItemSelected(int frameId) {
        // Picking the frame already shown does nothing, so the existing slots and photos stay.
        if (this.frameId != frameId) {
            this.frameId = frameId;
            CollageView view = collageView;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inDither = true;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            // With inScaled on, the frame is scaled for screen density, unlike decodeBitmap in
            // onCreate.
            opt.inScaled = true;
            Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), frameId, opt);
            view.frameId = this.frameId;
            float[][] framePoints = view.frameSource.getSlotPoints(view.frameId);
            ArrayList<BitmapSprite> newSprites = new ArrayList<>();
            int index = 0;
            // One placeholder sprite per slot point, centred where view.mapPoint puts that point.
            // Modes are numbered from 1: three points give modes 1, 2, 3.
            while (index < framePoints.length) {
                float[] framePoint = framePoints[index];
                PointF center = view.mapPoint(view.screenSize, framePoint[0], framePoint[1]);
                BitmapSprite sprite = new BitmapSprite(view.addPhotoBitmap, center.x, center.y);
                index++;
                sprite.mode = index;
                newSprites.add(sprite);
            }
            view.slots.clear();
            view.slots.addAll(newSprites);
            // Marks the slot list as replaced for the view.
            view.slotsChanged = true;
            Bitmap oldFrame = view.frameBitmap;
            // The old frame is recycled before it is dropped, so nothing may still draw it after
            // this point.
            if (oldFrame != null && !oldFrame.isRecycled()) {
                view.frameBitmap.recycle();
                view.frameBitmap = null;
                System.gc();
            }
            view.frameBitmap = frameBitmap;
            view.invalidate();
            // The texture is rebuilt against the new image, then update moves the existing photos
            // into the new slots.
            collageView.setImages(addShadow(maskTexture(textureResId)));

            update();

        }
    }

    public final Bitmap captureCollage() {
        // Draws the whole view at its current size, frame, photos, stickers, text and strokes
        // alike. createBitmap throws IllegalArgumentException if the view has width or height 0.
        Bitmap bmCollage = Bitmap.createBitmap(collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bmCollage);
        collageView.draw(bitmapCanvas);
        return bmCollage;
    }

    /**
     * Re-places photos after a frame change: all photo items are removed, then the earlier ones
     * are added back in their old order into new slots 0, 1, 2 and so on. Stickers keep their
     * place.
     */
    private void update() {

        int id = this.frameId;
        float[][] points = frameLayouts.getSlotPoints(id);
        float[][][] pointGroupsLocal = FrameLayouts.getShapeTemplate(id);
        // Snapshot taken before removal, so the photos can still be read back once they are gone
        // from the view.
        ArrayList<Object> oldItems = new ArrayList<>(this.collageView.getPhoto());

        int i = 0;
        CollageView m = this.collageView;
        // Drop all photo items, keep stickers
        while (i < m.items.size()) {
            Object o = m.items.get(i);
            if (o instanceof CollageItem) {
                CollageItem t = (CollageItem) o;
                if (!t.selected) {
                    m.items.remove(i);
                    // Stepping back after a removal keeps i on the element that moved into this
                    // index.
                    i--;
                }
            }

            i++;
        }

        int oi = 0;
        for (Object o : oldItems) {
            if (o instanceof CollageItem) {
                CollageItem oldItem = (CollageItem) o;
                // Photos beyond the new frame's slot count are not added back: with 4 photos and a
                // 3-slot frame, the fourth is dropped.
                if (!oldItem.selected && oi < pointGroupsLocal.length) {
                    float x = points[oi][0];
                    float y = points[oi][1];

                    PointF spriteCenter = new PointF(x, y);
                    float size2 = 0;
                    RectF rect = new RectF(spriteCenter.x - size2, spriteCenter.y - size2,
                            spriteCenter.x + size2, spriteCenter.y + size2);
                    // Called for its side effect as well: it sets scaleX and scaleY, which the
                    // path below uses.
                    RectF newRect = mapRect(screenSize, rect);
                    Path path = new Path();
                    float[][] pointArray = pointGroupsLocal[oi];

                    boolean first = true;
                    // Each template point becomes point × scale + image offset; e.g. (100, 50) at
                    // scale 0.9 with offsets 40 and 200 gives (130, 245).
                    for (int ii = 0; ii < pointArray.length; ii++) {
                        if (first) {
                            first = false;
                            path.moveTo(pointArray[ii][0] * scaleX + collageView.imageRect.left,
                                    pointArray[ii][1] * scaleY + collageView.imageRect.top);
                        } else {
                            path.lineTo(pointArray[ii][0] * scaleX + collageView.imageRect.left,
                                    pointArray[ii][1] * scaleY + collageView.imageRect.top);
                        }
                    }
                    oldItem.bordered = false;

                    this.collageView.addItem(oldItem);
                    this.collageView.placeItem(getBaseContext(), newRect, path);

                    // Marks the new slot as filled.
                    this.collageView.slots.get(oi).selected = true;
                    this.collageView.invalidate();
                    oi++;
                }
            }
        }

        this.collageView.invalidate();
    }

    /**
     * Crops the captured collage to its non-transparent content and saves it to the gallery. On
     * success, an interstitial is shown with LaunchActivityActionG attached.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Result of ImageSaver, read on the UI thread in onPostExecute.
         */
        public boolean saved;
        public final Context context;
        public final int bitmapWidth;
        public final int bitmapHeight;
        public Bitmap bitmap;

        public SaveCollageTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... arg0) {
            // A zero-size capture skips the save, so saved stays false and "Saving Failed" is
            // shown.
            if (bitmapWidth != 0 && bitmapHeight != 0) {
                Bitmap bmp = bitmap;

                // Find the bounds of the non-transparent content
                int l = bmp.getWidth(), r = bmp.getHeight(), t = 0, b = 0;
                // This reads the pixels one call at a time: about 2.07 million getPixel calls for
                // 1080×1920.
                for (int x = 0; x < bmp.getWidth(); x++) {
                    for (int y = 0; y < bmp.getHeight(); y++) {
                        if (bmp.getPixel(x, y) != 0)  // if not transparent
                        {
                            if (r > y) r = y;
                            if (b < y) b = y;
                            if (l > x) l = x;
                            if (t < x) t = x;
                        }
                    }
                }

                // For content spanning x 10..500 and y 20..800, the crop is 491 x 781 from (10,
                // 20). With no opaque pixel, width is negative and the whole bitmap is saved
                // uncropped.
                int width = t - l + 1;
                int height = b - r + 1;

                if (width > 0 && height > 0) {
                    bmp = Bitmap.createBitmap(bmp, l, r, width, height);
                }

                bitmap = bmp;

                // The name is a resource string plus the current time in milliseconds, kept in
                // AppResources.emptyText.
                AppResources.emptyText = context
                        .getString(R.string.savefilename) + "_" + Calendar.getInstance()
                        .getTimeInMillis();
                saved = ImageSaver.saveBitmap(getApplicationContext(), bitmap, AppResources.emptyText);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (saved) {
                Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                // Shared state read outside this task, set before the interstitial is shown.
                app.collage.CollageState.shareSource = 2;
                LaunchActivityActionG mCallback = new LaunchActivityActionG(this);
                // The callback has to be in place before show, which is given this activity.
                InterstitialAdManager.callback = mCallback;
                InterstitialAdManager.show(CollageEditorActivity4.this);
            } else {
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Writes the mirrored bitmap as a PNG into a temp folder under DCIM. It stores the path in
     * tempFilePath and then starts FlipResultTask on it; a failed write clears tempFilePath and
     * shows "Flip Photo Failed".
     */
    public final class FlipBitmapTask extends AsyncTask<String, Void, Bitmap> {
        public final Bitmap bitmap;

        public FlipBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Bitmap doInBackground(String... param) {
            File sdCard = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            + "/"
                            + app.collage.CollageState.saveFolder + "/temp");
            // A millisecond timestamp makes the file name unique for each flip.
            final String uniqueImageName = "temp_"
                    + Calendar
                    .getInstance().getTimeInMillis();

            if (!sdCard.exists()) {
                sdCard.mkdirs();
            }

            File file = new File(sdCard, uniqueImageName + "..png");
            // tempFilePath is set before the write and cleared when it fails, so that
            // FlipResultTask only gets a written file.
            tempFilePath = file.getAbsolutePath();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // compress returning false counts as a failure, just as an exception does.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) tempFilePath = null;
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                tempFilePath = null;
            }
            // The unmirrored decode is freed here; the mirrored copy in bitmap is the one written
            // to disk.
            if (flippedBitmap != null) {
                flippedBitmap.recycle();
                flippedBitmap = null;
            }
            return null;
        }

        @SuppressLint("InlinedApi")
        @Override
        public final void onPreExecute() {
            // This dialog stays open on success; FlipResultTask dismisses it.
            progressDialog = new ProgressDialog(CollageEditorActivity4.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fliping Photo...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(Bitmap sqBitmap) {
            try {
                // Non-null only after a successful write, so the second stage only ever gets a
                // file that exists.
                if (tempFilePath != null) {
                    new FlipResultTask(tempFilePath).execute(tempFilePath);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(CollageEditorActivity4.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Loads a picked photo into empty slot selectedIndex. The clip path comes from the frame's
     * shape template, and the bitmap is bounded by the screen size.
     */
    public final class FlipPhotoTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public final Bitmap doInBackground(String... param) {
            String path = param[0];

            float[][] points = frameLayouts.getSlotPoints(frameId);
            float[][][] pointGroups = FrameLayouts.getShapeTemplate(frameId);
            Path clipPath = new Path();

            // Slot numbers start at 1 and the tables at 0, so slot 1 reads row 0.
            int selectedI = selectedIndex - 1;
            float x = points[selectedI][0];
            float y = points[selectedI][1];


            PointF spriteCenter = new PointF(x, y);
            float size = 0;
            RectF rect = new RectF(spriteCenter.x - size, spriteCenter.y - size,
                    spriteCenter.x + size, spriteCenter.y + size);
            // Decoding runs on the worker thread; only the view changes are posted to the UI
            // thread.
            Bitmap bitmap = EffectBitmapLoader.load(CollageEditorActivity4.this, screenSize.x, screenSize.y, path);
            // Must come before the loop, since it sets the scaleX and scaleY that the loop reads.
            RectF newRect = mapRect(screenSize, rect);
            boolean first = true;
            float[][] pointGroup = pointGroups[selectedIndex - 1];
            for (int ii = 0; ii < pointGroup.length; ii++) {
                if (first) {
                    first = false;
                    clipPath.moveTo(pointGroup[ii][0] * scaleX + collageView.imageRect.left,
                            pointGroup[ii][1] * scaleY + collageView.imageRect.top);
                } else {
                    clipPath.lineTo(pointGroup[ii][0] * scaleX + collageView.imageRect.left,
                            pointGroup[ii][1] * scaleY + collageView.imageRect.top);
                }
            }

            // View changes run on the UI thread. addedPhotoCount gets flipCount before it is
            // incremented: the first photo sets it to 1 and raises flipCount to 2.
            runOnUiThread(() -> {
                CollageItem item = new CollageItem(bitmap, getResources());
                item.selected = false;
                item.label = path;
                item.bordered = false;

                collageView.addItem(item);
                collageView.placeItem(getBaseContext(), newRect, clipPath);


                collageView.slots.get(selectedIndex - 1).selected = true;
                collageView.addedPhotoCount = flipCount;

                flipCount++;
            });

            return null;
        }

        @SuppressLint("InlinedApi")
        @Override
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity4.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(Bitmap sqBitmap) {
            // The posted UI block is queued ahead of this, so the new photo is already in the view
            // when it is redrawn.
            progressDialog.dismiss();

            collageView.invalidate();

        }

    }

    /**
     * Applies the edited photo returned by PhotoEffectActivity (request 101) in place of
     * selectedItem.
     */
    public final class LoadFilePathTask extends AsyncTask<String, Void, Bitmap> {
        public final String path;

        public LoadFilePathTask(String path) {
            this.path = path;
        }

        @Override
        public final Bitmap doInBackground(String... param) {

            CollageItem oldItem = selectedItem;

            Path clipPath = oldItem.clipPath;

            applyPhotoToPath(CollageEditorActivity4.this, path, clipPath, oldItem);


            return null;
        }

        @SuppressLint("InlinedApi")
        @Override
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity4.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(Bitmap sqBitmap) {
            progressDialog.dismiss();
            collageView.invalidate();
        }
    }

    /**
     * Applies a replacement photo from the picker (request 105) in place of selectedItem, the same
     * way as LoadFilePathTask.
     */
    public final class LoadPicturePathTask extends AsyncTask<String, Void, Bitmap> {
        public final String path;

        public LoadPicturePathTask(String path) {
            this.path = path;
        }

        @Override
        public final Bitmap doInBackground(String... param) {

            CollageItem oldItem = selectedItem;

            Path clipPath = oldItem.clipPath;

            applyPhotoToPath(CollageEditorActivity4.this, path, clipPath, oldItem);


            return null;
        }

        @SuppressLint("InlinedApi")
        @Override
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity4.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(Bitmap sqBitmap) {
            progressDialog.dismiss();

            collageView.invalidate();


        }

    }

    // Replaces the touched photo with the image at the given path, keeping its transform state
    public static void applyPhotoToPath(CollageEditorActivity4 activity, String path, Path clipPath, CollageItem oldItem) {

        // The bitmap is placed at the slot point of selectedIndex, while the clip path comes from
        // the old item.
        float[][] points = activity.frameLayouts.getSlotPoints(activity.frameId);
        float x = points[activity.selectedIndex - 1][0];
        float y = points[activity.selectedIndex - 1][1];

        PointF spriteCenter = new PointF(x, y);
        float size = 0;
        RectF rect = new RectF(spriteCenter.x - size, spriteCenter.y - size,
                spriteCenter.x + size, spriteCenter.y + size);
        Bitmap bitmap = EffectBitmapLoader.load(activity, activity.screenSize.x, activity.screenSize.y, path);
        RectF newRect = activity.mapRect(activity.screenSize, rect);
        Region rectRegion = new Region();
        RectF rec = new RectF();
        // The region is the clip path limited to its own bounds, and is used to hit-test the touch
        // point.
        clipPath.computeBounds(rec, true);
        rectRegion.setPath(clipPath, new Region((int) rec.left, (int) rec.top, (int) rec.right, (int) rec.bottom));

        // The test does not depend on ii, so the first pass decides the outcome: a touch inside
        // the path posts one replacement, and a touch outside posts none.
        for (int ii = 0; ii < points.length; ii++) {
            if (rectRegion.contains((int) activity.touchPoint.x, (int) activity.touchPoint.y)) {
                activity.runOnUiThread(() -> {
                    boolean flipVertical = true;
                    CollageItem photoItem = new CollageItem(bitmap, activity.getResources());
                    CollageItem.ItemState state;

                    // A state already held by the old item is reused as it is; otherwise one is
                    // built from its centre, scales and rotation and from the view's
                    // transformFlags.
                    state = oldItem.state;

                    if (state == null) {
                        CollageView v = activity.collageView;
                        state = new CollageItem.ItemState();

                        boolean flipped;
                        boolean editMode;
                        float scale;
                        float scaleX;
                        float scaleY;
                        float rotation;
                        float centerX;
                        float centerY;
                        int flags = v.transformFlags;
                        if ((Object) oldItem instanceof TextItem) {
                            TextItem textItem = (TextItem) (Object) oldItem;
                            centerX = textItem.centerX;
                            centerY = textItem.centerY;
                            // Bit 2 set gives editMode true and flipped false, and bit 1 controls
                            // flipVertical. Flags 3 give editMode true, flipped false,
                            // flipVertical true; flags 0 give the opposite. Scales 1.2 and 0.8
                            // average to 1.0.
                            flipped = (flags & 2) == 0;
                            scaleX = textItem.scaleX;
                            scaleY = textItem.scaleY;
                            scale = (scaleX + scaleY) / 2;
                            editMode = (flags & 2) != 0;
                            if ((flags & 1) == 0) {
                                flipVertical = false;
                            }
                            rotation = textItem.rotation;

                        } else {
                            centerX = oldItem.centerX;
                            centerY = oldItem.centerY;
                            flipped = (flags & 2) == 0;
                            scaleX = oldItem.scaleX;
                            scaleY = oldItem.scaleY;
                            scale = (scaleX + scaleY) / 2;
                            editMode = (flags & 2) != 0;
                            if ((flags & 1) == 0) {
                                flipVertical = false;
                            }
                            rotation = oldItem.rotation;

                        }

                        state.update(centerX,
                                centerY,
                                flipped,
                                scale, editMode, scaleX, scaleY, flipVertical, rotation);


                    }
                    // The old item leaves the photo list before its replacement is added and
                    // placed.
                    activity.collageView.getPhoto().remove(oldItem);
                    photoItem.label = path;
                    photoItem.selected = false;
                    photoItem.bordered = false;
                    activity.collageView.addItem(photoItem);
                    activity.collageView.placeItem(activity.getBaseContext(), newRect, clipPath);

                    // Applied last, so the old item's transform is restored over the fresh
                    // placement.
                    photoItem.applyState(state);
                });
                break;


            }
        }


    }

    @Override
    public final void onDestroy() {
        // Removes the DCIM temp folder that FlipBitmapTask writes into; a failure is ignored so
        // teardown continues.
        try {
            app.collage.FolderUtils.deleteFolder(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + "/"
                    + app.collage.CollageState.saveFolder + "/temp");
        } catch (Exception e) {
        }
        // Destroy the AdView.
        if (adView != null) {
            // Destroying the banner releases its resources along with the activity.
            adView.destroy();
        }
        super.onDestroy();
    }

    public final class PickPhotoClickListener implements View.OnClickListener {

        public final Dialog dialog1;

        @Override
        public void onClick(View v) {
            dialog1.dismiss();
            Intent i = new Intent(CollageEditorActivity4.this,
                    PhotoSelectionActivity.class);
            // Result code 105 sends the chosen path to LoadPicturePathTask.
            startActivityForResult(i, 105);
        }

        public PickPhotoClickListener(Dialog dialog) {
            this.dialog1 = dialog;
        }

    }

    @Override
    public final void onValueChanged(int i) {
        // i is the sticker's drawable id from the grid adapter. decodeResource scales it for
        // screen density.
        CollageItem sticker = new CollageItem(BitmapFactory.decodeResource(getResources(), i), getResources());
        collageView.addItem(sticker);
        // Stickers are not clipped to a slot path. selected = true marks the item as a sticker for
        // onButtonClick and update.
        sticker.clipEnabled = false;
        sticker.selected = true;
        collageView.getImage().getWidth();
        collageView.getImage().getHeight();
        collageView.refresh(this);
        // Picking a sticker closes the picker dialog.
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();

        }
        collageView.invalidate();
    }

    @Override
    public final void onPause() {
        // The banner pauses before super.onPause and resumes after super.onResume.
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

    /**
     * First stage of a flip: decodes the photo named by the item's label at display size, mirrors
     * it, and passes the copy to FlipBitmapTask. If the decode gives null, nothing more happens
     * and no message appears.
     */
    public final class FlipPhotoClickListener implements View.OnClickListener {

        public final Dialog dialog;
        public final Object item;
        public final CollageEditorActivity4 activity;

        public FlipPhotoClickListener(Dialog dialog, CollageEditorActivity4 activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            Resources resources = activity.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int bitmapWidth = metrics.widthPixels;
            int bitmapHeight = metrics.heightPixels;
            Point bitmapQualitySize = new Point(bitmapWidth, bitmapHeight);
            activity.flippedBitmap = EffectBitmapLoader.load(activity, bitmapQualitySize.x, bitmapQualitySize.y,
                    ((CollageItem) item).label.toString());


            try {
                if (activity.flippedBitmap != null) {
                    Bitmap bitmap = activity.flippedBitmap;
                    // Mirror horizontally
                    Matrix matrix = new Matrix();
                    // Scale -1 on x mirrors left to right; createBitmap returns a new mirrored
                    // bitmap and leaves the source as it is.
                    matrix.preScale(-1, 1);
                    Bitmap saveBitmap = Bitmap.createBitmap(bitmap,
                            0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // FlipBitmapTask writes the bitmap it was built with, not the argument passed
                    // here.
                    activity.new FlipBitmapTask(saveBitmap).execute(activity.tempFilePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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

    public final class OpenPathClickListener implements View.OnClickListener {

        public final Dialog dialog;
        public final Object item;
        public final CollageEditorActivity4 activity;

        public OpenPathClickListener(Dialog dialog, CollageEditorActivity4 activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The item's label holds the photo's file path; PhotoEffectActivity returns "savepath"
            // under request 101, which LoadFilePathTask uses to replace the same selectedItem.
            Intent intent = new Intent(activity, PhotoEffectActivity.class);
            CollageItem ci = (CollageItem) item;
            intent.putExtra("inputpath", ci.label);
            activity.startActivityForResult(intent, 101);

        }
    }


}
