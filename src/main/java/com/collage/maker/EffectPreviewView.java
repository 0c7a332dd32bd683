/*
 * Keeps its own reference to the bitmap it shows, so getResultBitmap returns exactly what
 * setBitmap last displayed, or null before the first call.
 */
package com.collage.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the photo with the chosen effect; the shown bitmap is the one PhotoEffectActivity saves.
 */
public class EffectPreviewView extends ImageView {
    private Bitmap resultBitmap;

    public EffectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        resultBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }
}
