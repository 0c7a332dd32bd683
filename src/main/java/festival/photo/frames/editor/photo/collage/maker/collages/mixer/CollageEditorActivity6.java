/*
 * Runs a collage editor screen. It shows a frame with empty photo slots, fills each tapped slot
 * with a picked photo cut to the slot's shape, and adds stickers, text, freehand strokes with undo
 * and redo, and a texture-filled frame mask. It saves a cropped capture of the whole view. A tap
 * on a slot or a placed photo stores selectedIndex, pendingPathHolder and touchPoint, then starts
 * a picker or editor activity. onActivityResult sends the returned path to an AsyncTask, which
 * decodes the photo off the UI thread and posts the view changes back with runOnUiThread. Clip
 * paths are built from FrameTemplates shape points scaled by the scaleX and scaleY that
 * mapRectToImage leaves behind, so that mapping has to run first.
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
import app.collage.AlignmentClickListener;
import app.collage.AppResources;
import app.collage.BackgroundAlphaListenerAlt;
import app.collage.ColorPanelClickListener;
import app.collage.EditTextFocusListener;
import app.collage.FontClickListener;
import app.collage.CollageEditor6TextureTabListener;
import app.collage.BitmapSprite;
import app.collage.FrameTemplates;
import app.collage.CollageEditor6FrameThumbClickListener;
import app.collage.ImageLoaderGridAdapter;
import app.collage.KeyboardClickListener;
import app.collage.CollageEditor6EmojiStickerClickListener;
import app.collage.NoOpTextWatcherB;
import app.collage.CollageEditor6HandStickerClickListener;
import app.collage.CollageEditor6ComicStickerClickListener;
import app.collage.CollageEditor6VectorStickerClickListener;
import app.collage.CollageEditor6FlagStickerClickListener;
import app.collage.CollageEditor6FestivalStickerClickListener;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import app.collage.ShowKeyboardFocusListener;
import app.collage.StoragePaths;
import app.collage.CollageEditor6LoveStickerClickListener;
import app.collage.CollageEditor6SnapStickerClickListener;
import app.collage.TextApplyClickListener;
import app.collage.TextureClickListener;
import app.collage.ToolIds;
import app.collage.CollageEditor6FrameStrip;
import app.collage.CollageEditor6FoodStickerClickListener;
import app.collage.CollageEditor6EmoticonStickerClickListener;
import app.collage.CollageEditor6FlowerStickerClickListener;

import storage.ImageSaver;
import imaging.EffectBitmapLoader;
import ads.AdRequestConfig;
import ads.AdSize;
import banner.AdBannerView;
import banner.AdRequest;
import colorpicker.ColorPickerDialog;
import interstitial.InterstitialAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class CollageEditorActivity6 extends Activity implements View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {
    /**
     * Static and set in onCreate to StoragePaths.effectsDirectory, which is created there when it
     * does not exist.
     */
    public static File outputDir;
    /**
     * Read by the listener built in showColorPicker to pick the preference key: "color_2" for text
     * and "color_1" for the drawing paint.
     */
    public boolean pickingTextColor;//true = text color, false = drawing color

    /**
     * Set by FlipClickListener to the unmirrored photo. FlipPhotoTask recycles it and sets it to
     * null once the mirrored copy has been written.
     */
    public Bitmap flippedBitmap;

    /**
     * Decoded once in onCreate and handed to collageView. onItemSelected later reads collageView's
     * copy of this bitmap to draw every empty slot.
     */
    public Bitmap addPhotoBitmap;
    /**
     * The item last tapped in onButtonClick. The path tasks pass its clipPath to applyPath, which
     * takes its transform and removes it from the view.
     */
    public CollageItem pendingPathHolder;
    public CollageView collageView;

    /**
     * A texture drawable picked at random in onCreate. It stays fixed while frames change, because
     * onItemSelected rebuilds the mask with the same id.
     */
    public int textureResId;
    /**
     * Absolute path of the temp PNG that FlipPhotoTask writes. It is null when the write failed,
     * and FlipPhotoTask checks it before going on.
     */
    public String flippedPath;
    /**
     * Starts at 1. Each photo placed by LoadPictureTask stores the current value in
     * collageView.addedPhotoCount and then increments it. Saving is allowed only once it exceeds
     * the slot count: three slots need three loads, which takes the counter from 1 to 4. Replacing
     * a photo through applyPath does not change it.
     */
    public int flipCounter = 1;

    /**
     * The drawing tools panel. Showing it turns collageView.drawMode on, and hiding it through the
     * draw button, dummy12 or back turns drawMode off.
     */
    public View meaninglessPanel;
    /**
     * The tap position passed to onButtonClick. applyPath replaces the photo only when this point
     * lies inside the clip region.
     */
    public TouchController.TouchPoint touchPoint;
    /**
     * Display size read in onCreate. It gives the decode bounds for photos and the extent that
     * mapRectToImage scales against.
     */
    public Point screenSize;
    public View textureLayout;
    public LinearLayout texturesGrid;
    public LinearLayout textPanel;
    public View stickerPanel;
    public View styleLayout;

    /**
     * Prepares the texture-name list, which onCreate clears again before any use.
     */
    public CollageEditorActivity6() {
        textureNames = new ArrayList<String>();
        textureNamesCount = 1;
    }

    public ArrayList<String> textureNames;
    public int textureNamesCount;
    public ProgressDialog progressDialog;

    /**
     * Drawing resource id of the current frame. It is also the key FrameTemplates uses to look up
     * slot centres and shape outlines.
     */
    public int frameResId;
    /**
     * Written only by mapRectToImage. Every clip path is built from these factors, so they must be
     * refreshed by that call before a path is built.
     */
    public float scaleX;
    public float scaleY;

    /**
     * Range 0..50 with a starting value of 10. Its listener treats any value below 10 as 10.
     */
    public SeekBar strokeSeekBar;

    public LinearLayout stickerTextTypesPanel;
    public ImageView emojiStickerView;
    public ImageView snapStickerView;
    public ImageView loveStickerView;
    public ImageView emoticonStickerView;
    public ImageView foodStickerView;
    public ImageView flowerStickerView;
    public ImageView handStickerView;
    public ImageView comicStickerView;
    public ImageView vectorStickerView;
    public ImageView flagStickerView;
    public ImageView festivalStickerView;

    public EditText textEdit;
    public BackKeyEditText customEditText;
    public ImageView keyboardIcon;
    public ImageView colorIcon;
    public ImageView fontIcon;
    public ImageView textureIcon;
    public ImageView textDoneIcon;
    public ImageView alignIcon;
    public LinearLayout textColorLayout;
    public FrameLayout adContainer;
    public AdBannerView adView;
    public FrameTemplates frameTemplates;
    /**
     * One-based slot number. Every array lookup subtracts 1, so the value must be at least 1
     * before LoadPictureTask or applyPath runs.
     */
    public int selectedIndex;
    /**
     * Asset paths of 38 typeface files under fonts/, mixing .ttf, .otf and .TTF extensions.
     */
    public final String[] fontPaths = {"fonts/hellofont1.ttf",
            "fonts/hellofont2.otf", "fonts/hellofont3.TTF",
            "fonts/hellofont4.otf", "fonts/hellofont5.ttf",
            "fonts/hellofont6.otf", "fonts/hellofont7.TTF",
            "fonts/hellofont8.ttf", "fonts/hellofont9.ttf",
            "fonts/hellofont10.ttf", "fonts/hellofont11.otf",
            "fonts/hellofont12.ttf", "fonts/hellofont13.ttf",
            "fonts/hellofont14.otf", "fonts/hellofont15.ttf",
            "fonts/hellofont16.ttf", "fonts/hellofont17.ttf",
            "fonts/hellofont18.otf", "fonts/hellofont19.ttf",
            "fonts/hellofont20.ttf", "fonts/hellofont21.ttf",
            "fonts/hellofont22.ttf", "fonts/hellofont23.ttf",
            "fonts/hellofont24.ttf", "fonts/hellofont25.otf",
            "fonts/hellofont26.ttf", "fonts/hellofont27.ttf",
            "fonts/hellofont28.ttf", "fonts/hellofont29.otf",
            "fonts/hellofont30.otf", "fonts/hellofont31.ttf",
            "fonts/hellofont32.ttf", "fonts/hellofont33.otf",
            "fonts/hellofont34.otf", "fonts/hellofont35.ttf",
            "fonts/hellofont36.ttf", "fonts/hellofont37.ttf",
            "fonts/hellofont38.ttf"};
    /**
     * The text field's background colour. onCreate sets it to 0, and onItemChanged or its picker
     * replaces it.
     */
    public int textBackgroundColor;
    public GridView fontGrid;
    public GridView stickerGrid;
    /**
     * Rebuilt each time the sticker dialog opens. It is given this activity as callback, so a
     * sticker tap arrives in onValueChanged.
     */
    public ImageLoaderGridAdapter stickerAdapter;
    /**
     * Display density. The text handler multiplies it by 35 to get a size in pixels.
     */
    public float density;

    public GridView colorGrid;
    public GridView freeColorGrid;
    /**
     * A new dialog is created each time the text tool opens, and the icon fields below are
     * reassigned from it.
     */
    public Dialog textDialog;
    public SeekBar opacitySeekBar;

    /**
     * Created when the sticker tool opens. onValueChanged dismisses it after a pick.
     */
    public Dialog stickerDialog;

    /**
     * Switches to another frame. It decodes the frame, rebuilds one empty slot per slot centre,
     * swaps the frame bitmap, recomputes the textured mask and re-clips the photos already placed.
     * Choosing the frame already shown does nothing.
     */
    @Override
    public void onItemSelected(int frameCode) {
        // Nothing is reloaded or re-clipped when the same frame is picked again.
        if (frameResId != frameCode) {
            frameResId = frameCode;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // inScaled is true here, so the frame is scaled to screen density.
            // decodeBitmapResource, used in onCreate, decodes with inScaled false.
            options.inScaled = true;
            Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), frameCode, options);
            // rebuild the empty photo slots for the new frame
            collageView.frameId = frameResId;
            // One {x, y} pair per slot, in the frame's own coordinates. mapPoint converts each
            // pair to screen space before the slot sprite is placed.
            float[][] centers = collageView.frameSource.getSlotPoints(frameResId);
            ArrayList<BitmapSprite> slots = new ArrayList<BitmapSprite>();
            for (int i = 0; i < centers.length; i++) {
                PointF point = collageView.mapPoint(collageView.screenSize, centers[i][0], centers[i][1]);
                BitmapSprite slot = new BitmapSprite(collageView.addPhotoBitmap, point.x, point.y);
                // The slot's one-based number is stored in mode. onButtonClick copies it back into
                // selectedIndex.
                slot.mode = i + 1;
                slots.add(slot);
            }
            // The old slot list is replaced as a whole, so no filled state from the previous frame
            // carries over. rebuildClipPaths sets it again for the photos it re-clips.
            collageView.slots.clear();
            collageView.slots.addAll(slots);
            collageView.slotsChanged = true;
            // The old frame is recycled only when it exists and is not already recycled, so
            // recycle is never called twice on the same bitmap.
            if (collageView.frameBitmap != null && !collageView.frameBitmap.isRecycled()) {
                collageView.frameBitmap.recycle();
                collageView.frameBitmap = null;
                System.gc();
            }
            collageView.frameBitmap = frameBitmap;
            collageView.invalidate();
            // Recomputed after the frame swap because loadFrameMask samples collageView.getImage()
            // for its transparent pixels. The result then gets the black outline before it is
            // handed to the view.
            final Bitmap appliedMask = makeOutlinedBitmap(loadFrameMask(textureResId));
            collageView.setImages(appliedMask);
            // Runs after the new slots exist, because it marks slots[rectIndex] as filled for each
            // photo it re-clips.
            rebuildClipPaths();
        }
    }

    /**
     * Re-clips the placed photos to the current frame. It first removes every CollageItem whose
     * selected flag is false (photos) from collageView.items. It then walks a copy of getPhoto()
     * and gives the n-th photo slot n's rectangle and outline. Photos beyond the number of shape
     * templates are not passed back to addItem. Stickers and text are left in place.
     */
    private void rebuildClipPaths() {
        float path[][] = frameTemplates.getSlotPoints(frameResId),
                maskPoints[][][] = FrameTemplates.getShapeTemplate(frameResId);
        Path clip;
        int rectIndex = 0;
        // The copy is taken before the removal loop, so the walk below still sees every photo in
        // its original order.
        ArrayList<Object> cloneList = new ArrayList<Object>(collageView.getPhoto());
        Object o;
        RectF rect;
        // Removes photos in place. The i-- followed by i++ keeps the index on the element that
        // moved down. Example: for [photoA, photoB, sticker], i stays at 0 while A and then B are
        // removed, then stops at the sticker and moves to 1.
        for (int i = 0; i < collageView.items.size(); ) {
            if (collageView.items.get(i) instanceof CollageItem && !((CollageItem) collageView.items.get(i)).selected) {
                collageView.items.remove(i);
                i--;
            }
            i++;
        }
        // Only photos (selected false) are handled. rectIndex counts photos, not list positions,
        // so the first photo gets slot 0, the second slot 1, and so on.
        for (Object obj : cloneList) {
            if ((obj instanceof CollageItem) && !((CollageItem) obj).selected) {
                // Stops at the number of shape templates the new frame has, so a frame with fewer
                // slots gets no out-of-range lookups.
                if (rectIndex < maskPoints.length) {
                    o = obj;
                    float coord[] = path[rectIndex];
                    int innerIndex = 0;
                    boolean drawLine = true;
                    // Built from the slot centre with zero margins. Besides mapping the rectangle,
                    // the call refreshes scaleX and scaleY, which the loop below needs.
                    rect = mapRectToImage(screenSize, new RectF(coord[0] - 0, coord[1] - 0, coord[0] + 0, coord[1] + 0));
                    clip = new Path();
                    final float maskDef[][] = maskPoints[rectIndex];
                    // The first vertex starts the outline with moveTo and each later vertex adds a
                    // lineTo, giving one polygon per slot.
                    while (innerIndex < maskDef.length) {
                        if (drawLine) {
                            // Each vertex is scaled and then shifted by the image's top-left
                            // corner. Example: x 100 with scaleX 0.5 and imageRect.left 20 gives
                            // 70.
                            clip.moveTo((maskDef[innerIndex][0]) * scaleX + collageView.imageRect.left, (maskDef[innerIndex][1]) * scaleY + collageView.imageRect.top);
                            drawLine = false;
                        } else {
                            clip.lineTo((maskDef[innerIndex][0]) * scaleX + collageView.imageRect.left, (maskDef[innerIndex][1]) * scaleY + collageView.imageRect.top);
                        }
                        innerIndex++;
                    }
                    ((CollageItem) o).bordered = false;
                    // placeItem is called right after addItem with this item's rectangle and clip.
                    // Every placement in this class uses the same addItem-then-placeItem pair.
                    collageView.addItem(o);
                    collageView.placeItem(getBaseContext(), rect, clip);
                    // Marks the slot with the same index as filled, matching the order in which
                    // photos were re-clipped.
                    collageView.slots.get(rectIndex).selected = true;
                    collageView.invalidate();
                    rectIndex++;
                }
            }

        }
        collageView.invalidate();
    }

    /**
     * Adds the tapped sticker resource as a free-floating item. selected is true so later code
     * treats it as a sticker: rebuildClipPaths leaves it alone and onButtonClick goes straight to
     * delete. clipEnabled is false so it is not cut to a slot.
     */
    @Override
    public void onValueChanged(int stickerResourceId) {
        Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(),
                stickerResourceId);
        CollageItem stickerItem = new CollageItem(overlayBitmap, getResources());
        collageView.addItem(stickerItem);
        // The flags are set after addItem because they live on the item object itself, and the
        // view reads them when it refreshes and draws.
        stickerItem.clipEnabled = false;
        stickerItem.selected = true;
        collageView.refresh(CollageEditorActivity6.this);
        // Closes the full-screen picker once a sticker is added. Only the sticker dialog's grid
        // adapter calls back here, so the dialog already exists.
        if (stickerDialog.isShowing())
            stickerDialog.dismiss();
        collageView.invalidate();
    }

    /**
     * Maps a rectangle in frame coordinates to view coordinates. The horizontal and vertical
     * factors come from ScaleUtil.computeScale, fed the screen extent minus twice imageRect's left
     * or top margin and the image's width or height. They are also stored in scaleX and scaleY for
     * the path-building code that follows each call.
     */
    public RectF mapRectToImage(Point s, RectF rf) {
        RectF clipScale = new RectF();
        final Bitmap collageImage = collageView.getImage();
        float screenWidth = s.x, screenHeight = s.y;
        int imageHeight = collageImage.getHeight() / 1, imageWidth = collageImage.getWidth() / 1;
        RectF imageRect = collageView.imageRect;
        float ys = imageRect.top, xs = imageRect.left;
        // Example: with a screen 1080 wide and imageRect.left 40, 1000 pixels of width go to
        // computeScale together with the image's width.
        float cyscale = ScaleUtil.computeScale((int) (screenHeight - 2 * ys), 1, imageHeight, 1), cxscale = ScaleUtil.computeScale((int) (screenWidth - 2 * xs),
                1, imageWidth, 1);
        // Kept as a side effect so that callers can scale shape vertices the same way right after
        // mapping the slot rectangle.
        scaleX = cxscale;
        scaleY = cyscale;
        // Left and top are offset by imageRect's left and top. Right and bottom are offset by
        // imageRect's right and bottom instead.
        clipScale.set(rf.left * cxscale + xs, rf.top * cyscale + ys, rf.right * cxscale + imageRect.right, rf.bottom * cyscale + imageRect.bottom);
        return clipScale;
    }

    /**
     * Dispatches every toolbar and panel button by view id. Each tool button hides the other
     * panels and toggles its own. drawMode is switched on only by the drawing controls, so touches
     * on the view draw strokes only then.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        // isShown also needs every ancestor to be visible. A panel inside a hidden parent
        // therefore counts as closed and is opened again.
        if (v.getId() == R.id.imgdrawclick) {
            if (!meaninglessPanel.isShown()) {
                collageView.drawMode = true;
                textPanel.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                stickerTextTypesPanel.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                meaninglessPanel.setVisibility(View.VISIBLE);
                meaninglessPanel.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(),
                        R.anim.end_top));
            } else {
                collageView.drawMode = false;
                meaninglessPanel.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.imgstickerclick) {
            collageView.drawMode = false;
            if (stickerPanel.getVisibility() == View.VISIBLE) {
                stickerPanel.setVisibility(View.GONE);
            } else {
                textPanel.setVisibility(View.GONE);
                stickerTextTypesPanel.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);
                meaninglessPanel.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                // A new dialog and a new set of category listeners are created on every open.
                // Tapping outside closes it, unlike the text dialog.
                stickerDialog = new Dialog(this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                stickerDialog.setContentView(R.layout.c9523);
                stickerDialog.setCancelable(true);
                stickerDialog.setCanceledOnTouchOutside(true);
                stickerGrid = (GridView) stickerDialog
                        .findViewById(R.id.gridviewstickers);
                // The general grid starts on ToolIds.stickerIds. Each category icon below gets its
                // own listener tied to this activity.
                stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, CollageEditorActivity6.this);
                stickerGrid.setAdapter(stickerAdapter);
                emojiStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickeremoji);
                snapStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickersnap);
                loveStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickerlove);
                emoticonStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickeremoticon);
                foodStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickerfood);
                flowerStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickerflower);
                handStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickerhand);
                comicStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickercomic);
                vectorStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickervector);
                flagStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickerflag);
                festivalStickerView = (ImageView) stickerDialog.findViewById(R.id.imgstickerfestival);

                emojiStickerView.setOnClickListener(new CollageEditor6EmojiStickerClickListener(CollageEditorActivity6.this));
                snapStickerView.setOnClickListener(new CollageEditor6SnapStickerClickListener(CollageEditorActivity6.this));
                loveStickerView.setOnClickListener(new CollageEditor6LoveStickerClickListener(CollageEditorActivity6.this));
                emoticonStickerView.setOnClickListener(new CollageEditor6EmoticonStickerClickListener(CollageEditorActivity6.this));
                foodStickerView.setOnClickListener(new CollageEditor6FoodStickerClickListener(CollageEditorActivity6.this));
                flowerStickerView.setOnClickListener(new CollageEditor6FlowerStickerClickListener(CollageEditorActivity6.this));
                handStickerView.setOnClickListener(new CollageEditor6HandStickerClickListener(CollageEditorActivity6.this));
                comicStickerView.setOnClickListener(new CollageEditor6ComicStickerClickListener(CollageEditorActivity6.this));
                vectorStickerView.setOnClickListener(new CollageEditor6VectorStickerClickListener(CollageEditorActivity6.this));
                flagStickerView.setOnClickListener(new CollageEditor6FlagStickerClickListener(CollageEditorActivity6.this));
                festivalStickerView.setOnClickListener(new CollageEditor6FestivalStickerClickListener(CollageEditorActivity6.this));
                stickerDialog.show();
            }
        } else if (v.getId() == R.id.imageViewDoneEmoji) {
            stickerPanel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgclgclick) {
            collageView.drawMode = false;
            if (styleLayout.getVisibility() == View.VISIBLE) {
                styleLayout.setVisibility(View.GONE);
            } else {
                textPanel.setVisibility(View.GONE);
                stickerTextTypesPanel.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);
                meaninglessPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                styleLayout.setVisibility(View.VISIBLE);
                styleLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(),
                        R.anim.end_top));
            }
        } else if (v.getId() == R.id.imgtextureclick) {
            collageView.drawMode = false;
            if (textureLayout.getVisibility() == View.VISIBLE) {
                textureLayout.setVisibility(View.GONE);
            } else {
                textureLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(),
                        R.anim.end_top));
                textPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                stickerTextTypesPanel.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                textureLayout.setVisibility(View.VISIBLE);
                meaninglessPanel.setVisibility(View.GONE);

            }

        } else if (v.getId() == R.id.ingtexuredone) {
            // The texture panel's done button only hides the panel. The texture choice itself is
            // handled by TextureClickListener.
            textureLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgtextclick) {
            collageView.drawMode = false;
            if (textPanel.getVisibility() == View.VISIBLE) {
                textPanel.setVisibility(View.GONE);
            } else {
                stickerTextTypesPanel.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);

                styleLayout.setVisibility(View.GONE);
                meaninglessPanel.setVisibility(View.GONE);
                // All dialog fields are reassigned from this new layout. The callbacks such as
                // onItemPicked and onResult work on the latest customEditText.
                textDialog = new Dialog(this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                textDialog.setContentView(R.layout.c9532);
                textDialog.setCancelable(false);
                textDialog.setCanceledOnTouchOutside(false);
                textDialog.show();
                RelativeLayout reltextgridParams = (RelativeLayout) textDialog
                        .findViewById(R.id.reltextgrid);
                // The grid area is set to half of the screen height stored in GlobalAppData.
                reltextgridParams.getLayoutParams().height = GlobalAppData.screenHeight / 2;

                keyboardIcon = (ImageView) textDialog
                        .findViewById(R.id.imgkeyboard);
                fontIcon = (ImageView) textDialog.findViewById(R.id.imgfont);
                colorIcon = (ImageView) textDialog.findViewById(R.id.imgcolor);
                textureIcon = (ImageView) textDialog
                        .findViewById(R.id.imgtexture);
                alignIcon = (ImageView) textDialog
                        .findViewById(R.id.imgalighment);
                textDoneIcon = (ImageView) textDialog
                        .findViewById(R.id.imgtextdones);
                customEditText = (BackKeyEditText) textDialog
                        .findViewById(R.id.customedittext);
                customEditText.setGravity(Gravity.CENTER);
                fontGrid = (GridView) textDialog.findViewById(R.id.gridviewfont);
                colorGrid = (GridView) textDialog.findViewById(R.id.gridviewcolor);
                freeColorGrid = (GridView) textDialog.findViewById(R.id.girdviewfreecolor);
                textColorLayout = (LinearLayout) textDialog.findViewById(R.id.lintextcolor);
                opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seektextopocity);
                // The focus listener is attached before requestFocus, so gaining focus right after
                // can show the keyboard through it. The forced toggle below shows it as well.
                customEditText.setOnFocusChangeListener(new ShowKeyboardFocusListener(CollageEditorActivity6.this));

                customEditText.requestFocus();
                opacitySeekBar
                        .setOnSeekBarChangeListener(new BackgroundAlphaListenerAlt(CollageEditorActivity6.this));
                textDoneIcon
                        .setOnClickListener(new TextApplyClickListener(CollageEditorActivity6.this));
                textureIcon
                        .setOnClickListener(new CollageEditor6TextureTabListener(CollageEditorActivity6.this));
                alignIcon
                        .setOnClickListener(new AlignmentClickListener(CollageEditorActivity6.this));
                colorIcon
                        .setOnClickListener(new ColorPanelClickListener(CollageEditorActivity6.this));
                fontIcon.setOnClickListener(new FontClickListener(CollageEditorActivity6.this));

                keyboardIcon
                        .setOnClickListener(new KeyboardClickListener(CollageEditorActivity6.this));
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .toggleSoftInput(
                                InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }

        } else if (v.getId() == R.id.dummy8) {
            // Undo: moves the newest stroke from paths to undonePaths. With no strokes it does
            // nothing and does not redraw.
            collageView.drawMode = true;
            if (collageView.paths.size() > 0) {
                collageView.undonePaths
                        .add(collageView.paths.get(collageView.paths
                                .size() - 1));
                collageView.paths.remove(collageView.paths
                        .size() - 1);
                collageView.invalidate();
            }
        } else if (v.getId() == R.id.dummy10) {
            // Redo: moves the newest undone stroke back onto paths. An empty undo stack leaves
            // both lists unchanged.
            collageView.drawMode = true;
            if (collageView.undonePaths.size() > 0) {
                collageView.paths
                        .add(collageView.undonePaths.get(collageView.undonePaths
                                .size() - 1));
                collageView.undonePaths.remove(collageView.undonePaths
                        .size() - 1);
                collageView.invalidate();
            }
        } else if (v.getId() == R.id.dummy12) {
            // Closes the drawing panel and leaves draw mode. When the panel is already hidden the
            // handler returns, and draw mode stays off either way.
            collageView.drawMode = false;
            if (meaninglessPanel.isShown()) {
                meaninglessPanel.setVisibility(View.GONE);
            } else {
                return;
            }
        } else if (v.getId() == R.id.dummy4) {
            // The stroke bar is toggled between VISIBLE and INVISIBLE rather than GONE, so its
            // space in the layout is kept.
            collageView.drawMode = true;
            if (strokeSeekBar.isShown()) {
                strokeSeekBar.setVisibility(View.INVISIBLE);
            } else {
                strokeSeekBar.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.dummy6) {
            // pickingTextColor false makes the picker store to "color_1" and recolour the stroke
            // paint right away.
            collageView.drawMode = true;
            pickingTextColor = false;
            showColorPicker();
        } else if (v.getId() == R.id.imageViewDone) {
//To apply text
            collageView.drawMode = false;
            // Applies the inline text field. With non-empty text, a TextItem is placed near the
            // centre in the colour stored under "color_2" (the same default as the paint). The
            // panel switch after this block runs even when the text is empty.
            String text = textEdit.getText().toString();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(CollageEditorActivity6.this, "Please Add Text", Toast.LENGTH_SHORT).show();
            } else {

                Point s = screenSize;
                int xZero = s.x / 2;
                int yZero = s.y / 2;
                float right = 100;
                float bottom = 50f;
                Resources res = getResources();
                Context context = getBaseContext();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                int textColor = prefs.getInt("color_2", 0xFFF31919);
                // Example: at density 3 the size is 105 pixels. On a 1080 × 1920 screen the
                // rectangle below is left 330, top 910, right 640, bottom 960.
                int textSize = (int) (35 * density);
                TextItem ti = new TextItem(text, textSize, textColor, res, context);
                collageView.addItem(ti);
                RectF rect = new RectF(xZero - textSize * 2, yZero - bottom, xZero + right, yZero);
                collageView.placeItem(this, rect, null);
                collageView.invalidate();
            }
            // Runs for empty and non-empty text alike: the text panel leaves with the top_end
            // animation and the text-type panel is shown.
            textPanel.setVisibility(View.INVISIBLE);
            textPanel.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(),
                    R.anim.top_end));
            stickerTextTypesPanel.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.colorText) {
//To open dialog box for text color
            collageView.drawMode = false;
            {
                pickingTextColor = true;
                showColorPicker();
            }
        } else if (v.getId() == R.id.imgtextdoning) {
            stickerTextTypesPanel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgsaveclick) {
//To save collage image
            try {
                // Saves only after every slot has had a photo loaded, as counted by flipCounter.
                // The first capture only checks that a bitmap can be made. The bitmap the task
                // saves is a second capture taken once the progress dialog is up. Any exception in
                // this block is caught and ignored without a message.
                Bitmap bitmap;
                // Example: a four-slot frame needs flipCounter of 5, that is, four photos loaded
                // through LoadPictureTask.
                if (flipCounter > collageView.slots.size()) {
                    bitmap = captureCollage();
                    if (bitmap != null) {
                        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
                        progressDialog.setTitle("Please Wait");
                        progressDialog.setMessage("Saving Photo Collage...");
                        progressDialog.setIndeterminate(false);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        bitmap = captureCollage();
                        new SaveCollageTask(CollageEditorActivity6.this, bitmap).execute();
                    } else {
                        Toast.makeText(CollageEditorActivity6.this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(CollageEditorActivity6.this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Saves a capture in the background. The constructor records the size. doInBackground crops
     * away fully transparent borders and writes through ImageSaver. onPostExecute closes the
     * shared progress dialog, reports the result, and on success shows an interstitial that
     * continues through LaunchActivityActionA.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {

        public boolean saved;
        public final Context context;
        public final int width, height;
        public Bitmap bitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Crops the transparent borders off the collage and saves it. Runs in the background.
         */
        @Override
        public Void doInBackground(Void... params) {
            // A zero width or height skips both the crop and the save, leaving saved false so
            // "Saving Failed" is shown.
            if (width != 0 && height != 0) {
                int min_x = bitmap.getWidth();
                int max_x = 0;
                int min_y = bitmap.getHeight();
                int max_y = 0;
                // Visits every pixel with getPixel to find the bounding box of non-zero pixels.
                // Only an exact 0 (transparent black) counts as empty, so the frame's background
                // colour stays in the crop.
                for (int i = 0; i < bitmap.getWidth(); i++) {
                    for (int j = 0; j < bitmap.getHeight(); j++) {
                        if (bitmap.getPixel(i, j) != 0) {
                            if (min_y > j)
                                min_y = j;
                            if (max_y < j)
                                max_y = j;
                            if (min_x > i)
                                min_x = i;
                            if (max_x < i)
                                max_x = i;
                        }
                    }
                }

                // If no pixel is non-transparent, min_x stays at the width and max_x at 0, so cw
                // is negative. The same holds for ch. In that case the uncropped bitmap is saved.
                final int cw = max_x - min_x + 1;
                final int ch = max_y - min_y + 1;
                if (cw > 0 && ch > 0) {
                    // Example: opaque pixels only in columns 10..19 and rows 5..9 give cw 10 and
                    // ch 5, so a 10 × 5 bitmap is cut from (10, 5).
                    bitmap = Bitmap.createBitmap(bitmap, min_x, min_y, cw, ch);
                }
                // The base name is kept in the static AppResources.emptyText. The millisecond
                // timestamp keeps successive saves apart.
                AppResources.emptyText = context.getString(R.string.savefilename) + "_" + Calendar.getInstance().getTimeInMillis();
                // Uses the activity's application context, not the context passed to the task,
                // which is used only for the string lookup and the toasts.
                saved = ImageSaver.saveBitmap(getApplicationContext(), bitmap, AppResources.emptyText);
            }
            return null;
        }

        /**
         * @param context context used for strings and messages
         * @param bitmap  the collage to save
         */
        public SaveCollageTask(Context context, Bitmap bitmap) {
            this.context = context;
            // The size is taken from the uncropped capture. doInBackground checks it before
            // scanning.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        /**
         * Displays a message after the save. Runs on the UI thread.
         */
        @Override
        public void onPostExecute(Void result) {
            // progressDialog is a field shared with the loading tasks, so the task closes whatever
            // dialog that field holds at this point.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (saved) {
                Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                // The share source is stored in CollageState before the interstitial is shown. The
                // follow-up action is bound to this task through its callback.
                app.collage.CollageState.shareSource = 2;
                InterstitialAdManager.callback = new LaunchActivityActionA(SaveCollageTask.this);
                InterstitialAdManager.show(CollageEditorActivity6.this);
            } else {
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Renders the view as it is now into a new ARGB_8888 bitmap the size of the view. Keeping
     * alpha lets the save task find transparent borders. If the view has zero width or height,
     * createBitmap throws, and onClick catches that.
     */
    public Bitmap captureCollage() {
        final int width = collageView.getWidth();
        final int height = collageView.getHeight();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        collageView.draw(c);
        return b;
    }

    /**
     * To display color picker dialog box
     */
    public void showColorPicker() {
        // The chosen colour goes to preferences. Only the drawing colour is also applied at once
        // to collageView's paint and stroke paint. Cancelling changes nothing.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ColorPickerDialog cpd = new ColorPickerDialog(CollageEditorActivity6.this,
                new ColorPickerDialog.ColorPickListener() {
                    @Override
                    public void onColorPicked(int color) {
                        // Text colour is only saved here and is read when text is next applied in
                        // onClick.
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
                });
        cpd.show();
    }

    /**
     * Handles a photo returned for request code 100. It decodes the photo within screen bounds,
     * builds the clip polygon for slot selectedIndex, and posts the view changes to the UI thread.
     * It also marks the slot filled and advances flipCounter, which is what unlocks saving.
     */
    public final class LoadPictureTask extends AsyncTask<String, Void, Bitmap> {

        @SuppressLint("InlinedApi")
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity6.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // Only the first argument is used. It is the path taken from the picker's "path"
            // extra.
            String photoPath = params[0];
            float path[][] = frameTemplates.getSlotPoints(frameResId),
                    maskPoints[][][] = FrameTemplates.getShapeTemplate(frameResId);
            Path clip = new Path();
            // Converts the one-based selectedIndex to an array index. The same offset is used for
            // the shape and for the slot marked below.
            float coord[] = path[selectedIndex - 1];
            RectF rf = new RectF(coord[0] - 0, coord[1] - 0,
                    coord[0] + 0, coord[1] + 0);
            // Decodes the photo off the UI thread, bounded by the screen size in pixels.
            final Bitmap stendedBitmap = EffectBitmapLoader.load(CollageEditorActivity6.this, screenSize.x, screenSize.y, photoPath);
            // Must run before the vertex loop, because it sets the scaleX and scaleY that each
            // vertex is multiplied by.
            rf = mapRectToImage(screenSize, rf);
            final float maskDef[][] = maskPoints[selectedIndex - 1];
            boolean drawLine = true;
            // Same outline rule as rebuildClipPaths: the first vertex is moveTo and every later
            // vertex is lineTo, scaled and shifted by imageRect's top-left.
            for (int i = 0; i < maskDef.length; i++) {
                if (drawLine) {
                    clip.moveTo((maskDef[i][0]) * scaleX + collageView.imageRect.left,
                            (maskDef[i][1]) * scaleY + collageView.imageRect.top);
                    drawLine = false;
                } else {
                    clip.lineTo((maskDef[i][0]) * scaleX + collageView.imageRect.left,
                            (maskDef[i][1]) * scaleY + collageView.imageRect.top);
                }
            }
            final RectF target = rf;
            // Adding, placing and marking the slot change view state, so they are posted to the UI
            // thread rather than done in doInBackground.
            runOnUiThread(() -> {
                CollageItem stickerItem = new CollageItem(stendedBitmap, getResources());
                // selected false marks the item as a photo, so onButtonClick offers flip, edit and
                // replace for it. label keeps the file path those actions decode again.
                stickerItem.selected = false;
                stickerItem.label = photoPath;
                stickerItem.bordered = false;
                collageView.addItem(stickerItem);

                collageView.placeItem(getBaseContext(), target, clip);
                collageView.slots.get(selectedIndex - 1).selected = true;
                // Stores the count before incrementing. After the first photo the view holds 1 and
                // flipCounter holds 2.
                collageView.addedPhotoCount = flipCounter++;
            });
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Closes the dialog opened in onPreExecute, then redraws the view.
            progressDialog.dismiss();
            collageView.invalidate();
        }

    }

    /**
     * Handles the edited image returned for request code 101. It replaces pendingPathHolder with
     * that image inside the same clip and keeps the old item's transform.
     */
    public final class ApplyPathTask extends AsyncTask<String, Void, Bitmap> {
        public final String imagePath;

        @SuppressLint("InlinedApi")
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity6.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // The execute arguments are ignored; the path given to the constructor is used.
            applyPath(CollageEditorActivity6.this, imagePath, pendingPathHolder.clipPath, pendingPathHolder);
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            progressDialog.dismiss();
            collageView.invalidate();
        }

        public ApplyPathTask(String path) {
            this.imagePath = path;
        }
    }

    /**
     * Second step of a flip. It opens no dialog of its own; onPostExecute closes the one that
     * FlipPhotoTask opened, then confirms the flip.
     */
    public final class FlipResultTask extends AsyncTask<String, Void, Bitmap> {

        public final String imagePath;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Bitmap doInBackground(String... params) {
            applyPath(CollageEditorActivity6.this, imagePath, pendingPathHolder.clipPath, pendingPathHolder);
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Assumes progressDialog still holds the dialog opened by FlipPhotoTask, which is why
            // FlipPhotoTask leaves it open on success.
            progressDialog.dismiss();
            Toast.makeText(CollageEditorActivity6.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
            collageView.invalidate();
        }

        public FlipResultTask(String path) {
            this.imagePath = path;
        }
    }


    /**
     * Handles a replacement photo returned for request code 105. It does the same work as
     * ApplyPathTask, with a "Loading Picture" dialog.
     */
    public final class LoadPathTask extends AsyncTask<String, Void, Bitmap> {
        public final String imagePath;

        @SuppressLint("InlinedApi")
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity6.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // The tap point stored in onButtonClick decides inside applyPath whether the photo is
            // replaced.
            applyPath(CollageEditorActivity6.this, imagePath, pendingPathHolder.clipPath, pendingPathHolder);
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            progressDialog.dismiss();
            collageView.invalidate();
        }

        public LoadPathTask(String path) {
            this.imagePath = path;
        }
    }

    /**
     * Writes the mirrored bitmap as a PNG into the DCIM temp folder and records the file in
     * flippedPath, which is cleared when the write fails. On completion it chains FlipResultTask,
     * or says the flip failed. The execute argument is ignored; the bitmap comes from the
     * constructor.
     */
    public final class FlipPhotoTask extends AsyncTask<String, Void, Bitmap> {

        public final Bitmap bitmap;

        @SuppressLint("InlinedApi")
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(CollageEditorActivity6.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fliping Photo...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... params) {

            File savedFile;
            // The same DCIM subfolder that onDestroy deletes, so the flip PNGs last only as long
            // as this screen.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + "/" + app.collage.CollageState.saveFolder + "/temp");
            // The millisecond timestamp keeps each flip's file distinct. The name ends in "..png"
            // because of the concat below.
            String filename = "temp_" + Calendar.getInstance().getTimeInMillis();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            savedFile = new File(dir, String.valueOf(filename).concat("..png"));
            // Recorded before writing, so it stays set only when compress succeeds and no
            // exception is thrown.
            flippedPath = savedFile.getAbsolutePath();
            try (FileOutputStream out = new FileOutputStream(savedFile)) {
                // Quality 100 applies to PNG, which compresses losslessly. A false return clears
                // flippedPath, so onPostExecute reports failure.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) flippedPath = null;
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                flippedPath = null;
            }
            // The unmirrored source loaded by FlipClickListener is recycled here whether or not
            // the write succeeded.
            if (flippedBitmap != null) {
                flippedBitmap.recycle();
                flippedBitmap = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            try {
                if (flippedPath != null) {
                    // On success the progress dialog stays open for FlipResultTask to close, so
                    // the chain shows one dialog from start to end.
                    new FlipResultTask(flippedPath).execute(flippedPath);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(CollageEditorActivity6.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public FlipPhotoTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    // hides the soft keyboard opened for the given text field
    public static void hideKeyboard(CollageEditorActivity6 activity, BackKeyEditText editText) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Text colour from the text dialog's grid. The entry equal to Color.parseColor("#123123") acts
     * as a marker that opens the full picker instead of being applied.
     */
    @Override
    public void onItemPicked(int color) {
        // Any other grid value is set directly on customEditText. Nothing is stored in preferences
        // here.
        if (Color.parseColor("#123123") == color)
            new ColorPickerDialog(
                    CollageEditorActivity6.this,
                    new ColorPickerDialog.ColorPickListener() {

                        @Override
                        public void onColorPicked(int paramAnonymousInt2) {
                            customEditText
                                    .setTextColor(paramAnonymousInt2);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
        else
            customEditText.setTextColor(color);
    }

    /**
     * Called with a font path from the font grid. toString() is passed to
     * Typeface.createFromAsset, so the value must name an asset that exists.
     */
    @Override
    public void onResult(Object value) {
        // The typeface is applied only to the dialog's edit field. Nothing else here keeps the
        // choice.
        Typeface tf = Typeface.createFromAsset(getAssets(),
                value.toString());

        customEditText.setTypeface(tf);

    }

    /**
     * Background colour for the text field. The entry equal to "#f2f1f0" opens the full picker.
     * The entry equal to "#123123" becomes 0, which is fully transparent and removes the
     * background.
     */
    @Override
    public void onItemChanged(int color) {
        // Reset first: the bar's listener repaints the background with the colour it held.
        opacitySeekBar.setProgress(255);
        // The picker result updates both textBackgroundColor and the field, the same as a direct
        // grid choice.
        if (Color.parseColor("#f2f1f0") == color)
            new ColorPickerDialog(CollageEditorActivity6.this,
                    new ColorPickerDialog.ColorPickListener() {
                        @Override
                        public void onColorPicked(int paramAnonymous2Int) {
                            textBackgroundColor = paramAnonymous2Int;
                            customEditText.setBackgroundColor(paramAnonymous2Int);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
        else {
            // Example: choosing the "#123123" entry stores 0 and sets a transparent background.
            if (Color.parseColor("#123123") == color)
                color = 0;
            textBackgroundColor = color;
            customEditText.setBackgroundColor(color);
        }

    }

    /**
     * Only RESULT_OK results are handled. Any other result code makes this activity set its own
     * result to RESULT_CANCELED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {

        // Codes 100, 101 and 105 start LoadPictureTask, ApplyPathTask and LoadPathTask. Each task
        // reads selectedIndex or pendingPathHolder as they were when the request started.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Request 100 is sent by onTap. A missing intent or missing "path" extra starts
                // nothing.
                case 100:
                    if (resultCode == Activity.RESULT_OK) {

                        if (data != null) {
                            if (data.getStringExtra("path") != null)
                                new LoadPictureTask()
                                        .execute(new String[]{data.getStringExtra("path")});
                        }
                    }
                    break;

                // Request 101 is sent by EditPhotoClickListener. Missing extras throw inside the
                // try, the trace is printed and nothing is started.
                case 101:
                    String savePath;
                    try {
                        // The editor returns its result under "savepath", not "path" as the picker
                        // does.
                        savePath = data.getExtras().getString("savepath");

                        if (savePath != null)
                            new ApplyPathTask(savePath)
                                    .execute(new String[]{savePath});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Request 105 is sent by PickPhotoClickListener to replace the photo held in
                // pendingPathHolder.
                case 105:

                    if (resultCode == Activity.RESULT_OK) {

                        if (data != null) {
                            String dataForText = data.getStringExtra("path");
                            if (dataForText != null)
                                new LoadPathTask(dataForText).execute(dataForText);
                        }
                    }
                    break;
                case 200:

                    if (data != null) {
                        Bundle bundleb = data.getExtras();
                        if (bundleb != null) {
                            bundleb.getBoolean("bitmapchanged");
                        }
                    }
                    break;

            }
        } else {
            // Sets the result this activity later returns to its own caller.
            setResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Returns a new ARGB copy of bm1 surrounded by a black halo. extractAlpha with a SOLID blur of
     * radius 15 grows the opaque area outward, the grown mask is painted black at the offset it
     * reports, and bm1 is drawn unchanged on top. bm1 itself is not modified or recycled.
     */
    public Bitmap makeOutlinedBitmap(Bitmap bm1) {
        Bitmap b2 = Bitmap.createBitmap(bm1.getWidth(), bm1.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b2);
        // CLEAR sets every pixel to fully transparent, so only the halo and bm1 end up with alpha.
        c.drawColor(0x000000, PorterDuff.Mode.CLEAR);
        // draw a black border around the sprite
        Paint p = new Paint();
        // SOLID keeps the shape fully opaque inside and blurs only outward, which gives a soft
        // black edge around opaque pixels.
        p.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
        int[] offset = new int[2];
        Bitmap b3 = bm1.extractAlpha(p, offset);
        Paint pFill = new Paint();
        pFill.setColor(Color.BLACK);
        // extractAlpha makes the mask larger than the source and returns through offset where its
        // corner lies relative to bm1. Drawing at that offset lines the halo up with the image.
        c.drawBitmap(b3, offset[0], offset[1], pFill);
        b3.recycle();
        // draw the original sprite on top of the border
        c.drawBitmap(bm1, 0, 0, null);
        return b2;
    }

    @Override
    public void onBackPressed() {
        hidePanels();
    }

    /**
     * Closes one panel per call, in this order: text, drawing, texture, sticker, text-type, style.
     * Only when none is showing does back leave the activity. Draw mode is turned off in every
     * case.
     */
    public void hidePanels() {
        collageView.drawMode = false;
        collageView.drawMode = false;
        // isShown is used, so a panel whose parent is hidden does not count as open and back goes
        // on to the next check.
        if (textPanel.isShown()) {
            textPanel.setVisibility(View.GONE);
        } else if (meaninglessPanel.isShown()) {
            meaninglessPanel.setVisibility(View.GONE);
        } else if (textureLayout.isShown()) {
            textureLayout.setVisibility(View.GONE);
        } else if (stickerPanel.isShown()) {
            stickerPanel.setVisibility(View.GONE);
        } else if (stickerTextTypesPanel.isShown()) {
            stickerTextTypesPanel.setVisibility(View.GONE);
        } else if (styleLayout.isShown()) {
            styleLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Behaves the same as the system back button.
     */
    public void onClickBack(View view) {
        hidePanels();
    }

    /**
     * Deletes the temp folder where FlipPhotoTask wrote mirrored photos. A failed delete is
     * ignored, so it does not stop the banner from being destroyed.
     */
    @Override
    public void onDestroy() {
        try {
            // The path is built the same way as in FlipPhotoTask, so both refer to the same
            // folder.
            app.collage.FolderUtils.deleteFolder(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

                    + "/" + app.collage.CollageState.saveFolder + "/temp");
        } catch (Exception e) {
        }

        // adView stays null when there was no network at start, hence the checks here and in
        // onPause and onResume.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * The banner pauses before super.onPause, and onResume resumes it after super.onResume,
     * mirroring the order.
     */
    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    /**
     * Builds the editor in a fixed order. Ads come first, then the output folders and the frame
     * id, then the view wiring and paint settings. The texture strip, screen size and bitmaps
     * follow, then a random texture mask, and last the frame strip. Later steps depend on earlier
     * ones, since the mask reads the view's image and mapping reads screenSize.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c8528);
        try {
            // With a network the ad SDK is set up and an adaptive banner is requested. Without one
            // the container's height is set to 0. Any exception skips the rest of the ad setup
            // quietly.
            if (AppResources.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(CollageEditorActivity6.this, new CollageEditorInitListener());
                final ArrayList<String> testDevices = new ArrayList<>();
                MobileAds.setRequestConfiguration(new AdRequestConfig(testDevices));

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;

                float density = outMetrics.density;
                // The container has not been laid out yet in onCreate, so its width is usually 0
                // and the screen width is used instead.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = widthPixels;
                }
                // The ad width is given in density-independent pixels. Example: 1080 pixels at
                // density 2.75 gives 392.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.forWidth(CollageEditorActivity6.this, adWidth);
                loadBannerAd(adSize);
            } else {
                // Sets the height to 0 so no space is kept for a banner when offline.
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e) {

        }

        textBackgroundColor = 0;
        frameTemplates = new FrameTemplates();

        // Both folders are created up front so later writes into them find the directory.
        outputDir = new File(StoragePaths.effectsDirectory);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File imgDir = new File(StoragePaths.cacheDirectory);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }

        styleLayout = findViewById(R.id.includestyle);

        // Without a "frame" extra (the chooser sends none) the first frame of the strip is shown.
        frameResId = FrameTemplates.frameIds[0];
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // An int "frame" extra, when present, replaces the default first frame.
        if (bundle != null && bundle.containsKey("frame")) {
            frameResId = bundle.getInt("frame");
        }
        collageView = (CollageView) findViewById(R.id.clgmagicview);
        // Set before anything uses collageView.frameSource, which onItemSelected reads to look up
        // slot centres.
        collageView.frameSource = frameTemplates;
        collageView.setOnTapListener(this);
        collageView.setOnButtonClickListener(this);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Restores the drawing colour saved by showColorPicker under "color_1", with the same
        // default used for text colour.
        int savedColor1 = prefs.getInt("color_1", 0xFFF31919);
        collageView.paintColor = savedColor1;
        collageView.strokePaint.setColor(savedColor1);
        collageView.invalidate();
        // With max 50 and the floor of 10 applied by the listener, stroke widths range from 10 to
        // 50.
        strokeSeekBar = (SeekBar) findViewById(R.id.dummy2);
        strokeSeekBar.setMax(50);
        strokeSeekBar.setProgress(10);
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Example: dragging to 4 gives a width of 10, and 30 gives 30.
                progress = (progress < 10) ? 10 : progress;
                collageView.strokeWidth = (progress);
                collageView.strokePaint.setStrokeWidth((progress));
                collageView.invalidate();
            }
        });
        textureLayout = findViewById(R.id.includetexture);
        stickerPanel = findViewById(R.id.includesticker);
        stickerTextTypesPanel = (LinearLayout) findViewById(R.id.includestickertexttypes);

        // Any views already in the texture strip are removed before it is filled, so the items are
        // not doubled.
        texturesGrid = (LinearLayout) findViewById(R.id.lintextures);
        if (texturesGrid != null)
            texturesGrid.removeAllViews();

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        int[] textureNamesUsed = AppResources.textureIds;
        // A fixed 26 items, so AppResources.textureIds must hold at least 26 ids. Each item's id
        // is its index 0..25.
        for (int i = 0; i < 26; i++) {
            final RelativeLayout textureItem = (RelativeLayout) mInflater.inflate(
                    R.layout.c9516, null);
            // The index is stored as the view id, and the one shared TextureClickListener type is
            // attached to every item.
            textureItem.setId(i);
            textureItem.setOnClickListener(new TextureClickListener(CollageEditorActivity6.this));
            ImageView imageView = (ImageView) textureItem.findViewById(R.id.imageView9);
            imageView
                    .setImageResource(textureNamesUsed[i]);
            texturesGrid.addView(textureItem);

        }

        textureLayout.setVisibility(View.GONE);

        // The drawing tools panel stays hidden until the draw button is pressed.
        meaninglessPanel = findViewById(R.id.meaningless3);
        Point size_screen = new Point();
        WindowManager w = getWindowManager();

        Display d = w.getDefaultDisplay();
        // Display.getSize is missing on some older devices. The NoSuchMethodError falls back to
        // the deprecated getWidth and getHeight.
        try {
            d.getSize(size_screen);
        } catch (NoSuchMethodError ignore) { // Older device
            size_screen.x = d.getWidth();
            size_screen.y = d.getHeight();
        }
        screenSize = size_screen;

        // Decoded without density scaling, unlike the frame decoded in onItemSelected.
        addPhotoBitmap = decodeBitmapResource(R.drawable.addphoto);
        // A frame id of 0 leaves collageView without a frame bitmap.
        if (frameResId != 0) {
            Bitmap frameBitmap = decodeBitmapResource(frameResId);
            collageView.frameBitmap = frameBitmap;
            collageView.invalidate();
            this.collageView.invalidate();
        }
        textEdit = (EditText) findViewById(R.id.textEdit);
        textEdit.addTextChangedListener(new NoOpTextWatcherB());
        textEdit.setOnFocusChangeListener(new EditTextFocusListener(CollageEditorActivity6.this));
        textureNames.clear();
        textPanel = (LinearLayout) findViewById(R.id.incudetext);
        textPanel.setVisibility(View.INVISIBLE);

        // Passes frame, placeholder and screen size to the view. The slot list is emptied here, so
        // the view starts with no slots.
        collageView.frameId = frameResId;
        collageView.addPhotoBitmap = addPhotoBitmap;
        collageView.screenSize = screenSize;
        collageView.slots.clear();
        density = getResources().getDisplayMetrics().density;
        int[] textureNamesToUse = AppResources.textureIds;

        // Picks one of the first 26 texture ids, the same range the strip shows.
        textureResId = textureNamesToUse[new Random().nextInt(26)];
        // One particular texture id is never used for the mask and is replaced by texture_final_1.
        if (textureResId == R.drawable.text_font_12) {
            textureResId = R.drawable.texture_final_1;
        }
        // The mask is built only after the frame bitmap and screen size are set, since
        // loadFrameMask samples collageView.getImage().
        final Bitmap appliedMask = makeOutlinedBitmap(loadFrameMask(textureResId));
        collageView.setImages(appliedMask);
        collageView.invalidate();
        //----add frame bitmap
        ViewGroup linear_frame = (LinearLayout) findViewById(R.id.linear_frame);
        // Each frame thumbnail is a square whose side is the textureSize dimension, with 5-pixel
        // margins.
        int size = (int) getResources().getDimension(R.dimen.textureSize);
        if (linear_frame != null)
            linear_frame.removeAllViewsInLayout();

        // Static fields shared with the strip's click listeners. thumbIds must be at least as long
        // as frameDrawables, because one thumbnail is read per frame.
        CollageEditor6FrameStrip.frameDrawables = FrameTemplates.frameIds;
        CollageEditor6FrameStrip.thumbIds = FrameThumbnails.eightPhotos;
        // Thumbnail i stands for frame i. The view id i is how the click listener can tell them
        // apart.
        for (int i = 0; i < CollageEditor6FrameStrip.frameDrawables.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    size, size);
            params.setMargins(5, 5, 5, 5);
            ImageView frameItem = new ImageView(this);
            frameItem.setLayoutParams(params);
            frameItem
                    .setImageResource(
                            CollageEditor6FrameStrip.thumbIds[i]);
            frameItem.setId(i);
            frameItem.setOnClickListener(new CollageEditor6FrameThumbClickListener(this, frameItem));
            linear_frame.addView(frameItem);
        }
    }

    /**
     * Creates the banner, places it as the only child of the container and loads an ad of the
     * adaptive size computed in onCreate.
     */
    public void loadBannerAd(AdSize adSize) {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // The container is emptied first so that only the new banner is inside it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        final AdRequest.AdRequestBuilder adRequestBuilder =
                AdUtils.createRequestBuilder(adView, new AdSize[]{adSize});
        final AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);
    }

    /**
     * Fills the shape of collageView.getImage() with the given texture. The drawable is stretched
     * to the image size, and every texture pixel is then set to 0 where the image pixel is exactly
     * 0. The texture therefore shows only where the image has colour or alpha.
     */
    public Bitmap loadFrameMask(final int textureResId) {
        Bitmap resultBitmap;
        Bitmap frameBmp = collageView.getImage();
        Rect bmpRect = new Rect(0, 0, frameBmp.getWidth(), frameBmp.getHeight());
        // The resource must be a bitmap drawable, or the cast throws ClassCastException.
        BitmapDrawable alphaMaskDrawable = (BitmapDrawable) getResources().getDrawable(textureResId);
        Bitmap texture = Bitmap.createBitmap(bmpRect.width(), bmpRect.height(), Bitmap.Config.ARGB_8888);
        Canvas finalBmpCanvas = new Canvas(texture);
        alphaMaskDrawable.setBounds(bmpRect);
        alphaMaskDrawable.draw(finalBmpCanvas);
        // Two int arrays of width × height are made. Example: a 1000 × 1000 image needs two arrays
        // of a million ints, about 4 MB each.
        final int size = bmpRect.width() * bmpRect.height();
        int finalMaskedPixels[] = new int[size];
        int frameMaskedPixels[] = new int[size];
        frameBmp.getPixels(frameMaskedPixels, 0, bmpRect.width(), 0, 0, bmpRect.width(), bmpRect.height());
        texture.getPixels(finalMaskedPixels, 0, bmpRect.width(), 0, 0, bmpRect.width(), bmpRect.height());
        // Any pixel where the sampled image is fully transparent black clears the same texture
        // pixel. Everything else keeps the texture colour.
        for (int i = 0; i < size; i++) {
            if (frameMaskedPixels[i] == 0) {
                finalMaskedPixels[i] = 0;
            }
        }
        texture.setPixels(finalMaskedPixels, 0, bmpRect.width(), 0, 0, bmpRect.width(), bmpRect.height());
        resultBitmap = texture;

        return resultBitmap;
    }

    /**
     * Decodes any drawable resource, not only frames, as RGB_565, which has no alpha channel.
     */
    public Bitmap decodeBitmapResource(int frameResId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inScaled false the bitmap keeps its stored pixel size, whatever the screen density.
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), frameResId,
                options);

    }

    /**
     * Runs on a worker thread from the path tasks. It swaps pendingPathHolder for a new photo item
     * inside the given clip. The old item's position, scale and angle are read before it is
     * removed and applied to the new item after placement. The clip area must contain touchPoint,
     * or nothing is changed.
     */
    public static void applyPath(CollageEditorActivity6 activity, String photoPath, Path clipPath, CollageItem pendingPathHolder) {
        // The new item's rectangle is taken from slot selectedIndex, which onButtonClick set to
        // the slot whose centre lies inside the tapped photo.
        float path[][] = activity.frameTemplates.getSlotPoints(activity.frameResId);
        RectF defaultImage = new RectF(path[activity.selectedIndex - 1][0] - 0, path[activity.selectedIndex - 1][1] - 0,
                path[activity.selectedIndex - 1][0] + 0, path[activity.selectedIndex - 1][1] + 0);
        // The decoded size is bounded by activity.screenSize, as in LoadPictureTask.
        final Bitmap stendedBitmap = EffectBitmapLoader.load(activity, activity.screenSize.x, activity.screenSize.y, photoPath);
        // This call also refreshes the activity's scaleX and scaleY as a side effect.
        RectF rectF = activity.mapRectToImage(activity.screenSize, defaultImage);
        int frameIndex = 0;
        Region rg = new Region();
        RectF rectlim = new RectF();
        // Calculate the total size of the path
        clipPath.computeBounds(rectlim, true);
        // 2nd Region is used to calculate the clipping region
        rg.setPath(clipPath, new Region((int) rectlim.left, (int) rectlim.top, (int) rectlim.right, (int) rectlim.bottom));
        // The test below does not depend on frameIndex. It either succeeds on the first pass and
        // breaks, or fails on every pass and nothing is posted.
        while (frameIndex < path.length) {
            // Uses the tap point stored in onButtonClick. The Region was clipped to the path's
            // bounds because setPath needs a clip region.
            if (rg.contains((int) activity.touchPoint.x, (int) activity.touchPoint.y)) {
                activity.runOnUiThread(() -> {
                    boolean updateAngle = true;
                    CollageItem stickerItem = new CollageItem(stendedBitmap, activity.getResources());
                    // A state already kept on the old item is reused as it is. Otherwise one is
                    // built from the old item's current transform.
                    CollageItem.ItemState itemState = pendingPathHolder.state;
                    if (itemState == null) {
                        // capture the current position, scale and angle of the replaced item
                        itemState = new CollageItem.ItemState();
                        // Bit 1 of transformFlags decides whether the angle is updated. Bit 2
                        // chooses separate scaleX and scaleY over one uniform scale. Example:
                        // flags 3 carries the angle and both axis scales. Flags 0 carries only the
                        // averaged scale, and the angle is not updated.
                        int flags = activity.collageView.transformFlags;
                        float centerX;
                        float centerY;
                        float scale;
                        float scaleX;
                        float scaleY;
                        float angle;
                        boolean updateScale;
                        boolean updateScaleXY;
                        // TextItem is read through its own fields. Both branches read centre,
                        // scales and rotation in the same way.
                        if ((Object) pendingPathHolder instanceof TextItem) {
                            TextItem textItem = (TextItem) (Object) pendingPathHolder;
                            centerX = textItem.centerX;
                            centerY = textItem.centerY;
                            updateScale = (flags & 2) == 0;
                            scaleX = textItem.scaleX;
                            scaleY = textItem.scaleY;
                            // The uniform scale is the mean of both axes. Example: 1.2 and 0.8
                            // give 1.0.
                            scale = (scaleX + scaleY) / 2.0F;
                            updateScaleXY = (flags & 2) != 0;
                            angle = textItem.rotation;
                        } else {
                            centerX = pendingPathHolder.centerX;
                            centerY = pendingPathHolder.centerY;
                            updateScale = (flags & 2) == 0;
                            scaleX = pendingPathHolder.scaleX;
                            scaleY = pendingPathHolder.scaleY;
                            scale = (scaleX + scaleY) / 2.0F;
                            updateScaleXY = (flags & 2) != 0;
                            angle = pendingPathHolder.rotation;
                        }
                        // With bit 1 clear the angle is passed along but not applied.
                        if ((flags & 1) == 0) {
                            updateAngle = false;
                        }
                        itemState.update(centerX, centerY, updateScale, scale, updateScaleXY, scaleX, scaleY, updateAngle, angle);
                    }
                    // The old item is removed from the list getPhoto() returns before the new one
                    // is added and placed in the same clip.
                    activity.collageView.getPhoto().remove(pendingPathHolder);
                    stickerItem.label = photoPath;
                    stickerItem.selected = false;
                    stickerItem.bordered = false;
                    activity.collageView.addItem(stickerItem);
                    activity.collageView.placeItem(activity.getBaseContext(), rectF, clipPath);
                    // Applied after placeItem, so the old item's transform replaces the default
                    // fit that placement gives.
                    stickerItem.applyState(itemState);
                });
                break;
            }
            frameIndex++;
        }
    }

    /**
     * A tap on an empty slot: slot n (1-based) gets the photo picked for request 100.
     */
    @Override
    public void onTap(int n) {
        // Stored before the picker starts because LoadPictureTask reads it when the result comes
        // back.
        selectedIndex = n;
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
    }

    /**
     * A tap on a placed item. A photo gets the options dialog, and selectedIndex the number of the
     * slot it fills (applyPath centres a new photo there); a sticker or text only the delete
     * confirmation, since it has no file or clip path.
     */
    @Override
    public void onButtonClick(final Object item, TouchController.TouchPoint point) {
        // Both fields are kept for later: the path tasks and applyPath use them after a picker or
        // editor returns.
        pendingPathHolder = (CollageItem) item;
        touchPoint = point;
        // Items with selected true are stickers or text. They have no file or slot, so only delete
        // is offered.
        if (pendingPathHolder.selected) {
            confirmDelete(item);
            return;
        }
        // The tapped photo's clip is turned into a Region, so the slot centres can be tested
        // against its shape rather than its bounding box.
        RectF bounds = new RectF();
        pendingPathHolder.clipPath.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(pendingPathHolder.clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        // When several centres fall inside, the last one in slot order wins. When none does,
        // selectedIndex keeps its previous value.
        for (BitmapSprite slot : collageView.slots) {
            if (region.contains((int) slot.bounds.centerX(), (int) slot.bounds.centerY())) selectedIndex = slot.mode;
        }
        // Flip, edit and replace each get the dialog so they can close it first. Delete closes
        // this dialog before asking for confirmation.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_photo_options);
        dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnEdit).setOnClickListener(new EditPhotoClickListener(dialog, this, item));
        dialog.findViewById(R.id.btnReplace).setOnClickListener(new PickPhotoClickListener(dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(dialog));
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
     * Asks for confirmation before removing an item. The yes listener receives the item, and the
     * no listener only closes the dialog.
     */
    public void confirmDelete(Object item) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_confirm);
        ((TextView) dialog.findViewById(R.id.textview_dialog)).setText("Delete this item?");
        // The removal itself is done by RemoveItemListenerI, which receives the dialog, the
        // activity and the item.
        dialog.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerI(dialog, this, item));
        dialog.findViewById(R.id.imageviewNo).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Opens PhotoEffectActivity on the tapped photo's file. Its result comes back as request 101
     * and is handled by ApplyPathTask.
     */
    public final class EditPhotoClickListener implements View.OnClickListener {
        public final CollageEditorActivity6 activity;
        public final Dialog dialog;
        public final Object item;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            // The item's label is the file path that LoadPictureTask or applyPath stored when it
            // was placed.
            Intent ein = new Intent(activity, PhotoEffectActivity.class);
            ein.putExtra("inputpath", ((CollageItem) item).label);
            activity.startActivityForResult(ein, 101);

        }

        public EditPhotoClickListener(Dialog dialog, CollageEditorActivity6 activity, Object paramObject) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = paramObject;
        }
    }

    /**
     * Mirrors the tapped photo from left to right. It decodes the photo again from its label
     * within the display size and hands the mirrored copy to FlipPhotoTask. FlipPhotoTask writes
     * it to disk, and FlipResultTask swaps it in. If decoding returns null, nothing happens and no
     * message is shown.
     */
    public final class FlipClickListener implements View.OnClickListener {
        public final CollageEditorActivity6 activity;
        public final Dialog dialog;
        public final Object item;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            final Point screenSize = new Point();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            screenSize.set(dm.widthPixels, dm.heightPixels);
            // Decoded again from the file rather than taken from the on-screen item, bounded by
            // the display metrics in pixels.
            activity.flippedBitmap = EffectBitmapLoader.load(activity, screenSize.x, screenSize.y, ((CollageItem) item).label.toString());
            try {
                if (activity.flippedBitmap != null) {
                    Bitmap MY_BITMAP = activity.flippedBitmap;
                    Matrix matrix = new Matrix();
                    // A horizontal scale of -1 mirrors across the vertical axis. createBitmap with
                    // the matrix returns a new bitmap of the same width and height.
                    matrix.preScale(-1f, 1f);
                    Bitmap mirroredVersionOfMyBitmap = Bitmap.createBitmap(MY_BITMAP, 0, 0, MY_BITMAP.getWidth(), MY_BITMAP.getHeight(), matrix, true);
                    // The argument passed to execute is ignored. FlipPhotoTask works from the
                    // bitmap given to its constructor.
                    activity.new FlipPhotoTask(mirroredVersionOfMyBitmap).execute(activity.flippedPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public FlipClickListener(Dialog dialog, CollageEditorActivity6 activity, Object paramObject) {
            this.activity = activity;
            this.dialog = dialog;
            this.item = paramObject;
        }
    }

    /**
     * Only closes the dialog it was built with. It is used for cancel and for the "no" answer on
     * delete.
     */
    public final class DismissClickListener implements View.OnClickListener {
        public final Dialog dialog;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }

        public DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Opens the photo picker to replace the tapped photo. The result arrives as request 105 and
     * goes through LoadPathTask to applyPath, which swaps out pendingPathHolder.
     */
    public final class PickPhotoClickListener implements View.OnClickListener {
        public final Dialog dialog;


        @Override
        public void onClick(View view) {
            dialog.dismiss();
            Intent far = new Intent(CollageEditorActivity6.this, PhotoSelectionActivity.class);
            // Uses request code 105 rather than 100, so the result replaces pendingPathHolder
            // instead of filling an empty slot.
            startActivityForResult(far, 105);
        }

        public PickPhotoClickListener(Dialog dialog) {
            this.dialog = dialog;
        }
    }
}
