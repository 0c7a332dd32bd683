/*
 * Each setup call builds a row of square previews, one per effect item, each rendered by the
 * EffectProcessor, and replaces the scroll view's content with it. A tap forwards the tapped item
 * to the listener from setOnItemLockedListener, which must be set before the first tap.
 */
package com.collage.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import catalog.EffectCatalog.EffectItem;
import processing.EffectProcessor;

/**
 * A horizontal strip with one thumbnail per effect, each the thumbnail photo with that effect
 * applied. A tap on a thumbnail hands its effect to the OnItemLockedListener.
 */
public class EffectListView extends HorizontalScrollView {

    public interface OnItemLockedListener {
        void onItemLocked(EffectItem effectItem);
    }

    private OnItemLockedListener listener;

    public EffectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemLockedListener(OnItemLockedListener listener) {
        this.listener = listener;
    }

    public void setup(Context context, Bitmap thumb, EffectProcessor processor, Point screenSize, EffectItem[] items) {
        LinearLayout strip = new LinearLayout(context);
        // Five thumbnails fit across the screen.
        int size = screenSize.x / 5;
        for (final EffectItem item : items) {
            ImageView image = new ImageView(context);
            // Every effect is rendered synchronously here, once per setup call.
            image.setImageBitmap(processor.process(item));
            image.setPadding(4, 4, 4, 4);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemLocked(item);
                }
            });
            // Each preview is a size-by-size square, for example 216 px on a 1080 px wide screen,
            // with the 4 px padding inside it.
            strip.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        // A HorizontalScrollView takes only one direct child, so the old strip must go before the
        // new one is added.
        removeAllViews();
        addView(strip);
    }
}
