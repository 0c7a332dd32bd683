/*
 * Reuses the base editor and swaps in its own layout, frame table and thumbnails, texture click
 * handlers, and the sticker and text handlers bound when their tabs open. Each swap is made after
 * the matching superclass step, so the base setup runs first and this editor's values replace it.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.collage.FrameThumbnails;

import app.collage.AlphaSeekListener;
import app.collage.FillClickListener;
import app.collage.FrameLayoutProvider2;
import app.collage.LayoutKeyboardToggleListener;
import app.collage.PhotoCollage2FlowerStickerClickListener;
import app.collage.PhotoCollage2HandStickerClickListener;
import app.collage.PhotoCollage2ComicStickerClickListener;
import app.collage.PhotoCollage2VectorStickerClickListener;
import app.collage.PhotoCollage2FlagStickerClickListener;
import app.collage.PhotoCollage2FestivalStickerClickListener;
import app.collage.ShowKeyboardFocusListenerB;
import app.collage.PhotoCollageFrameStrip;
import app.collage.TextSaveClickListener;
import app.collage.PhotoCollage2FontTabListener;
import app.collage.PhotoCollage2SnapStickerClickListener;
import app.collage.PhotoCollage2EmojiStickerClickListener;
import app.collage.PhotoCollage2FoodStickerClickListener;
import app.collage.PhotoCollage2EmoticonStickerClickListener;
import app.collage.PhotoCollage2LoveStickerClickListener;

/**
 * The seven-photo editor: PhotoCollageActivity with layout c8527, the frames of
 * FrameLayoutProvider2 and their thumbnails FrameThumbnails.sevenPhotos, and its own texture, sticker and text listeners.
 */
public class PhotoCollageActivity2 extends PhotoCollageActivity {

    /**
     * PhotoCollageActivity.onCreate sets its layout; this editor's is c8527.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Every call loads c8527 whatever id is passed, so the base class's own layout is never
        // inflated.
        super.setContentView(R.layout.c8527);
    }

    /**
     * PhotoCollageActivity.onCreate with the seven-photo frames: without a "frame" extra the first
     * of them is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The default goes into the intent before super.onCreate, so the base setup finds it.
        if (!getIntent().hasExtra("frame")) {
            getIntent().putExtra("frame", FrameLayoutProvider2.frameIds[0]);
        }
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; the view builds its first slots from frameSource on its first
        // framed draw, which comes later, so they use this seven-photo table.
        frameLayoutProvider = new FrameLayoutProvider2();
        collageView.frameSource = frameLayoutProvider;
        // These are static fields shared by every editor, so whichever editor ran onCreate last
        // decides the strip's frames and thumbnails.
        PhotoCollageFrameStrip.frameDrawables = FrameLayoutProvider2.frameIds;
        PhotoCollageFrameStrip.thumbIds = FrameThumbnails.sevenPhotos;
        LinearLayout frameStrip = (LinearLayout) findViewById(R.id.linear_frame);
        // Needs at least as many thumbnail ids as the strip has children, each child an ImageView,
        // or the loop throws.
        for (int k = 0; k < frameStrip.getChildCount(); ++k) {
            ((ImageView) frameStrip.getChildAt(k)).setImageResource(PhotoCollageFrameStrip.thumbIds[k]);
        }
        for (int k = 0; k < texturesLayout.getChildCount(); ++k) {
            // Each texture tile gets its own FillClickListener, replacing any handler the base
            // setup gave it.
            texturesLayout.getChildAt(k).setOnClickListener(new FillClickListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first; a view holds a single click listener, so the bindings
        // below replace the ones it made for the same views.
        super.onClick(view);
        // Rebound each time the sticker tab button is tapped, with one listener per sticker
        // category view.
        if (view.getId() == R.id.imgstickerclick) {
            stickerEmojiView.setOnClickListener(new PhotoCollage2EmojiStickerClickListener(this));
            stickerSnapView.setOnClickListener(new PhotoCollage2SnapStickerClickListener(this));
            stickerLoveView.setOnClickListener(new PhotoCollage2LoveStickerClickListener(this));
            stickerEmoticonView.setOnClickListener(new PhotoCollage2EmoticonStickerClickListener(this));
            stickerFoodView.setOnClickListener(new PhotoCollage2FoodStickerClickListener(this));
            stickerFlowerView.setOnClickListener(new PhotoCollage2FlowerStickerClickListener(this));
            stickerHandView.setOnClickListener(new PhotoCollage2HandStickerClickListener(this));
            stickerComicView.setOnClickListener(new PhotoCollage2ComicStickerClickListener(this));
            stickerVectorView.setOnClickListener(new PhotoCollage2VectorStickerClickListener(this));
            stickerFlagView.setOnClickListener(new PhotoCollage2FlagStickerClickListener(this));
            stickerFestivalView.setOnClickListener(new PhotoCollage2FestivalStickerClickListener(this));
        } else if (view.getId() == R.id.imgtextclick) {
            // The text tab follows the same pattern for its focus, opacity, save, font and
            // keyboard handlers.
            textEditor.setOnFocusChangeListener(new ShowKeyboardFocusListenerB(this));
            opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
            textDoneButton.setOnClickListener(new TextSaveClickListener(this));
            fontButton.setOnClickListener(new PhotoCollage2FontTabListener(this));
            keyboardButton.setOnClickListener(new LayoutKeyboardToggleListener(this));
        }
    }
}
