/*
 * Runs a collage editor: a frame drawable splits a CollageView into numbered slots, each filled
 * with a picked photo clipped to a polygon from FrameLayoutProvider, with stickers, text and
 * freehand strokes layered on top and a cropped capture saved at the end. onTap stores
 * selectedPosition and opens the picker, and onButtonClick stores selectedPhoto and touchPoint for
 * the flip, edit, replace and delete options. Results from onActivityResult start AsyncTasks that
 * load bitmaps and build clip paths off the UI thread, then change collageView through
 * runOnUiThread. mapRectToImage writes scaleX and scaleY, so it must run before shape points are
 * scaled. The tasks share one progressDialog field.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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

import adinit.AdCallback;
import ads.AdRequestConfig;
import ads.AdSize;
import banner.AdBannerView;
import app.collage.AdUtils;
import app.collage.AppResources;
import app.collage.ColorTabClickListener;
import app.collage.FillClickListenerB;
import app.collage.PhotoCollageTextureTabListener;
import app.collage.FrameLayoutProvider;
import app.collage.BitmapSprite;
import app.collage.PhotoCollageFrameThumbClickListener;
import app.collage.ImageLoaderGridAdapter;
import app.collage.PhotoCollageFontTabListener;
import app.collage.OpacitySeekListener;
import app.collage.PhotoCollageFoodStickerClickListener;
import app.collage.PhotoCollageFlowerStickerClickListener;
import app.collage.PhotoCollageHandStickerClickListener;
import app.collage.PhotoCollageComicStickerClickListener;
import app.collage.PhotoCollageVectorStickerClickListener;
import app.collage.PhotoCollageFlagStickerClickListener;
import app.collage.PhotoCollageFestivalStickerClickListener;
import app.collage.PathPaint;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import app.collage.PhotoCollageEmojiStickerClickListener;
import app.collage.ShapeKeyboardToggleListener;
import app.collage.ShowKeyboardFocusListenerC;
import app.collage.PhotoCollageFrameStrip;
import app.collage.StoragePaths;
import app.collage.TextCommitClickListener;
import app.collage.TextEditFocusListener;
import app.collage.EmptyTextWatcherC;
import app.collage.ToolIds;
import banner.AdRequest;
import colorpicker.ColorPickerDialog;
import app.collage.PhotoCollageAlignListener;
import app.collage.PhotoCollageEmoticonStickerClickListener;
import app.collage.PhotoCollageSnapStickerClickListener;
import app.collage.PhotoCollageLoveStickerClickListener;
import interstitial.InterstitialAdManager;
import imaging.EffectBitmapLoader;
import storage.ImageSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class PhotoCollageActivity extends Activity implements
        View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {

    /**
     * Created in onCreate from StoragePaths.effectsDirectory, together with any missing parent
     * folders.
     */
    public static File outputDirectory;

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
     * Source photo loaded by FlipStickerClickListener for mirroring; FlipPhotoTask recycles it and
     * sets it back to null once the mirrored copy has been written.
     */
    public Bitmap tempBitmap;
    /**
     * Absolute path of the last flipped PNG written by FlipPhotoTask, or null after a failed
     * write; FlipPhotoTask.onPostExecute reads it to decide whether FlipResultTask runs.
     */
    public String tempPath;
    /**
     * 1-based slot number set by onTap; readers index the slot arrays with selectedPosition - 1,
     * so slot 1 uses entry 0.
     */
    public int selectedPosition;
    /**
     * Supplies, per frame resource id, the slot points through getSlotPoints and one polygon per
     * slot through getShapeTemplate.
     */
    public FrameLayoutProvider frameLayoutProvider;
    public LinearLayout texturesLayout;
    public EditText inputText;
    /**
     * Chooses what the result of showColorPicker updates: true stores the text colour under
     * "color_2", false stores the pen colour under "color_1" and repaints the stroke.
     */
    public boolean textColorSelected;
    public View textureView;
    public View textStylePanel;
    public View stylePanel;
    /**
     * Item from the last onButtonClick; ApplyMaskTask, ApplyPickedMaskTask and FlipResultTask
     * replace this item, reusing its clipPath.
     */
    public CollageItem selectedPhoto;
    public LinearLayout textPanel;
    public LinearLayout stickerTextTypesPanel;
    public View stickerPanel;
    /**
     * Horizontal factor from shape-template units to view pixels, written by each mapRectToImage
     * call; it holds the previous value until that call has run for the current frame.
     */
    public float scaleX;
    /**
     * Vertical counterpart of scaleX, written by mapRectToImage at the same time.
     */
    public float scaleY;
    /**
     * Display size in pixels, measured once in onCreate; passed as the bound for loaded photos and
     * used by mapRectToImage.
     */
    public Point screenSize;
    /**
     * Drawable resource id of the current frame, which is also the key for every
     * FrameLayoutProvider lookup; onItemSelected does nothing when a thumbnail maps to this same
     * id.
     */
    public int frameId;
    /**
     * Texture drawable id that buildMaskBitmap cuts to the frame; picked at random in onCreate and
     * kept when the frame changes.
     */
    public int textureResId;
    /**
     * Display density, used to size new text at 35 dp worth of pixels.
     */
    public float density;
    public SeekBar strokeWidthBar;
    public ImageView keyboardButton;
    /**
     * Touch position from the last onButtonClick; applyData replaces a photo only when this point
     * lies inside the photo's clip region.
     */
    public TouchController.TouchPoint touchPoint;
    public ImageView fontButton;
    public Bitmap addPhotoBitmap;
    public ImageView colorButton;
    public ImageView textureButton;
    public CollageView collageView;
    public ImageView alignButton;
    public ImageView textDoneButton;
    public FrameLayout adContainer;
    public BackKeyEditText textEditor;
    public AdBannerView adView;
    public Dialog textDialog;
    public GridView fontGrid;
    public GridView colorGrid;
    public GridView freeColorGrid;
    public LinearLayout textColorLayout;
    public SeekBar opacitySeekBar;
    /**
     * Background colour last applied to the text editor; 0 means a transparent background.
     */
    public int textBackgroundColor;
    public GridView stickerGrid;
    public ImageLoaderGridAdapter stickerAdapter;
    public Dialog stickerDialog;
    public ImageView stickerEmojiView;
    public int photoIndex = 1;
    public ArrayList<String> pathList = new ArrayList<>();
    /**
     * Starts at 1 and grows by one for each photo LoadStickerTask adds, so after n new photos it
     * equals n + 1. Saving needs photoCount > slots.size(): with 4 slots, four loads make it 5 and
     * saving is allowed. Replacing, flipping or editing a photo leaves it unchanged.
     */
    public int photoCount = 1;
    /**
     * Asset paths of the bundled fonts, 38 entries; entry k is hellofont(k + 1) with its own file
     * extension.
     */
    public final String[] fontPaths;

    /**
     * Callback for MobileAds.initialize; its onInitialized does nothing, so the banner request in
     * onCreate is sent without waiting for initialization to finish.
     */
    public static final class AdsInitListener implements AdCallback {
        @Override
        public final void onInitialized() {
        }
    }

    public PhotoCollageActivity() {
        pathList = new ArrayList<>();
        fontPaths = new String[]{"fonts/hellofont1.ttf", "fonts/hellofont2.otf", "fonts/hellofont3.TTF",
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
     * Replaces item with the photo at imagePath while keeping its slot shape and transform; it
     * runs inside doInBackground of ApplyMaskTask, ApplyPickedMaskTask and FlipResultTask. Bitmap
     * loading and region building happen on the calling thread, and only the change to collageView
     * is posted to the UI thread. If the last touchPoint falls outside clipPath, nothing is
     * replaced.
     */
    public static void applyData(PhotoCollageActivity activity, String imagePath, Path clipPath, CollageItem item) {
        // Slot point for selectedPosition as last set by onTap; selectedPosition 2 reads
        // framePositions[1].
        float[][] framePositions = activity.frameLayoutProvider.getSlotPoints(activity.frameId);
        int position = activity.selectedPosition;
        float targetX = framePositions[position - 1][0];
        float targetY = framePositions[position - 1][1];
        // Left equals right and top equals bottom, so this rect marks only the slot point: point
        // (120, 300) gives RectF(120, 300, 120, 300).
        RectF targetRect = new RectF(targetX - 0.0f, targetY - 0.0f, targetX + 0.0f, targetY + 0.0f);
        Point screenSize = activity.screenSize;
        Bitmap bitmap = EffectBitmapLoader.load(activity, screenSize.x, screenSize.y, imagePath);
        // Also refreshes scaleX and scaleY as a side effect.
        RectF mappedRect = activity.mapRectToImage(activity.screenSize, targetRect);
        Region region = new Region();
        RectF containerBounds = new RectF();
        // Region.setPath needs a clip region; the path's own bounds, truncated to ints, serve as
        // that clip, so the resulting region is the inside of the polygon.
        clipPath.computeBounds(containerBounds, true);
        region.setPath(clipPath, new Region((int) containerBounds.left, (int) containerBounds.top,
                (int) containerBounds.right, (int) containerBounds.bottom));

        // Only the photo whose clip region holds the last touch gets replaced
        for (int i = 0; i < framePositions.length; ++i) {
            TouchController.TouchPoint touch = activity.touchPoint;
            // Coordinates are truncated to ints because Region.contains takes whole pixels.
            if (region.contains((int) touch.x, (int) touch.y)) {
                // The item list and drawing of collageView belong to the UI thread, so the swap is
                // posted there; bitmap, mappedRect and clipPath are captured as effectively final
                // locals.
                activity.runOnUiThread(() -> {
                    boolean updateAngle = true;
                    CollageItem newItem = new CollageItem(bitmap, activity.getResources());
                    // The old item's saved state is reused when present; otherwise one is built
                    // below from its current centre, scale and rotation.
                    CollageItem.ItemState state = item.state;

                    if (state == null) {
                        CollageView magicViewRef = activity.collageView;
                        state = new CollageItem.ItemState();
                        boolean isText = (Object) item instanceof TextItem;
                        // The transformFlags bits pick the update flags: bit value 2 clear sets
                        // updateScale, set sets updateScaleXY; bit value 1 clear turns updateAngle
                        // off. Flags 3 give updateScale false, updateScaleXY true and updateAngle
                        // true; flags 0 give true, false and false.
                        int actionMode = magicViewRef.transformFlags;
                        float scaleX;
                        float rotation;
                        float scaleAvg;
                        float scaleY;
                        boolean updateScaleXY;
                        float centerX;
                        float centerY;
                        boolean updateScale;

                        if (isText) {
                            TextItem textItem = (TextItem) (Object) item;
                            centerX = textItem.centerX;
                            centerY = textItem.centerY;
                            int scaleFlag = actionMode & 2;
                            updateScale = scaleFlag == 0;
                            scaleX = textItem.scaleX;
                            scaleY = textItem.scaleY;
                            // Mean of both axes: scaleX 1.2 and scaleY 0.8 give 1.0.
                            scaleAvg = (scaleX + scaleY) / 2.0f;
                            updateScaleXY = scaleFlag != 0;
                            if ((actionMode & 1) == 0) {
                                updateAngle = false;
                            }
                            rotation = textItem.rotation;
                        } else {
                            if (item instanceof CollageItem) {
                                centerX = item.centerX;
                                centerY = item.centerY;
                                int scaleFlag = actionMode & 2;
                                updateScale = scaleFlag == 0;
                                scaleX = item.scaleX;
                                scaleY = item.scaleY;
                                scaleAvg = (scaleX + scaleY) / 2.0f;
                                updateScaleXY = scaleFlag != 0;
                                if ((actionMode & 1) == 0) {
                                    updateAngle = false;
                                }
                            } else {
                                centerX = item.centerX;
                                centerY = item.centerY;
                                int scaleFlag = actionMode & 2;
                                updateScale = scaleFlag == 0;
                                scaleX = item.scaleX;
                                scaleY = item.scaleY;
                                scaleAvg = (scaleX + scaleY) / 2.0f;
                                updateScaleXY = scaleFlag != 0;
                                if ((actionMode & 1) == 0) {
                                    updateAngle = false;
                                }
                            }
                            // In both non-text branches the rotation is read from item.
                            rotation = item.rotation;
                        }

                        state.update(centerX, centerY, updateScale, scaleAvg, updateScaleXY, scaleX, scaleY, updateAngle, rotation);
                    }

                    // The old item is removed before the new one is added, so the slot never holds
                    // both.
                    activity.collageView.getPhoto().remove(item);
                    // The file path is kept as label; onButtonClick shows the flip, edit and
                    // replace buttons only for items whose label is not null.
                    newItem.label = imagePath;
                    newItem.selected = false;
                    newItem.bordered = false;
                    activity.collageView.addItem(newItem);
                    // Placed with the replaced photo's clip path and the mapped slot rect, so the
                    // new photo keeps the old slot's shape.
                    activity.collageView.placeItem(activity.getBaseContext(), mappedRect, clipPath);
                    // Applied after placeItem, so the old photo's position, scale and rotation are
                    // the last values set.
                    newItem.applyState(state);
                });
                break;
            }
        }
    }

    /**
     * Handles a tap on a frame thumbnail, given the frame's drawable id. For a new id it rebuilds
     * the slot placeholders, swaps the frame bitmap, rebuilds the textured mask and moves the
     * existing photos, in their old order, into the new frame's shapes.
     */
    @Override
    public final void onItemSelected(int resId) {
        if (frameId != resId) {
            frameId = resId;
            CollageView view = collageView;
            // Unlike decodeBitmap, this decode keeps inScaled true, so the frame is scaled for the
            // screen density; RGB_565 uses half the memory of ARGB_8888.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            // Set on the view before the slot lookup, which reads the view's own frameSource with
            // this id.
            int viewFrameId = view.frameId = frameId;
            float[][] slotPositions = view.frameSource.getSlotPoints(viewFrameId);
            ArrayList<BitmapSprite> slots = new ArrayList<>();
            int slotIndex = 0;
            // One placeholder sprite per slot point, mapped to view coordinates; mode is assigned
            // after the increment, so slots are numbered from 1, and three points give modes 1, 2
            // and 3.
            while (slotIndex < slotPositions.length) {
                float[] slotPosition = slotPositions[slotIndex];
                PointF point = view.mapPoint(view.screenSize, slotPosition[0], slotPosition[1]);
                BitmapSprite slot = new BitmapSprite(view.addPhotoBitmap, point.x, point.y);
                slotIndex++;
                slot.mode = slotIndex;
                slots.add(slot);
            }
            // Slots are replaced rather than appended, and slotsChanged tells the view that its
            // slot set changed.
            view.slots.clear();
            view.slots.addAll(slots);
            view.slotsChanged = true;
            // The old frame bitmap is recycled and the field cleared before the new one is
            // assigned, so its pixels are freed early.
            Bitmap oldFrame = view.frameBitmap;
            if (oldFrame != null && !oldFrame.isRecycled()) {
                view.frameBitmap.recycle();
                view.frameBitmap = null;
                System.gc();
            }
            view.frameBitmap = frameBitmap;
            view.invalidate();
            // Rebuilt because buildMaskBitmap sizes the texture to collageView.getImage() and
            // clears it wherever that image is transparent.
            collageView.setImages(addShadow(buildMaskBitmap(textureResId)));

            float[][] framePositions = frameLayoutProvider.getSlotPoints(frameId);
            float[][][] frameInnerPoints = frameLayoutProvider.getShapeTemplate(frameId);

            // Copy of the photo list, taken before the removal below, so the placement loop still
            // sees every photo.
            ArrayList<Object> photos = new ArrayList<>(collageView.getPhoto());
            int i = 0;

            // Photos are removed here and placed into the new frame below; stickers stay
            while (i < collageView.items.size()) {
                if (collageView.items.get(i) instanceof CollageItem) {
                    CollageItem item = (CollageItem) collageView.items.get(i);
                    if (!item.selected) {
                        // After a removal, i is decremented so the following i++ revisits the same
                        // index, where the next item has moved. With items [A, B], both
                        // unselected, A is removed at 0, then B, now at 0, is removed too. Items
                        // whose selected is true, such as stickers from onValueChanged, are kept.
                        collageView.items.remove(i--);
                    }
                }
                i++;
            }

            i = 0;

            // i counts photos placed, so the k-th photo goes into shape k. A photo is placed only
            // while i < frameInnerPoints.length: moving 5 photos into a 3-shape frame places the
            // first 3 and leaves the other 2 out of the collage.
            for (Object object : photos) {
                if (object instanceof CollageItem) {
                    CollageItem item = (CollageItem) object;
                    if (!item.selected && i < frameInnerPoints.length) {
                        float targetX = framePositions[i][0];
                        float targetY = framePositions[i][1];
                        RectF targetRect = new RectF(targetX - 0.0f, targetY - 0.0f, targetX + 0.0f, targetY + 0.0f);
                        // Called before the path is built because it refreshes the scaleX and
                        // scaleY used below.
                        RectF mappedRect = mapRectToImage(screenSize, targetRect);
                        Path clipPath = new Path();
                        float[][] points = frameInnerPoints[i];
                        boolean isFirstPoint = true;

                        // The first shape point starts the path and each later one adds a line;
                        // every point is scaled and shifted by imageRect's top-left, so (100, 50)
                        // with both scales 2 and imageRect at (10, 20) becomes (210, 120).
                        for (int j = 0; j < points.length; ++j) {
                            if (isFirstPoint) {
                                isFirstPoint = false;
                                float px = points[j][0] * scaleX;
                                RectF bounds = collageView.imageRect;
                                clipPath.moveTo(px + bounds.left, points[j][1] * scaleY + bounds.top);
                            } else {
                                float px = points[j][0] * scaleX;
                                RectF bounds = collageView.imageRect;
                                clipPath.lineTo(px + bounds.left, points[j][1] * scaleY + bounds.top);
                            }
                        }

                        item.bordered = false;
                        collageView.addItem(item);
                        collageView.placeItem(getBaseContext(), mappedRect, clipPath);
                        // Marks slot i as filled.
                        collageView.slots.get(i).selected = true;
                        collageView.invalidate();
                        i++;
                    }
                }
            }

            collageView.invalidate();
        }
    }

    /**
     * Adds the sticker drawable resId picked in the sticker grid. clipEnabled false lets it draw
     * outside the slot shapes, and selected true keeps it when onItemSelected removes photos for a
     * new frame; the sticker dialog closes afterwards.
     */
    @Override
    public final void onValueChanged(int resId) {
        CollageItem stickerItem =
                new CollageItem(BitmapFactory.decodeResource(getResources(), resId), getResources());
        collageView.addItem(stickerItem);
        stickerItem.clipEnabled = false;
        stickerItem.selected = true;
        collageView.getImage().getWidth();
        collageView.getImage().getHeight();
        collageView.refresh(this);
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }

        collageView.invalidate();
    }

    /**
     * A tap on an empty slot: the picked photo fills slot number n (request 100).
     */
    @Override
    public final void onTap(int n) {
        selectedPosition = n;
        // Request code 100 returns to onActivityResult, which loads the picked path into slot n
        // with LoadStickerTask.
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
    }

    /**
     * A tap on a placed item opens the photo options.
     */
    @Override
    public final void onButtonClick(final Object item, TouchController.TouchPoint point) {
        // Both fields are read later by the option flows: selectedPhoto names the item to replace,
        // and touchPoint must fall inside its clip region for applyData to act. The cast expects
        // every tapped item to be a CollageItem.
        selectedPhoto = (CollageItem) item;
        touchPoint = point;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        // Flip, effects and replace work on a photo's file; stickers and text have none.
        int photoOnly = selectedPhoto.label == null ? View.GONE : View.VISIBLE;
        dialog.findViewById(R.id.btnFlip).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnEdit).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnReplace).setVisibility(photoOnly);
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipStickerClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new EditPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new PickPhotoClickListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(dialog));
        // Deleting asks for confirmation in a second dialog, and the options dialog closes first.
        dialog.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Dialog confirm = new Dialog(PhotoCollageActivity.this);
                confirm.setContentView(R.layout.dialog_delete_confirm);
                ((TextView) confirm.findViewById(R.id.textview_dialog)).setText("Delete this photo?");
                confirm.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerH(confirm, PhotoCollageActivity.this, item));
                confirm.findViewById(R.id.imageviewNo).setOnClickListener(new DismissDialogListener(confirm));
                confirm.show();
            }
        });
        dialog.show();
    }

    /**
     * Dispatches toolbar and panel clicks by view id. Opening a panel hides the others, and
     * pressing its button again hides it; drawing tools set collageView.drawMode true and other
     * tools set it false. Branches that do not return fall to the last statement, which hides
     * textStylePanel: opening textures, a second press on the draw button and dummy12 while that
     * panel shows all end there.
     */
    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View view) {
        if (view.getId() != R.id.imgdrawclick) {
            if (view.getId() == R.id.imgstickerclick) {
                collageView.drawMode = false;
                if (stickerPanel.getVisibility() != View.VISIBLE) {
                    textPanel.setVisibility(View.GONE);
                    stickerTextTypesPanel.setVisibility(View.GONE);
                    textureView.setVisibility(View.GONE);
                    textStylePanel.setVisibility(View.GONE);
                    stylePanel.setVisibility(View.GONE);
                    // A new full-screen sticker dialog, grid and adapter are built on every press,
                    // and each category button gets its own listener.
                    stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    stickerDialog.setContentView(R.layout.c9523);
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridviewstickers);
                    stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, this);
                    stickerGrid.setAdapter(stickerAdapter);
                    stickerEmojiView = (ImageView) stickerDialog.findViewById(R.id.imgstickeremoji);
                    stickerSnapView = (ImageView) stickerDialog.findViewById(R.id.imgstickersnap);
                    stickerLoveView = (ImageView) stickerDialog.findViewById(R.id.imgstickerlove);
                    stickerEmoticonView = (ImageView) stickerDialog.findViewById(R.id.imgstickeremoticon);
                    stickerFoodView = (ImageView) stickerDialog.findViewById(R.id.imgstickerfood);
                    stickerFlowerView = (ImageView) stickerDialog.findViewById(R.id.imgstickerflower);
                    stickerHandView = (ImageView) stickerDialog.findViewById(R.id.imgstickerhand);
                    stickerComicView = (ImageView) stickerDialog.findViewById(R.id.imgstickercomic);
                    stickerVectorView = (ImageView) stickerDialog.findViewById(R.id.imgstickervector);
                    stickerFlagView = (ImageView) stickerDialog.findViewById(R.id.imgstickerflag);
                    stickerFestivalView = (ImageView) stickerDialog.findViewById(R.id.imgstickerfestival);
                    stickerEmojiView.setOnClickListener(new PhotoCollageEmojiStickerClickListener(this));
                    stickerSnapView.setOnClickListener(new PhotoCollageSnapStickerClickListener(this));
                    stickerLoveView.setOnClickListener(new PhotoCollageLoveStickerClickListener(this));
                    stickerEmoticonView.setOnClickListener(new PhotoCollageEmoticonStickerClickListener(this));
                    stickerFoodView.setOnClickListener(new PhotoCollageFoodStickerClickListener(this));
                    stickerFlowerView.setOnClickListener(new PhotoCollageFlowerStickerClickListener(this));
                    stickerHandView.setOnClickListener(new PhotoCollageHandStickerClickListener(this));
                    stickerComicView.setOnClickListener(new PhotoCollageComicStickerClickListener(this));
                    stickerVectorView.setOnClickListener(new PhotoCollageVectorStickerClickListener(this));
                    stickerFlagView.setOnClickListener(new PhotoCollageFlagStickerClickListener(this));
                    stickerFestivalView.setOnClickListener(new PhotoCollageFestivalStickerClickListener(this));
                    stickerDialog.show();
                    return;
                }

                // A press while stickerPanel is visible only hides it.
                stickerPanel.setVisibility(View.GONE);
                return;
            } else if (view.getId() != R.id.imageViewDoneEmoji) {
                if (view.getId() == R.id.imgclgclick) {
                    collageView.drawMode = false;
                    if (stylePanel.getVisibility() == View.VISIBLE) {
                        stylePanel.setVisibility(View.GONE);
                        return;
                    }

                    textPanel.setVisibility(View.GONE);
                    stickerTextTypesPanel.setVisibility(View.GONE);
                    textureView.setVisibility(View.GONE);
                    textStylePanel.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    stylePanel.setVisibility(View.VISIBLE);
                    stylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
                    return;
                }

                if (view.getId() == R.id.imgtextureclick) {
                    collageView.drawMode = false;
                    if (textureView.getVisibility() == View.VISIBLE) {
                        textureView.setVisibility(View.GONE);
                        return;
                    }

                    textureView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
                    textPanel.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    stickerTextTypesPanel.setVisibility(View.GONE);
                    stylePanel.setVisibility(View.GONE);
                    textureView.setVisibility(View.VISIBLE);
                } else if (view.getId() == R.id.ingtexuredone) {
                    textureView.setVisibility(View.GONE);
                    return;
                } else if (view.getId() == R.id.imgtextclick) {
                    collageView.drawMode = false;
                    if (textPanel.getVisibility() == View.VISIBLE) {
                        textPanel.setVisibility(View.GONE);
                        return;
                    }

                    stickerTextTypesPanel.setVisibility(View.GONE);
                    textureView.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    stylePanel.setVisibility(View.GONE);
                    textStylePanel.setVisibility(View.GONE);
                    // The text dialog is rebuilt on each press and cannot be cancelled, so back
                    // presses and outside taps leave it open.
                    textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    textDialog.setContentView(R.layout.c9532);
                    textDialog.setCancelable(false);
                    textDialog.setCanceledOnTouchOutside(false);
                    textDialog.show();
                    RelativeLayout shapeGridLayout = (RelativeLayout) textDialog.findViewById(R.id.reltextgrid);
                    // The grid area is given half of GlobalAppData.screenHeight.
                    shapeGridLayout.getLayoutParams().height = GlobalAppData.screenHeight / 2;
                    keyboardButton = (ImageView) textDialog.findViewById(R.id.imgkeyboard);
                    fontButton = (ImageView) textDialog.findViewById(R.id.imgfont);
                    colorButton = (ImageView) textDialog.findViewById(R.id.imgcolor);
                    textureButton = (ImageView) textDialog.findViewById(R.id.imgtexture);
                    alignButton = (ImageView) textDialog.findViewById(R.id.imgalighment);
                    textDoneButton = (ImageView) textDialog.findViewById(R.id.imgtextdones);
                    textEditor = (BackKeyEditText) textDialog.findViewById(R.id.customedittext);
                    fontGrid = (GridView) textDialog.findViewById(R.id.gridviewfont);
                    colorGrid = (GridView) textDialog.findViewById(R.id.gridviewcolor);
                    freeColorGrid = (GridView) textDialog.findViewById(R.id.girdviewfreecolor);
                    textColorLayout = (LinearLayout) textDialog.findViewById(R.id.lintextcolor);
                    opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seektextopocity);
                    textEditor.setGravity(Gravity.CENTER);
                    photoIndex = 1;
                    textEditor.setOnFocusChangeListener(new ShowKeyboardFocusListenerC(this));
                    // Focus goes to the editor, and right after the listeners are set the soft
                    // keyboard is forced open.
                    textEditor.requestFocus();

                    opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
                    textDoneButton.setOnClickListener(new TextCommitClickListener(this));
                    textureButton.setOnClickListener(new PhotoCollageTextureTabListener(this));
                    alignButton.setOnClickListener(new PhotoCollageAlignListener(this));
                    colorButton.setOnClickListener(new ColorTabClickListener(this));
                    fontButton.setOnClickListener(new PhotoCollageFontTabListener(this));
                    keyboardButton.setOnClickListener(new ShapeKeyboardToggleListener(this));
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    return;
                } else if (view.getId() == R.id.dummy8) {
                    collageView.drawMode = true;
                    // Undo moves the newest stroke from paths to undonePaths: with paths [p1, p2],
                    // undo leaves [p1] and undonePaths [p2], and the redo branch below moves it
                    // back. An empty list changes nothing.
                    ArrayList<PathPaint> listPaint = collageView.paths;
                    if (listPaint.size() > 0) {
                        collageView.undonePaths.add(listPaint.remove(listPaint.size() - 1));
                        collageView.invalidate();
                        return;
                    }

                    return;
                } else if (view.getId() == R.id.dummy10) {
                    collageView.drawMode = true;
                    ArrayList<PathPaint> listPaint = collageView.undonePaths;
                    if (listPaint.size() > 0) {
                        collageView.paths.add(listPaint.remove(listPaint.size() - 1));
                        collageView.invalidate();
                        return;
                    }

                    return;
                } else if (view.getId() == R.id.dummy12) {
                    collageView.drawMode = false;
                    if (!textStylePanel.isShown()) {
                        return;
                    }
                } else if (view.getId() == R.id.dummy4) {
                    collageView.drawMode = true;
                    // Toggles the stroke-width bar; INVISIBLE keeps its layout space.
                    if (strokeWidthBar.isShown()) {
                        strokeWidthBar.setVisibility(View.INVISIBLE);
                        return;
                    }

                    strokeWidthBar.setVisibility(View.VISIBLE);
                    return;
                } else if (view.getId() == R.id.dummy6) {
                    collageView.drawMode = true;
                    // false makes showColorPicker save under "color_1" and recolour the pen.
                    textColorSelected = false;
                    showColorPicker();
                    return;
                } else if (view.getId() == R.id.imageViewDone) {
                    collageView.drawMode = false;
                    // Builds a TextItem from the inline text field near the screen centre, in the
                    // stored text colour "color_2", at 35 dp in pixels. On a 1080 x 1920 screen
                    // with density 3: textSize 105 and rect (330, 910, 640, 960). Empty text only
                    // shows a toast, and the panels switch either way.
                    String enteredText = inputText.getText().toString();
                    if (TextUtils.isEmpty(enteredText)) {
                        Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
                    } else {
                        int centerX = screenSize.x / 2;
                        int centerY = screenSize.y / 2;
                        Resources res = getResources();
                        int textColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_2", -845543);
                        int textSize = (int) (density * 35.0F);
                        String.format("#%06X", Integer.valueOf(textColor & ~0));
                        Context context = getBaseContext();
                        TextItem textItem = new TextItem(enteredText, textSize, textColor, res, context);
                        collageView.addItem(textItem);
                        RectF textRect = new RectF((float) centerX - textSize * 2, centerY - 50, centerX + 100, centerY);
                        collageView.placeItem(this, textRect, null);
                        collageView.invalidate();
                    }

                    textPanel.setVisibility(View.INVISIBLE);
                    textPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_end));
                    stickerTextTypesPanel.setVisibility(View.VISIBLE);
                    return;
                } else if (view.getId() == R.id.colorText) {
                    collageView.drawMode = false;
                    // true makes showColorPicker save the text colour under "color_2", which the
                    // next TextItem reads.
                    textColorSelected = true;
                    showColorPicker();
                    return;
                } else if (view.getId() == R.id.imgtextdoning) {
                    stickerTextTypesPanel.setVisibility(View.GONE);
                    return;
                } else {
                    if (view.getId() == R.id.imgsaveclick) {
                        try {
                            String msg;
                            // Saving needs every slot filled as counted by photoCount.
                            // captureCollage is checked for null and then called again for the
                            // bitmap handed to SaveCollageTask, whose onPostExecute closes this
                            // dialog.
                            if (photoCount > collageView.slots.size()) {
                                if (captureCollage() != null) {
                                    progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_DARK);
                                    progressDialog.setTitle("Please Wait");
                                    progressDialog.setMessage("Saving Photo Collage...");
                                    progressDialog.setIndeterminate(false);
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    Bitmap collageBitmap = captureCollage();
                                    new SaveCollageTask(this, collageBitmap).execute(new Void[0]);
                                    return;
                                }
                                msg = "Something Wrong Please Try Again !!!";
                            } else {
                                msg = "Please Add All photo and than Save Collage !!!";
                            }

                            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }

                    return;
                }
            } else {
                stickerPanel.setVisibility(View.GONE);
                return;
            }
        } else {
            // Draw button: opens textStylePanel with drawing on and hides the other panels;
            // pressed again, it turns drawing off and falls through to the hide at the end.
            if (!textStylePanel.isShown()) {
                collageView.drawMode = true;
                textPanel.setVisibility(View.GONE);
                textureView.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                stickerTextTypesPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.VISIBLE);
                textStylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
                return;
            }

            collageView.drawMode = false;
        }

        textStylePanel.setVisibility(View.GONE);
    }

    /**
     * Sets up ads, storage folders, the CollageView and its pen, the texture and frame strips, and
     * the first frame and textured mask. screenSize is measured before it is handed to
     * collageView, and the frame bitmap is set before the mask is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c8526);
        try {
            if (AppResources.isNetworkAvailable(this.getApplicationContext())) {
                MobileAds.initialize(this, new AdsInitListener());
                ArrayList<String> testDevices = new ArrayList<>();
                MobileAds.setRequestConfiguration(new AdRequestConfig(testDevices));
                this.adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
                Display display = this.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                float dpi = metrics.density;
                // Before layout the container width is 0, so the full screen width is used; the
                // banner width in dp is pixels divided by density, so 1080 / 3 gives 360.
                float adWidthPixels = this.adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = metrics.widthPixels;
                }
                AdSize adSize = AdSize.forWidth(this, (int) (adWidthPixels / dpi));

                loadBannerAd(adSize);
            } else {
                // Offline, the banner container's height is set to 0 and no ad is requested, so
                // adView stays null and the lifecycle methods skip it.
                this.adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
                ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                params.height = 0;
            }
        } catch (Exception e) {
        }

        textBackgroundColor = 0;
        this.frameLayoutProvider = new FrameLayoutProvider();

        outputDirectory = new File(StoragePaths.effectsDirectory);
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs();
        }

        File cacheDir = new File(StoragePaths.cacheDirectory);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        stylePanel = findViewById(R.id.includestyle);
        // frameId is a drawable resource id for the frame. Without a "frame" extra (the chooser
        // sends none) the first frame of the strip is shown.
        frameId = FrameLayoutProvider.frameIds[0];
        Bundle extra = getIntent().getExtras();
        if (extra != null && extra.containsKey("frame")) {
            extra.getInt("type");
            frameId = extra.getInt("frame");
        }

        collageView = (CollageView) findViewById(R.id.clgmagicview);
        collageView.setOnTapListener(this);
        collageView.setOnButtonClickListener(this);
        // The view reads slot points from the same provider this activity uses.
        collageView.frameSource = frameLayoutProvider;

        // The pen colour comes from "color_1", the key showColorPicker writes for drawing.
        int paintColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", -845543);
        CollageView magicView = collageView;
        magicView.paintColor = paintColor;
        magicView.strokePaint.setColor(paintColor);
        magicView.invalidate();

        strokeWidthBar = (SeekBar) findViewById(R.id.dummy2);
        // The bar spans 0 to 50, but values under 10 are raised to 10, so strokes are 10 to 50
        // pixels wide.
        strokeWidthBar.setMax(50);
        strokeWidthBar.setProgress(10);
        strokeWidthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 10) {
                    progress = 10;
                }

                CollageView view = PhotoCollageActivity.this.collageView;
                view.strokeWidth = progress;
                view.strokePaint.setStrokeWidth(progress);
                view.invalidate();
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        textureView = findViewById(R.id.includetexture);
        stickerPanel = findViewById(R.id.includesticker);
        stickerTextTypesPanel = (LinearLayout) findViewById(R.id.includestickertexttypes);
        texturesLayout = (LinearLayout) findViewById(R.id.lintextures);
        if (texturesLayout != null) {
            texturesLayout.removeAllViews();
        }

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Adds 26 texture thumbnails, the same bound used for the random pick below; each row's id
        // is its index k into AppResources.textureIds.
        for (int k = 0; k < 26; ++k) {
            RelativeLayout frameRow = (RelativeLayout) inflater.inflate(R.layout.c9516, (ViewGroup) null);
            frameRow.setId(k);
            frameRow.setOnClickListener(new FillClickListenerB(this));
            ImageView imageView = (ImageView) frameRow.findViewById(R.id.imageView9);
            imageView.setImageResource(AppResources.textureIds[k]);
            texturesLayout.addView(frameRow);
        }

        textureView.setVisibility(View.GONE);
        textStylePanel = findViewById(R.id.meaningless3);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        // Display.getSize is missing on old platform levels, and the deprecated getWidth and
        // getHeight cover that case.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        screenSize = size;
        // Placeholder drawn in empty slots by the BitmapSprite objects that onItemSelected
        // creates.
        addPhotoBitmap = decodeBitmap(R.drawable.addphoto);

        // A frameId of 0 is not a resource id, so no frame is decoded then.
        if (frameId != 0) {
            Bitmap frameBitmap = decodeBitmap(frameId);
            collageView.frameBitmap = frameBitmap;
            collageView.invalidate();
            collageView.invalidate();
        }

        inputText = (EditText) findViewById(R.id.textEdit);
        inputText.addTextChangedListener(new EmptyTextWatcherC());
        inputText.setOnFocusChangeListener(new TextEditFocusListener(this));
        pathList.clear();
        textPanel = (LinearLayout) findViewById(R.id.incudetext);
        textPanel.setVisibility(View.INVISIBLE);
        // Hands the frame id, placeholder and screen size to the view; the slot list starts empty
        // here and onItemSelected rebuilds it.
        CollageView setupView = collageView;
        setupView.frameId = frameId;
        setupView.addPhotoBitmap = addPhotoBitmap;
        setupView.screenSize = screenSize;
        setupView.slots.clear();
        density = this.getResources().getDisplayMetrics().density;
        // Pick a random texture
        textureResId = AppResources.textureIds[new Random().nextInt(26)];
        // This one texture id is swapped for another, so it is never the starting texture.
        if (textureResId == R.drawable.text_font_12) {
            textureResId = R.drawable.texture_final_1;
        }

        collageView.setImages(addShadow(buildMaskBitmap(textureResId)));
        collageView.invalidate();

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_frame);
        // Each frame thumbnail is a square, textureSize on a side, with a 5-pixel margin.
        int size1 = (int) getResources().getDimension(R.dimen.textureSize);

        if (linearLayout != null) {
            linearLayout.removeAllViewsInLayout();
        }

        // The strip's static arrays are filled here; thumbIds is indexed with the same k as
        // frameDrawables, so it needs at least as many entries.
        PhotoCollageFrameStrip.frameDrawables = FrameLayoutProvider.frameIds;
        PhotoCollageFrameStrip.thumbIds = FrameThumbnails.sixPhotos;

        for (int k = 0; k < PhotoCollageFrameStrip.frameDrawables.length; ++k) {
            LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(size1, size1);
            linearParams2.setMargins(5, 5, 5, 5);
            ImageView styleView = new ImageView(this);
            styleView.setLayoutParams(linearParams2);
            styleView.setImageResource(PhotoCollageFrameStrip.thumbIds[k]);
            styleView.setId(k);
            styleView.setOnClickListener(new PhotoCollageFrameThumbClickListener(this, styleView));
            linearLayout.addView(styleView);
        }
    }

    /**
     * Builds a new banner for the given adaptive size, replaces whatever the container held and
     * requests one ad; adView is kept for the pause, resume and destroy calls.
     */
    public final void loadBannerAd(AdSize size) {
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequest.AdRequestBuilder builder = AdUtils.createRequestBuilder(adView, new AdSize[]{size});
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
    }

    /**
     * Closes only the first visible panel, checked in the order text, draw style, texture,
     * sticker, sticker text types, style; the activity finishes through super.onBackPressed only
     * when none is shown. Drawing is turned off either way.
     */
    public final void handleBack() {
        collageView.drawMode = false;
        collageView.drawMode = false;
        if (textPanel.isShown()) {
            textPanel.setVisibility(View.GONE);
        } else if (textStylePanel.isShown()) {
            textStylePanel.setVisibility(View.GONE);
        } else if (textureView.isShown()) {
            textureView.setVisibility(View.GONE);
        } else if (stickerPanel.isShown()) {
            stickerPanel.setVisibility(View.GONE);
        } else if (stickerTextTypesPanel.isShown()) {
            stickerTextTypesPanel.setVisibility(View.GONE);
        } else if (stylePanel.isShown()) {
            stylePanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds editText.
     */
    public static void hideKeyboard(PhotoCollageActivity activity, BackKeyEditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Sets the text editor's background from a colour swatch. The swatch equal to #f2f1f0 opens
     * the full picker instead, #123123 is replaced by 0 for a transparent background, and every
     * other colour applies directly.
     */
    @Override
    public final void onItemChanged(int color) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        opacitySeekBar.setProgress(255);
        if (Color.parseColor("#f2f1f0") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int color) {
                    textBackgroundColor = color;
                    textEditor.setBackgroundColor(color);
                }

                @Override
                public final void onCancel() {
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
     * The string form of font is used as an asset path, such as "fonts/hellofont3.TTF".
     */
    @Override
    public final void onResult(Object font) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), font.toString());
        textEditor.setTypeface(typeface);
    }

    /**
     * Sets the editor's text colour; here the swatch equal to #123123 opens the full picker
     * instead of standing for transparent.
     */
    @Override
    public final void onItemPicked(int color) {
        if (Color.parseColor("#123123") == color) {
            new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
                @Override
                public final void onColorPicked(int color) {
                    textEditor.setTextColor(color);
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
     * Returns a copy of bitmap with a black shadow of its alpha drawn beneath it, blurred 15
     * pixels in SOLID mode. extractAlpha returns the blurred mask and writes its offset from the
     * source into offsetXY. The result keeps the source size, so any shadow that spreads past the
     * edges is cut off.
     */
    public final Bitmap addShadow(Bitmap bitmap) {
        Bitmap shadowBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.SOLID));
        int[] offsetXY = new int[2];
        Bitmap shadowMask = bitmap.extractAlpha(paint, offsetXY);
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        canvas.drawBitmap(shadowMask, offsetXY[0], offsetXY[1], shadowPaint);
        // The mask is recycled once drawn; the source bitmap is left to the caller.
        shadowMask.recycle();
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        return shadowBitmap;
    }

    /**
     * Routes results by request code: 100 is a new photo for selectedPosition, 101 an edited photo
     * from PhotoEffectActivity under "savepath", and 105 a replacement photo under "path"; 101 and
     * 105 both replace selectedPhoto. Any result other than RESULT_OK ends with setResult(0), the
     * cancelled code, for this activity's own caller.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
                        new LoadStickerTask()
                                .execute(new String[]{data.getStringExtra("path")});
                    }
                    return;
                case 101:
                    try {
                        String savePath = data.getExtras().getString("savepath");
                        if (savePath != null) {
                            new ApplyMaskTask(savePath).execute(new String[]{savePath});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case 105:
                    if (resultCode == RESULT_OK && data != null) {
                        String pickedPath = data.getStringExtra("path");
                        if (pickedPath != null) {
                            new ApplyPickedMaskTask(pickedPath).execute(new String[]{pickedPath});
                        }
                    }
                    return;
                case 200:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            extras.getBoolean("bitmapchanged");
                        }
                    }
                    return;
                default:
                    return;
            }
        }

        this.setResult(0);
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    public void onClickBack(View view) {
        handleBack();
    }

    /**
     * Deletes the temp folder where FlipPhotoTask writes flipped PNGs, ignoring any error, then
     * destroys the banner.
     */
    @Override
    public final void onDestroy() {
        try {
            app.collage.FolderUtils.deleteFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/"
                    + app.collage.CollageState.saveFolder + "/temp");
        } catch (Exception e) {
        }
        AdBannerView banner = this.adView;
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner pauses with the activity and resumes with it below; adView is null when no ad was
     * requested.
     */
    @Override
    public final void onPause() {
        AdBannerView banner = this.adView;
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdBannerView banner = this.adView;
        if (banner != null) {
            banner.resume();
        }
    }

    // Draws the texture and clears it wherever the frame image is transparent
    public final Bitmap buildMaskBitmap(int resId) {
        Bitmap maskBitmap = collageView.getImage();
        Rect rect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        BitmapDrawable maskDrawable = (BitmapDrawable) getResources().getDrawable(resId);
        Bitmap mask = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        maskDrawable.setBounds(rect);
        maskDrawable.draw(canvas);
        // Both images are read as packed ARGB ints in two arrays of width times height, so 1080 x
        // 1080 gives 1,166,400 ints per array. Only pixels whose int is exactly 0, fully
        // transparent black, clear the texture.
        int size = rect.width() * rect.height();
        int[] sourcePixels = new int[size];
        int[] targetPixels = new int[size];
        maskBitmap.getPixels(sourcePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        mask.getPixels(targetPixels, 0, rect.width(), 0, 0, rect.width(), rect.height());

        for (int i = 0; i < size; ++i) {
            if (sourcePixels[i] == 0) {
                targetPixels[i] = 0;
            }
        }

        mask.setPixels(targetPixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        return mask;
    }

    /**
     * Maps a rect in frame template units to view pixels and stores the two scales in scaleX and
     * scaleY for later shape scaling. The usable size is the screen size minus twice imageRect's
     * left or top margin, and ScaleUtil.computeScale relates it to the image's width or height.
     * Left and top are offset by imageRect's left and top, right and bottom by its right and
     * bottom.
     */
    public final RectF mapRectToImage(Point point, RectF source) {
        RectF mapped = new RectF();
        Bitmap image = collageView.getImage();
        float screenWidth = point.x;
        float screenHeight = point.y;
        int imageHeight = image.getHeight() / 1;
        int imageWidth = image.getWidth() / 1;
        RectF bounds = collageView.imageRect;
        float top = bounds.top;
        float left = bounds.left;
        float heightScale = ScaleUtil.computeScale((int) (screenHeight - top * 2.0F), 1.0F, imageHeight, 1.0F);
        float widthScale = ScaleUtil.computeScale((int) (screenWidth - 2.0F * left), 1.0F, imageWidth, 1.0F);
        scaleX = widthScale;
        scaleY = heightScale;
        float sourceLeft = source.left;
        float sourceRight = source.right;
        float sourceTop = source.top;
        float sourceBottom = source.bottom;
        mapped.set(sourceLeft * widthScale + left, sourceTop * heightScale + top,
                sourceRight * widthScale + bounds.right, sourceBottom * heightScale + bounds.bottom);
        return mapped;
    }

    /**
     * Opens the colour picker. A text colour is only stored, to be read when the next TextItem is
     * made, while a pen colour is stored and applied to collageView at once.
     */
    public final void showColorPicker() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.getInt(textColorSelected ? "color_2" : "color_1", -845543);
        new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public final void onColorPicked(int color) {
                if (textColorSelected) {
                    PrefUtils.saveInt(sp, "color_2", color);
                    return;
                }
                PrefUtils.saveInt(sp, "color_1", color);
                CollageView view = collageView;
                view.paintColor = color;
                view.strokePaint.setColor(color);
                view.invalidate();
            }

            @Override
            public final void onCancel() {
            }
        }).show();
    }

    /**
     * Decodes at the resource's stored pixel size because inScaled is false, in RGB_565, which has
     * no alpha channel; used for the placeholder and the first frame.
     */
    public final Bitmap decodeBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of the view's current width and height.
     */
    public final Bitmap captureCollage() {
        Bitmap bitmap = Bitmap.createBitmap(collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
        collageView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Closes the dialog it was built with.
     */
    public final class DismissDialogListener implements View.OnClickListener {
        public final Dialog dialog;

        public DismissDialogListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    /**
     * Flip option: reloads the photo from its label, mirrors it left to right and hands the copy
     * to FlipPhotoTask.
     */
    public final class FlipStickerClickListener implements View.OnClickListener {
        public final PhotoCollageActivity activity;
        public final Dialog dialog;
        public final Object item;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            PhotoCollageActivity owner = activity;
            DisplayMetrics displayMetrics = owner.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            Point screenPoint = new Point(widthPixels, heightPixels);
            // Loaded at the display's full size; the flip button shows only for items with a
            // label, so label is set when this runs.
            owner.tempBitmap = EffectBitmapLoader.load(owner, screenPoint.x, screenPoint.y, ((CollageItem) item).label.toString());
            try {
                if (owner.tempBitmap != null) {
                    Bitmap bmp = owner.tempBitmap;
                    Matrix flipMat = new Matrix();
                    // preScale(-1, 1) negates x, mirroring left to right; createBitmap moves the
                    // result back to the origin, and filter true smooths it.
                    flipMat.preScale(-1.0f, 1.0f);
                    Bitmap flipped = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), flipMat, true);
                    owner.new FlipPhotoTask(flipped).execute(new String[]{owner.tempPath});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public FlipStickerClickListener(Dialog dialog, PhotoCollageActivity activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }
    }

    /**
     * Edit option: opens PhotoEffectActivity with the photo's path as "inputpath", and its result
     * comes back as request 101.
     */
    public final class EditPhotoClickListener implements View.OnClickListener {
        public final PhotoCollageActivity activity;
        public final Dialog dialog;
        public final Object item;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            Activity owner = activity;
            Intent editIntent = new Intent(owner, PhotoEffectActivity.class);
            editIntent.putExtra("inputpath", ((CollageItem) item).label);
            owner.startActivityForResult(editIntent, 101);
        }

        public EditPhotoClickListener(Dialog dialog, PhotoCollageActivity activity, Object item) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = item;
        }
    }

    /**
     * Replace option: opens the photo picker as request 105, and the chosen path replaces
     * selectedPhoto.
     */
    public final class PickPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public PickPhotoClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            Activity activity = PhotoCollageActivity.this;
            activity.startActivityForResult(new Intent(activity, PhotoSelectionActivity.class), 105);
        }
    }

    /**
     * Loads the photo picked for an empty slot (request 100) into slot selectedPosition: the
     * bitmap, mapped slot rect and clip path are made in doInBackground, and the item is added on
     * the UI thread.
     */
    public final class LoadStickerTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            String imagePath = ((String[]) params)[0];
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            float[][] positions = activity.frameLayoutProvider.getSlotPoints(activity.frameId);
            float[][][] points = activity.frameLayoutProvider.getShapeTemplate(activity.frameId);
            Path clipPath = new Path();
            int position = activity.selectedPosition;
            float posX = positions[position - 1][0];
            float posY = positions[position - 1][1];
            RectF targetRect = new RectF(posX - 0.0f, posY - 0.0f, posX + 0.0f, posY + 0.0f);
            Point size = activity.screenSize;
            Bitmap loadedBitmap = EffectBitmapLoader.load(activity, size.x, size.y, imagePath);
            // Runs before the path is built so that scaleX and scaleY match the current screen.
            RectF mappedRect = activity.mapRectToImage(activity.screenSize, targetRect);
            // Shape polygon for the same 1-based slot: selectedPosition 3 reads points[2].
            float[][] framePoints = points[activity.selectedPosition - 1];
            boolean isFirst = true;

            for (int i = 0; i < framePoints.length; ++i) {
                if (isFirst) {
                    isFirst = false;
                    float px = framePoints[i][0] * activity.scaleX;
                    RectF bounds = activity.collageView.imageRect;
                    clipPath.moveTo(px + bounds.left, framePoints[i][1] * activity.scaleY + bounds.top);
                } else {
                    float px = framePoints[i][0] * activity.scaleX;
                    RectF bounds = activity.collageView.imageRect;
                    clipPath.lineTo(px + bounds.left, framePoints[i][1] * activity.scaleY + bounds.top);
                }
            }

            runOnUiThread(() -> {
                CollageItem newCollageItem = new CollageItem(loadedBitmap, activity.getResources());
                newCollageItem.selected = false;
                newCollageItem.label = imagePath;
                newCollageItem.bordered = false;
                activity.collageView.addItem(newCollageItem);
                activity.collageView.placeItem(activity.getBaseContext(), mappedRect, clipPath);
                // Marks the slot filled and counts the photo; the post-increment hands the old
                // photoCount to addedPhotoCount, so with photoCount 1 the view gets 1 and
                // photoCount becomes 2.
                activity.collageView.slots.get(activity.selectedPosition - 1).selected = true;
                activity.collageView.addedPhotoCount = activity.photoCount++;
            });
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog.dismiss();
            activity.collageView.invalidate();
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            // The new dialog replaces the shared progressDialog field, and onPostExecute dismisses
            // whatever that field holds at that point.
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
            activity.progressDialog.setTitle("Please Wait");
            activity.progressDialog.setMessage("Loading Picture...");
            activity.progressDialog.setIndeterminate(false);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }
    }

    /**
     * Replaces selectedPhoto, through applyData, with the edited image returned from
     * PhotoEffectActivity (request 101).
     */
    public final class ApplyMaskTask extends AsyncTask {
        public final String path;

        @Override
        public final Object doInBackground(Object[] params) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            CollageItem photo = activity.selectedPhoto;
            PhotoCollageActivity.applyData(activity, path, photo.clipPath, photo);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog.dismiss();
            activity.collageView.invalidate();
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
            activity.progressDialog.setTitle("Please Wait");
            activity.progressDialog.setMessage("Loading...");
            activity.progressDialog.setIndeterminate(false);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }

        public ApplyMaskTask(String imagePath) {
            this.path = imagePath;
        }
    }

    /**
     * Same work as ApplyMaskTask for a photo chosen with the replace option (request 105); only
     * the dialog text differs.
     */
    public final class ApplyPickedMaskTask extends AsyncTask {
        public final String path;

        @Override
        public final Object doInBackground(Object[] params) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            CollageItem photo = activity.selectedPhoto;
            PhotoCollageActivity.applyData(activity, path, photo.clipPath, photo);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog.dismiss();
            activity.collageView.invalidate();
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
            activity.progressDialog.setTitle("Please Wait");
            activity.progressDialog.setMessage("Loading Picture...");
            activity.progressDialog.setIndeterminate(false);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }

        public ApplyPickedMaskTask(String imagePath) {
            this.path = imagePath;
        }
    }

    /**
     * Crops the capture to its non-transparent pixels, saves it through ImageSaver and reports the
     * outcome on the UI thread.
     */
    public final class SaveCollageTask extends AsyncTask {
        public boolean saved;
        public final Context context;
        /**
         * Size of the capture, read in the constructor; a zero width or height skips cropping and
         * saving, so saved stays false and "Saving Failed" is shown.
         */
        public final int width;
        public final int height;
        public Bitmap bitmap;

        @Override
        public final Object doInBackground(Object[] params) {
            if (width != 0 && height != 0) {
                Bitmap source = bitmap;
                // Crop to the bounds of the non-transparent pixels
                int minX = source.getWidth();
                int minY = source.getHeight();
                int maxX = 0;
                int maxY = 0;
                // Each pixel is read with getPixel, column by column, so the cost grows with width
                // times height.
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
                // If every pixel is 0, minX stays at the width and maxX at 0, so a width of 1080
                // gives cropWidth -1079 and the uncropped source is saved.
                int cropWidth = maxX - minX + 1;
                int cropHeight = maxY - minY + 1;
                bitmap = cropWidth > 0 && cropHeight > 0
                        ? Bitmap.createBitmap(source, minX, minY, cropWidth, cropHeight) : source;
                // The file name is the savefilename string, an underscore and the current time in
                // milliseconds, kept in AppResources.emptyText.
                AppResources.emptyText = context.getString(R.string.savefilename)
                        + "_" + Calendar.getInstance().getTimeInMillis();
                // saved carries ImageSaver's result to onPostExecute.
                saved = ImageSaver.saveBitmap(PhotoCollageActivity.this.getApplicationContext(), bitmap, AppResources.emptyText);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            // Closes the dialog that onClick opened before starting this task.
            Dialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // On success, a shared flag is set and the interstitial is shown, with
            // LaunchActivityActionI called when it finishes.
            if (saved) {
                Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                app.collage.CollageState.shareSource = 2;
                InterstitialAdManager.callback = new LaunchActivityActionI(this);
                InterstitialAdManager.show(activity);
            } else {
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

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
    }

    /**
     * First step of a flip. It writes the mirrored bitmap to a temp PNG, records its path in
     * tempPath, and then hands that path to FlipResultTask. That task swaps the image of
     * selectedPhoto. A failed write clears tempPath and shows "Flip Photo Failed" instead.
     */
    public final class FlipPhotoTask extends AsyncTask {
        /**
         * Mirrored copy made by FlipStickerClickListener, written to disk in doInBackground.
         */
        public final Bitmap bitmap;

        @Override
        public final Object doInBackground(Object[] params) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            File imageFolder =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + app.collage.CollageState.saveFolder + "/temp");
            String timeStamp = "temp_" + Calendar.getInstance().getTimeInMillis();
            if (!imageFolder.exists()) {
                imageFolder.mkdirs();
            }

            File outputFile = new File(imageFolder, timeStamp + "..png");
            // tempPath is set before the write and cleared when it fails, so that FlipResultTask
            // only gets a written file.
            activity.tempPath = outputFile.getAbsolutePath();
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                // compress returning false also counts as a failed write.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) activity.tempPath = null;
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                activity.tempPath = null;
            }

            // The source photo loaded for the flip is recycled here, on the worker thread, since
            // only the written copy is needed from now on.
            Bitmap loaded = activity.tempBitmap;
            if (loaded != null) {
                loaded.recycle();
                activity.tempBitmap = null;
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            try {
                String path = activity.tempPath;
                if (path != null) {
                    // FlipResultTask works from the path given to its constructor and reuses the
                    // progressDialog that is still open.
                    activity.new FlipResultTask(path).execute(new String[]{activity.tempPath});
                } else {
                    // On failure the dialog is closed here, because no second task starts to close
                    // it.
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        @SuppressLint("InlinedApi")
        public final void onPreExecute() {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
            activity.progressDialog.setTitle("Please Wait");
            activity.progressDialog.setMessage("Fliping Photo...");
            activity.progressDialog.setIndeterminate(false);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }

        public FlipPhotoTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Second flip step: replaces selectedPhoto with the written PNG through applyData. Its empty
     * onPreExecute opens no dialog, so onPostExecute closes the one FlipPhotoTask opened and shows
     * the success toast.
     */
    public final class FlipResultTask extends AsyncTask {
        public final String path;

        @Override
        public final Object doInBackground(Object[] params) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            CollageItem photo = activity.selectedPhoto;
            PhotoCollageActivity.applyData(activity, path, photo.clipPath, photo);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            PhotoCollageActivity activity = PhotoCollageActivity.this;
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            activity.collageView.invalidate();
        }

        public FlipResultTask(String imagePath) {
            this.path = imagePath;
        }

        @Override
        public final void onPreExecute() {
        }
    }
}
