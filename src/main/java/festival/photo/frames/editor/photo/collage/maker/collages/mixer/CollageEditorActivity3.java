/*
 * Runs the collage editor screen: a frame image with photo slots over a random texture, drawn by a
 * CollageView, plus tools for stickers, text, freehand drawing and switching frames. Tapping an
 * empty slot starts the photo picker under request 100, and PictureLoadTask loads the result into
 * that slot through the shared selectedIndex. Tapping a placed photo records selectedPhoto and
 * touchPoint, which the flip, effect and replace flows later read in replacePhoto. transformRect
 * must run before any clip path is built, because it writes the scaleX and scaleY fields that the
 * path code uses. Saving is allowed once loadedCount exceeds the slot count; SaveCollageTask then
 * crops away transparent margins and writes the image in the background.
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
import collage.FrameData;
import app.collage.ImageLoaderGridAdapter;
import collage.OpacityChangeListener;
import app.collage.PathPaint;
import app.collage.PrefUtils;
import app.collage.ScaleUtil;
import app.collage.SelectionCallback;
import app.collage.StoragePaths;
import app.collage.CollageEditor3FestivalStickerClickListener;
import app.collage.CollageEditor3FrameStrip;
import app.collage.ToolIds;
import app.collage.CollageEditor3LoveStickerClickListener;
import app.collage.CollageEditor3EmoticonStickerClickListener;
import app.collage.CollageEditor3FoodStickerClickListener;
import app.collage.CollageEditor3FlowerStickerClickListener;
import app.collage.CollageEditor3HandStickerClickListener;
import collage.CollageEditor3ComicStickerClickListener;
import collage.CollageEditor3VectorStickerClickListener;
import collage.CollageEditor3FlagStickerClickListener;
import app.collage.CollageEditor3EmojiStickerClickListener;
import app.collage.CollageEditor3SnapStickerClickListener;
import app.collage.ColorSwatchClickListener;
import app.collage.EmptyTextWatcherB;
import app.collage.HideKeyboardFocusListenerC;
import app.collage.ShowKeyboardOnFocusAlt;
import app.collage.CollageEditor3FrameThumbClickListener;
import app.collage.TextDoneClickListener;
import app.collage.CollageEditor3TextureTabListener;
import app.collage.FontTextAlignCycleListener;
import app.collage.CollageEditor3ColorTabListener;
import app.collage.CollageEditor3FontTabListener;
import app.collage.CollageEditor3KeyboardTabListener;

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

public class CollageEditorActivity3 extends Activity implements View.OnClickListener, CollageView.OnTapListener, CollageView.OnButtonClickListener, SelectionCallback {
   /**
    * Created in onCreate from StoragePaths.effectsDirectory, with missing parent folders made too.
    * Being static, it is shared by every instance of this activity.
    */
   public static File appDir;
   public ImageView comicSticker;
   public FrameLayout adContainer;
   public ProgressDialog progressDialog;
   /**
    * Photo reloaded from the selected item's file for a flip. FlipPhotoTask recycles it and sets
    * it to null once the mirrored copy has been written.
    */
   public Bitmap flippedBitmap;
   /**
    * Absolute path of the temp PNG written by FlipPhotoTask, or null when that write failed.
    * ReplacePhotoTask is only started while it is non-null.
    */
   public String flippedPath;
   /**
    * Source of per-frame slot points. The same instance is handed to collageView.frameSource in
    * onCreate, so onItemSelected and the load tasks read the same geometry.
    */
   public FrameData frameProvider;
   public View drawView;
   public ImageView fontButton;
   public GridView fontGrid;
   public ImageView alignButton;
   public GridView colorGrid;
   public ImageView flagSticker;
   public ImageView emojiSticker;
   public View styleView;
   public SeekBar strokeSeekBar;
   public LinearLayout stickerTextPanel;
   public LinearLayout textureLayout;
   /**
    * Starts at 1 and is raised by each PictureLoadTask, so after n slot loads it holds n + 1.
    * Saving needs it above the slot count, e.g. 4 > 3 for a three-slot frame. Replacing a photo
    * does not change it.
    */
   public int loadedCount;
   /**
    * 1-based slot number taken from onTap. Slot arrays are indexed with selectedIndex - 1, so slot
    * 2 reads points[1] and paths[1].
    */
   public int selectedIndex;
   public Point screenSize;
   /**
    * Written by every transformRect call and read straight after it to scale frame shape points
    * into screen coordinates. With scaleY it holds only the scale from the last transformRect
    * call.
    */
   public float scaleX;
   public float scaleY;
   public EditText textEdit;
   public int textureResId;
   public float density;
   public ImageView emoticonSticker;
   public ImageView loveSticker;
   /**
    * Text background colour chosen in the text dialog. It is 0, fully transparent, at start and
    * whenever the #123123 swatch is picked.
    */
   public int textBackgroundColor;
   public SeekBar opacitySeekBar;
   public BackKeyEditText textInput;
   public Dialog textDialog;
   public View textureView;
   public ImageView textureButton;
   public ImageView colorButton;
   /**
    * Picks the preference showColorPicker reads and writes: color_2, used for new text, when true;
    * color_1, the drawing stroke, when false.
    */
   public boolean editingTextColor;
   public GridView stickerGrid;
   public View stickerView;
   public ImageLoaderGridAdapter stickerAdapter;
   public Dialog stickerDialog;
   public ImageView snapSticker;
   public LinearLayout textPanel;
   /**
    * Asset paths of the fonts. The extensions differ in case (.ttf, .TTF, .otf), and each string
    * is used as the asset name exactly as written.
    */
   public String[] fontPaths = {"fonts/hellofont1.ttf", "fonts/hellofont2.otf",
		   "fonts/hellofont3.TTF", "fonts/hellofont4.otf","fonts/hellofont5.ttf",
		   "fonts/hellofont6.otf", "fonts/hellofont7.TTF", "fonts/hellofont8.ttf",
		   "fonts/hellofont9.ttf", "fonts/hellofont10.ttf", "fonts/hellofont11.otf", "fonts/hellofont12.ttf",
		   "fonts/hellofont13.ttf", "fonts/hellofont14.otf","fonts/hellofont15.ttf",
		   "fonts/hellofont16.ttf", "fonts/hellofont17.ttf", "fonts/hellofont18.otf", "fonts/hellofont19.ttf",
		   "fonts/hellofont20.ttf", "fonts/hellofont21.ttf", "fonts/hellofont22.ttf", "fonts/hellofont23.ttf",
		   "fonts/hellofont24.ttf", "fonts/hellofont25.otf","fonts/hellofont26.ttf",
		   "fonts/hellofont27.ttf", "fonts/hellofont28.ttf", "fonts/hellofont29.otf", "fonts/hellofont30.otf",
		   "fonts/hellofont31.ttf", "fonts/hellofont32.ttf", "fonts/hellofont33.otf", "fonts/hellofont34.otf",
		   "fonts/hellofont35.ttf", "fonts/hellofont36.ttf", "fonts/hellofont37.ttf", "fonts/hellofont38.ttf"};
   public banner.AdBannerView adView;
   public Bitmap addPhotoBitmap;
   public CollageView collageView;
   public int defaultIndex;
   /**
    * Photo whose options dialog was opened last. The flip, effect and replace flows all swap out
    * this item.
    */
   public CollageItem selectedPhoto;
   public ImageView textDoneButton;
   public ArrayList<String> tempPaths;
   public ImageView vectorSticker;
   public ImageView foodSticker;
   public ImageView flowerSticker;
   public ImageView handSticker;
   public ImageView festivalSticker;
   public ImageView keyboardButton;
   public GridView freeColorGrid;
   public LinearLayout textColorLayout;
   /**
    * Drawable resource id of the current frame. It also keys the slot points and shape templates
    * looked up in FrameData.
    */
   public int frameId;
   /**
    * Tap position recorded together with selectedPhoto. replacePhoto only acts when this point
    * lies inside the item's clip region.
    */
   public TouchController.TouchPoint touchPoint;
   
   
   /**
    * loadedCount starts at 1, not 0, so that the save check loadedCount > slots.size() passes
    * after exactly one load per slot.
    */
   public CollageEditorActivity3() {
      this.defaultIndex = 1;
      this.loadedCount = 1;
      this.tempPaths = new ArrayList<>();
      this.fontPaths = new String[]{"fonts/hellofont1.ttf", "fonts/hellofont2.otf", "fonts/hellofont3.TTF", "fonts/hellofont4.otf", "fonts/hellofont5.ttf", "fonts/hellofont6.otf", "fonts/hellofont7.TTF", "fonts/hellofont8.ttf", "fonts/hellofont9.ttf", "fonts/hellofont10.ttf", "fonts/hellofont11.otf", "fonts/hellofont12.ttf", "fonts/hellofont13.ttf", "fonts/hellofont14.otf", "fonts/hellofont15.ttf", "fonts/hellofont16.ttf", "fonts/hellofont17.ttf", "fonts/hellofont18.otf", "fonts/hellofont19.ttf", "fonts/hellofont20.ttf", "fonts/hellofont21.ttf", "fonts/hellofont22.ttf", "fonts/hellofont23.ttf", "fonts/hellofont24.ttf", "fonts/hellofont25.otf", "fonts/hellofont26.ttf", "fonts/hellofont27.ttf", "fonts/hellofont28.ttf", "fonts/hellofont29.otf", "fonts/hellofont30.otf", "fonts/hellofont31.ttf", "fonts/hellofont32.ttf", "fonts/hellofont33.otf", "fonts/hellofont34.otf", "fonts/hellofont35.ttf", "fonts/hellofont36.ttf", "fonts/hellofont37.ttf", "fonts/hellofont38.ttf"};
   }

   /**
    * Static helper that takes the activity explicitly. It hides the soft keyboard for the window
    * the given edit text is attached to.
    */
   public static void hideKeyboard(CollageEditorActivity3 activity, BackKeyEditText editText) {
      InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
   }

   /**
    * Background-colour swatch callback from the text dialog. The #f2f1f0 swatch opens a free
    * colour picker instead of applying itself. The #123123 swatch is mapped to 0, a fully
    * transparent background. Both paths store the colour in textBackgroundColor and paint the
    * input with it.
    */
   @Override
   public final void onItemChanged(int color) {
      // Reset first: the bar's listener repaints the background with the colour it held.
      this.opacitySeekBar.setProgress(255);
      if(Color.parseColor("#f2f1f0") == color) {
         ColorPickerDialog dialog = new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public final void onColorPicked(int pickedColor) {
               CollageEditorActivity3.this.textBackgroundColor = pickedColor;
               CollageEditorActivity3.this.textInput.setBackgroundColor(pickedColor);
            }
            @Override
            public final void onCancel() {
            }
         } );
         dialog.show();
      } else {
         if(Color.parseColor("#123123") == color) {
            color = 0;
         }

         this.textBackgroundColor = color;
         this.textInput.setBackgroundColor(color);
      }

   }

   /**
    * Font tab callback. font.toString() is taken as a path inside the app's assets, and the
    * typeface built from it is set on the text input. createFromAsset throws if no asset exists at
    * that path.
    */
   @Override
   public final void onResult(Object font) {
      Typeface typeface = Typeface.createFromAsset(this.getAssets(), font.toString());
      this.textInput.setTypeface(typeface);
   }

   /**
    * Text-colour swatch callback. The #123123 swatch opens a free colour picker; any other
    * swatch's colour goes straight onto the text. Unlike the background colour, this one is not
    * kept in a field.
    */
   @Override
   public final void onItemPicked(int color) {
      if(Color.parseColor("#123123") == color) {
         new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
            @Override
            public final void onColorPicked(int pickedColor) {
               CollageEditorActivity3.this.textInput.setTextColor(pickedColor);
            }

            @Override
            public final void onCancel() {
            }
         }).show();
      } else {
         this.textInput.setTextColor(color);
      }

   }

   /**
    * Returns a copy of source at the same size, with a solid black halo under its opaque shape,
    * blurred with a 15-pixel radius. extractAlpha returns the blurred alpha and writes into offset
    * where it must be drawn to line up with source. The halo is drawn first so the source lands on
    * top, and any part of it past the bitmap's edges is cut off.
    */
   public final Bitmap addShadow(Bitmap source) {
      int width = source.getWidth();
      int height = source.getHeight();
      Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      Paint blurPaint = new Paint();
      BlurMaskFilter blur = new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.SOLID);
      blurPaint.setMaskFilter(blur);
      int[] offset = new int[2];
      Bitmap alpha = source.extractAlpha(blurPaint, offset);
      Paint shadowPaint = new Paint();
      shadowPaint.setColor(Color.BLACK);
      canvas.drawBitmap(alpha, offset[0], offset[1], shadowPaint);
      // The alpha bitmap is needed only for the draw above, so it is recycled at once.
      alpha.recycle();
      canvas.drawBitmap(source, 0.0F, 0.0F, (Paint)null);
      return result;
   }

   /**
    * Second half of the flip flow. FlipPhotoTask starts it with the temp file path; it swaps
    * selectedPhoto for that file in the background and, when done, dismisses the progress dialog
    * that FlipPhotoTask opened.
    */
   public final class ReplacePhotoTask extends AsyncTask {
      public final String path;

      @Override
      public final void onPreExecute() {
      }

      public ReplacePhotoTask(String path) {
         this.path = path;
      }

      @Override
      public final Object doInBackground(Object[] params) {
         CollageItem item = CollageEditorActivity3.this.selectedPhoto;
         Path clipPath = item.clipPath;
         CollageEditorActivity3.replacePhoto(CollageEditorActivity3.this, this.path, clipPath, item);
         return null;
      }

      @Override
      public final void onPostExecute(Object result) {
         CollageEditorActivity3.this.progressDialog.dismiss();
         Toast.makeText(CollageEditorActivity3.this, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
         CollageEditorActivity3.this.collageView.invalidate();
      }
   }

   /**
    * Crops the captured collage to its non-transparent pixels and saves it off the UI thread. The
    * caller shows progressDialog before executing, and this task dismisses it.
    */
   public final class SaveCollageTask extends AsyncTask {
      public Bitmap bitmap;
      public final Context context;
      public final int height;
      public boolean saved;
      public final int width;

      @Override
      public final void onPreExecute() {
         super.onPreExecute();
      }

      public SaveCollageTask(Context context, Bitmap bitmap) {
         this.context = context;
         this.width = bitmap.getWidth();
         this.height = bitmap.getHeight();
         this.bitmap = bitmap;
      }

      @Override
      public final Object doInBackground(Object[] params) {
         // A capture with zero width or height skips cropping and saving, which leaves saved false
         // so the failure toast shows.
         if(this.width != 0 && this.height != 0) {
            Bitmap source = this.bitmap;
            int minX = source.getWidth();
            int minY = source.getHeight();
            int maxX = 0;
            int maxY = 0;

            // bounding box of the non-transparent pixels
            for(int x = 0; x < source.getWidth(); ++x) {
               for(int y = 0; y < source.getHeight(); ++y) {
                  // A pixel counts when its whole ARGB value is non-zero. So only the exact value
                  // 0 is treated as empty, and a pixel with alpha 0 but colour bits set still
                  // widens the box.
                  if(source.getPixel(x, y) != 0) {
                     if(minY > y) {
                        minY = y;
                     }

                     if(maxY < y) {
                        maxY = y;
                     }

                     if(minX > x) {
                        minX = x;
                     }

                     if(maxX < x) {
                        maxX = x;
                     }
                  }
               }
            }

            // If the bitmap is fully transparent, min stays above max and the size is not
            // positive, which keeps the uncropped bitmap.
            int cropWidth = maxX - minX + 1;
            int cropHeight = maxY - minY + 1;
            // Example: in a 100×100 capture whose counted pixels span x 10–89 and y 20–79,
            // cropWidth is 89 − 10 + 1 = 80 and cropHeight is 60, so an 80×60 bitmap is cut out
            // from (10, 20).
            this.bitmap = cropWidth > 0 && cropHeight > 0 ? Bitmap.createBitmap(source, minX, minY, cropWidth, cropHeight) : source;
            // The file name is the savefilename string, an underscore and the current time in
            // milliseconds. It is kept in the static AppResources.emptyText, and the same value is
            // handed to ImageSaver.
            AppResources.emptyText = new StringBuilder(String.valueOf(this.context.getString(R.string.savefilename))).append("_").append(Calendar.getInstance().getTimeInMillis()).toString();
            this.saved = ImageSaver.saveBitmap(CollageEditorActivity3.this.getApplicationContext(), this.bitmap, AppResources.emptyText);
         }

         return null;
      }

      @Override
      public final void onPostExecute(Object result) {
         if(CollageEditorActivity3.this.progressDialog != null) {
            CollageEditorActivity3.this.progressDialog.dismiss();
         }

         // On success, CollageState.shareSource is set to 2. What happens next is left to
         // LaunchActivityActionF, which is registered as the interstitial callback before the ad
         // is shown.
         if(this.saved) {
            Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
            app.collage.CollageState.shareSource = 2;
            InterstitialAdManager.callback = new LaunchActivityActionF(this);
            InterstitialAdManager.show(CollageEditorActivity3.this);
         } else {
            Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
         }

         super.onPostExecute(result);
      }
   }

   /**
    * Loads the photo picked for an empty slot (request 100), with the path given as params[0]. The
    * bitmap and clip path are built in the background. The view is changed only in a runnable
    * posted to the UI thread.
    */
   public final class PictureLoadTask extends AsyncTask {

      @Override
      @SuppressLint("InlinedApi")
      public final void onPreExecute() {
         CollageEditorActivity3.this.progressDialog = new ProgressDialog(CollageEditorActivity3.this, 2);
         CollageEditorActivity3.this.progressDialog.setTitle("Please Wait");
         CollageEditorActivity3.this.progressDialog.setMessage("Loading Picture...");
         CollageEditorActivity3.this.progressDialog.setIndeterminate(false);
         CollageEditorActivity3.this.progressDialog.setCancelable(false);
         CollageEditorActivity3.this.progressDialog.show();
      }

      @Override
      public final Object doInBackground(Object[] params) {
         String path = ((String[]) params)[0];
         // points gives each slot's anchor and paths gives its outline. Both are indexed by
         // selectedIndex - 1.
         float[][] points = CollageEditorActivity3.this.frameProvider.getSlotPoints(CollageEditorActivity3.this.frameId);
         float[][][] paths = FrameData.getShapeTemplate(CollageEditorActivity3.this.frameId);
         Path clipPath = new Path();
         float[] point = points[CollageEditorActivity3.this.selectedIndex - 1];
         float x = point[0];
         float y = point[1];
         // A zero-sized rect at the slot point. transformRect turns it into the screen target and,
         // along the way, sets scaleX and scaleY for the outline loop below.
         RectF rect = new RectF(x - 0.0F, y - 0.0F, x + 0.0F, y + 0.0F);
         Bitmap bitmap = EffectBitmapLoader.load(CollageEditorActivity3.this, CollageEditorActivity3.this.screenSize.x, CollageEditorActivity3.this.screenSize.y, path);
         rect = CollageEditorActivity3.this.transformRect(CollageEditorActivity3.this.screenSize, rect);
         float[][] shape = paths[CollageEditorActivity3.this.selectedIndex - 1];

         boolean first = true;
         // Each outline point is scaled and then shifted by imageRect's top-left corner. For
         // example, (50, 40) with scale 2 and imageRect at (0, 100) becomes (100, 180). The first
         // point starts the path and the rest add straight lines.
         for(int i = 0; i < shape.length; ++i) {
            RectF frameRect = CollageEditorActivity3.this.collageView.imageRect;
            if(first) {
               first = false;
               clipPath.moveTo(shape[i][0] * CollageEditorActivity3.this.scaleX + frameRect.left, shape[i][1] * CollageEditorActivity3.this.scaleY + frameRect.top);
            } else {
               clipPath.lineTo(shape[i][0] * CollageEditorActivity3.this.scaleX + frameRect.left, shape[i][1] * CollageEditorActivity3.this.scaleY + frameRect.top);
            }
         }

         // rect is reassigned above, so the UI-thread change takes it through this copy.
         RectF target = rect;
         runOnUiThread(() -> {
            // selected false marks this as a slot photo, unlike stickers, so a frame change moves
            // it to a new slot. label keeps the file path that flip, effects and replace read
            // later.
            CollageItem item = new CollageItem(bitmap, CollageEditorActivity3.this.getResources());
            item.selected = false;
            item.label = path;
            item.bordered = false;
            CollageEditorActivity3.this.collageView.addItem(item);
            CollageEditorActivity3.this.collageView.placeItem(CollageEditorActivity3.this.getBaseContext(), target, clipPath);
            // Marks the slot's add-photo sprite as filled.
            CollageEditorActivity3.this.collageView.slots.get(CollageEditorActivity3.this.selectedIndex - 1).selected = true;
            // The view gets the count before it is raised. For example, the first load sets
            // addedPhotoCount to 1 and leaves loadedCount at 2.
            CollageEditorActivity3.this.collageView.addedPhotoCount = CollageEditorActivity3.this.loadedCount;
            ++CollageEditorActivity3.this.loadedCount;
         });
         return null;
      }

      @Override
      public final void onPostExecute(Object result) {
         CollageEditorActivity3.this.progressDialog.dismiss();
         CollageEditorActivity3.this.collageView.invalidate();
      }
   }

   /**
    * Replaces selectedPhoto, keeping its clip path, with the file PhotoEffectActivity saved
    * (request 101).
    */
   public final class EditedPhotoLoadTask extends AsyncTask {
      public final String path;

      public EditedPhotoLoadTask(String path) {
         this.path = path;
      }

      @Override
      @SuppressLint("InlinedApi")
      public final void onPreExecute() {
         CollageEditorActivity3.this.progressDialog = new ProgressDialog(CollageEditorActivity3.this, 2);
         CollageEditorActivity3.this.progressDialog.setTitle("Please Wait");
         CollageEditorActivity3.this.progressDialog.setMessage("Loading...");
         CollageEditorActivity3.this.progressDialog.setIndeterminate(false);
         CollageEditorActivity3.this.progressDialog.setCancelable(false);
         CollageEditorActivity3.this.progressDialog.show();
      }

      @Override
      public final Object doInBackground(Object[] params) {
         CollageItem item = CollageEditorActivity3.this.selectedPhoto;
         Path clipPath = item.clipPath;
         CollageEditorActivity3.replacePhoto(CollageEditorActivity3.this, this.path, clipPath, item);
         return null;
      }

      @Override
      public final void onPostExecute(Object result) {
         CollageEditorActivity3.this.progressDialog.dismiss();
         CollageEditorActivity3.this.collageView.invalidate();
      }
   }

   /**
    * Replaces selectedPhoto, keeping its clip path, with a photo chosen again from the picker
    * (request 105).
    */
   public final class PickedPathLoadTask extends AsyncTask {
      public final String pickedPath;

      public PickedPathLoadTask(String pickedPath) {
         this.pickedPath = pickedPath;
      }

      @Override
      @SuppressLint("InlinedApi")
      public final void onPreExecute() {
         CollageEditorActivity3.this.progressDialog = new ProgressDialog(CollageEditorActivity3.this, 2);
         CollageEditorActivity3.this.progressDialog.setTitle("Please Wait");
         CollageEditorActivity3.this.progressDialog.setMessage("Loading Picture...");
         CollageEditorActivity3.this.progressDialog.setIndeterminate(false);
         CollageEditorActivity3.this.progressDialog.setCancelable(false);
         CollageEditorActivity3.this.progressDialog.show();
      }

      @Override
      public final Object doInBackground(Object[] params) {
         CollageItem item = CollageEditorActivity3.this.selectedPhoto;
         Path clipPath = item.clipPath;
         CollageEditorActivity3.replacePhoto(CollageEditorActivity3.this, this.pickedPath, clipPath, item);
         return null;
      }

      @Override
      public final void onPostExecute(Object result) {
         CollageEditorActivity3.this.progressDialog.dismiss();
         CollageEditorActivity3.this.collageView.invalidate();
      }
   }

   /**
    * Back handling. It turns drawing off, then hides only the first visible panel in the order
    * text, draw, texture, sticker, sticker-text, style. When none is shown, the activity's normal
    * back behaviour runs. One press closes one panel.
    */
   public final void closePanels() {
      this.collageView.drawMode = false;
      CollageView view = this.collageView;
      view.drawMode = false;
      if(this.textPanel.isShown()) {
         this.textPanel.setVisibility(View.GONE);
      } else if(this.drawView.isShown()) {
         this.drawView.setVisibility(View.GONE);
      } else if(this.textureView.isShown()) {
         this.textureView.setVisibility(View.GONE);
      } else if(this.stickerView.isShown()) {
         this.stickerView.setVisibility(View.GONE);
      } else if(this.stickerTextPanel.isShown()) {
         this.stickerTextPanel.setVisibility(View.GONE);
      } else if(this.styleView.isShown()) {
         this.styleView.setVisibility(View.GONE);
      } else {
         // Calls the superclass directly, because this class's onBackPressed calls back into
         // closePanels and would otherwise never leave.
         super.onBackPressed();
      }
   }

   /**
    * Decodes a drawable at its own pixel size, without density scaling, into RGB_565. That format
    * has no alpha channel and takes 2 bytes per pixel, against 4 for ARGB_8888.
    */
   public final Bitmap decodeBitmap(int resId) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inDither = true;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inScaled = false;
      return BitmapFactory.decodeResource(this.getResources(), resId, options);
   }

   /**
    * Builds a new banner view on each call, replaces whatever the container held, and requests one
    * ad of the given size.
    */
   public final void loadBannerAd(ads.AdSize adSize) {
		 this.adView = new banner.AdBannerView(this);
		 this.adView.setAdUnitId(this.getResources().getString(R.string.banner_ad_unit_id));
		 this.adView.setBackgroundColor(this.getResources().getColor(android.R.color.holo_blue_light));
		 this.adContainer.removeAllViews();
		 this.adContainer.addView(this.adView);
		 banner.AdRequest.AdRequestBuilder request = AdUtils.createRequestBuilder(this.adView, new ads.AdSize[]{adSize});
		 banner.AdRequest adRequest = new banner.AdRequest(request);
		 this.adView.loadAd(adRequest);
	}

   /**
    * Renders the collage view as currently drawn into a new ARGB_8888 bitmap the size of the view.
    * A view that is not yet laid out has width 0, and createBitmap throws for that.
    */
   public final Bitmap captureCollage() {
      Bitmap bitmap = Bitmap.createBitmap(this.collageView.getWidth(), this.collageView.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      this.collageView.draw(canvas);
      return bitmap;
   }

   public void onClickBack(View view) {
      this.closePanels();
   }

   @Override
   public final void onBackPressed() {
      closePanels();
   }

   /**
    * Deletes the temp folder under DCIM where FlipPhotoTask writes mirrored photos. Errors from
    * the delete are ignored so the ad and super calls still run.
    */
   @Override
   public final void onDestroy() {
		try {
			app.collage.FolderUtils.deleteFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + app.collage.CollageState.saveFolder + "/temp");
		} catch (Exception e) {
		}
		 // adView is only set when the network was available in onCreate.
		 if(this.adView != null) {
			 adView.destroy();
		 }
		 super.onDestroy();
	}

   /**
    * Dispatches every toolbar and panel button by view id. Opening a panel hides the other panels
    * first. The draw tools set collageView.drawMode true and the rest set it false, so touches
    * only draw while a drawing tool is in use.
    */
   @Override
   @SuppressLint("InlinedApi")
   public void onClick(View view) {
      if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgdrawclick) {
	      // The draw button toggles: a first tap opens the draw panel with drawing on, and a
	      // second tap hides it and turns drawing off.
	      if(!this.drawView.isShown()) {
	         this.collageView.drawMode = true;
	         this.textPanel.setVisibility(View.GONE);
	         this.textureView.setVisibility(View.GONE);
	         this.stickerView.setVisibility(View.GONE);
	         this.stickerTextPanel.setVisibility(View.GONE);
	         this.styleView.setVisibility(View.GONE);
	         this.drawView.setVisibility(View.VISIBLE);
	         Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.end_top);
	         this.drawView.startAnimation(animation);
	      } else {
	         this.collageView.drawMode = false;
	         this.drawView.setVisibility(View.GONE);
	      }
      }
      else if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgstickerclick) {
	      this.collageView.drawMode = false;
	      // getVisibility() == 0 means View.VISIBLE, so a tap while the sticker panel shows only
	      // hides it and opens no dialog.
	      if(this.stickerView.getVisibility() == 0) {
	         this.stickerView.setVisibility(View.GONE);
	      } else {
	         this.textPanel.setVisibility(View.GONE);
	         this.stickerTextPanel.setVisibility(View.GONE);
	         this.textureView.setVisibility(View.GONE);
	         this.drawView.setVisibility(View.GONE);
	         this.styleView.setVisibility(View.GONE);
	         // A new full-screen sticker dialog is built on each open, with new listeners on its
	         // eleven category buttons. The grid's adapter gets this activity as its callback, and
	         // onValueChanged dismisses this dialog after adding a sticker.
	         this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	         this.stickerDialog.setContentView(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c9523);
	         this.stickerDialog.setCancelable(true);
	         this.stickerDialog.setCanceledOnTouchOutside(true);
	         this.stickerGrid = (GridView)this.stickerDialog.findViewById(R.id.gridviewstickers);
	         this.stickerAdapter = new ImageLoaderGridAdapter(this, ToolIds.stickerIds, this);
	         this.stickerGrid.setAdapter(this.stickerAdapter);
	         this.emojiSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickeremoji);
	         this.snapSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickersnap);
	         this.loveSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickerlove);
	         this.emoticonSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickeremoticon);
	         this.foodSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickerfood);
	         this.flowerSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickerflower);
	         this.handSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickerhand);
	         this.comicSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickercomic);
	         this.vectorSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickervector);
	         this.flagSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickerflag);
	         this.festivalSticker = (ImageView)this.stickerDialog.findViewById(R.id.imgstickerfestival);
	         this.emojiSticker.setOnClickListener(new CollageEditor3EmojiStickerClickListener(this));
	         this.snapSticker.setOnClickListener(new CollageEditor3SnapStickerClickListener(this));
	         this.loveSticker.setOnClickListener(new CollageEditor3LoveStickerClickListener(this));
	         this.emoticonSticker.setOnClickListener(new CollageEditor3EmoticonStickerClickListener(this));
	         this.foodSticker.setOnClickListener(new CollageEditor3FoodStickerClickListener(this));
	         this.flowerSticker.setOnClickListener(new CollageEditor3FlowerStickerClickListener(this));
	         this.handSticker.setOnClickListener(new CollageEditor3HandStickerClickListener(this));
	         this.comicSticker.setOnClickListener(new CollageEditor3ComicStickerClickListener(this));
	         this.vectorSticker.setOnClickListener(new CollageEditor3VectorStickerClickListener(this));
	         this.flagSticker.setOnClickListener(new CollageEditor3FlagStickerClickListener(this));
	         this.festivalSticker.setOnClickListener(new CollageEditor3FestivalStickerClickListener(this));
	         this.stickerDialog.show();
         }
	
      } 
      
      else if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imageViewDoneEmoji) {
	      this.stickerView.setVisibility(View.GONE);
	
      } else if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgclgclick) {
	      this.collageView.drawMode = false;
	      // The style (frame strip) panel toggles like the other panels and slides in with the
	      // end_top animation.
	      if(this.styleView.getVisibility() == 0) {
	         this.styleView.setVisibility(View.GONE);
	      } else {
	         this.textPanel.setVisibility(View.GONE);
	         this.stickerTextPanel.setVisibility(View.GONE);
	         this.textureView.setVisibility(View.GONE);
	         this.drawView.setVisibility(View.GONE);
	         this.stickerView.setVisibility(View.GONE);
	         this.styleView.setVisibility(View.VISIBLE);
	         Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.end_top);
	         this.styleView.startAnimation(animation);
         }
	
      } else {
	      if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.imgtextureclick) {
	         this.collageView.drawMode = false;
	         // The texture panel toggle starts its animation before making the view visible.
	         if(this.textureView.getVisibility() == 0) {
	            this.textureView.setVisibility(View.GONE);
	         } else {
	            Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.end_top);
	            this.textureView.startAnimation(animation);
	            this.textPanel.setVisibility(View.GONE);
	            this.stickerView.setVisibility(View.GONE);
	            this.stickerTextPanel.setVisibility(View.GONE);
	            this.styleView.setVisibility(View.GONE);
	            this.textureView.setVisibility(View.VISIBLE);
	            this.drawView.setVisibility(View.GONE);
	         }
	
	      } else if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.ingtexuredone) {
	         this.textureView.setVisibility(View.GONE);
	      }
	
	      else if(view.getId() == R.id.imgtextclick) {
	         this.collageView.drawMode = false;
	         if(this.textPanel.getVisibility() == 0) {
	            this.textPanel.setVisibility(View.GONE);
	         } else {
	            this.stickerTextPanel.setVisibility(View.GONE);
	            this.textureView.setVisibility(View.GONE);
	            this.stickerView.setVisibility(View.GONE);
	            this.styleView.setVisibility(View.GONE);
	            this.drawView.setVisibility(View.GONE);
	            // A new full-screen text dialog is built on each open, and back presses and
	            // outside taps do not close it. Its buttons are looked up only after show(), once
	            // the content view is in place.
	            this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	            this.textDialog.setContentView(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c9532);
	            this.textDialog.setCancelable(false);
	            this.textDialog.setCanceledOnTouchOutside(false);
	            this.textDialog.show();
	            RelativeLayout gridLayout = (RelativeLayout)this.textDialog.findViewById(R.id.reltextgrid);
	            ViewGroup.LayoutParams gridParams = gridLayout.getLayoutParams();
	            // The tool grid area is sized to half the screen height taken from GlobalAppData.
	            gridParams.height = GlobalAppData.screenHeight / 2;
	            this.keyboardButton = (ImageView)this.textDialog.findViewById(R.id.imgkeyboard);
	            this.fontButton = (ImageView)this.textDialog.findViewById(R.id.imgfont);
	            this.colorButton = (ImageView)this.textDialog.findViewById(R.id.imgcolor);
	            this.textureButton = (ImageView)this.textDialog.findViewById(R.id.imgtexture);
	            this.alignButton = (ImageView)this.textDialog.findViewById(R.id.imgalighment);
	            this.textDoneButton = (ImageView)this.textDialog.findViewById(R.id.imgtextdones);
	            this.textInput = (BackKeyEditText)this.textDialog.findViewById(R.id.customedittext);
	            this.fontGrid = (GridView)this.textDialog.findViewById(R.id.gridviewfont);
	            this.colorGrid = (GridView)this.textDialog.findViewById(R.id.gridviewcolor);
	            this.freeColorGrid = (GridView)this.textDialog.findViewById(R.id.girdviewfreecolor);
	            this.textColorLayout = (LinearLayout)this.textDialog.findViewById(R.id.lintextcolor);
	            this.opacitySeekBar = (SeekBar)this.textDialog.findViewById(R.id.seektextopocity);
	            this.textInput.setGravity(Gravity.CENTER);
	            // defaultIndex is reset to 1 for each new text dialog.
	            this.defaultIndex = 1;
	            this.textInput.setOnFocusChangeListener(new ShowKeyboardOnFocusAlt(this));
	            this.textInput.requestFocus();
	            this.opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener(this));
	            this.textDoneButton.setOnClickListener(new TextDoneClickListener(this));
	            this.textureButton.setOnClickListener(new CollageEditor3TextureTabListener(this));
	            this.alignButton.setOnClickListener(new FontTextAlignCycleListener(this));
	            this.colorButton.setOnClickListener(new CollageEditor3ColorTabListener(this));
	            this.fontButton.setOnClickListener(new CollageEditor3FontTabListener(this));
	            this.keyboardButton.setOnClickListener(new CollageEditor3KeyboardTabListener(this));
	            // Forces the keyboard up together with the focus request above, so typing can
	            // start at once.
	            InputMethodManager manager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
	
	      } else if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy8) {
	         this.collageView.drawMode = true;
	         // Undo takes an entry off paths with ListUtils.removeFromEnd and keeps it in
	         // undonePaths so redo can bring it back. Nothing happens on an empty list.
	         ArrayList<PathPaint> paths = this.collageView.paths;
	         if(paths.size() > 0) {
	            this.collageView.undonePaths.add((PathPaint) app.collage.ListUtils.removeFromEnd(paths, -1));
	            this.collageView.invalidate();
	         }
	
	      } else if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy10) {
	         this.collageView.drawMode = true;
	         // Redo is the mirror image: an entry moves from undonePaths back into paths, and an
	         // empty list is a no-op.
	         ArrayList<PathPaint> undonePaths = this.collageView.undonePaths;
	         if(undonePaths.size() > 0) {
	            this.collageView.paths.add((PathPaint) app.collage.ListUtils.removeFromEnd(undonePaths, -1));
	            this.collageView.invalidate();
	         }
	
	      } else if(view.getId() == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.dummy12) {
	         // Closes the draw panel and stops drawing.
	         this.collageView.drawMode = false;
	         if(this.drawView.isShown()) {
	            this.drawView.setVisibility(View.GONE);
	         }
	      } else {
	         if(view.getId() == R.id.dummy4) {
	            this.collageView.drawMode = true;
	            // INVISIBLE keeps the seek bar's space in the layout, whereas GONE would let the
	            // views around it shift.
	            if(this.strokeSeekBar.isShown()) {
	               this.strokeSeekBar.setVisibility(View.INVISIBLE);
	            } else {
	               strokeSeekBar.setVisibility(View.VISIBLE);
	            }
	
	         } 
	         else if(view.getId() == R.id.dummy6) {
	            // Opens the colour picker for the drawing stroke, which reads and writes color_1.
	            CollageEditorActivity3.this.collageView.drawMode = true;
	            editingTextColor = false;
	            showColorPicker();
	         } 
	         else if(view.getId() == R.id.imageViewDone) {
	        	 CollageEditorActivity3.this.collageView.drawMode = false;
	             // Adds the inline text as a TextItem. Empty text only shows a toast. Either way
	             // the text panel then slides away and the sticker-text panel is shown.
	             String text = textEdit.getText().toString();
	             if(TextUtils.isEmpty(text)){
	            	 Toast.makeText(CollageEditorActivity3.this, "Please Add Text", Toast.LENGTH_SHORT).show();	 
	             }
	             else {
		             int x = screenSize.x / 2;
		             int y = screenSize.y / 2;
		             Resources resources = getResources();
		             // The text colour is the last one saved under color_2 by showColorPicker, or
		             // the default used throughout this class.
		             int color = PreferenceManager.getDefaultSharedPreferences(CollageEditorActivity3.this).getInt("color_2", -845543);
		             // Text size is 35 dp in pixels, e.g. 70 px at density 2.
		             int size = (int) (density * 35.0f);
		             String.format("#%06X", Integer.valueOf(color & ~0));
		             Context context = getBaseContext();
		             TextItem textItem = new TextItem(text, size, color, resources, context);
		             collageView.addItem(textItem);
		             // Example: on a 1080×1920 screen with density 2, x = 540 and y = 960, so the
		             // text is placed in the rect (400, 910, 640, 960). No clip path is given
		             // because text is not bound to a slot.
		             collageView.placeItem(CollageEditorActivity3.this, new RectF((float) x - size * 2, y - 50, x + 100, y), null);
		             collageView.invalidate();
	             }
	            textPanel.setVisibility(View.INVISIBLE);
	            textPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.anim.top_end));
	            stickerTextPanel.setVisibility(View.VISIBLE);

	            
	         } 
	         else if(view.getId() == R.id.colorText) {
	            CollageEditorActivity3.this.collageView.drawMode = false;
	            // Opens the colour picker for text, which reads and writes color_2 and does not
	            // touch the stroke.
	            editingTextColor = true;
	            showColorPicker();
	         } 
	         
	         else if(view.getId() == R.id.imgtextdoning) {
	            this.stickerTextPanel.setVisibility(View.GONE);
	         } 
	         
	         else if(view.getId() == R.id.imgsaveclick) {
	         	  try{
	         	    String message;
	         	    // Saving needs one completed slot load per slot. For three slots, loadedCount
	         	    // must reach 4. Otherwise a toast asks for all photos.
	         	    if(this.loadedCount > this.collageView.slots.size()) {
	                    if(this.captureCollage() != null) {
	                       CollageEditorActivity3.this.progressDialog = new ProgressDialog(this, 2);
	                       CollageEditorActivity3.this.progressDialog.setTitle("Please Wait");
	                       CollageEditorActivity3.this.progressDialog.setMessage("Saving Photo Collage...");
	                       CollageEditorActivity3.this.progressDialog.setIndeterminate(false);
	                       CollageEditorActivity3.this.progressDialog.setCancelable(false);
	                       CollageEditorActivity3.this.progressDialog.show();
	                       // The progress dialog is shown first and stays up until SaveCollageTask
	                       // dismisses it in onPostExecute.
	                       Bitmap collage = this.captureCollage();
	                       SaveCollageTask task = new SaveCollageTask(this, collage);
	                       task.execute(new Void[0]);
	                       return;
	                    }
	                    message = "Something Wrong Please Try Again !!!";
	                 } else {
	                    message = "Please Add All photo and than Save Collage !!!";
	                 }
	                 Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	         	  }
	         	  catch(Exception e) {
	         	  }
          }
      }
      }

   }

   /**
    * Sets up ads when online, the storage folders, the starting frame, drawing, the texture strip,
    * the random background texture and the frame thumbnail strip. Any exception in the ad setup is
    * ignored so the editor still opens.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
      	this.setContentView(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c8523);
      	try{
      			if(AppResources.isNetworkAvailable(this.getApplicationContext())) {
	      			MobileAds.initialize(this, new AdsInitListener());
	      			ArrayList<String> testDeviceIds = new ArrayList<String>();
	      			ads.AdRequestConfig configuration = new ads.AdRequestConfig(testDeviceIds);
	      			MobileAds.setRequestConfiguration(configuration);
		
	      			this.adContainer = (FrameLayout)this.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.ad_view_container);
		
		            Display display = getWindowManager().getDefaultDisplay();
		    		DisplayMetrics outMetrics = new DisplayMetrics();
		    		display.getMetrics(outMetrics);
		    		float density = outMetrics.density;
		    		
		    		// In onCreate the container has usually not been laid out, so its width is 0
		    		// and the screen width is used instead. For example, 1080 px at density 2.75
		    		// gives an ad width of 392 dp.
		    		float adWidthPixels = adContainer.getWidth();
		    		if(adWidthPixels == 0)
		    			adWidthPixels = outMetrics.widthPixels;
		    		
		    		
		    		int adWidth = (int)(adWidthPixels / density);
		    		
		    		ads.AdSize adSize = ads.AdSize.forWidth(this, adWidth);
		    		
		            loadBannerAd(adSize);
	            }
	            
	            else {
	            	this.adContainer = (FrameLayout)this.findViewById(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.id.ad_view_container);
	            	ViewGroup.LayoutParams layparam = this.adContainer.getLayoutParams();
	            	// Without a network, the ad container collapses to zero height and no banner
	            	// is built.
	            	layparam.height=0;
	            }
      		}
      	catch(Exception e) {} 

      	
      	this.textBackgroundColor = 0;
      	this.frameProvider = new FrameData();
      	CollageEditorActivity3.appDir = new File(StoragePaths.effectsDirectory);
	        if(!CollageEditorActivity3.appDir.exists()) {
	           CollageEditorActivity3.appDir.mkdirs();
	        }
	        File workDir = new File(StoragePaths.cacheDirectory);
	        if(!workDir.exists()) {
	           workDir.mkdirs();
	        }
        this.styleView = this.findViewById(R.id.includestyle);
        this.frameId = FrameData.ids[0];
        Bundle extras = this.getIntent().getExtras();
        // frameId is a drawable resource id; without one the editor opens on the first frame of
        // its strip.
        if(extras != null && extras.containsKey("frame")) {
        	extras.getInt("type");
        	this.frameId = extras.getInt("frame");
        }

        this.collageView = (CollageView)this.findViewById(R.id.clgmagicview);
        this.collageView.setOnTapListener(this);
        this.collageView.setOnButtonClickListener(this);
        this.collageView.frameSource = this.frameProvider;
        
        // The stroke colour comes from color_1, the key showColorPicker writes when
        // editingTextColor is false.
        int strokeColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", -845543);
        CollageView canvasView = this.collageView;
        canvasView.paintColor = strokeColor;
        canvasView.strokePaint.setColor(strokeColor);
        canvasView.invalidate();
        this.strokeSeekBar = (SeekBar)this.findViewById(R.id.dummy2);
        // The stroke width ranges over 0–50 on the bar and starts at 10.
        this.strokeSeekBar.setMax(50);
        this.strokeSeekBar.setProgress(10);
        this.strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
           @Override
           public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
              // Widths below 10 are raised to 10, so progress 4 gives width 10 and progress 30
              // gives 30.
              int width = progress;
              if(progress < 10) {
                 width = 10;
              }
              CollageEditorActivity3 activity = CollageEditorActivity3.this;
              activity.collageView.strokeWidth = width;
              activity.collageView.strokePaint.setStrokeWidth(width);
              activity.collageView.invalidate();
           }

           @Override
           public final void onStartTrackingTouch(SeekBar seekBar) {
           }

           @Override
           public final void onStopTrackingTouch(SeekBar seekBar) {
           }
        }
     );
        this.textureView = this.findViewById(R.id.includetexture);
        this.stickerView = this.findViewById(R.id.includesticker);
        this.stickerTextPanel = (LinearLayout)this.findViewById(R.id.includestickertexttypes);
        this.textureLayout = (LinearLayout)this.findViewById(R.id.lintextures);
        LinearLayout textLayout = this.textureLayout;
        if(textLayout != null) {
        	textLayout.removeAllViews();
        }
              
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int index = 0;
        int[] textureIds;

        while(true) {
           // textureIds is assigned inside the loop so that it is also set for the random pick
           // after the loop.
           textureIds = AppResources.textureIds;
           // 26 is both the loop bound and the random range below, so AppResources.textureIds must
           // hold at least 26 ids.
           if(index >= 26) {
              break;
            }
           RelativeLayout item = (RelativeLayout)inflater.inflate(festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.layout.c9516, (ViewGroup)null);
           // Each swatch's view id is its texture index, 0 to 25, for the shared
           // ColorSwatchClickListener to read.
           item.setId(index);
           item.setOnClickListener(new ColorSwatchClickListener(this));
           ((ImageView)item.findViewById(R.id.imageView9)).setImageResource(textureIds[index]);
           this.textureLayout.addView(item);
           ++index;
        }

        this.textureView.setVisibility(View.GONE);
        this.drawView = this.findViewById(R.id.meaningless3);
        // Display.getSize is missing on old platform versions and throws NoSuchMethodError there,
        // so the catch falls back to the older width and height getters.
        Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
           display.getSize(size);
        } catch (NoSuchMethodError e) {
           size.x = display.getWidth();
           size.y = display.getHeight();
        }
        this.screenSize = size;
        // Placeholder bitmap for slots that have no photo yet; it is also handed to the view
        // below.
        this.addPhotoBitmap = this.decodeBitmap(R.drawable.addphoto);
        
        // A frameId of 0 is not a resource, so no frame bitmap is decoded.
        if(this.frameId != 0) {
           Bitmap frame = this.decodeBitmap(this.frameId);
           CollageView frameView = this.collageView;
           frameView.frameBitmap = frame;
           frameView.invalidate();
           this.collageView.invalidate();
        }
        this.textEdit = (EditText)this.findViewById(R.id.textEdit);
        this.textEdit.addTextChangedListener(new EmptyTextWatcherB());
        this.textEdit.setOnFocusChangeListener(new HideKeyboardFocusListenerC(this));

        this.tempPaths.clear();
        this.textPanel = (LinearLayout)this.findViewById(R.id.incudetext);
        this.textPanel.setVisibility(View.INVISIBLE);
        CollageView view = this.collageView;
        // The view gets the frame id, placeholder and screen size it needs to map slot points, and
        // starts with no slots.
        view.frameId = this.frameId;
        view.addPhotoBitmap = this.addPhotoBitmap;
        view.screenSize = this.screenSize;
        view.slots.clear();
        this.density = this.getResources().getDisplayMetrics().density;
        // random background texture
        this.textureResId = textureIds[new Random().nextInt(26)];
        if(this.textureResId == festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.drawable.text_font_12) {
           this.textureResId = festival.photo.frames.editor.photo.collage.maker.collages.mixer.R.drawable.texture_final_1;
        }
        // The texture is first cut to the view image's non-zero pixels, then given a shadow, and
        // the result is handed to the view.
        this.collageView.setImages(this.addShadow(this.loadTextureMask(this.textureResId)));
        this.collageView.invalidate();
        // frame template thumbnails
        LinearLayout frameTemplateLayout=null;
        ImageView imgv;
        frameTemplateLayout= (LinearLayout)this.findViewById(R.id.linear_frame);
        int i = 0;
        // Each frame thumbnail is a square of the textureSize dimension with 5 px margins.
        int w = (int)this.getResources().getDimension(R.dimen.textureSize);
        if(frameTemplateLayout!=null)
        frameTemplateLayout.removeAllViewsInLayout();
        // CollageEditor3FrameStrip holds these arrays statically. thumbIds is indexed by the same
        // position as frameDrawables, so it needs at least as many entries.
        CollageEditor3FrameStrip.frameDrawables = FrameData.ids;
        CollageEditor3FrameStrip.thumbIds = FrameThumbnails.threePhotos;
        for (i = 0; i < CollageEditor3FrameStrip.frameDrawables.length; i++) {
           ViewGroup.MarginLayoutParams params;
			params = new LinearLayout.LayoutParams(w, w);
			params.setMargins(5, 5, 5, 5);
            imgv = new ImageView(this);
            imgv.setLayoutParams(params);
            imgv.setImageResource(CollageEditor3FrameStrip.thumbIds[i]);
            // Each thumbnail's view id is its position in the strip, and the click listener also
            // gets the view itself.
            imgv.setId(i);
            imgv.setOnClickListener(new CollageEditor3FrameThumbClickListener(this,imgv));
            frameTemplateLayout.addView(imgv);
     }
   }

   /**
    * Routes picker and editor results: 100 fills an empty slot, 101 replaces with an edited photo,
    * and 105 replaces with a newly picked photo.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // -1 is RESULT_OK. Any other result sets this activity's own result to 0 (canceled) and
      // loads nothing.
      if(resultCode != -1) {
         this.setResult(0);
         return;
      }
      if(requestCode == 100) {
         if(resultCode == -1 && data != null && data.getStringExtra("path") != null) {
            new PictureLoadTask().execute(new String[]{data.getStringExtra("path")});
         }
      } else if(requestCode == 101) {
         try {
            // A null data or extras throws here; the exception is caught and logged, so nothing
            // loads.
            String savePath = data.getExtras().getString("savepath");
            if(savePath != null) {
               new EditedPhotoLoadTask(savePath).execute(new String[]{savePath});
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else if(requestCode == 105) {
         if(resultCode == -1 && data != null) {
            String path = data.getStringExtra("path");
            if(path != null) {
               new PickedPathLoadTask(path).execute(new String[]{path});
            }
         }
      } else if(requestCode == 200) {
         if(data != null) {
            Bundle extras = data.getExtras();
            if(extras != null) {
               extras.getBoolean("bitmapchanged");
            }
         }
      }
   }

   /**
    * Opens a colour picker that starts from the saved colour of whichever target editingTextColor
    * selects.
    */
   public final void showColorPicker() {
      final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
      int currentColor;
      if(this.editingTextColor) {
         currentColor = preferences.getInt("color_2", -845543);
      } else {
         currentColor = preferences.getInt("color_1", -845543);
      }
      ColorPickerDialog dialog = new ColorPickerDialog(this, new ColorPickerDialog.ColorPickListener() {
         @Override
         public final void onColorPicked(int color) {
            // A text colour is only saved; it takes effect the next time text is added. A stroke
            // colour is saved and also applied to the view at once.
            if(CollageEditorActivity3.this.editingTextColor) {
               PrefUtils.saveInt(preferences, "color_2", color);
            } else {
               PrefUtils.saveInt(preferences, "color_1", color);
               CollageEditorActivity3 activity = CollageEditorActivity3.this;
               activity.collageView.paintColor = color;
               activity.collageView.strokePaint.setColor(color);
               activity.collageView.invalidate();
            }

         }
         @Override
         public final void onCancel() {
         }
      } );
      dialog.show();
   }

   /**
    * Replaces item with the photo at path, clipped to clipPath. It is static and takes the
    * activity explicitly because the load tasks call it from a background thread; it posts its
    * changes to the view to the UI thread. It uses selectedIndex for the slot point and touchPoint
    * to decide whether anything happens.
    */
   public static void replacePhoto(CollageEditorActivity3 activity, String path, Path clipPath, CollageItem item) {
      float[][] points = activity.frameProvider.getSlotPoints(activity.frameId);
      float[] point = points[activity.selectedIndex - 1];
      float x = point[0];
      float y = point[1];
      // Same zero-sized slot rect as in PictureLoadTask, anchored at slot selectedIndex.
      RectF rect = new RectF(x - 0.0F, y - 0.0F, x + 0.0F, y + 0.0F);
      Bitmap bitmap = EffectBitmapLoader.load(activity, activity.screenSize.x, activity.screenSize.y, path);
      // The returned rect is the placement target. scaleX and scaleY are rewritten as well, but
      // the clipPath reused here does not read them.
      RectF target = activity.transformRect(activity.screenSize, rect);
      Region region = new Region();
      RectF bounds = new RectF();
      clipPath.computeBounds(bounds, true);
      // The region is the path limited to its own bounds cast to int. For example, bounds (10.6,
      // 20.2)–(300.9, 400.5) become the rect (10, 20, 300, 400), because the casts truncate.
      region.setPath(clipPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));

      // The test in this loop does not depend on i. With the touch inside the region, the first
      // pass posts the replacement and breaks; otherwise every pass continues and nothing changes.
      for(int i = 0; i < points.length; ++i) {
         TouchController.TouchPoint touch = activity.touchPoint;
         if(!region.contains((int)touch.x, (int)touch.y)) {
            continue;
         }
         activity.runOnUiThread(() -> {
            boolean updateAngle = true;
            CollageItem replacement = new CollageItem(bitmap, activity.getResources());
            CollageItem.ItemState state = item.state;
            if(state == null) {
               // carry over the old item's position, scale and angle
               CollageView view = activity.collageView;
               state = new CollageItem.ItemState();
               int flags = view.transformFlags;
               float centerX;
               float centerY;
               float itemScaleX;
               float itemScaleY;
               float angle;
               // TextItem keeps its own centre, scale and rotation fields, so they are read from
               // it directly rather than through CollageItem.
               if((Object) item instanceof TextItem) {
                  TextItem textItem = (TextItem) (Object) item;
                  centerX = textItem.centerX;
                  centerY = textItem.centerY;
                  itemScaleX = textItem.scaleX;
                  itemScaleY = textItem.scaleY;
                  angle = textItem.rotation;
               } else {
                  centerX = item.centerX;
                  centerY = item.centerY;
                  itemScaleX = item.scaleX;
                  itemScaleY = item.scaleY;
                  angle = item.rotation;
               }
               // Bit 1 of transformFlags gates whether the angle is carried over. For example,
               // flags 2 keeps the angle out, while flags 3 carries it.
               if((flags & 1) == 0) {
                  updateAngle = false;
               }
               // When bit 2 is clear, the mean of the two scales is passed: scales 1.2 and 0.8
               // give 1.0. When bit 2 is set, the separate x and y scales are passed instead.
               state.update(centerX, centerY, (flags & 2) == 0, (itemScaleX + itemScaleY) / 2.0F, (flags & 2) != 0, itemScaleX, itemScaleY, updateAngle, angle);
            }

            // The old item is removed before the replacement is added and placed with the same
            // clip path. The carried or existing state is then applied to the replacement.
            activity.collageView.getPhoto().remove(item);
            replacement.label = path;
            replacement.selected = false;
            replacement.bordered = false;
            activity.collageView.addItem(replacement);
            activity.collageView.placeItem(activity.getBaseContext(), target, clipPath);
            replacement.applyState(state);
         });
         break;
      }

   }

   @Override
   public final void onPause() {
		 if(this.adView != null) {
	         adView.pause();
		 }
		 super.onPause();
   }

   @Override
   public final void onResume() {
	      super.onResume();
	      if(this.adView != null) {
	      adView.resume();
	      } 

	}

   /**
    * Draws the texture drawable stretched to the size of collageView.getImage() and clears every
    * pixel where that image's pixel is exactly 0. Each pixel array holds width × height ints, so a
    * 1000×1000 image needs two arrays of 4 MB each.
    */
   public final Bitmap loadTextureMask(int resId) {
      Bitmap image = this.collageView.getImage();
      Rect bounds = new Rect(0, 0, image.getWidth(), image.getHeight());
      // The cast needs a bitmap-backed drawable; any other kind of drawable throws
      // ClassCastException.
      BitmapDrawable drawable = (BitmapDrawable)this.getResources().getDrawable(resId);
      Bitmap texture = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(texture);
      drawable.setBounds(bounds);
      drawable.draw(canvas);
      int count = bounds.width() * bounds.height();
      int[] maskPixels = new int[count];
      int[] texturePixels = new int[count];
      image.getPixels(maskPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
      texture.getPixels(texturePixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());

      // clear the texture wherever the frame image is transparent
      for(int i = 0; i < count; ++i) {
         if(maskPixels[i] == 0) {
            texturePixels[i] = 0;
         }
      }

      texture.setPixels(texturePixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
      return texture;
   }

   /**
    * Maps a rect in frame-image coordinates to screen coordinates. The usable size per axis is the
    * screen size minus imageRect's left or top margin taken twice. ScaleUtil.computeScale turns
    * that size and the image size into a scale, which is also stored in scaleX and scaleY for
    * callers that scale outline points next.
    */
   public final RectF transformRect(Point point, RectF rect) {
      RectF result = new RectF();
      Bitmap image = this.collageView.getImage();
      float width = point.x;
      float height = point.y;
      int imageHeight = image.getHeight();
      int imageWidth = image.getWidth();
      RectF frameRect = this.collageView.imageRect;
      float top = frameRect.top;
      float left = frameRect.left;
      // The usable height is the screen height less twice the top margin, e.g. 1920 − 2 × 100 =
      // 1720.
      float newScaleY = ScaleUtil.computeScale((int)(height - top * 2.0F), 1.0F, imageHeight, 1.0F);
      float newScaleX = ScaleUtil.computeScale((int)(width - left * 2.0F), 1.0F, imageWidth, 1.0F);
      this.scaleX = newScaleX;
      this.scaleY = newScaleY;
      result.set(rect.left * newScaleX + left, rect.top * newScaleY + top, rect.right * newScaleX + frameRect.right, rect.bottom * newScaleY + frameRect.bottom);
      return result;
   }

   /**
    * Switches to another frame. It rebuilds the placeholder slots, swaps the frame bitmap, recuts
    * the texture, then moves the existing slot photos into the new frame's slots in order while
    * leaving stickers in place. Picking the current frame does nothing.
    */
   @Override
   public final void onItemSelected(int frameRes) {
      if(this.frameId != frameRes) {
         this.frameId = frameRes;
         CollageView view = this.collageView;
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inDither = true;
         options.inPreferredConfig = Bitmap.Config.RGB_565;
         // Unlike decodeBitmap, this decode is scaled for screen density.
         options.inScaled = true;
         Bitmap frame = BitmapFactory.decodeResource(this.getResources(), frameRes, options);
         int id = view.frameId = this.frameId;
         // rebuild the photo slots for the new frame
         float[][] points = view.frameSource.getSlotPoints(id);
         ArrayList<BitmapSprite> sprites = new ArrayList<>();
         int i = 0;
         // Each slot point becomes a placeholder sprite at its mapped screen position. mode is the
         // 1-based slot number, so a three-slot frame gives modes 1, 2 and 3.
         while(i < points.length) {
            float[] point = points[i];
            PointF mapped = view.mapPoint(view.screenSize, point[0], point[1]);
            BitmapSprite sprite = new BitmapSprite(view.addPhotoBitmap, mapped.x, mapped.y);
            i++;
            sprite.mode = i;
            sprites.add(sprite);
         }
         view.slots.clear();
         view.slots.addAll(sprites);
         view.slotsChanged = true;
         // The old frame bitmap is recycled before being replaced so its pixel memory is released
         // straight away.
         Bitmap oldFrame = view.frameBitmap;
         if(oldFrame != null && !oldFrame.isRecycled()) {
            view.frameBitmap.recycle();
            view.frameBitmap = null;
            System.gc();
         }
         view.frameBitmap = frame;
         view.invalidate();
         // The texture mask is rebuilt from the same textureResId after the new frame is set.
         this.collageView.setImages(this.addShadow(this.loadTextureMask(this.textureResId)));
         float[][] framePoints = this.frameProvider.getSlotPoints(this.frameId);
         float[][][] framePaths = FrameData.getShapeTemplate(this.frameId);
         // photos is copied before items is edited, because the loop below removes entries from
         // the list the view holds.
         ArrayList<Object> photos = new ArrayList<Object>(this.collageView.getPhoto());
         // remove the photos but keep the stickers
         ArrayList<Object> items = this.collageView.items;
         // Every unselected CollageItem, meaning a slot photo, is removed from items. j-- makes
         // the next pass re-check the index that the following entry has shifted into.
         for(int j = 0; j < items.size(); j++) {
            if(items.get(j) instanceof CollageItem && !((CollageItem) items.get(j)).selected) {
               items.remove(j);
               j--;
            }
         }
         int slot = 0;
         for(Object photo : photos) {
            if(photo instanceof CollageItem) {
               CollageItem item = (CollageItem) photo;
               // Photos fill slots 0, 1, … until the new frame's outlines run out. If the old
               // frame held 3 photos and the new one has 2 outlines, only the first two are put
               // back.
               if(!item.selected && slot < framePaths.length) {
                  float[] point = framePoints[slot];
                  float x = point[0];
                  float y = point[1];
                  RectF target = this.transformRect(this.screenSize, new RectF(x - 0.0F, y - 0.0F, x + 0.0F, y + 0.0F));
                  Path path = new Path();
                  float[][] shape = framePaths[slot];
                  boolean first = true;
                  for(int k = 0; k < shape.length; k++) {
                     RectF frameRect = this.collageView.imageRect;
                     if(first) {
                        first = false;
                        path.moveTo(shape[k][0] * this.scaleX + frameRect.left, shape[k][1] * this.scaleY + frameRect.top);
                     } else {
                        path.lineTo(shape[k][0] * this.scaleX + frameRect.left, shape[k][1] * this.scaleY + frameRect.top);
                     }
                  }
                  item.bordered = false;
                  this.collageView.addItem(item);
                  this.collageView.placeItem(this.getBaseContext(), target, path);
                  // Marks the placeholder sprite for this slot as filled.
                  this.collageView.slots.get(slot).selected = true;
                  this.collageView.invalidate();
                  slot++;
               }
            }
         }
         this.collageView.invalidate();
      }
   }

   /**
    * Adds the sticker with resource resId. With clipping off it is not confined to a slot, and
    * selected true makes a frame change leave it where it is. The sticker dialog is then closed.
    */
   @Override
   public final void onValueChanged(int resId) {
      CollageItem sticker = new CollageItem(BitmapFactory.decodeResource(this.getResources(), resId), this.getResources());
      this.collageView.addItem(sticker);
      sticker.clipEnabled = false;
      sticker.selected = true;
      this.collageView.getImage().getWidth();
      this.collageView.getImage().getHeight();
      this.collageView.refresh(this);
      if (stickerDialog.isShowing()) {
    	  stickerDialog.dismiss();
      }
      this.collageView.invalidate();
   }

   /**
    * A tap on an empty slot opens the picker; its photo comes back under request 100 for that
    * slot.
    */
   @Override
   public final void onTap(int slotNumber) {
      this.selectedIndex = slotNumber;
      this.startActivityForResult(new Intent(this, PhotoSelectionActivity.class), 100);
   }

   /**
    * A tap on a placed photo offers flip, effects, replace, delete (confirmed first) and cancel.
    */
   @Override
   public final void onButtonClick(final Object item, TouchController.TouchPoint point) {
      this.selectedPhoto = (CollageItem) item;
      // touchPoint is kept for replacePhoto's region test when a flip, edit or replace finishes.
      this.touchPoint = point;
      final Dialog dialog = new Dialog(this);
      dialog.setContentView(R.layout.dialog_photo_options);
      // Flip, effects and replace work on a photo's file; stickers and text have none.
      int photoOnly = this.selectedPhoto.label == null ? View.GONE : View.VISIBLE;
      dialog.findViewById(R.id.btnFlip).setVisibility(photoOnly);
      dialog.findViewById(R.id.btnEdit).setVisibility(photoOnly);
      dialog.findViewById(R.id.btnReplace).setVisibility(photoOnly);
      dialog.findViewById(R.id.btnFlip).setOnClickListener(new FlipPhotoClickListener(dialog, this, item));
      dialog.findViewById(R.id.btnEdit).setOnClickListener(new EditPhotoClickListener(dialog, this, item));
      dialog.findViewById(R.id.btnReplace).setOnClickListener(new PhotoPickClickListener(dialog));
      dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissListener(dialog));
      // Delete asks for confirmation in a second dialog. Only the Yes button removes the item,
      // through RemoveItemListenerE.
      dialog.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
            Dialog confirm = new Dialog(CollageEditorActivity3.this);
            confirm.setContentView(R.layout.dialog_delete_confirm);
            ((TextView) confirm.findViewById(R.id.textview_dialog)).setText("Delete this photo?");
            confirm.findViewById(R.id.imageviewYes).setOnClickListener(new RemoveItemListenerE(confirm, CollageEditorActivity3.this, item));
            confirm.findViewById(R.id.imageviewNo).setOnClickListener(new DialogDismissListener(confirm));
            confirm.show();
         }
      });
      dialog.show();
   }

   /**
    * Reloads the item's photo at display size on the UI thread, mirrors it left to right and hands
    * the copy to FlipPhotoTask. If the load returns null, the flip ends with no message.
    */
   public final class FlipPhotoClickListener implements View.OnClickListener {
      public final Dialog dialog;
      public final CollageEditorActivity3 activity;
      public final Object item;
      public FlipPhotoClickListener(Dialog dialog, CollageEditorActivity3 activity, Object item) {
         this.activity = activity;
         this.dialog = dialog;
         this.item = item;
      }

      @Override
      public void onClick(View view) {
         this.dialog.dismiss();
         DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
         int widthPixels = metrics.widthPixels;
         int heightPixels = metrics.heightPixels;
         Point size = new Point(widthPixels, heightPixels);
         this.activity.flippedBitmap = EffectBitmapLoader.load(this.activity, size.x, size.y, ((CollageItem)this.item).label.toString());
         try {
            if(this.activity.flippedBitmap != null) {
               Bitmap bm = this.activity.flippedBitmap;
               Matrix matrix = new Matrix();
               // A scale of -1 on x mirrors each row: in a 500-pixel-wide photo, column 0 ends up
               // at column 499. createBitmap puts the result back into positive bounds.
               matrix.preScale(-1.0F, 1.0F);
               Bitmap flipped = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
               CollageEditorActivity3.FlipPhotoTask task = this.activity.new FlipPhotoTask(flipped);
               task.execute(new String[]{this.activity.flippedPath});
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Starts the picker under request 105. Its result comes back through onActivityResult to
    * PickedPathLoadTask, which replaces selectedPhoto.
    */
   public final class PhotoPickClickListener implements View.OnClickListener {
      public final Dialog dialog;
      public PhotoPickClickListener(Dialog dialog) {
         this.dialog = dialog;
      }

      @Override
      public void onClick(View view) {
         this.dialog.dismiss();
         Activity activity = CollageEditorActivity3.this;
         activity.startActivityForResult(new Intent(activity, PhotoSelectionActivity.class), 105);
      }
   }

   /**
    * Opens PhotoEffectActivity on the item's file under request 101. The saved result comes back
    * as savepath and is loaded by EditedPhotoLoadTask.
    */
   public final class EditPhotoClickListener implements View.OnClickListener {
      public final CollageEditorActivity3 activity;
      public final Dialog dialog;
      public final Object item;
      public EditPhotoClickListener(Dialog dialog, CollageEditorActivity3 activity, Object item) {
         this.activity = activity;
         this.dialog = dialog;
         this.item = item;
      }

      @Override
      public void onClick(View view) {
         this.dialog.dismiss();
         Intent intent = new Intent(this.activity, PhotoEffectActivity.class);
         intent.putExtra("inputpath", ((CollageItem)this.item).label);
         this.activity.startActivityForResult(intent, 101);
      }
   }

   /**
    * Writes the flipped bitmap to a temp PNG, then starts ReplacePhotoTask with that file, or
    * shows "Flip Photo Failed" when it could not be written. The execute parameters are not read.
    */
   public final class FlipPhotoTask extends AsyncTask {
      public final Bitmap bitmap;

      public FlipPhotoTask(Bitmap bitmap) {
         this.bitmap = bitmap;
      }

      @Override
      @SuppressLint("InlinedApi")
      public final void onPreExecute() {
         CollageEditorActivity3.this.progressDialog = new ProgressDialog(CollageEditorActivity3.this, 2);
         CollageEditorActivity3.this.progressDialog.setTitle("Please Wait");
         CollageEditorActivity3.this.progressDialog.setMessage("Fliping Photo...");
         CollageEditorActivity3.this.progressDialog.setIndeterminate(false);
         CollageEditorActivity3.this.progressDialog.setCancelable(false);
         CollageEditorActivity3.this.progressDialog.show();
      }

      @Override
      public final Object doInBackground(Object[] params) {
         // The folder is built from DCIM, CollageState.saveFolder and /temp, the same parts
         // onDestroy deletes. It is created when missing.
         File dir = new File(PathUtils.buildPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append("/"), app.collage.CollageState.saveFolder, "/temp"));
         // The millisecond timestamp gives each flip its own temp file name.
         String name = "temp_" + Calendar.getInstance().getTimeInMillis();
         if(!dir.exists()) {
            dir.mkdirs();
         }

         File file = new File(dir, String.valueOf(name).concat("..png"));

         // flippedPath is set before the write and cleared when it fails, so that ReplacePhotoTask
         // only gets a written file.
         CollageEditorActivity3.this.flippedPath = file.getAbsolutePath();
         try (FileOutputStream stream = new FileOutputStream(file)) {
            if(!this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) CollageEditorActivity3.this.flippedPath = null;
            stream.flush();
         } catch (Exception e) {
            e.printStackTrace();
            CollageEditorActivity3.this.flippedPath = null;
         }

         // The unmirrored bitmap loaded by FlipPhotoClickListener is no longer needed once the
         // mirrored copy is written.
         if(CollageEditorActivity3.this.flippedBitmap != null) {
            CollageEditorActivity3.this.flippedBitmap.recycle();
            CollageEditorActivity3.this.flippedBitmap = null;
         }

         return null;
      }

      /**
       * On success the progress dialog stays open and ReplacePhotoTask dismisses it. On failure it
       * is dismissed here, and a toast is shown.
       */
      @Override
      public final void onPostExecute(Object result) {
         try {
            if(CollageEditorActivity3.this.flippedPath != null) {
               CollageEditorActivity3.ReplacePhotoTask task = new CollageEditorActivity3.ReplacePhotoTask(CollageEditorActivity3.this.flippedPath);
               task.execute(new String[]{CollageEditorActivity3.this.flippedPath});
            } else {
               CollageEditorActivity3.this.progressDialog.dismiss();
               Toast.makeText(CollageEditorActivity3.this, "Flip Photo Failed", Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Closes the given dialog on click; it is used for the Cancel and No buttons.
    */
   public final class DialogDismissListener implements View.OnClickListener {
      public final Dialog dialog;
      public DialogDismissListener(Dialog dialog) {
         this.dialog = dialog;
      }

      @Override
      public void onClick(View view) {
         this.dialog.dismiss();
      }
   }
}
