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
import app.collage.Panel7ActionF;
import app.collage.Panel7ActionG;
import app.collage.Panel7ActionH;
import app.collage.Panel7ActionI;
import app.collage.Panel7ActionJ;
import app.collage.Panel7ActionK;
import app.collage.ShowKeyboardFocusListenerB;
import app.collage.StickerIds;
import app.collage.TextSaveClickListener;
import app.collage.TextureTabClickListener;
import app.collage.ToolbarActionDispatchBListener;
import app.collage.ToolbarActionDispatchListener;
import d7.PhotoCollage2FifthSetListener;
import d7.PhotoCollage2FourthSetListener;
import d7.PhotoCollage2ThirdSetListener;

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
        super.setContentView(R.layout.c8527);
    }

    /**
     * PhotoCollageActivity.onCreate with the seven-photo frames: without a "frame" extra the first
     * of them is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("frame")) {
            getIntent().putExtra("frame", FrameLayoutProvider2.frameIds[0]);
        }
        super.onCreate(savedInstanceState);
        frameLayoutProvider = new FrameLayoutProvider2();
        collageView.frameSource = frameLayoutProvider;
        StickerIds.stickerIds = FrameLayoutProvider2.frameIds;
        StickerIds.frameIds = FrameThumbnails.sevenPhotos;
        LinearLayout frameStrip = (LinearLayout) findViewById(R.id.linear_frame);
        for (int k = 0; k < frameStrip.getChildCount(); ++k) {
            ((ImageView) frameStrip.getChildAt(k)).setImageResource(StickerIds.frameIds[k]);
        }
        for (int k = 0; k < texturesLayout.getChildCount(); ++k) {
            texturesLayout.getChildAt(k).setOnClickListener(new FillClickListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.imgstickerclick) {
            stickerEmojiView.setOnClickListener(new ToolbarActionDispatchListener(this));
            stickerSnapView.setOnClickListener(new ToolbarActionDispatchBListener(this));
            stickerLoveView.setOnClickListener(new PhotoCollage2ThirdSetListener(this));
            stickerEmoticonView.setOnClickListener(new PhotoCollage2FourthSetListener(this));
            stickerFoodView.setOnClickListener(new PhotoCollage2FifthSetListener(this));
            stickerFlowerView.setOnClickListener(new Panel7ActionF(this));
            stickerHandView.setOnClickListener(new Panel7ActionG(this));
            stickerComicView.setOnClickListener(new Panel7ActionH(this));
            stickerVectorView.setOnClickListener(new Panel7ActionI(this));
            stickerFlagView.setOnClickListener(new Panel7ActionJ(this));
            stickerFestivalView.setOnClickListener(new Panel7ActionK(this));
        } else if (view.getId() == R.id.imgtextclick) {
            textEditor.setOnFocusChangeListener(new ShowKeyboardFocusListenerB(this));
            opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
            textDoneButton.setOnClickListener(new TextSaveClickListener(this));
            fontButton.setOnClickListener(new TextureTabClickListener(this));
            keyboardButton.setOnClickListener(new LayoutKeyboardToggleListener(this));
        }
    }
}
