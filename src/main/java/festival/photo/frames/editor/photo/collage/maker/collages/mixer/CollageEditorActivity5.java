/*
 * Runs a collage editor in which photos fill the slots of a frame image, with a texture laid over
 * the frame, stickers, text items and freehand strokes on top. A tap on an empty slot records its
 * 1-based number in selectedIndex and opens the photo picker (request 100). ApplyMaskTask then
 * loads the photo, builds its clip path from the frame's shape template and adds it to the
 * CollageView. A tap on a placed photo records selectedItem and touchPoint; its flip, edit (101)
 * and replace (105) actions all end in applyImageToPath. mapToCanvas must run before any clip path
 * is built, because it refreshes the scaleX and scaleY that the path code reads. Saving renders
 * the view, trims its transparent border and writes the image on a background thread.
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
import android.widget.TextView;
import android.widget.Toast;

import com.collage.gallery.GlobalAppData;
import com.collage.gallery.PhotoSelectionActivity;
import com.google.android.gms.ads.MobileAds;
import app.collage.FrameThumbnails;

import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.BitmapSprite;
import app.collage.CollageEditor5FontTabListener;
import app.collage.EmptyTextWatcher;
import app.collage.CollageEditor5FoodStickerClickListener;
import app.collage.CollageEditor5FlowerStickerClickListener;
import app.collage.CollageEditor5HandStickerClickListener;
import app.collage.CollageEditor5ComicStickerClickListener;
import app.collage.CollageEditor5VectorStickerClickListener;
import app.collage.ToolIds;
import collage.CollageEditor5FestivalStickerClickListener;
import app.collage.FillClickListenerC;
import collage.CollageEditor5FlagStickerClickListener;
import collage.FrameLayoutData;
import app.collage.HideKeyboardFocusListener;
import app.collage.ImageLoaderGridAdapter;
import app.collage.CollageEditor5ColorTabListener;
import app.collage.PathPaint;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import app.collage.ShadowSeekListener;
import app.collage.ShapeKeyboardToggleBListener;
import app.collage.ShowKeyboardFocusListenerD;
import app.collage.CollageEditor5FrameThumbClickListener;
import app.collage.CollageEditor5FrameStrip;
import app.collage.StoragePaths;
import app.collage.TextAlignClickListener;
import collage.TextDoneClickListener;
import collage.TextureClickListener;

import ads.AdRequestConfig;
import ads.AdSize;
import banner.AdBannerView;
import banner.AdRequest;
import colorpicker.ColorPickerDialog;
import app.collage.CollageEditor5EmojiStickerClickListener;
import app.collage.CollageEditor5EmoticonStickerClickListener;
import app.collage.CollageEditor5SnapStickerClickListener;
import app.collage.CollageEditor5LoveStickerClickListener;
import imaging.EffectBitmapLoader;
import interstitial.InterstitialAdManager;
import storage.ImageSaver;
import util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Acts as the CollageView's tap and button listener and as the callback handed to the sticker grid
 * adapter and other pickers, which report frames, stickers, colours and fonts through the int and
 * Object callbacks below.
 */
public class CollageEditorActivity5 extends Activity implements View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {
    /**
     * Static, so every instance shares it; onCreate points it at StoragePaths.effectsDirectory and
     * creates that directory if it is absent.
     */
    public static File outputDir;
    public CollageView collageView;
    /**
     * Starts at 1 and rises by one each time ApplyMaskTask fills an empty slot, so after n added
     * photos it holds n + 1. Saving proceeds only once it exceeds the slot count. Replacing,
     * editing or flipping a photo leaves it unchanged.
     */
    public int flipCount = 1;
    /**
     * Drawable resource id of the current frame, also used as the key for
     * frameSource.getSlotPoints and FrameLayoutData.getShapeTemplate, so the drawn frame, slot
     * points and clip shapes all follow this one value.
     */
    public int frameId;
    public Point screenSize;
    /**
     * Placeholder image given to every slot sprite when a frame's slots are built.
     */
    public Bitmap addPhotoBitmap;
    /**
     * Resource id of the texture currently masked onto the frame; buildTextureMask is rerun with
     * it whenever the frame changes.
     */
    public int textureId;
    public Dialog textDialog;
    public BackKeyEditText customEditText;
    public View stickerLayout;
    public View textureLayout;
    public View styleLayout;
    public View fontLayout;
    public ImageView keyboardIcon;
    public ImageView fontIcon;
    public ImageView colorIcon;
    public ImageView textureIcon;
    public ImageView alignIcon;
    public ImageView doneIcon;
    public ImageView emojiIcon;
    public ImageView snapIcon;
    public ImageView loveIcon;
    public ImageView emoticonIcon;
    public ImageView foodIcon;
    public ImageView flowerIcon;
    public ImageView handIcon;
    public ImageView comicIcon;
    public ImageView vectorIcon;
    public ImageView flagIcon;
    public ImageView festivalIcon;
    public ImageLoaderGridAdapter stickerAdapter;
    /**
     * Unmirrored decode of the photo being flipped; FlipPhotoTask recycles it and clears the field
     * once the mirrored copy is written.
     */
    public Bitmap flippedBitmap;
    /**
     * Path of the temp PNG holding the mirrored photo; FlipPhotoTask sets it to null when the
     * write fails.
     */
    public String flippedPath;
    /**
     * Chooses the preference key used by showColorPicker: true targets "color_2" (text colour),
     * false targets "color_1" (drawing colour).
     */
    public boolean isTextColorPick;
    public LinearLayout textureList;
    public EditText textEdit;
    /**
     * Written by every mapToCanvas call and read right after it to scale shape-template points
     * into view coordinates, so mapToCanvas must precede each clip-path build.
     */
    public float scaleX;
    public float scaleY;
    public LinearLayout sticker_text_layout;
    public LinearLayout textLayout;
    public LinearLayout textColorLayout;
    public Dialog stickerDialog;
    public SeekBar sizeSeekBar;
    /**
     * Item from the last onButtonClick; the replacement tasks read its clipPath and swap it out.
     */
    public CollageItem selectedItem;
    /**
     * Where that tap landed; applyImageToPath acts only when this point lies inside the item's
     * clip path.
     */
    public TouchController.TouchPoint touchPoint;
    public GridView stickerGrid;
    public GridView fontGrid;
    public GridView colorGrid;
    public GridView freeColorGrid;
    public SeekBar opacitySeekBar;
    public ArrayList<String> pathList;
    /**
     * 1-based slot number, matching a slot sprite's mode, so slot and template arrays are indexed
     * with selectedIndex - 1; slot 3 reads element 2.
     */
    public int selectedIndex;
    /**
     * 38 font asset paths, numbered 1 to 38.
     */
    public String[] fontPaths;
    public int fontIndex = 1;
    /**
     * Background colour chosen in onItemChanged for the text dialog's edit box; 0 leaves it
     * transparent.
     */
    public int textColor;
    /**
     * Display density taken in onCreate; text items are sized as 35 times it.
     */
    public float density;
    /**
     * One shared source of slot points; onCreate hands the same object to the CollageView.
     */
    public FrameLayoutData frameSource;
    public ProgressDialog progressDialog;
    public FrameLayout adContainer;
    public AdBannerView adView;

