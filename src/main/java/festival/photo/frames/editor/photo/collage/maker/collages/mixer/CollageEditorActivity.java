/*
 * Runs a collage editing screen: a frame image with numbered photo slots, a random texture cut to
 * the frame's shape and given a shadow, and the photos, stickers, text items and freehand strokes
 * held by a CollageView. A slot tap or a photo option starts another activity, and
 * onActivityResult hands the returned path to one of the AsyncTask classes, which load and clip
 * the bitmap in the background and post the new item to the UI thread. The shared fields
 * selectedIndex, currentItem, lastTouch, scaleX and scaleY carry state between these steps, so the
 * slot or item must be chosen before its task runs, and mapRectToImage must run before a clip path
 * is built from them. Choosing another frame rebuilds the slots and re-places the photos already
 * added. Saving needs as many photo loads as there are slots, then crops the captured view to its
 * visible pixels.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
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

import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.BitmapSprite;
import app.collage.ColorSwatchClickListenerThird;
import app.collage.FileUtils;
import app.collage.FrameApplication;
import app.collage.FrameConfig;
import app.collage.FrameThumbClickListener;
import app.collage.HideKeyboardOnBlurAlt;
import app.collage.ImageLoaderGridAdapter;
import app.collage.MainColorToggleListener;
import app.collage.CollageEditorEmojiStickerClickListener;
import app.collage.CollageEditorSnapStickerClickListener;
import app.collage.CollageEditorLoveStickerClickListener;
import app.collage.CollageEditorEmoticonStickerClickListener;
import app.collage.CollageEditorFoodStickerClickListener;
import app.collage.CollageEditorFlowerStickerClickListener;
import app.collage.CollageEditorHandStickerClickListener;
import app.collage.CollageEditorComicStickerClickListener;
import app.collage.PathPaint;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import app.collage.ShadowOpacityListener;
import app.collage.CollageEditorFontTabListener;
import app.collage.CollageEditorColorTabListener;
import app.collage.CollageEditorTextureTabListener;
import app.collage.StoragePaths;
import app.collage.TextCollageConfirmListener;
import app.collage.TextFocusKeyboardListener;
import app.collage.TextWatcherStub;
import app.collage.CollageEditorVectorStickerClickListener;
import app.collage.CollageEditorFlagStickerClickListener;
import app.collage.CollageEditorFestivalStickerClickListener;
import app.collage.ToolIds;
import app.collage.CollageEditorAlignListener;

import interstitial.InterstitialAdManager;
import storage.ImageSaver;
import imaging.EffectBitmapLoader;
import ads.AdRequestConfig;
import ads.AdSize;
import banner.AdBannerView;
import banner.AdRequest;
import util.PathUtils;
import colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Collage editor screen. It owns the CollageView, keeps at most one tool panel open at a time, and
 * takes results for request codes 100 (sticker path), 101 (edited photo) and 105 (picked photo).
 */
public class CollageEditorActivity extends Activity implements View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {

    /**
     * Plain editor read by the imageViewDone branch of onClick; its text becomes a new TextItem.
     */
    public EditText textEditor;
    /**
     * Field inside the text dialog, assigned only when that dialog is opened; onResult,
     * onItemPicked and onItemChanged style it, so they need the dialog to have been opened first.
     */
    public BackKeyEditText textInput;
    public SeekBar sizeSeekBar;
    public SeekBar opacitySeekBar;
    public Point screenSize;
    /**
     * Starts at 1 and grows by one for each photo LoadStickerTask places. The save branch needs it
     * to exceed the slot count: with 3 slots, three loads make it 4, and 4 > 3 allows saving.
     */
    public int photoCount = 1;
    public ArrayList<String> textList;
    /**
     * The item last tapped through onButtonClick; the apply tasks replace this item and reuse its
     * clip path.
     */
    public CollageItem currentItem;
    public ProgressDialog progressDialog;
    /**
     * Point of that tap; applyClip only replaces the item when this point lies inside the item's
     * clip region.
     */
    public TouchController.TouchPoint lastTouch;
    public Bitmap addPhotoBitmap;
    /**
     * Written as a side effect of mapRectToImage and read when template points are turned into
     * clip paths, so they hold the factors of the last mapping.
     */
    public float scaleX, scaleY;
    /**
     * One-based slot number from onTap; every lookup into slot points, templates and the view's
     * slots uses selectedIndex - 1.
     */
    public int selectedIndex;
    public Dialog textDialog;
    /**
     * Unflipped source decoded by FlipPhotoClickListener; SaveFlippedPhotoTask recycles it and
     * clears the field after writing the mirrored copy.
     */
    public Bitmap mirroredBitmap;
    /**
     * Absolute path of the flipped PNG written by SaveFlippedPhotoTask, or null when that write
     * failed.
     */
    public String tempPath;

    public FrameApplication frameData;
    public CollageView magicView;
    public Dialog stickerDialog;
    public View stickerPanel;
    public LinearLayout stickerTextPanel;
    public GridView stickerGrid;
    public ImageLoaderGridAdapter stickerAdapter;
    public ImageView emojiButton;
    public ImageView snapButton;
    public ImageView loveButton;
    public ImageView emoticonButton;
    public ImageView foodButton;
    public ImageView flowerButton;
    public ImageView handButton;
    public ImageView comicButton;
    public ImageView vectorButton;
    public ImageView flagButton;
    public ImageView festivalButton;
    public View stylePanel;
    public View texturePanel;
    public LinearLayout textureLayout;
    public FrameLayout adContainer;
    public AdBannerView adView;
    public LinearLayout textPanel;
    public ImageView textDoneButton;
    public ImageView textureButton;
    public ImageView alignButton;
    public ImageView colorButton;
    public ImageView fontButton;
    public ImageView keyboardButton;
    public GridView fontGrid;
    public GridView freeColorGrid;
    public GridView colorGrid;
    public LinearLayout textColorLayout;
    /**
     * Last background colour given to the text input; 0 when the "#123123" swatch was chosen.
     */
    public int backgroundColor;
    /**
     * Drawable of the texture behind the frame, picked at random in onCreate and reused by
     * onItemSelected when the frame changes.
     */
    public int backgroundRes;
    public View framePanel;
    /**
     * Drawable resource id of the current frame, 0 when the intent had no "frame" extra; it is
     * also the key for slot points and shape templates in FrameApplication.
     */
    public int frameId;
    /**
     * Display density, used to size new text: 35 times this value gives the text size in pixels.
     */
    public float density;
    /**
     * Chooses where showColorPicker stores the pick: true stores the text colour under "color_2",
     * false stores the drawing colour under "color_1" and applies it to the stroke paint.
     */
    public boolean editingTextColor;
    /**
     * Reset to 1, together with centred gravity on the text input, each time the text dialog
     * opens.
     */
    public int alignmentIndex = 1;
    /**
     * Paths relative to the assets folder, the same form onResult hands to
     * Typeface.createFromAsset; 38 entries.
     */
    public final String[] fontPaths = new String[] {
            "fonts/hellofont1.ttf","fonts/hellofont2.otf","fonts/hellofont3.TTF","fonts/hellofont4.otf","fonts/hellofont5.ttf","fonts/hellofont6.otf","fonts/hellofont7.TTF","fonts/hellofont8.ttf",
            "fonts/hellofont9.ttf","fonts/hellofont10.ttf","fonts/hellofont11.otf","fonts/hellofont12.ttf","fonts/hellofont13.ttf","fonts/hellofont14.otf","fonts/hellofont15.ttf","fonts/hellofont16.ttf",
            "fonts/hellofont17.ttf","fonts/hellofont18.otf","fonts/hellofont19.ttf","fonts/hellofont20.ttf","fonts/hellofont21.ttf","fonts/hellofont22.ttf","fonts/hellofont23.ttf","fonts/hellofont24.ttf",
            "fonts/hellofont25.otf","fonts/hellofont26.ttf","fonts/hellofont27.ttf","fonts/hellofont28.ttf","fonts/hellofont29.otf","fonts/hellofont30.otf","fonts/hellofont31.ttf","fonts/hellofont32.ttf",
            "fonts/hellofont33.otf","fonts/hellofont34.otf","fonts/hellofont35.ttf","fonts/hellofont36.ttf","fonts/hellofont37.ttf","fonts/hellofont38.ttf"
    };

    /**
     * Replaces currentItem with a photo decoded from path, fitted into slot selectedIndex and
     * clipped by clipPath. Nothing happens unless lastTouch lies inside the clip region, and
     * lastTouch must be non-null. It runs on the background thread of the Apply*Task classes and
     * posts its changes to the view to the UI thread.
     */
    public static void applyClip(CollageEditorActivity activity, String path, Path clipPath, CollageItem currentItem) {
        // Each row is the x,y reference point of one slot in frame coordinates; the row for the
        // chosen slot is selectedIndex - 1.
        float[][] slotRefPoints = activity.frameData.getSlotPoints(activity.frameId);
        // A zero-size rectangle at the slot's reference point; mapRectToImage turns it into the
        // view rectangle the new item is fitted into.
        RectF sl = new RectF(
                slotRefPoints[activity.selectedIndex-1][0] - 0,
                slotRefPoints[activity.selectedIndex-1][1] - 0,
                slotRefPoints[activity.selectedIndex-1][0] + 0,
                slotRefPoints[activity.selectedIndex-1][1] + 0);
        Point s = activity.screenSize;
        // Loads the picture with the screen width and height as its size arguments; this runs on
        // the task's background thread.
        Bitmap bm = EffectBitmapLoader.load(activity, s.x, s.y, path);
        RectF target = activity.mapRectToImage(activity.screenSize, sl);
        // Region.setPath needs a clipping region, so the path's bounds are computed and cast to
        // int first: bounds of 10.7 to 200.4 become 10 to 200.
        Region clipRegion = new Region();
        RectF rectF = new RectF();
        clipPath.computeBounds(rectF, true);
        clipRegion.setPath(clipPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        // The containment test is the same on each pass, so either the first pass posts the
        // replacement and the break ends the loop, or no pass posts anything.
        for (int i = 0; i < slotRefPoints.length; i++) {
            if (clipRegion.contains((int) activity.lastTouch.x, (int) activity.lastTouch.y)) {
                // View changes are posted here because this method runs on the AsyncTask's worker
                // thread; the runnable is queued before the task's onPostExecute, which then
                // repaints.
                activity.runOnUiThread(() -> {
                    CollageItem item = new CollageItem(bm, activity.getResources());
                    CollageItem.ItemState state = currentItem.state;
                    // When the old item has no saved state, one is built from its current centre,
                    // scale and rotation so the replacement keeps the old item's transform.
                    if (state == null) {
                        CollageView cv = activity.magicView;
                        // Bit 2 of the view's transformFlags decides flip (bit clear) and the
                        // separate x/y scale flag (bit set); bit 1 decides movex. With flags 3,
                        // flip is false and both others are true.
                        boolean flip = (cv.transformFlags & 2) == 0;
                        boolean scaleXY = (cv.transformFlags & 2) != 0;
                        boolean movex = (cv.transformFlags & 1) != 0;
                        state = new CollageItem.ItemState();
                        // The cast through Object lets the TextItem test compile against a
                        // CollageItem variable; a TextItem supplies its own centre, scale and
                        // rotation fields.
                        if ((Object) currentItem instanceof TextItem) {
                            TextItem textItem = (TextItem) (Object) currentItem;
                            // The uniform scale passed is the mean of the two axes: scaleX 1.2 and
                            // scaleY 0.8 give 1.0.
                            state.update(textItem.centerX, textItem.centerY, flip, (textItem.scaleX + textItem.scaleY) / 2.0f, scaleXY, textItem.scaleX, textItem.scaleY, movex, textItem.rotation);
                        } else if (currentItem instanceof CollageItem) {
                            CollageItem collageItem = currentItem;
                            state.update(collageItem.centerX, collageItem.centerY, flip, (collageItem.scaleX + collageItem.scaleY) / 2.0f, scaleXY, collageItem.scaleX, collageItem.scaleY, movex, collageItem.rotation);
                        } else {
                            CollageItem collageItem = currentItem;
                            state.update(collageItem.centerX, collageItem.centerY, flip, (collageItem.scaleX + collageItem.scaleY) / 2.0f, scaleXY, collageItem.scaleX, collageItem.scaleY, movex, collageItem.rotation);
                        }
                    }
                    // The old item leaves the photo list before the new one is added and placed
                    // into the same target with the same clip path, so the replacement takes over
                    // the slot's shape.
                    activity.magicView.getPhoto().remove(currentItem);
                    // The label keeps the source path; the photo options use it to decide which
                    // buttons to show and to reload or edit the photo.
                    item.label = path;
                    item.selected = false;
                    item.bordered = false;
                    activity.magicView.addItem(item);
                    activity.magicView.placeItem(activity.getBaseContext(), target, clipPath);
                    // Runs after placeItem has fitted the new item, giving it the old item's saved
                    // transform.
                    item.applyState(state);
                });
                break;
            }
        }
    }
    /**
     * Effects output folder; onCreate sets it from StoragePaths and creates it when missing.
     */
    public static File saveDir;

    /**
     * Called when a frame thumbnail is chosen; choosing the frame already shown does nothing.
     */
    @Override
    public final void onItemSelected(int frameRes) {
        if (frameId != frameRes) {
            this.frameId = frameRes;
            CollageView cv = this.magicView;
            // Unlike decodeBitmap, inScaled stays true here, so the frame is scaled for the screen
            // density; RGB_565 halves memory against ARGB_8888.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            Bitmap frame = BitmapFactory.decodeResource(getResources(), frameRes, options);
            cv.frameId = this.frameId;
            // One add-photo sprite is built per slot point, mapped into view coordinates, and
            // numbered from 1 through mode, matching the one-based slot numbers that onTap
            // receives.
            float [][] pts = cv.frameSource.getSlotPoints(cv.frameId);
            ArrayList<BitmapSprite> slots = new ArrayList<>();
            for (int i = 0; i < pts.length; i++) {
                PointF p = cv.mapPoint(cv.screenSize, pts[i][0], pts[i][1]);
                BitmapSprite slot = new BitmapSprite(cv.addPhotoBitmap, p.x, p.y);
                slot.mode = i + 1;
                slots.add(slot);
            }
            // The slot list is replaced in place rather than reassigned, and slotsChanged tells
            // the view the list was rebuilt.
            cv.slots.clear();
            cv.slots.addAll(slots);
            cv.slotsChanged = true;
            // Only a frame that exists and is not yet recycled is recycled before the new one
            // replaces it.
            if (!(cv.frameBitmap == null || cv.frameBitmap.isRecycled())) {
                cv.frameBitmap.recycle();
                cv.frameBitmap = null;
                System.gc();
            }
            cv.frameBitmap = frame;
            cv.invalidate();

            // This must follow setting cv.frameBitmap, because loadMaskBitmap sizes the texture from the
            // current frame.
            this.magicView.setImages(createShadow(loadMaskBitmap(this.backgroundRes)));
            // Slot points and shape templates of the new frame are read before the old photos are
            // moved into its slots.
            float[][] slotPoints = this.frameData.getSlotPoints(this.frameId);
            float[][][] templates = FrameApplication.getShapeTemplate(this.frameId);
            // A copy is taken first, because the loop below removes the same photos from the
            // view's item list.
            ArrayList<Object> photoBackup = new ArrayList<>(this.magicView.getPhoto());
            // Removes every unselected CollageItem, which is how slot photos are marked; stickers
            // are added with selected true and stay. The index steps back after each removal so
            // the element that shifted into its place is not skipped.
            for (int i2 = 0; i2 < this.magicView.items.size(); i2++) {
                if ((this.magicView.items.get(i2) instanceof CollageItem) && !((CollageItem) this.magicView.items.get(i2)).selected) {
                    this.magicView.items.remove(i2);
                    i2--;
                }
            }
            // Photos are re-placed in their old order into slots 0, 1, 2 and so on; with 3
            // templates and 5 photos, the last two were removed above and are not added back.
            int i3 = 0;
            for (Object obj : photoBackup) {
                if (obj instanceof CollageItem) {
                    CollageItem photo = (CollageItem) obj;
                    if (!photo.selected && i3 < templates.length) {
                        float[] pts2 = slotPoints[i3];
                        RectF sl = new RectF(pts2[0] - 0.0f, pts2[1] - 0.0f, pts2[0] + 0.0f, pts2[1] + 0.0f);
                        // Must come before the path is built, because mapRectToImage refreshes
                        // scaleX and scaleY, which the template points are multiplied by.
                        RectF target = mapRectToImage(this.screenSize, sl);
                        Path clip = new Path();
                        int k = 0;
                        boolean nextIsMove = true;
                        // The first template point starts the outline and each later point adds a
                        // straight edge, each scaled and shifted by the image rectangle's left and
                        // top.
                        while (k < templates[i3].length) {
                            if (nextIsMove) {
                                nextIsMove = false;
                                clip.moveTo((templates[i3][k][0] * this.scaleX) + this.magicView.imageRect.left, (templates[i3][k][1] * this.scaleY) + this.magicView.imageRect.top);
                            } else {
                                clip.lineTo((templates[i3][k][0] * this.scaleX) + this.magicView.imageRect.left, (templates[i3][k][1] * this.scaleY) + this.magicView.imageRect.top);
                            }
                            k++;
                        }
                        photo.bordered = false;
                        this.magicView.addItem(photo);
                        this.magicView.placeItem(getBaseContext(), target, clip);
                        // Flags the slot the same way LoadStickerTask does after filling one.
                        this.magicView.slots.get(i3).selected = true;
                        this.magicView.invalidate();
                        i3++;
                    }
                }
            }
            this.magicView.invalidate();
        }
    }

    @Override
    public final void onValueChanged(int stickerRes) {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), stickerRes);
        CollageItem item = new CollageItem(bm, getResources());
        this.magicView.addItem(item);
        // With clipping off the sticker is not cut to a slot, and selected true keeps
        // onItemSelected from treating it as a slot photo when the frame changes.
        item.clipEnabled = false;
        item.selected = true;
        this.magicView.getImage().getWidth();
        this.magicView.getImage().getHeight();
        this.magicView.refresh(this);
        // stickerDialog is created in the sticker branch of onClick, which shows the grid that
        // leads here.
        if (this.stickerDialog.isShowing()) {
            this.stickerDialog.dismiss();
        }
        this.magicView.invalidate();
    }

    /**
     * A tap on an empty slot: the photo picked for it comes back under code 100.
     */
    @Override
    public final void onTap(int slotNumber) {
        this.selectedIndex = slotNumber;
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
    }

    /**
     * A tap on a placed item opens the photo options; a sticker (no photo path) only offers Delete
     * and Cancel.
     */
    @Override
    public final void onButtonClick(final Object item, TouchController.TouchPoint point) {
        // Every tapped item is treated as a CollageItem; the item and the tap point are stored
        // because the later replace, edit and flip steps act on them.
        this.currentItem = (CollageItem) item;
        this.lastTouch = point;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        int photoOnly = this.currentItem.label == null ? View.GONE : View.VISIBLE;
        dialog.findViewById(R.id.btnFlip).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnEdit).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnReplace).setVisibility(photoOnly);
        // Flip, Edit and Replace each close this dialog first and then act on the stored item;
        // Replace returns through request code 105.
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new EditPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new PickPhotoClickListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(dialog));
        // Delete goes through a second dialog, and only its Yes button removes the item.
        dialog.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Dialog confirm = new Dialog(CollageEditorActivity.this);
                confirm.setContentView(R.layout.dialog_delete_confirm);
                ((TextView) confirm.findViewById(R.id.textview_dialog)).setText("Delete this photo?");
                confirm.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerA(confirm, CollageEditorActivity.this, item));
                confirm.findViewById(R.id.imageviewNo).setOnClickListener(new DismissDialogClickListener(confirm));
                confirm.show();
            }
        });
        dialog.show();
    }

    /**
     * Builds a fresh banner for the given size, swaps it in as the container's only child and
     * starts loading it.
     */
    public final void loadBannerAd(AdSize adSize) {
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequest.AdRequestBuilder adRequest = AdUtils.createRequestBuilder(adView, new AdSize[]{adSize});
        adView.loadAd(new AdRequest(adRequest));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The path picked for the tapped empty slot is loaded and clipped to that slot in
                // the background.
                if (resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
                    new LoadStickerTask().execute(new String[]{data.getStringExtra("path")});
                }
            } else if (requestCode == 101) {
                // A missing intent or extras throws here and is caught, so the edit result is then
                // dropped.
                try {
                    String path = data.getExtras().getString("savepath");
                    if (path != null) {
                        // The edited photo replaces currentItem, the item whose Edit button
                        // started the editor.
                        new ApplyClipTask(path).execute(new String[]{path});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 105) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String path = null;
                        Uri uri = data.getData();
                        // Document URIs are resolved by their provider authority; other content
                        // URIs go to the data column and file URIs give their path directly.
                        if (DocumentsContract.isDocumentUri(this, uri)) {
                            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                String docId = DocumentsContract.getDocumentId(uri);
                                String[] split = docId.split(":");
                                // Primary-volume ids are relative to the storage root:
                                // "primary:DCIM/a.jpg" gives <storage>/DCIM/a.jpg, and an id
                                // without ':' gives <storage>/.
                                if ("primary".equalsIgnoreCase(split[0])) {
                                    if (split.length <= 1) {
                                        path = Environment.getExternalStorageDirectory() + "/";
                                    } else {
                                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                                    }
                                } else {
                                    // Other volumes use the id with its colon turned into a slash:
                                    // "1234-5678:DCIM/a.jpg" becomes
                                    // "storage/1234-5678/DCIM/a.jpg".
                                    path = "storage/" + docId.replace(":", "/");
                                }
                            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                String fileName = null;
                                Cursor cursor = null;
                                try {
                                    // Only the display name column is asked for; the cursor is
                                    // closed both on success and when the query throws, and the
                                    // throwable is then rethrown.
                                    cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                } catch (Throwable th) {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    throw th;
                                }
                                // A display name is placed under the public Download folder.
                                if (fileName != null) {
                                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
                                } else {
                                    // Without a display name the document id is used: a "raw:" id
                                    // carries a file path, and other ids are numbers.
                                    path = DocumentsContract.getDocumentId(uri);
                                    if (path.startsWith("raw:")) {
                                        // "raw:/storage/emulated/0/Download/a.jpg" becomes
                                        // "/storage/emulated/0/Download/a.jpg"; only when no such
                                        // file exists is the rest looked up as a download id.
                                        path = path.replaceFirst("raw:", "");
                                        if (!new File(path).exists()) {
                                            path = FileUtils.getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(path)), null, null);
                                        }
                                    } else {
                                        path = FileUtils.getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(path)), null, null);
                                    }
                                }
                            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                Uri contentUri;
                                String docId = DocumentsContract.getDocumentId(uri);
                                // The id is "type:number", for example "image:42", which selects
                                // the images table with the query "_id=?" and argument "42";
                                // unknown types leave the table URI null.
                                String[] split = docId.split(":");
                                String type = split[0];
                                if ("image".equals(type)) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if ("video".equals(type)) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else if ("audio".equals(type)) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                } else {
                                    contentUri = null;
                                }
                                path = FileUtils.getDataColumn(this, contentUri, "_id=?", new String[]{split[1]});
                            }
                        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                            // For this Photos authority the last path segment is taken as the
                            // path; every other content URI is looked up through its data column.
                            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                                path = uri.getLastPathSegment();
                            } else {
                                path = FileUtils.getDataColumn(this, uri, null, null);
                            }
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            path = uri.getPath();
                        }
                        // When no path could be resolved, nothing happens and the current item
                        // stays.
                        if (path != null) {
                            new ApplyPhotoTask(path).execute(new String[]{path});
                        }
                    }
                }
            } else if (requestCode != 200) {

            } else if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    extras.getBoolean("bitmapchanged");
                }
            }
        } else {
            // Sets this activity's own result, which its caller receives once it finishes.
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Replaces the tapped item with the photo the editor saved (request code 101), behind a
     * non-cancelable progress dialog.
     */
    public final class ApplyClipTask extends AsyncTask {
        public final String path;

        public ApplyClipTask(String path) {
            this.path = path;
        }

        @SuppressLint({"InlinedApi"})
        protected void onPreExecute() {
            // The dialog goes into the shared progressDialog field, which each task overwrites and
            // later dismisses.
            progressDialog = new ProgressDialog(CollageEditorActivity.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected Object doInBackground(Object[] objects) {
            // The replacement keeps the clip path of the item it replaces, so it fills the same
            // slot shape.
            applyClip(CollageEditorActivity.this, this.path, currentItem.clipPath, currentItem);
            return null;
        }

        /**
         * The replacement posted by applyClip is queued ahead of this callback, so this repaint
         * shows it.
         */
        protected void onPostExecute(Object o) {
            progressDialog.dismiss();
            CollageEditorActivity.this.magicView.invalidate();

        }
    }

    /**
     * Same work as ApplyClipTask, for a photo picked through Replace (request code 105); only the
     * dialog message differs.
     */
    public final class ApplyPhotoTask extends AsyncTask {
        public final String path;

        public ApplyPhotoTask(String path) {
            this.path = path;
        }

        @SuppressLint({"InlinedApi"})
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected Object doInBackground(Object[] objects) {
            applyClip(CollageEditorActivity.this, this.path, currentItem.clipPath, currentItem);
            return null;
        }

        protected void onPostExecute(Object o) {
            progressDialog.dismiss();
            CollageEditorActivity.this.magicView.invalidate();

        }
    }

    /**
     * Loads the photo picked for the empty slot selectedIndex, clips it to that slot's template
     * and places it; the path arrives as the first execute argument.
     */
    public final class LoadStickerTask extends AsyncTask {
        public LoadStickerTask() {
        }

        @SuppressLint({"InlinedApi"})
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected Object doInBackground(Object[] objects) {
            String[] strings = (String[]) objects;
            String inpath = strings[0];
            // Slot points, templates and the decoded bitmap are all read on the worker thread;
            // only the view changes are posted to the UI thread.
            float[][] slotRefPoints = CollageEditorActivity.this.frameData.getSlotPoints(CollageEditorActivity.this.frameId);
            float[][][] templates = FrameApplication.getShapeTemplate(CollageEditorActivity.this.frameId);
            Path clip = new Path();
            // The one-based slot number from onTap selects row selectedIndex - 1 of both the
            // points and the templates.
            float[] pts = slotRefPoints[CollageEditorActivity.this.selectedIndex-1];
            RectF sl = new RectF(pts[0] - 0.0f, pts[1] - 0.0f, pts[0] + 0.0f, pts[1] + 0.0f);
            Point s = CollageEditorActivity.this.screenSize;
            Bitmap bm = EffectBitmapLoader.load(CollageEditorActivity.this, s.x, s.y, inpath);
            // Called before the outline loop because it refreshes scaleX and scaleY, which the
            // loop multiplies the template points by.
            RectF target = CollageEditorActivity.this.mapRectToImage(CollageEditorActivity.this.screenSize, sl);
            boolean nextIsMove = true;
            // The first template point opens the outline and each later point adds a straight
            // edge, shifted by the image rectangle's left and top.
            for (float[] aPoint : templates[CollageEditorActivity.this.selectedIndex - 1]) {
                if (nextIsMove) {
                    nextIsMove = false;
                    clip.moveTo((CollageEditorActivity.this.scaleX * aPoint[0]) + CollageEditorActivity.this.magicView.imageRect.left, (CollageEditorActivity.this.scaleY * aPoint[1]) + CollageEditorActivity.this.magicView.imageRect.top);
                } else {
                    clip.lineTo((CollageEditorActivity.this.scaleX * aPoint[0]) + CollageEditorActivity.this.magicView.imageRect.left, (CollageEditorActivity.this.scaleY * aPoint[1]) + CollageEditorActivity.this.magicView.imageRect.top);
                }
            }
            runOnUiThread(() -> {
                CollageItem item = new CollageItem(bm, CollageEditorActivity.this.getResources());
                item.selected = false;
                item.label = inpath;
                item.bordered = false;
                CollageEditorActivity.this.magicView.addItem(item);
                CollageEditorActivity.this.magicView.placeItem(CollageEditorActivity.this.getBaseContext(), target, clip);
                // The filled slot is flagged, the view is told this photo's number, and photoCount
                // moves on so the save branch can count loaded photos.
                CollageEditorActivity.this.magicView.slots.get(CollageEditorActivity.this.selectedIndex - 1).selected = true;
                CollageEditorActivity.this.magicView.addedPhotoCount = CollageEditorActivity.this.photoCount;
                CollageEditorActivity.this.photoCount++;
            });
            return null;
        }

        /**
         * The posted runnable was queued before this callback, so the dismissal and repaint come
         * after the photo has been added.
         */
        protected void onPostExecute(Object o) {
            CollageEditorActivity.this.progressDialog.dismiss();
            CollageEditorActivity.this.magicView.invalidate();

        }
    }


    /**
     * textList starts empty, and onCreate clears it again.
     */
    public CollageEditorActivity() {
        this.textList = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.c852frame);
        backgroundColor = 0x0;
        try {
            // Ads are set up only with a network connection; any exception in this block is
            // swallowed so the editor still opens.
            if (AppResources.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new MobileAdsInitCallback());
                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new AdRequestConfig(testDeviceIds));

                adContainer =
                        (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;

                // The container has not been laid out yet during onCreate, so its width is usually
                // 0 and the screen width is used instead.
                float adWidthPixels = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // The banner width is given in dp: 1080 pixels at density 2.75 gives 392.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.forWidth(this, adWidth);
                loadBannerAd(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Without a network the ad container is collapsed to zero height.
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e) { }

        // Source of slot points for each frame; it is shared with the view, which reads its slot
        // points when the frame changes.
        this.frameData = new FrameApplication();
        saveDir = new File(StoragePaths.effectsDirectory);
        // Both the effects and cache folders are created when missing; a failed mkdirs is not
        // checked.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        File cacheDir = new File(StoragePaths.cacheDirectory);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        this.stylePanel = findViewById(R.id.includestyle);
        this.frameId = 0x0;
        Bundle extras = getIntent().getExtras();
        // The caller can pass the starting frame's drawable id as the "frame" extra; without it
        // frameId stays 0.
        if (extras != null && extras.containsKey("frame")) {
            this.frameId = extras.getInt("frame");
        }

        this.magicView = ((CollageView) findViewById(R.id.clgmagicview));
        this.magicView.setOnTapListener(this);
        this.magicView.setOnButtonClickListener(this);
        this.magicView.frameSource = this.frameData;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The drawing colour saved under "color_1" by showColorPicker is restored to the stroke
        // paint.
        int color = prefs.getInt("color_1", -845543);
        this.magicView.paintColor = color;
        this.magicView.strokePaint.setColor(color);
        this.magicView.invalidate();
        this.sizeSeekBar = (SeekBar) findViewById(R.id.dummy2);
        // Stroke width control: range 0 to 50, starting at 10.
        this.sizeSeekBar.setMax(50);
        this.sizeSeekBar.setProgress(10);
        this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values below 10 are raised to 10, so the stroke width stays between 10 and 50:
                // progress 4 gives 10, progress 30 gives 30.
                if (progress < 10) {
                    progress = 10;
                }
                CollageEditorActivity.this.magicView.strokeWidth = progress;
                CollageEditorActivity.this.magicView.strokePaint.setStrokeWidth(progress);
                CollageEditorActivity.this.magicView.invalidate();
            }
        });
        this.texturePanel = findViewById(R.id.includetexture);
        this.stickerPanel = findViewById(R.id.includesticker);
        this.stickerTextPanel = ((LinearLayout) findViewById(R.id.includestickertexttypes));
        this.textureLayout = ((LinearLayout) findViewById(R.id.lintextures));
        if (this.textureLayout != null) {
            this.textureLayout.removeAllViews();
        }
        // Builds one swatch per texture; the loop relies on the lintextures layout being present,
        // since the earlier null check does not guard addView.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // There are 26 textures. The view id is the index 0 to 25, and textureIds must hold at
        // least 26 entries.
        for (int i = 0; i < 26; i++) {
            RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.c9516, null);
            item.setId(i);
            // Each swatch's view id is its index, 0 to 25, so the shared click listener can tell
            // from the id which texture was tapped.
            item.setOnClickListener(new ColorSwatchClickListenerThird(this));
            ((ImageView) item.findViewById(R.id.imageView9)).setImageResource(AppResources.textureIds[i]);
            this.textureLayout.addView(item);
        }
        this.texturePanel.setVisibility(View.GONE);
        this.framePanel = findViewById(R.id.meaningless3);
        Display display1 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p = new Point();
        try {
            // getSize is tried first; when it is missing, the older getWidth and getHeight calls
            // give the size.
            display1.getSize(p);
        } catch (NoSuchMethodError e) {
            p.x = display1.getWidth();
            p.y = display1.getHeight();
        }
        this.screenSize = p;
        // Placeholder image for empty slots; onItemSelected builds a slot sprite from it for every
        // slot point.
        this.addPhotoBitmap = decodeBitmap(R.drawable.addphoto);
        // Only a non-zero frame id is decoded; here the frame is decoded without density scaling.
        if (this.frameId != 0x0) {
            Bitmap frame = decodeBitmap(this.frameId);
            CollageView cv = this.magicView;
            cv.frameBitmap = frame;
            cv.invalidate();
            this.magicView.invalidate();
        }
        this.textEditor = (EditText) findViewById(R.id.textEdit);
        this.textEditor.addTextChangedListener(new TextWatcherStub());
        this.textEditor.setOnFocusChangeListener(new HideKeyboardOnBlurAlt(this));
        this.textList.clear();
        this.textPanel = (LinearLayout) findViewById(R.id.incudetext);
        this.textPanel.setVisibility(View.INVISIBLE);
        // The view gets the frame id, placeholder and screen size now; its slot list is left empty
        // until onItemSelected builds it.
        CollageView cv = this.magicView;
        int i = this.frameId;
        Bitmap bitmap = this.addPhotoBitmap;
        Point s = this.screenSize;
        cv.frameId = i;
        cv.addPhotoBitmap = bitmap;
        cv.screenSize = s;
        cv.slots.clear();
        this.density = getResources().getDisplayMetrics().density;
        // Picks one of the 26 texture ids at random, index 0 to 25.
        this.backgroundRes = AppResources.textureIds[new Random().nextInt(26)];
        // One particular texture id is swapped for texture_final_1, so that drawable is never used
        // as the starting background.
        if (backgroundRes == R.drawable.text_font_12)
            backgroundRes =R.drawable.texture_final_1;
        // The frame bitmap was assigned above, and loadMaskBitmap sizes and cuts the texture from
        // it.
        this.magicView.setImages(createShadow(loadMaskBitmap(backgroundRes)));
        this.magicView.invalidate();
        initFrame((LinearLayout) findViewById(R.id.linear_frame));

    }

    /**
     * Fills the strip with one thumbnail per frame drawable; the thumbnail at index i has view id
     * i, which FrameThumbClickListener receives with the view.
     */
    private void initFrame(LinearLayout shee_panel) {
        if (shee_panel != null) {
            shee_panel.removeAllViewsInLayout();
        }
        // The frame and thumbnail arrays are published through static FrameConfig fields; thumbIds
        // must hold at least as many entries as frameDrawables.
        FrameConfig.frameDrawables = FrameApplication.frameDrawables;
        FrameConfig.thumbIds = FrameThumbnails.frames;
        // Each thumbnail is a square of the textureSize dimension with a 5-pixel margin on every
        // side.
        int thumbSize = (int) getResources().getDimension(R.dimen.textureSize);
        for (int thumNailCounter = 0; thumNailCounter < FrameConfig.frameDrawables.length; thumNailCounter++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            layoutParams.setMargins(5, 5, 5, 5);
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(layoutParams);
            iv.setImageResource(FrameConfig.thumbIds[thumNailCounter]);
            iv.setId(thumNailCounter);
            iv.setOnClickListener(new FrameThumbClickListener(this, iv));
            shee_panel.addView(iv);
        }
    }

    /**
     * Draws the texture drawable stretched to the frame image's size, then clears the texture
     * wherever the frame pixel is exactly 0; the result has the frame's size and is blank outside
     * the frame's shape.
     */
    public final Bitmap loadMaskBitmap(int emptyEffect) {
        Bitmap originalBitmap = this.magicView.getImage();
        Rect bounds = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(emptyEffect);
        // ARGB_8888 is used so cleared pixels can be fully transparent.
        Bitmap mask = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        d.setBounds(bounds);
        d.draw(maskCanvas);
        // Two int arrays of width times height are held at once: a 1080 by 1080 frame needs
        // 1,166,400 ints each, about 4.7 MB per array.
        int[] mPixels = new int[(bounds.width() * bounds.height())];
        int[] maskPixels = new int[(bounds.width() * bounds.height())];
        originalBitmap.getPixels(mPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        mask.getPixels(maskPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        // Clear the texture wherever the frame image is fully transparent
        for (int i = 0; i < mPixels.length; i++) {
            if (mPixels[i] == 0) {
                maskPixels[i] = 0;
            }
        }
        // The edited pixels are written back into the texture bitmap, which is returned.
        mask.setPixels(maskPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        return mask;
    }


    /**
     * Maps a rectangle in frame coordinates to view coordinates and stores the two scale factors
     * in scaleX and scaleY as a side effect; callers that then turn template points into paths
     * depend on that side effect.
     */
    public final RectF mapRectToImage(Point p, RectF sl) {
        RectF target = new RectF();
        Bitmap bmp = this.magicView.getImage();
        float f = p.x;
        float f2 = p.y;
        int imHeight = bmp.getHeight() / 1;
        int imageWidth = bmp.getWidth() / 1;
        // The space given to ScaleUtil is the screen size minus twice the image rectangle's
        // offset: a 1080-wide screen with left 40 gives 1000.
        float top = f2 - (this.magicView.imageRect.top * 2.0f);
        float left = f - (this.magicView.imageRect.left * 2.0f);
        float mapRectsy = ScaleUtil.computeScale((int) top, 1.0f, imHeight, 1.0f);
        float mapRectsx = ScaleUtil.computeScale((int) left, 1.0f, imageWidth, 1.0f);
        this.scaleX = mapRectsx;
        this.scaleY = mapRectsy;
        // Left and top are shifted by the image rectangle's left and top, while right and bottom
        // are shifted by its right and bottom; the slot rectangle's own width and height are 0.
        target.set((sl.left * mapRectsx) + this.magicView.imageRect.left,
                (sl.top * mapRectsy) + this.magicView.imageRect.top,
                (sl.right * mapRectsx) + this.magicView.imageRect.right,
                (sl.bottom * mapRectsy) + this.magicView.imageRect.bottom);
        return target;
    }

    /**
     * Opens the colour picker for either the text colour or the drawing colour, chosen by
     * editingTextColor.
     */
    public final void showColorPicker() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.getInt(this.editingTextColor ? "color_2" : "color_1", -845543);
        new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
            public void onCancel() {
            }

            // A text colour is only saved under "color_2", which the imageViewDone branch reads
            // for the next text item; a drawing colour is saved and applied to the stroke paint at
            // once.
            public void onColorPicked(int color) {
                if (CollageEditorActivity.this.editingTextColor) {
                    PrefUtils.saveInt(prefs, "color_2", color);
                    return;
                }
                PrefUtils.saveInt(prefs, "color_1", color);
                CollageEditorActivity.this.magicView.paintColor = color;
                CollageEditorActivity.this.magicView.strokePaint.setColor(color);
                CollageEditorActivity.this.magicView.invalidate();
            }
        }).show();
    }

    /**
     * Decodes a drawable at its stored pixel size, with no density scaling, in RGB_565, which
     * halves memory against ARGB_8888.
     */
    public final Bitmap decodeBitmap(int cid) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), cid, options);
    }

    /**
     * Hides the soft keyboard attached to the given field's window.
     */
    public static void hideKeyboard(CollageEditorActivity activity, BackKeyEditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
        if (v.getId() == R.id.imgdrawclick) {
            // The draw button toggles the frame panel and draw mode together: opening turns draw
            // mode on, closing turns it off.
            if(!framePanel.isShown()) {
                magicView.drawMode = true;
                textPanel.setVisibility(View.GONE);
                texturePanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                stickerTextPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
                framePanel.startAnimation(anim);
            } else {
                magicView.drawMode = false;
                framePanel.setVisibility(View.GONE);
            }
            return;
        }
        // The sticker dialog is built afresh on every press; picking from its grid reaches
        // onValueChanged, which adds the sticker and closes the dialog.
        if (v.getId() == R.id.imgstickerclick) {
            this.magicView.drawMode = false;
            if (this.stickerPanel.getVisibility() == View.VISIBLE) {
                this.stickerPanel.setVisibility(View.GONE);
                return;
            }
            this.textPanel.setVisibility(View.GONE);
            this.stickerTextPanel.setVisibility(View.GONE);
            this.texturePanel.setVisibility(View.GONE);
            this.framePanel.setVisibility(View.GONE);
            this.stylePanel.setVisibility(View.GONE);
            this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.stickerDialog.setContentView(R.layout.c9523);
            this.stickerDialog.setCancelable(true);
            this.stickerDialog.setCanceledOnTouchOutside(true);

            this.stickerGrid = (GridView) this.stickerDialog.findViewById(R.id.gridviewstickers);
            // The adapter gets this activity as its callback, which is how a picked sticker id
            // comes back.
            this.stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, this);
            this.stickerGrid.setAdapter(this.stickerAdapter);
            this.emojiButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickeremoji);
            this.snapButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickersnap);
            this.loveButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerlove);
            this.emoticonButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickeremoticon);
            this.foodButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerfood);
            this.flowerButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerflower);
            this.handButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerhand);
            this.comicButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickercomic);
            this.vectorButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickervector);
            this.flagButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerflag);
            this.festivalButton = (ImageView) this.stickerDialog.findViewById(R.id.imgstickerfestival);

            // Each category button gets its own listener holding this activity.
            this.emojiButton.setOnClickListener(new CollageEditorEmojiStickerClickListener(this));
            this.snapButton.setOnClickListener(new CollageEditorSnapStickerClickListener(this));
            this.loveButton.setOnClickListener(new CollageEditorLoveStickerClickListener(this));
            this.emoticonButton.setOnClickListener(new CollageEditorEmoticonStickerClickListener(this));
            this.foodButton.setOnClickListener(new CollageEditorFoodStickerClickListener(this));
            this.flowerButton.setOnClickListener(new CollageEditorFlowerStickerClickListener(this));
            this.handButton.setOnClickListener(new CollageEditorHandStickerClickListener(this));
            this.comicButton.setOnClickListener(new CollageEditorComicStickerClickListener(this));
            this.vectorButton.setOnClickListener(new CollageEditorVectorStickerClickListener(this));
            this.flagButton.setOnClickListener(new CollageEditorFlagStickerClickListener(this));
            this.festivalButton.setOnClickListener(new CollageEditorFestivalStickerClickListener(this));
            this.stickerDialog.show();
            return;
        } else if (v.getId() == R.id.imageViewDoneEmoji) {
            stickerPanel.setVisibility(View.GONE);
            return;
        } else if (v.getId() == R.id.imgclgclick) {
            this.magicView.drawMode = false;
            if (this.stylePanel.getVisibility() == View.VISIBLE) {
                this.stylePanel.setVisibility(View.GONE);
                return;
            }
            this.textPanel.setVisibility(View.GONE);
            this.stickerTextPanel.setVisibility(View.GONE);
            this.texturePanel.setVisibility(View.GONE);
            this.framePanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.stylePanel.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
            this.stylePanel.startAnimation(anim);
            return;
        } else if (v.getId() == R.id.imgtextureclick) {
            this.magicView.drawMode = false;
            if (this.texturePanel.getVisibility() == View.VISIBLE) {
                this.texturePanel.setVisibility(View.GONE);
                return;
            }
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
            this.texturePanel.startAnimation(anim);
            this.textPanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.stickerTextPanel.setVisibility(View.GONE);
            this.stylePanel.setVisibility(View.GONE);
            this.texturePanel.setVisibility(View.VISIBLE);
            this.framePanel.setVisibility(View.GONE);
            return;
        } else if (v.getId() == R.id.ingtexuredone) {
            texturePanel.setVisibility(View.GONE);
            return;
        } else if (v.getId() == R.id.imgtextclick) {
            this.magicView.drawMode = false;
            if (this.textPanel.getVisibility() == View.VISIBLE) {
                this.textPanel.setVisibility(View.GONE);
                return;
            }
            this.stickerTextPanel.setVisibility(View.GONE);
            this.texturePanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.stylePanel.setVisibility(View.GONE);
            this.framePanel.setVisibility(View.GONE);
            // Not cancelable by back or outside taps, so only its own controls close it.
            this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.textDialog.setContentView(R.layout.c9532);
            this.textDialog.setCancelable(false);
            this.textDialog.setCanceledOnTouchOutside(false);
            this.textDialog.show();

            RelativeLayout layout = (RelativeLayout) this.textDialog.findViewById(R.id.reltextgrid);
            // The lower controls area of the dialog takes half the screen height.
            layout.getLayoutParams().height = GlobalAppData.screenHeight / 2;


            this.keyboardButton = (ImageView) this.textDialog.findViewById(R.id.imgkeyboard);
            this.fontButton = (ImageView) this.textDialog.findViewById(R.id.imgfont);
            this.colorButton = (ImageView) this.textDialog.findViewById(R.id.imgcolor);
            this.textureButton = (ImageView) this.textDialog.findViewById(R.id.imgtexture);
            this.alignButton = (ImageView) this.textDialog.findViewById(R.id.imgalighment);
            this.textDoneButton = (ImageView) this.textDialog.findViewById(R.id.imgtextdones);
            this.textInput = (BackKeyEditText) this.textDialog.findViewById(R.id.customedittext);
            this.fontGrid = (GridView) this.textDialog.findViewById(R.id.gridviewfont);
            this.colorGrid = (GridView) this.textDialog.findViewById(R.id.gridviewcolor);
            this.freeColorGrid = (GridView) this.textDialog.findViewById(R.id.girdviewfreecolor);
            this.textColorLayout = (LinearLayout) this.textDialog.findViewById(R.id.lintextcolor);
            this.opacitySeekBar = (SeekBar) this.textDialog.findViewById(R.id.seektextopocity);

            // Each opening starts from centred text and alignment index 1.
            this.textInput.setGravity(Gravity.CENTER);
            this.alignmentIndex = 1;
            this.textInput.setOnFocusChangeListener(new TextFocusKeyboardListener(this));
            this.textInput.requestFocus();
            this.opacitySeekBar.setOnSeekBarChangeListener(new ShadowOpacityListener(this));
            this.textDoneButton.setOnClickListener(new TextCollageConfirmListener(this));
            this.textureButton.setOnClickListener(new CollageEditorTextureTabListener(this));
            this.alignButton.setOnClickListener(new CollageEditorAlignListener(this));
            this.colorButton.setOnClickListener(new CollageEditorColorTabListener(this));
            this.fontButton.setOnClickListener(new CollageEditorFontTabListener(this));
            this.keyboardButton.setOnClickListener(new MainColorToggleListener(this));
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            return;
        } else if (v.getId() == R.id.imageViewDone) {
            this.magicView.drawMode = false;
            String text = this.textEditor.getText().toString();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
            } else {
                int withTextx = this.screenSize.x / 2;
                int withTexty = this.screenSize.y / 2;
                Resources r = getResources();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                int textColor = prefs.getInt("color_2", -845543);
                // 35 dp in pixels: at density 3 the text size is 105.
                int textSize = (int) (35 * this.density);
                String.format("#%06X", new Object[]{Integer.valueOf(textColor & ~0)});
                TextItem item = new TextItem(text, textSize, textColor, r, getBaseContext());
                this.magicView.addItem(item);
                // On a 1080 by 1920 screen with size 105, the item is placed into left 330, top
                // 910, right 640, bottom 960, without a clip path.
                this.magicView.placeItem(this, new RectF(withTextx - textSize * 2, withTexty - 50, withTextx + 100, withTexty), null);
                this.magicView.invalidate();
            }
            this.textPanel.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_end);
            this.textPanel.startAnimation(anim);
            this.stickerTextPanel.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.colorText) {
            this.magicView.drawMode = false;
            this.editingTextColor = true;
            showColorPicker();
        } else if (v.getId() == R.id.imgtextdoning) {
            this.stickerTextPanel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgsaveclick) {
            try {
                if (this.photoCount > this.magicView.slots.size()) {
                    if (captureCollage() != null) {
                        this.progressDialog = new ProgressDialog(this, 2);
                        this.progressDialog.setTitle("Please Wait");
                        this.progressDialog.setMessage("Saving Photo Collage...");
                        this.progressDialog.setIndeterminate(false);
                        this.progressDialog.setCancelable(false);
                        this.progressDialog.show();
                        // The capture handed to SaveCollageTask is made after the dialog is shown;
                        // the task crops and writes it in the background.
                        Bitmap bitmap = captureCollage();
                        new SaveCollageTask(this, bitmap).execute(new Void[0]);
                        return;
                    }
                    Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
            }
        } else if (v.getId() == R.id.dummy8) {
            // Undo: the path removed from the end of paths by ListUtils.removeFromEnd goes to
            // undonePaths; with no paths nothing changes.
            this.magicView.drawMode = true;
            CollageView cv = this.magicView;
            if (cv.paths.size() > 0) {
                cv.undonePaths.add((PathPaint) app.collage.ListUtils.removeFromEnd(cv.paths, -1));
                cv.invalidate();
            }
        } else if (v.getId() == R.id.dummy10) {
            // Redo reverses the undo step, moving a path back from undonePaths to paths.
            this.magicView.drawMode = true;
            CollageView cv = this.magicView;
            if (cv.undonePaths.size() > 0) {
                cv.paths.add((PathPaint) app.collage.ListUtils.removeFromEnd(cv.undonePaths, -1));
                cv.invalidate();
            }
        } else if (v.getId() == R.id.dummy12) {
            // Closes the frame panel only if it is shown; draw mode is turned off either way.
            this.magicView.drawMode = false;
            if (this.framePanel.isShown()) {
                this.framePanel.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.dummy4) {
            // The size bar is toggled between VISIBLE and INVISIBLE, so it keeps its layout space
            // while hidden.
            this.magicView.drawMode = true;
            if (this.sizeSeekBar.isShown()) {
                this.sizeSeekBar.setVisibility(View.INVISIBLE);
            } else {
                this.sizeSeekBar.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.dummy6) {
            // Marks the next picked colour as the drawing colour, which is also applied to the
            // paint.
            this.magicView.drawMode = true;
            this.editingTextColor = false;
            showColorPicker();
        }
    }


    @Override
    public final void onItemChanged(int position) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        this.opacitySeekBar.setProgress(0xff);
        // The "#f2f1f0" swatch opens a picker, and the picked colour becomes the background.
        final int parseColor = Color.parseColor("#f2f1f0");
        if (parseColor == position) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                public void onColorPicked(int color) {
                    backgroundColor = color;
                    textInput.setBackgroundColor(color);
                }

                public void onCancel() {
                }
            }).show();
        } else {
            // The "#123123" swatch gives 0, a fully transparent background.
            if (Color.parseColor("#123123") == position) {
                position = 0x0;
            }
            backgroundColor = position;
            this.textInput.setBackgroundColor(position);
        }
    }

    @Override
    public final void onResult(Object item) {
        this.textInput.setTypeface(Typeface.createFromAsset(getAssets(), item.toString()));
    }

    @Override
    public final void onItemPicked(int position) {
        if (Color.parseColor("#123123") == position) {
            ColorPickerDialog cd = new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                public void onColorPicked(int color) {
                    textInput.setTextColor(color);
                }

                public void onCancel() {
                }
            });
            cd.show();
        } else {
            this.textInput.setTextColor(position);
        }
    }

    /**
     * Returns a copy of the same size with a black blurred silhouette of the bitmap's opaque parts
     * drawn under it.
     */
    public final Bitmap createShadow(Bitmap bm) {
        Bitmap result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        // Clearing with PorterDuff CLEAR makes every pixel transparent before the shadow is drawn.
        c.drawColor(0x0, PorterDuff.Mode.CLEAR);
        Paint p = new Paint();
        // A 15-pixel SOLID blur keeps the shape's inside solid and softens only the edge outward.
        BlurMaskFilter blurFilter = new BlurMaskFilter(15f, BlurMaskFilter.Blur.SOLID);
        p.setMaskFilter(blurFilter);
        int[] offsetXY = new int[2];
        // extractAlpha gives only the alpha, widened by the blur, and writes into offsetXY where
        // it must be drawn to line up with the original; parts of the halo outside the result's
        // bounds are cut off.
        Bitmap shadow = bm.extractAlpha(p, offsetXY);
        Paint sh = new Paint();
        // Opaque black paint colours the alpha-only bitmap as the shadow.
        sh.setColor(0xff000000);
        c.drawBitmap(shadow, offsetXY[0], offsetXY[1], sh);
        shadow.recycle();
        // The original is drawn last, at 0,0, so it sits on top of its shadow.
        c.drawBitmap(bm, 0, 0, null);
        return result;
    }

    @Override
    public final void onBackPressed() {
        hideAllPanels();
    }

    public void onClickBack(View view) {
        hideAllPanels();
    }

    /**
     * Closes only the first panel found shown, in this order: text, frame, texture, sticker,
     * sticker-text, style. Only when none is shown does the default back handling run.
     */
    public final void hideAllPanels() {
        this.magicView.drawMode = false;
        CollageView cv = this.magicView;
        cv.drawMode = false;
        if(textPanel.isShown()) {
            textPanel.setVisibility(View.GONE);
        } else if (this.framePanel.isShown()) {
            this.framePanel.setVisibility(View.GONE);
        } else if (this.texturePanel.isShown()) {
            this.texturePanel .setVisibility(View.GONE);
        } else if (this.stickerPanel.isShown()) {
            this.stickerPanel.setVisibility(View.GONE);
        } else if (this.stickerTextPanel.isShown()) {
            this.stickerTextPanel.setVisibility(View.GONE);
        } else if (this.stylePanel.isShown()) {
            this.stylePanel.setVisibility(View.GONE);
        } else {
            // The default handling finishes the activity.
            super.onBackPressed();
        }
    }

    /**
     * The same DCIM temp folder that SaveFlippedPhotoTask writes to is passed to
     * FolderUtils.deleteFolder. Failures are ignored so destruction continues.
     */
    @Override
    public final void onDestroy() {
        try {
            app.collage.FolderUtils.deleteFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + app.collage.CollageState.saveFolder + "/temp");
        } catch (Exception e) {
        }
        // The banner is destroyed after the activity's own teardown has run.
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes; without a
        // network no banner exists and both steps are skipped.
        if(this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap; a view of width or height
     * 0 makes createBitmap throw.
     */
    public final Bitmap captureCollage() {
        Bitmap bmap = Bitmap.createBitmap(this.magicView.getWidth(), this.magicView.getHeight(), Bitmap.Config.ARGB_8888);
        this.magicView.draw(new Canvas(bmap));
        return bmap;
    }

    /**
     * Last step of the flip chain: replaces the tapped item with the mirrored file written by
     * SaveFlippedPhotoTask.
     */
    public final class ApplyFlippedPhotoTask extends AsyncTask {
        public final String path;

        public ApplyFlippedPhotoTask(String path) {
            this.path = path;
        }

        /**
         * No dialog here, because the one shown by SaveFlippedPhotoTask stays open until this task
         * finishes.
         */
        protected void onPreExecute() {
        }

        protected Object doInBackground(Object[] objects) {
            applyClip(CollageEditorActivity.this, this.path, currentItem.clipPath, currentItem);
            return null;
        }

        protected void onPostExecute(Object o) {
            // Dismisses the dialog that SaveFlippedPhotoTask opened, then confirms the flip.
            progressDialog.dismiss();
            Toast.makeText(CollageEditorActivity.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            magicView.invalidate();
        }
    }

    public final class DismissDialogClickListener implements View.OnClickListener {
        /**
         * Shared by the Cancel buttons; closes the dialog it was built with.
         */
        public final Dialog dialog;

        public DismissDialogClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view0) {
            this.dialog.dismiss();
        }
    }

    /**
     * Starts the flip chain: reload the photo, mirror it, write it with SaveFlippedPhotoTask, then
     * swap it in with ApplyFlippedPhotoTask.
     */
    public final class FlipPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final CollageEditorActivity activity;
        public final Object item;

        public FlipPhotoClickListener(Dialog dialog, CollageEditorActivity activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View view0) {
            this.dialog.dismiss();
            CollageEditorActivity activity = this.activity;
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // The photo is reloaded from its source file with the display's width and height as
            // the size arguments, not taken from the item on screen.
            Point point = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
            // The Flip button is only visible when the item's label is non-null, so the label path
            // exists here.
            activity.mirroredBitmap = EffectBitmapLoader.load(activity, point.x, point.y, ((CollageItem) this.item).label.toString());
            try {
                if (activity.mirroredBitmap != null) {
                    Bitmap bitmap = activity.mirroredBitmap;
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x mirrors the picture left to right; createBitmap with this
                    // matrix and filtering returns a new bitmap.
                    matrix.preScale(-1.0f, 1.0f);
                    // The mirrored bitmap is written in the background; the unflipped source stays
                    // in mirroredBitmap until that task recycles it.
                    activity.new SaveFlippedPhotoTask(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)).execute(new String[]{activity.tempPath});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the mirrored bitmap as a PNG under DCIM, in the saveFolder's temp folder, then starts
     * ApplyFlippedPhotoTask with the written path.
     */
    public final class SaveFlippedPhotoTask extends AsyncTask {
        public final Bitmap bitmap;

        public SaveFlippedPhotoTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @SuppressLint({"InlinedApi"})
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity.this, 2);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fliping Photo...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected Object doInBackground(Object[] objects) {
            // The temp folder is created when missing; onDestroy passes the same folder to
            // FolderUtils.deleteFolder.
            File myDir = new File(PathUtils.buildPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append("/"), app.collage.CollageState.saveFolder, "/temp"));
            // File names carry the current time in milliseconds, so each flip writes a new file.
            String fname = "temp_" + Calendar.getInstance().getTimeInMillis();
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            File out = new File(myDir, fname + "..png");
            // tempPath is set before the write and cleared when it fails, so that
            // ApplyFlippedPhotoTask only gets a written file.
            tempPath = out.getAbsolutePath();
            try (FileOutputStream outStream = new FileOutputStream(out)) {
                if (!this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)) tempPath = null;
                outStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                tempPath = null;
            }
            // The unflipped source is no longer needed once the copy is written, so it is recycled
            // and the field cleared.
            if (mirroredBitmap != null) {
                mirroredBitmap.recycle();
                mirroredBitmap = null;
            }
            return null;
        }

        /**
         * A written file continues the chain and keeps the progress dialog open; a failed write
         * closes the dialog and reports the failure.
         */
        protected void onPostExecute(Object o) {
            try {
                if (tempPath != null) {
                    new ApplyFlippedPhotoTask(tempPath).execute(new String[]{tempPath});
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(CollageEditorActivity.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the photo editor on the item's source file as "inputpath"; the saved result comes back
     * under request code 101 as "savepath".
     */
    public final class EditPhotoClickListener implements View.OnClickListener {
        public final CollageEditorActivity activity;
        public final Dialog dialog;
        public final Object item;

        public EditPhotoClickListener(Dialog dialog, CollageEditorActivity activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View view0) {
            this.dialog.dismiss();
            Intent i = new Intent(this.activity, PhotoEffectActivity.class);
            i.putExtra("inputpath", ((CollageItem) this.item).label);
            this.activity.startActivityForResult(i, 101);
        }
    }


    /**
     * Opens photo selection under request code 105; the URI it returns replaces the tapped item
     * through ApplyPhotoTask.
     */
    public final class PickPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public PickPhotoClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view0) {
            this.dialog.dismiss();
            startActivityForResult(new Intent(CollageEditorActivity.this, PhotoSelectionActivity.class), 105);
        }
    }

    /**
     * Crops the captured collage to its non-transparent pixels and saves it under
     * savefilename_<millis>. On success it sets CollageState.shareSource to 2 and shows the
     * interstitial.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {
        /**
         * saved records the write result for onPostExecute; bitmap is replaced by its cropped copy
         * in doInBackground.
         */
        public final Context context;
        public boolean saved;
        public Bitmap bitmap;
        public final int width, height;

        public SaveCollageTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A zero-sized capture skips cropping and writing, leaving saved false, so "Saving
            // Failed" is shown.
            if (width != 0 && height != 0) {
                // Crop the capture to the bounds of its non-transparent pixels
                int x = bitmap.getWidth(), y = bitmap.getHeight(), w = 0, h = 0, nw = 0, nh = 0;
                // Scans column by column with one getPixel call per pixel, keeping the smallest
                // and largest column and row that are not transparent; a 1080 by 1920 capture
                // takes 2,073,600 calls.
                for (int i = 0; i < bitmap.getWidth(); i++) {
                    for (int j = 0; j < bitmap.getHeight(); j++) {
                        int pixel = bitmap.getPixel(i, j);
                        if (pixel != Color.TRANSPARENT) {
                            if (y > j) {
                                y = j;
                            }
                            if (h < j) {
                                h = j;
                            }
                            if (x > i) {
                                x = i;
                            }
                            if (w < i) {
                                w = i;
                            }
                        }
                    }
                }
                // Width and height count both edges, so content in columns 10 to 99 gives nw 90.
                nw = w - x + 1;
                nh = h - y + 1;
                // A fully transparent capture leaves x at the width and w at 0, so nw is not
                // positive and the uncropped bitmap is saved.
                if(nw>0 && nh >0)
                    bitmap = Bitmap.createBitmap( bitmap, x, y, nw, nh);
                // The name is the savefilename string, "_" and the time in milliseconds; it is
                // kept in AppResources.emptyText as well as passed to ImageSaver.
                AppResources.emptyText = new StringBuilder(String.valueOf(context.getString(R.string.savefilename))).append("_").append(Calendar.getInstance().getTimeInMillis()).toString();
                // Whatever ImageSaver.saveBitmap returns decides which toast appears.
                saved = ImageSaver.saveBitmap(getApplicationContext(), bitmap, AppResources.emptyText);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog from the save branch is closed whether or not the write succeeded.
            if (progressDialog != null) progressDialog.dismiss();
            if (saved) {
                Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                app.collage.CollageState.shareSource = 2;
                // The callback is set before the interstitial is shown, so it is in place for
                // whatever InterstitialAdManager does next.
                InterstitialAdManager.callback = new LaunchActivityActionB(this);
                InterstitialAdManager.show(CollageEditorActivity.this);
            } else {
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(aVoid);
        }
    }
}