    public CollageEditorActivity5() {
        this.pathList = new ArrayList<>();
        this.fontPaths = new String[]{"fonts/hellofont1.ttf", "fonts/hellofont2.otf", "fonts/hellofont3.TTF", "fonts/hellofont4.otf", "fonts/hellofont5.ttf", "fonts/hellofont6.otf", "fonts/hellofont7.TTF", "fonts/hellofont8.ttf", "fonts/hellofont9.ttf", "fonts/hellofont10.ttf", "fonts/hellofont11.otf", "fonts/hellofont12.ttf", "fonts/hellofont13.ttf", "fonts/hellofont14.otf", "fonts/hellofont15.ttf", "fonts/hellofont16.ttf", "fonts/hellofont17.ttf", "fonts/hellofont18.otf", "fonts/hellofont19.ttf", "fonts/hellofont20.ttf", "fonts/hellofont21.ttf", "fonts/hellofont22.ttf", "fonts/hellofont23.ttf", "fonts/hellofont24.ttf", "fonts/hellofont25.otf", "fonts/hellofont26.ttf", "fonts/hellofont27.ttf", "fonts/hellofont28.ttf", "fonts/hellofont29.otf", "fonts/hellofont30.otf", "fonts/hellofont31.ttf", "fonts/hellofont32.ttf", "fonts/hellofont33.otf", "fonts/hellofont34.otf", "fonts/hellofont35.ttf", "fonts/hellofont36.ttf", "fonts/hellofont37.ttf", "fonts/hellofont38.ttf"};
    }

    /**
     * Called with a frame resource id. It rebuilds the slot sprites and frame bitmap for that
     * frame, remasks the texture, then pulls every photo off the canvas and re-lays the photos, in
     * list order, into the new frame's slots with fresh clip paths. Stickers and text are flagged
     * selected, so they stay where they are.
     */
    @Override
    public final void onItemSelected(int frame) {
        // Picking the frame already shown does nothing, so its photos keep their current
        // placement.
        if (this.frameId != frame) {
            this.frameId = frame;
            CollageView frameView = this.collageView;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            // The new frame is decoded as RGB_565 with density scaling before the old bitmap is
            // recycled below.
            Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), frame, options);
            frameView.frameId = this.frameId;
            float[][] frameCoords = frameView.frameSource.getSlotPoints(frameView.frameId);
            ArrayList<BitmapSprite> sprites = new ArrayList<>();
            for (int i = 0; i < frameCoords.length; i++) {
                // Each slot point is mapped to screen coordinates; the sprite's mode numbers slots
                // from 1, the same numbering selectedIndex uses.
                PointF scaledPoint = frameView.mapPoint(frameView.screenSize, frameCoords[i][0], frameCoords[i][1]);
                BitmapSprite bitmapSprite = new BitmapSprite(frameView.addPhotoBitmap, scaledPoint.x, scaledPoint.y);
                bitmapSprite.mode = i + 1;
                sprites.add(bitmapSprite);
            }
            frameView.slots.clear();
            frameView.slots.addAll(sprites);
            frameView.slotsChanged = true;
            // The old frame bitmap is recycled only when it exists and is not already recycled,
            // then replaced by the new decode.
            if (!(frameView.frameBitmap == null || frameView.frameBitmap.isRecycled())) {
                frameView.frameBitmap.recycle();
                frameView.frameBitmap = null;
                System.gc();
            }
            frameView.frameBitmap = frameBitmap;
            frameView.invalidate();
            // Remasked so the texture follows the new frame's opaque pixels, then given the
            // blurred shadow.
            this.collageView.setImages(addBlurShadow(buildTextureMask(this.textureId)));
            int currentFrame = this.frameId;
            float[][] coords = this.frameSource.getSlotPoints(currentFrame);
            float[][][] frameCurves = FrameLayoutData.getShapeTemplate(currentFrame);
            // Copied into a new list before items is pruned, so the photos remain available to
            // re-add.
            ArrayList photos = new ArrayList(this.collageView.getPhoto());
            CollageView itemsView = this.collageView;
            // Drop every photo from the canvas; stickers stay in place
            int itemIndex = 0;
            while (itemIndex < itemsView.items.size()) {
                if ((itemsView.items.get(itemIndex) instanceof CollageItem) && !((CollageItem) itemsView.items.get(itemIndex)).selected) {
                    itemsView.items.remove(itemIndex);
                    // Stepping back after a removal makes the next pass look at the element that
                    // shifted into this index; removing at index 2 leaves the index at 2 after the
                    // increment.
                    itemIndex--;
                }
                itemIndex++;
            }
            // Counts slots filled so far. Photo 1 goes to slot 1 and so on; once slot reaches the
            // template count, any remaining photos are not re-added.
            int slot = 0;
            for (Object obj : photos) {
                if ((obj instanceof CollageItem) && !((CollageItem) obj).selected && slot < frameCurves.length) {
                    float x = coords[slot][0];
                    float y = coords[slot][1];
                    // A zero-size rect at the slot point goes through mapToCanvas, which also
                    // refreshes scaleX and scaleY for the path loop just below.
                    RectF imageRect = mapToCanvas(this.screenSize, new RectF(x - 0.0F, y - 0.0F, x + 0.0F, y + 0.0F));
                    Path path = new Path();
                    float[][] curve = frameCurves[slot];
                    boolean first = true;
                    // The first template point starts the path and each later one adds a line;
                    // every point is scaled by scaleX or scaleY and offset by imageRect's left or
                    // top.
                    for (int i = 0; i < curve.length; i++) {
                        if (first) {
                            first = false;
                            path.moveTo((curve[i][0] * this.scaleX) + this.collageView.imageRect.left, (curve[i][1] * this.scaleY) + this.collageView.imageRect.top);
                        } else {
                            path.lineTo((curve[i][0] * this.scaleX) + this.collageView.imageRect.left, (curve[i][1] * this.scaleY) + this.collageView.imageRect.top);
                        }
                    }
                    ((CollageItem) obj).bordered = false;
                    this.collageView.addItem(obj);
                    this.collageView.placeItem(getBaseContext(), imageRect, path);
                    // Marks the slot sprite as filled, the same mark ApplyMaskTask sets for a
                    // newly added photo.
                    this.collageView.slots.get(slot).selected = true;
                    this.collageView.invalidate();
                    slot++;
                }
            }
            this.collageView.invalidate();
        }
    }

    /**
     * Receives the drawable id picked in the sticker grid, whose adapter gets this activity as its
     * callback, and adds it as an unclipped free item.
     */
    @Override
    public final void onValueChanged(int stickerRes) {
        CollageItem sticker = new CollageItem(BitmapFactory.decodeResource(getResources(), stickerRes), getResources());
        this.collageView.addItem(sticker);
        sticker.clipEnabled = false;
        // The selected flag keeps this item in place when the frame changes and excludes it from
        // photo handling.
        sticker.selected = true;
        this.collageView.getImage().getWidth();
        this.collageView.getImage().getHeight();
        this.collageView.refresh(this);
        // The dialog is dismissed only when still showing, so a pick arriving after it closed just
        // adds the sticker.
        if (this.stickerDialog.isShowing()) {
            this.stickerDialog.dismiss();
        }
        this.collageView.invalidate();
    }

    /**
     * Dispatches every toolbar button by view id. Opening a panel hides the others, and tapping
     * the button of a panel that is already open closes it. drawMode is turned on only by the
     * drawing panel and its controls.
     */
    @Override // android.view.View.OnClickListener
    @SuppressLint("InlinedApi")
    public void onClick(View view) {
        if (view.getId() == R.id.imgdrawclick) {
            // The drawing panel is held in fontLayout; opening it turns drawMode on, and the same
            // button closes it and turns drawMode off.
            if (!this.fontLayout.isShown()) {
                this.collageView.drawMode = true;
                this.textLayout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.sticker_text_layout.setVisibility(View.GONE);
                this.styleLayout.setVisibility(View.GONE);
                this.fontLayout.setVisibility(View.VISIBLE);
                this.fontLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
                return;
            }
            this.collageView.drawMode = false;
            this.fontLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.imgtextclick) {
            this.collageView.drawMode = false;
            if (this.textLayout.getVisibility() == View.VISIBLE) {
                this.textLayout.setVisibility(View.GONE);
            } else {
                this.sticker_text_layout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.styleLayout.setVisibility(View.GONE);
                this.fontLayout.setVisibility(View.GONE);
                // The text dialog is built anew on each opening and is not cancelable, so it
                // closes only through its own controls.
                this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                this.textDialog.setContentView(R.layout.c9532);
                this.textDialog.setCancelable(false);
                this.textDialog.setCanceledOnTouchOutside(false);
                this.textDialog.show();
                ViewGroup.LayoutParams params = ((RelativeLayout) this.textDialog.findViewById(R.id.reltextgrid)).getLayoutParams();
                // The grid area is set to half the screen height held in GlobalAppData.
                params.height = GlobalAppData.screenHeight / 2;
                this.keyboardIcon = (ImageView) this.textDialog.findViewById(R.id.imgkeyboard);
                this.fontIcon = (ImageView) this.textDialog.findViewById(R.id.imgfont);
                this.colorIcon = (ImageView) this.textDialog.findViewById(R.id.imgcolor);
                this.textureIcon = (ImageView) this.textDialog.findViewById(R.id.imgtexture);
                this.alignIcon = (ImageView) this.textDialog.findViewById(R.id.imgalighment);
                this.doneIcon = (ImageView) this.textDialog.findViewById(R.id.imgtextdones);
                this.customEditText = (BackKeyEditText) this.textDialog.findViewById(R.id.customedittext);
                this.fontGrid = (GridView) this.textDialog.findViewById(R.id.gridviewfont);
                this.colorGrid = (GridView) this.textDialog.findViewById(R.id.gridviewcolor);
                this.freeColorGrid = (GridView) this.textDialog.findViewById(R.id.girdviewfreecolor);
                this.textColorLayout = (LinearLayout) this.textDialog.findViewById(R.id.lintextcolor);
                this.opacitySeekBar = (SeekBar) this.textDialog.findViewById(R.id.seektextopocity);
                this.customEditText.setGravity(Gravity.CENTER);
                this.customEditText.setOnFocusChangeListener(new ShowKeyboardFocusListenerD(this));
                this.customEditText.requestFocus();
                this.opacitySeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));
                this.doneIcon.setOnClickListener(new TextDoneClickListener(this));
                this.textureIcon.setOnClickListener(new TextureClickListener(this));
                this.alignIcon.setOnClickListener(new TextAlignClickListener(this));
                this.colorIcon.setOnClickListener(new CollageEditor5ColorTabListener(this));
                this.fontIcon.setOnClickListener(new CollageEditor5FontTabListener(this));
                this.keyboardIcon.setOnClickListener(new ShapeKeyboardToggleBListener(this));
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                return;
            }
        } else if (view.getId() == R.id.imgtextureclick) {
            this.collageView.drawMode = false;
            if (this.textureLayout.getVisibility() == View.VISIBLE) {
                this.textureLayout.setVisibility(View.GONE);
                return;
            }
            this.textureLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
            this.textLayout.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            this.sticker_text_layout.setVisibility(View.GONE);
            this.styleLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.VISIBLE);
            this.fontLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.imgclgclick) {
            this.collageView.drawMode = false;
            if (this.styleLayout.getVisibility() == View.VISIBLE) {
                this.styleLayout.setVisibility(View.GONE);
                return;
            }
            this.textLayout.setVisibility(View.GONE);
            this.sticker_text_layout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
            this.fontLayout.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            this.styleLayout.setVisibility(View.VISIBLE);
            this.styleLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
        } else if (view.getId() == R.id.imgsaveclick) {
            try {
                // With 4 slots flipCount is 1 before any photo and 5 after four ApplyMaskTask
                // additions; 5 <= 4 is false, so only then is the collage saved.
                if (this.flipCount <= this.collageView.slots.size()) {
                    Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
                } else if (captureCollage() != null) {
                    // The progress dialog shown here is dismissed in
                    // SaveCollageTask.onPostExecute.
                    this.progressDialog = new ProgressDialog(this, 2);
                    this.progressDialog.setTitle("Please Wait");
                    this.progressDialog.setMessage("Saving Photo Collage...");
                    this.progressDialog.setIndeterminate(false);
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.show();
                    Bitmap collageBitmap = captureCollage();
                    // The bitmap given to the task is rendered from the current view contents.
                    new SaveCollageTask(this, collageBitmap).execute(new Void[0]);
                } else {
                    Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        } else if (view.getId() == R.id.imgstickerclick) {
            this.collageView.drawMode = false;
            if (this.stickerLayout.getVisibility() == View.VISIBLE) {
                this.stickerLayout.setVisibility(View.GONE);
                return;
            }
            this.textLayout.setVisibility(View.GONE);
            this.sticker_text_layout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
            this.fontLayout.setVisibility(View.GONE);
            this.styleLayout.setVisibility(View.GONE);
            // A new sticker dialog is made on each opening; unlike the text dialog it closes on
            // back or an outside touch.
            this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.stickerDialog.setContentView(R.layout.c9523);
            this.stickerDialog.setCancelable(true);
            this.stickerDialog.setCanceledOnTouchOutside(true);
            this.stickerGrid = (GridView) this.stickerDialog.findViewById(R.id.gridviewstickers);
            // The grid opens on ToolIds.stickerIds, and the adapter reports each pick to
            // onValueChanged.
            this.stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, this);
            this.stickerGrid.setAdapter(this.stickerAdapter);
            this.emojiIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickeremoji);
            this.snapIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickersnap);
            this.loveIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerlove);
            this.emoticonIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickeremoticon);
            this.foodIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerfood);
            this.flowerIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerflower);
            this.handIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerhand);
            this.comicIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickercomic);
            this.vectorIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickervector);
            this.flagIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerflag);
            this.festivalIcon = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerfestival);
            // Each category icon gets its own listener, each constructed with this activity.
            this.emojiIcon.setOnClickListener(new CollageEditor5EmojiStickerClickListener(this));
            this.snapIcon.setOnClickListener(new CollageEditor5SnapStickerClickListener(this));
            this.loveIcon.setOnClickListener(new CollageEditor5LoveStickerClickListener(this));
            this.emoticonIcon.setOnClickListener(new CollageEditor5EmoticonStickerClickListener(this));
            this.foodIcon.setOnClickListener(new CollageEditor5FoodStickerClickListener(this));
            this.flowerIcon.setOnClickListener(new CollageEditor5FlowerStickerClickListener(this));
            this.handIcon.setOnClickListener(new CollageEditor5HandStickerClickListener(this));
            this.comicIcon.setOnClickListener(new CollageEditor5ComicStickerClickListener(this));
            this.vectorIcon.setOnClickListener(new CollageEditor5VectorStickerClickListener(this));
            this.flagIcon.setOnClickListener(new CollageEditor5FlagStickerClickListener(this));
            this.festivalIcon.setOnClickListener(new CollageEditor5FestivalStickerClickListener(this));
            this.stickerDialog.show();
            return;
        } else if (view.getId() == R.id.imageViewDoneEmoji) {
            this.stickerLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ingtexuredone) {
            this.textureLayout.setVisibility(View.GONE);
        } else {
            if (view.getId() == R.id.dummy4) {
                this.collageView.drawMode = true;
                // Toggles the stroke size bar; INVISIBLE keeps its layout space, so nothing shifts
                // when it reappears.
                if (this.sizeSeekBar.isShown()) {
                    this.sizeSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    this.sizeSeekBar.setVisibility(View.VISIBLE);
                }
            } else if (view.getId() == R.id.dummy6) {
                this.collageView.drawMode = true;
                // False sends the picked colour to "color_1" and the stroke paint.
                this.isTextColorPick = false;
                showColorPicker();
            } else if (view.getId() == R.id.imageViewDone) {
                this.collageView.drawMode = false;
                String text = this.textEdit.getText().toString();
                // Empty text only shows a toast; the text panel is still hidden below.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
                } else {
                    int centerX = this.screenSize.x / 2;
                    int centerY = this.screenSize.y / 2;
                    Resources resources = getResources();
                    // Reads the text colour that showColorPicker's text branch saves; -845543 is
                    // the same default used for "color_1".
                    int color = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_2", -845543);
                    // At density 3 this gives 105 pixels.
                    int textSize = (int) (this.density * 35.0F);
                    String.format("#%06X", color & ~0);
                    Context baseContext = getBaseContext();
                    TextItem textItem = new TextItem(text, textSize, color, resources, baseContext);
                    this.collageView.addItem(textItem);
                    // On a 1080 x 1920 screen with textSize 105, the rect is left 330, top 910,
                    // right 640, bottom 960.
                    this.collageView.placeItem(this, new RectF((float) centerX - textSize * 2, centerY - 50, centerX + 100, centerY), null);
                    this.collageView.invalidate();
                }
                this.textLayout.setVisibility(View.INVISIBLE);
                this.textLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_end));
                // After a text is added the text panel gives way to the sticker-text panel.
                this.sticker_text_layout.setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.colorText) {
                this.collageView.drawMode = false;
                this.isTextColorPick = true;
                showColorPicker();
            } else if (view.getId() == R.id.imgtextdoning) {
                this.sticker_text_layout.setVisibility(View.GONE);
            } else if (view.getId() == R.id.dummy8) {
                CollageView drawView = this.collageView;
                drawView.drawMode = true;
                ArrayList<PathPaint> drawnPaths = drawView.paths;
                // Undo moves an entry taken by ListUtils.removeFromEnd from paths to undonePaths,
                // where the dummy10 branch can bring it back; an empty list does nothing.
                if (drawnPaths.size() > 0) {
                    drawView.undonePaths.add((PathPaint) app.collage.ListUtils.removeFromEnd(drawnPaths, -1));
                    drawView.invalidate();
                }
            } else if (view.getId() == R.id.dummy10) {
                CollageView drawView = this.collageView;
                drawView.drawMode = true;
                ArrayList<PathPaint> undonePaths = drawView.undonePaths;
                // Redo moves an entry from undonePaths back to paths, again only when there is
                // one.
                if (undonePaths.size() > 0) {
                    drawView.paths.add((PathPaint) app.collage.ListUtils.removeFromEnd(undonePaths, -1));
                    drawView.invalidate();
                }
            } else if (view.getId() == R.id.dummy12) {
                this.collageView.drawMode = false;
                // drawMode is already off here, so closing applies only when the drawing panel is
                // shown.
                if (!this.fontLayout.isShown()) {
                    return;
                }
                this.fontLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up ads, working directories, the CollageView's shared state, drawing controls, the
     * texture strip and the frame strip. The initial frame comes from the "frame" extra, and one
     * of the 26 textures is picked at random.
     */
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.c8525);

        try {
            // Ads are set up only with a network; otherwise the ad container is collapsed to zero
            // height.
            if (AppResources.isNetworkAvailable(this.getApplicationContext())) {
                MobileAds.initialize(this, new InitListener());
                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new AdRequestConfig(testDeviceIds));

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float screenDensity = outMetrics.density;
                // Before layout the container reports width 0, so the screen width is used. For
                // example, 1080 pixels at density 2.75 gives an adaptive banner 392 dp wide.
                float adWidthPixels = adContainer.getWidth();
                loadBannerAd(AdSize.forWidth(this, (int) ((adWidthPixels == 0.0F ? outMetrics.widthPixels : adWidthPixels) / screenDensity)));
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                params.height = 0;
            }
        } catch (Exception e) {
        }

        this.textColor = 0;
        this.frameSource = new FrameLayoutData();
        // Both the effects and cache directories are created if they are missing.
        outputDir = new File(StoragePaths.effectsDirectory);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File file = new File(StoragePaths.cacheDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.styleLayout = findViewById(R.id.includestyle);
        // Used when no "frame" extra is present.
        this.frameId = FrameLayoutData.frameResIds[0];
        Bundle extras = getIntent().getExtras();
        // Without a "frame" extra the editor opens on the first frame of its strip.
        if (extras != null && extras.containsKey("frame")) {
            extras.getInt("type");
            this.frameId = extras.getInt("frame");
        }
        this.collageView = (CollageView) findViewById(R.id.clgmagicview);
        this.collageView.setOnTapListener(this);
        this.collageView.setOnButtonClickListener(this);
        // The saved drawing colour from "color_1" goes to both paintColor and the stroke paint
        // before the first stroke.
        int drawColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", -845543);
        CollageView drawView = this.collageView;
        drawView.paintColor = drawColor;
        drawView.strokePaint.setColor(drawColor);
        drawView.invalidate();
        this.sizeSeekBar = (SeekBar) findViewById(R.id.dummy2);
        // The bar spans 0 to 50, but the listener clamps anything below 10, so strokes are 10 to
        // 50 pixels wide.
        this.sizeSeekBar.setMax(50);
        this.sizeSeekBar.setProgress(10);
        this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 4 becomes width 10, while progress 30 stays 30.
                if (progress < 10) {
                    progress = 10;
                }
                CollageView collageView = CollageEditorActivity5.this.collageView;
                collageView.strokeWidth = progress;
                collageView.strokePaint.setStrokeWidth(progress);
                collageView.invalidate();
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.textureLayout = findViewById(R.id.includetexture);
        this.stickerLayout = findViewById(R.id.includesticker);
        this.sticker_text_layout = (LinearLayout) findViewById(R.id.includestickertexttypes);
        this.textureList = (LinearLayout) findViewById(R.id.lintextures);
        // Old rows are removed before the 26 texture rows are added.
        if (this.textureList != null) {
            this.textureList.removeAllViews();
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int textureIndex = 0;
        while (true) {
            int[] textureIds = AppResources.textureIds;
            // The count 26 is fixed, so AppResources.textureIds must hold at least 26 ids; the
            // rest of the setup runs in the else branch once, after the last row is added.
            if (textureIndex < 26) {
                RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.c9516, null);
                // Each row's id is its index in textureIds, and each row gets a
                // FillClickListenerC.
                relativeLayout.setId(textureIndex);
                relativeLayout.setOnClickListener(new FillClickListenerC(this));
                ((ImageView) relativeLayout.findViewById(R.id.imageView9)).setImageResource(textureIds[textureIndex]);
                this.textureList.addView(relativeLayout);
                textureIndex++;
            } else {
                this.textureLayout.setVisibility(View.GONE);
                this.fontLayout = findViewById(R.id.meaningless3);
                Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point point = new Point();
                try {
                    // On platforms without Display.getSize, the NoSuchMethodError is caught and
                    // the older width and height getters are used.
                    defaultDisplay.getSize(point);
                } catch (NoSuchMethodError e) {
                    point.x = defaultDisplay.getWidth();
                    point.y = defaultDisplay.getHeight();
                }
                this.screenSize = point;
                // The placeholder is decoded unscaled, as RGB_565.
                this.addPhotoBitmap = decodeBitmap(R.drawable.addphoto);
                // Frame id 0 means no frame bitmap is set at start.
                if (this.frameId != 0) {
                    Bitmap frameBitmap = decodeBitmap(this.frameId);
                    this.collageView.frameBitmap = frameBitmap;
                    this.collageView.invalidate();
                    this.collageView.invalidate();
                }
                this.textEdit = (EditText) findViewById(R.id.textEdit);
                this.textEdit.addTextChangedListener(new EmptyTextWatcher());
                this.textEdit.setOnFocusChangeListener(new HideKeyboardFocusListener(this));
                this.pathList.clear();
                this.textLayout = (LinearLayout) findViewById(R.id.incudetext);
                this.textLayout.setVisibility(View.INVISIBLE);
                // The view gets the same frame id, placeholder, screen size and frame source that
                // this activity uses for mapping, so both sides compute matching slot positions.
                CollageView frameView = this.collageView;
                frameView.frameId = this.frameId;
                frameView.addPhotoBitmap = this.addPhotoBitmap;
                frameView.screenSize = this.screenSize;
                frameView.frameSource = this.frameSource;
                // Slots start empty; onItemSelected rebuilds them for a new frame.
                frameView.slots.clear();
                this.density = getResources().getDisplayMetrics().density;
                // One of the 26 textures is chosen at random, and the text_font_12 resource is
                // swapped for texture_final_1.
                this.textureId = textureIds[new Random().nextInt(26)];
                if (this.textureId == R.drawable.text_font_12) {
                    this.textureId = R.drawable.texture_final_1;
                }
                this.collageView.setImages(addBlurShadow(buildTextureMask(this.textureId)));
                this.collageView.invalidate();
                ViewGroup frameBar = (LinearLayout) findViewById(R.id.linear_frame);
                int thumbSize = (int) getResources().getDimension(R.dimen.textureSize);
                if (frameBar != null) {
                    frameBar.removeAllViewsInLayout();
                }
                // The frame ids and thumbnails are stored on CollageEditor5FrameStrip; thumbIds is
                // indexed with frameDrawables' indices, so it must be at least as long.
                CollageEditor5FrameStrip.frameDrawables = FrameLayoutData.frameResIds;
                CollageEditor5FrameStrip.thumbIds = FrameThumbnails.fivePhotos;
                for (int i = 0; i < CollageEditor5FrameStrip.frameDrawables.length; i++) {
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    layoutParams.setMargins(5, 5, 5, 5);
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(CollageEditor5FrameStrip.thumbIds[i]);
                    // The thumbnail's id is its index in the strip, and its click listener gets
                    // both this activity and the thumbnail view.
                    imageView.setId(i);
                    imageView.setOnClickListener(new CollageEditor5FrameThumbClickListener(this, imageView));
                    frameBar.addView(imageView);
                }
                return;
            }
        }
    }

    /**
     * Creates a new banner, replaces whatever the container held, and loads it with a request
     * built by AdUtils for the single given size.
     */
    public final void loadBannerAd(AdSize adSize) {
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdRequest.AdRequestBuilder builder = AdUtils.createRequestBuilder(adView, new AdSize[]{adSize});
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
    }

    /**
     * Closes the first open panel in the order text, drawing, texture, sticker, sticker-text,
     * style. Only when none is shown does back reach the platform's default handling.
     */
    public final void handleBackPress() {
        this.collageView.drawMode = false;
        this.collageView.drawMode = false;
        if (this.textLayout.isShown()) {
            this.textLayout.setVisibility(View.GONE);
        } else if (this.fontLayout.isShown()) {
            this.fontLayout.setVisibility(View.GONE);
        } else if (this.textureLayout.isShown()) {
            this.textureLayout.setVisibility(View.GONE);
        } else if (this.stickerLayout.isShown()) {
            this.stickerLayout.setVisibility(View.GONE);
        } else if (this.sticker_text_layout.isShown()) {
            this.sticker_text_layout.setVisibility(View.GONE);
        } else if (this.styleLayout.isShown()) {
            this.styleLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the soft keyboard using the edit box's window token.
     */
    public static void hideKeyboard(CollageEditorActivity5 activity, BackKeyEditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Colour from the text dialog's background grid: "#f2f1f0" opens a free picker, "#123123"
     * clears the background to 0 (fully transparent), and any other colour is used as given.
     */
    @Override
    public final void onItemChanged(int color) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        this.opacitySeekBar.setProgress(255);
        if (Color.parseColor("#f2f1f0") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int pickedColor) {
                    CollageEditorActivity5.this.textColor = pickedColor;
                    CollageEditorActivity5.this.customEditText.setBackgroundColor(pickedColor);
                }

                @Override
                public final void onCancel() {
                }
            }).show();
        } else {
            if (Color.parseColor("#123123") == color) {
                color = 0;
            }
            this.textColor = color;
            this.customEditText.setBackgroundColor(color);
        }
    }

    /**
     * The argument's string form is an asset path such as those in fontPaths, loaded with
     * Typeface.createFromAsset.
     */
    @Override
    public final void onResult(Object fontPath) {
        this.customEditText.setTypeface(Typeface.createFromAsset(getAssets(), fontPath.toString()));
    }

    /**
     * Colour from the text-colour grid: "#123123" opens a free picker for the text colour, and any
     * other value is applied directly.
     */
    @Override
    public final void onItemPicked(int color) {
        if (Color.parseColor("#123123") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int pickedColor) {
                    CollageEditorActivity5.this.customEditText.setTextColor(pickedColor);
                }

                @Override
                public final void onCancel() {
                }
            }).show();
        } else {
            this.customEditText.setTextColor(color);
        }
    }

    /**
     * Returns a same-size ARGB copy with a shadow. extractAlpha with a solid 15-pixel blur gives
     * the alpha mask and its draw offset; the mask is painted in the shadow colour at that offset,
     * then the original is drawn over it. Shadow beyond the bitmap edges is cut off.
     */
    public final Bitmap addBlurShadow(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.SOLID));
        int[] offset = new int[2];
        Bitmap alpha = bitmap.extractAlpha(paint, offset);
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(-16777216);
        canvas.drawBitmap(alpha, offset[0], offset[1], shadowPaint);
        alpha.recycle();
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        return result;
    }

    /**
     * Routes picker results by request code: 100 fills an empty slot, 101 applies an edited image,
     * 105 replaces a photo, and 200 only reads its extras. Any result other than RESULT_OK (-1)
     * sets this activity's result to 0.
     */
    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == -1) {
            if (requestCode != 100) {
                if (requestCode != 101) {
                    if (requestCode != 105) {
                        if (requestCode != 200) {
                            return;
                        }
                        if (intent != null) {
                            Bundle extras = intent.getExtras();
                            if (extras != null) {
                                extras.getBoolean("bitmapchanged");
                            }
                        }
                        return;
                    }
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("path");
                        if (stringExtra != null) {
                            new LoadPictureTask(stringExtra).execute(new String[]{stringExtra});
                        }
                    }
                    return;
                }
                try {
                    // A missing intent or missing extras throws here and ends in the catch below,
                    // so nothing is applied.
                    String savePath = intent.getExtras().getString("savepath");
                    if (savePath != null) {
                        new ApplyPathTask(savePath).execute(new String[]{savePath});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent != null && intent.getStringExtra("path") != null) {
                // Handles request 100 from onTap; ApplyMaskTask fills the slot recorded in
                // selectedIndex.
                new ApplyMaskTask().execute(new String[]{intent.getStringExtra("path")});
            }
        } else {
            setResult(0);
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        handleBackPress();
    }

    /**
     * Gives a view click the same back handling as the back key.
     */
    public void onClickBack(View view) {
        handleBackPress();
    }

    /**
     * A tap on an empty slot: the slot number is kept for the photo the picker returns (100).
     */
    @Override
    public void onTap(int n) {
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
        if (selectedItem.selected) {
            confirmDelete(item);
            return;
        }
        RectF clip = new RectF();
        selectedItem.clipPath.computeBounds(clip, true);
        // The slot chosen is the last sprite whose centre lies within the clip bounds; if none
        // matches, selectedIndex keeps its earlier value.
        for (BitmapSprite slot : collageView.slots) {
            if (clip.contains(slot.bounds.centerX(), slot.bounds.centerY())) {
                selectedIndex = slot.mode;
            }
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new EditPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new PickPhotoClickListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.findViewById(R.id.btnDelete).setOnClickListener(v -> {
            dialog.dismiss();
            confirmDelete(item);
        });
        dialog.show();
    }

    /**
     * Asks before removing; RemoveItemListenerG gets the dialog, this activity and the item.
     */
    public final void confirmDelete(Object item) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_confirm);
        ((TextView) dialog.findViewById(R.id.textview_dialog)).setText("Delete this item?");
        dialog.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerG(dialog, this, item));
        dialog.findViewById(R.id.imageviewNo).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Replaces selectedItem with the photo returned for request 105, under a blocking progress
     * dialog.
     */
    public final class LoadPictureTask extends AsyncTask {
        public final String path;

        public LoadPictureTask(String path) {
            this.path = path;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            CollageEditorActivity5.this.progressDialog = new ProgressDialog(CollageEditorActivity5.this, 2);
            CollageEditorActivity5.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity5.this.progressDialog.setMessage("Loading Picture...");
            CollageEditorActivity5.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity5.this.progressDialog.setCancelable(false);
            CollageEditorActivity5.this.progressDialog.show();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            CollageEditorActivity5 activity = CollageEditorActivity5.this;
            CollageItem item = activity.selectedItem;
            Path clipPath = item.clipPath;
            applyImageToPath(activity, this.path, clipPath, item);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            CollageEditorActivity5.this.progressDialog.dismiss();
            CollageEditorActivity5.this.collageView.invalidate();
        }
    }

    /**
     * Deletes the DCIM temp folder where FlipPhotoTask writes mirrored photos, and destroys the
     * banner if one was made.
     */
    @Override // android.app.Activity
    public final void onDestroy() {
        try {
            app.collage.FolderUtils.deleteFolder(new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))).append("/").append(app.collage.CollageState.saveFolder).append("/temp").toString());
        } catch (Exception e) {
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens a free colour picker. A picked text colour is only saved to "color_2" for the next
     * text item, while a drawing colour is saved to "color_1" and applied to the stroke paint at
     * once.
     */
    public final void showColorPicker() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        defaultSharedPreferences.getInt(this.isTextColorPick ? "color_2" : "color_1", -845543);
        new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public final void onColorPicked(int color) {
                if (CollageEditorActivity5.this.isTextColorPick) {
                    PrefUtils.saveInt(defaultSharedPreferences, "color_2", color);
                    return;
                }
                PrefUtils.saveInt(defaultSharedPreferences, "color_1", color);
                CollageView collageView = CollageEditorActivity5.this.collageView;
                collageView.paintColor = color;
                collageView.strokePaint.setColor(color);
                collageView.invalidate();
            }

            @Override
            public final void onCancel() {
            }
        }).show();
    }

    /**
     * Replaces the given item with the image at the path, clipped to the item's frame slot
     * when the last touch lies inside that slot's path.
     */
    public static void applyImageToPath(CollageEditorActivity5 activity5, String str, Path path, CollageItem collageItem) {
        String imagePath = str;
        Path clipPath = path;
        CollageItem oldItem = collageItem;
        // selectedIndex is 1-based, so slot 2 reads element 1.
        float[][] frameCoords = activity5.frameSource.getSlotPoints(activity5.frameId);
        float x = frameCoords[activity5.selectedIndex - 1][0];
        float y = frameCoords[activity5.selectedIndex - 1][1];
        RectF slotRect = new RectF(x - 0.0F, y - 0.0F, x + 0.0F, y + 0.0F);
        // The image is loaded to fit the screen size, before any check of the touch point.
        Bitmap loaded = EffectBitmapLoader.load(activity5, activity5.screenSize.x, activity5.screenSize.y, imagePath);
        RectF canvasRect = activity5.mapToCanvas(activity5.screenSize, slotRect);
        Region region = new Region();
        RectF bounds = new RectF();
        clipPath.computeBounds(bounds, true);
        // The clip region is the path limited to its own integer bounds.
        region.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        // The containment test does not depend on the loop variable, so the first pass decides. A
        // touch outside the path posts nothing and leaves the old item in place.
        for (float[] coord : frameCoords) {
            if (region.contains((int) activity5.touchPoint.x, (int) activity5.touchPoint.y)) {
                activity5.runOnUiThread(() -> {
                    // A saved state on the old item is reused; otherwise one is built from its
                    // centre, scales and rotation. Bit 1 of transformFlags sets keepRatio, and bit
                    // 2 is passed both as is and negated.
                    boolean keepRatio = true;
                    CollageItem newItem = new CollageItem(loaded, activity5.getResources());
                    CollageItem.ItemState state = oldItem.state;
                    if (state == null) {
                        state = new CollageItem.ItemState();
                        int alignFlags = activity5.collageView.transformFlags;
                        if ((alignFlags & 1) == 0) {
                            keepRatio = false;
                        }
                        if ((Object) oldItem instanceof TextItem) {
                            TextItem textItem = (TextItem) (Object) oldItem;
                            state.update(textItem.centerX, textItem.centerY, (alignFlags & 2) == 0, (textItem.scaleX + textItem.scaleY) / 2.0F, (alignFlags & 2) != 0, textItem.scaleX, textItem.scaleY, keepRatio, textItem.rotation);
                        } else if (oldItem instanceof CollageItem) {
                            state.update(oldItem.centerX, oldItem.centerY, (alignFlags & 2) == 0, (oldItem.scaleX + oldItem.scaleY) / 2.0F, (alignFlags & 2) != 0, oldItem.scaleX, oldItem.scaleY, keepRatio, oldItem.rotation);
                        } else {
                            state.update(oldItem.centerX, oldItem.centerY, (alignFlags & 2) == 0, (oldItem.scaleX + oldItem.scaleY) / 2.0F, (alignFlags & 2) != 0, oldItem.scaleX, oldItem.scaleY, keepRatio, oldItem.rotation);
                        }
                    }
                    activity5.collageView.getPhoto().remove(oldItem);
                    newItem.label = imagePath;
                    newItem.selected = false;
                    newItem.bordered = false;
                    activity5.collageView.addItem(newItem);
                    // The new item takes the same clip path and mapped slot rect, then the
                    // captured state is applied.
                    activity5.collageView.placeItem(activity5.getBaseContext(), canvasRect, clipPath);
                    newItem.applyState(state);
                });
                return;
            }
        }
    }

    /**
     * Same flow as LoadPictureTask, used for the image returned by the effect editor (request
     * 101).
     */
    public final class ApplyPathTask extends AsyncTask {
        public final String path;

        public ApplyPathTask(String path) {
            this.path = path;
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            CollageEditorActivity5.this.progressDialog = new ProgressDialog(CollageEditorActivity5.this, 2);
            CollageEditorActivity5.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity5.this.progressDialog.setMessage("Loading...");
            CollageEditorActivity5.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity5.this.progressDialog.setCancelable(false);
            CollageEditorActivity5.this.progressDialog.show();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            CollageEditorActivity5 activity = CollageEditorActivity5.this;
            CollageItem item = activity.selectedItem;
            Path clipPath = item.clipPath;
            CollageEditorActivity5.applyImageToPath(activity, this.path, clipPath, item);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            CollageEditorActivity5.this.progressDialog.dismiss();
            CollageEditorActivity5.this.collageView.invalidate();
        }
    }

    /**
     * Paints the texture stretched to the frame image's size and zeroes each texture pixel whose
     * frame pixel is exactly 0. A 1080 x 1080 frame needs two arrays of 1,166,400 ints, about 4.7
     * MB each.
     */
    public final Bitmap buildTextureMask(int textureRes) {
        Bitmap image = this.collageView.getImage();
        int width = image.getWidth();
        Rect rect = new Rect(0, 0, width, image.getHeight());
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(textureRes);
        Bitmap texture = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(texture);
        bitmapDrawable.setBounds(rect);
        bitmapDrawable.draw(canvas);
        int pixelCount = rect.width() * rect.height();
        int[] imagePixels = new int[pixelCount];
        int[] texturePixels = new int[pixelCount];
        image.getPixels(imagePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        texture.getPixels(texturePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        // Keep the texture only where the frame image is not transparent
        for (int i = 0; i < pixelCount; i++) {
            // Only an all-zero pixel matches; a pixel with zero alpha but some colour bits keeps
            // its texture.
            if (imagePixels[i] == 0) {
                texturePixels[i] = 0;
            }
        }
        texture.setPixels(texturePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        return texture;
    }

    /**
     * Maps a rectangle in frame coordinates to view coordinates and stores the scale factors
     * in {@link #scaleX} and {@link #scaleY}.
     */
    public final RectF mapToCanvas(Point point, RectF rectF) {
        RectF mapped = new RectF();
        Bitmap image = this.collageView.getImage();
        float screenWidth = point.x;
        float screenHeight = point.y;
        int height = image.getHeight() / 1;
        int width = image.getWidth() / 1;
        RectF imageRect = this.collageView.imageRect;
        float top = imageRect.top;
        float left = imageRect.left;
        // The usable area is the screen size minus the image's offset on both sides. With width
        // 1080 and left 40, 1000 is passed with the image width to ScaleUtil.computeScale.
        float verticalScale = ScaleUtil.computeScale((int) (screenHeight - (top * 2.0F)), 1.0F, height, 1.0F);
        float horizontalScale = ScaleUtil.computeScale((int) (screenWidth - (2.0F * left)), 1.0F, width, 1.0F);
        this.scaleX = horizontalScale;
        this.scaleY = verticalScale;
        // Left and top become point times scale plus imageRect's left and top; with scale 0.5 and
        // left 20, frame x 100 maps to 70. Right and bottom add imageRect's right and bottom
        // instead.
        mapped.set(rectF.left * horizontalScale + left, rectF.top * verticalScale + top, rectF.right * horizontalScale + imageRect.right, rectF.bottom * verticalScale + imageRect.bottom);
        return mapped;
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override // android.app.Activity
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Decodes without density scaling into RGB_565, which has no alpha channel.
     */
    public final Bitmap decodeBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Fills the empty slot recorded in selectedIndex with the picked photo and counts it toward
     * the save gate.
     */
    public final class ApplyMaskTask extends AsyncTask {

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            CollageEditorActivity5.this.progressDialog = new ProgressDialog(CollageEditorActivity5.this, 2);
            CollageEditorActivity5.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity5.this.progressDialog.setMessage("Loading Picture...");
            CollageEditorActivity5.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity5.this.progressDialog.setCancelable(false);
            CollageEditorActivity5.this.progressDialog.show();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            String imagePath = ((String[]) params)[0];
            CollageEditorActivity5 activity = CollageEditorActivity5.this;
            float[][] frameCoords = activity.frameSource.getSlotPoints(activity.frameId);
            float[][][] frameCurves = FrameLayoutData.getShapeTemplate(activity.frameId);
            Path path = new Path();
            float x = frameCoords[activity.selectedIndex - 1][0];
            float y = frameCoords[activity.selectedIndex - 1][1];
            RectF slotRect = new RectF(x - 0.0F, y - 0.0F, x + 0.0F, y + 0.0F);
            Bitmap loaded = EffectBitmapLoader.load(activity, activity.screenSize.x, activity.screenSize.y, imagePath);
            // mapToCanvas runs before the path loop so the loop reads this frame's scaleX and
            // scaleY.
            RectF canvasRect = activity.mapToCanvas(activity.screenSize, slotRect);
            float[][] curve = frameCurves[activity.selectedIndex - 1];
            boolean first = true;
            for (int i = 0; i < curve.length; i++) {
                if (first) {
                    first = false;
                    path.moveTo((curve[i][0] * activity.scaleX) + activity.collageView.imageRect.left, (curve[i][1] * activity.scaleY) + activity.collageView.imageRect.top);
                } else {
                    path.lineTo((curve[i][0] * activity.scaleX) + activity.collageView.imageRect.left, (curve[i][1] * activity.scaleY) + activity.collageView.imageRect.top);
                }
            }
            // View changes are posted to the UI thread, since this method runs in the background.
            runOnUiThread(() -> {
                CollageItem photo = new CollageItem(loaded, activity.getResources());
                photo.selected = false;
                photo.label = imagePath;
                photo.bordered = false;
                activity.collageView.addItem(photo);
                activity.collageView.placeItem(activity.getBaseContext(), canvasRect, path);
                activity.collageView.slots.get(activity.selectedIndex - 1).selected = true;
                // The first photo sets addedPhotoCount to 1 and leaves flipCount at 2.
                activity.collageView.addedPhotoCount = activity.flipCount;
                activity.flipCount++;
            });
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            CollageEditorActivity5.this.progressDialog.dismiss();
            CollageEditorActivity5.this.collageView.invalidate();
        }
    }

    /**
     * Draws the view's current contents into a new ARGB bitmap the size of the view; a view with
     * zero width or height makes createBitmap throw.
     */
    public final Bitmap captureCollage() {
        Bitmap collageBitmap = Bitmap.createBitmap(this.collageView.getWidth(), this.collageView.getHeight(), Bitmap.Config.ARGB_8888);
        collageView.draw(new Canvas(collageBitmap));
        return collageBitmap;
    }

    /**
     * Last step of a flip: swaps selectedItem for the mirrored PNG, then dismisses the progress
     * dialog that FlipPhotoTask opened.
     */
    public final class FlipSuccessTask extends AsyncTask {
        public final String path;

        @Override
        public final void onPreExecute() {
        }

        public FlipSuccessTask(String path) {
            this.path = path;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            CollageEditorActivity5 activity = CollageEditorActivity5.this;
            CollageItem item = activity.selectedItem;
            Path clipPath = item.clipPath;
            applyImageToPath(activity, this.path, clipPath, item);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            CollageEditorActivity5.this.progressDialog.dismiss();
            Toast.makeText(CollageEditorActivity5.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            CollageEditorActivity5.this.collageView.invalidate();
        }
    }

    /**
     * Writes the flipped bitmap as a timestamped PNG in the DCIM temp directory, then starts
     * FlipSuccessTask with that file; a failed write shows "Flip Photo Failed" instead.
     */
    public final class FlipPhotoTask extends AsyncTask {
        public final Bitmap bitmap;

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            CollageEditorActivity5.this.progressDialog = new ProgressDialog(CollageEditorActivity5.this, 2);
            CollageEditorActivity5.this.progressDialog.setTitle("Please Wait");
            CollageEditorActivity5.this.progressDialog.setMessage("Fliping Photo...");
            CollageEditorActivity5.this.progressDialog.setIndeterminate(false);
            CollageEditorActivity5.this.progressDialog.setCancelable(false);
            CollageEditorActivity5.this.progressDialog.show();
        }

        public FlipPhotoTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            File tempDir = new File(PathUtils.buildPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append("/"), app.collage.CollageState.saveFolder, "/temp"));
            // The file name is "temp_" followed by the current time in milliseconds and "..png".
            String tempName = "temp_" + Calendar.getInstance().getTimeInMillis();
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            File tempFile = new File(tempDir, String.valueOf(tempName).concat("..png"));
            // The path is set before the write and cleared when it fails, so it is non-null in
            // onPostExecute only for a written file.
            CollageEditorActivity5.this.flippedPath = tempFile.getAbsolutePath();
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                if (!this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) CollageEditorActivity5.this.flippedPath = null;
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                CollageEditorActivity5.this.flippedPath = null;
            }
            // Only the unmirrored source is recycled; the mirrored bitmap this task holds is not.
            if (CollageEditorActivity5.this.flippedBitmap != null) {
                CollageEditorActivity5.this.flippedBitmap.recycle();
                CollageEditorActivity5.this.flippedBitmap = null;
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            try {
                // A set path means the write succeeded, so the progress dialog passes on to
                // FlipSuccessTask.
                if (CollageEditorActivity5.this.flippedPath != null) {
                    CollageEditorActivity5.this.new FlipSuccessTask(CollageEditorActivity5.this.flippedPath).execute(new String[]{CollageEditorActivity5.this.flippedPath});
                } else {
                    CollageEditorActivity5.this.progressDialog.dismiss();
                    Toast.makeText(CollageEditorActivity5.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click handler that only dismisses the given dialog.
     */
    public final class DismissClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.dialog.dismiss();
        }
    }

    /**
     * Flip action from the photo options dialog. It reloads the item's file (its label) at display
     * size, mirrors it with a -1 horizontal scale and hands the copy to FlipPhotoTask. A failed
     * load leaves the photo unchanged.
     */
    public final class FlipPhotoClickListener implements View.OnClickListener {
        public final CollageEditorActivity5 owner;
        public final Dialog dialog;
        public final Object item;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.dialog.dismiss();
            Point point = new Point();
            DisplayMetrics displayMetrics = this.owner.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            point.x = widthPixels;
            point.y = heightPixels;
            this.owner.flippedBitmap = EffectBitmapLoader.load(this.owner, point.x, point.y, ((CollageItem) this.item).label.toString());
            try {
                if (this.owner.flippedBitmap != null) {
                    Bitmap source = this.owner.flippedBitmap;
                    // Mirror horizontally
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1.0F, 1.0F);
                    Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                    this.owner.new FlipPhotoTask(flipped).execute(new String[]{this.owner.flippedPath});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public FlipPhotoClickListener(Dialog dialog, CollageEditorActivity5 owner, Object item) {
            this.owner = owner;
            this.dialog = dialog;
            this.item = item;
        }
    }

    /**
     * Sends the item's file path as "inputpath" to PhotoEffectActivity; the result returns as
     * request 101.
     */
    public final class EditPhotoClickListener implements View.OnClickListener {
        public final CollageEditorActivity5 owner;
        public final Dialog dialog;
        public final Object item;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.dialog.dismiss();
            Intent intent = new Intent(this.owner, PhotoEffectActivity.class);
            intent.putExtra("inputpath", ((CollageItem) this.item).label);
            this.owner.startActivityForResult(intent, 101);
        }

        public EditPhotoClickListener(Dialog dialog, CollageEditorActivity5 owner, Object item) {
            this.owner = owner;
            this.dialog = dialog;
            this.item = item;
        }
    }

    /**
     * Opens the photo picker for a replacement; the result returns as request 105.
     */
    public final class PickPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public PickPhotoClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.dialog.dismiss();
            CollageEditorActivity5.this.startActivityForResult(new Intent(CollageEditorActivity5.this, PhotoSelectionActivity.class), 105);
        }
    }

    /**
     * Trims the rendered collage to its non-transparent bounding box, saves it through ImageSaver
     * under a timestamped name, then reports the outcome. A success sets CollageState.shareSource
     * and shows an interstitial with a follow-up action.
     */
    public final class SaveCollageTask extends AsyncTask {
        public boolean saved;
        public final Context context;
        public final int width;
        public final int height;
        public Bitmap bitmap;

        public SaveCollageTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // A zero width or height skips saving, leaving saved false, so "Saving Failed" is
            // shown.
            if (this.width != 0 && this.height != 0) {
                Bitmap source = this.bitmap;
                int minX = source.getWidth();
                int minY = source.getHeight();
                int maxX = 0;
                int maxY = 0;
                // Find the bounds of the non-transparent content
                for (int x = 0; x < source.getWidth(); x++) {
                    for (int y = 0; y < source.getHeight(); y++) {
                        if (source.getPixel(x, y) != 0) {
                            if (minY > y) {
                                minY = y;
                            }
                            if (maxY < y) {
                                maxY = y;
                            }
                            if (minX > x) {
                                minX = x;
                            }
                            if (maxX < x) {
                                maxX = x;
                            }
                        }
                    }
                }
                // Content spanning x 10 to 1069 gives width 1060. With no content, minX stays at
                // the full width and maxX at 0, so 1080 wide gives -1079.
                int croppedWidth = maxX - minX + 1;
                int croppedHeight = maxY - minY + 1;
                // A non-positive size keeps the uncropped bitmap.
                this.bitmap = croppedWidth > 0 && croppedHeight > 0 ? Bitmap.createBitmap(source, minX, minY, croppedWidth, croppedHeight) : source;
                // The name is the savefilename string, an underscore and the current time in
                // milliseconds, kept in AppResources.emptyText.
                AppResources.emptyText = new StringBuilder(String.valueOf(this.context.getString(R.string.savefilename))).append("_").append(Calendar.getInstance().getTimeInMillis()).toString();
                this.saved = ImageSaver.saveBitmap(CollageEditorActivity5.this.getApplicationContext(), this.bitmap, AppResources.emptyText);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            Void voidResult = (Void) result;
            CollageEditorActivity5 activity = CollageEditorActivity5.this;
            Dialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (this.saved) {
                Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                app.collage.CollageState.shareSource = 2;
                InterstitialAdManager.callback = new LaunchActivityActionH(this);
                InterstitialAdManager.show(activity);
            } else {
                Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(voidResult);
        }
    }
}
