/*
 * Draws one collage in layers and hands every touch to its TouchController. The frame keeps its
 * aspect inside a rect centred on the editors' size, the empty-slot sprites come from the
 * FrameSource on the first framed draw, and items sit under or over the frame by type. Editors and
 * the controller share the public fields and lists directly; placeItem and refresh act on the item
 * added last.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.collage.BitmapSprite;
import app.collage.PathPaint;

import java.util.ArrayList;

/**
 * The collage canvas of every editor: photos clipped to their slots, the frame and its texture
 * layer, the empty-slot sprites, stickers and text, then the drawn strokes. Touches go to a
 * TouchController.
 */
public class CollageView extends View {

    public interface OnTapListener {
        /**
         * slotNumber is the tapped slot's mode, its 1-based index in the frame's point table.
         */
        void onTap(int slotNumber);
    }

    public interface OnButtonClickListener {
        /**
         * Called when a placed photo or sticker is tapped rather than dragged, with the tap
         * position.
         */
        void onButtonClick(Object item, TouchController.TouchPoint point);
    }

    /**
     * A frame table: the slot points of a frame in the frame bitmap's own coordinates.
     */
    public interface FrameSource {
        float[][] getSlotPoints(int frameId);
    }

    /**
     * Holds only TextItem and CollageItem objects, because onDraw casts every non-text item to
     * CollageItem. List order is draw order within each layer.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * A null or recycled bitmap skips the frame, its texture and the building of slots.
     */
    public Bitmap frameBitmap;
    /**
     * The frame's insets from the size the editors map with: left and right margins are equal, as
     * are top and bottom, since the frame is centred. The editors map a frame point x to
     * x * (size.x - 2 * left) / frame width + left, and a slot rect's right edge with the right
     * margin, so a point rect stays a point.
     */
    public RectF imageRect = new RectF();
    public int frameId;
    public FrameSource frameSource;
    /**
     * The size that points are mapped with; when null, onDraw uses the view's own size.
     */
    public Point screenSize;
    public Bitmap addPhotoBitmap;
    /**
     * A selected slot is filled: it is hidden and no longer takes taps.
     */
    public ArrayList<BitmapSprite> slots = new ArrayList<>();
    public boolean slotsChanged;
    public int addedPhotoCount;
    /**
     * Mask 1 lets two fingers rotate an item; mask 2 would scale per axis, which CollageItem does
     * not support, so it stays clear.
     */
    public int transformFlags = 1;
    public boolean drawMode;
    public ArrayList<PathPaint> paths = new ArrayList<>();
    public ArrayList<PathPaint> undonePaths = new ArrayList<>();
    /**
     * TouchController copies this paint for each new stroke, so later changes leave strokes
     * already drawn alone.
     */
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read only by the constructor; changing this field later does not recolour strokePaint.
     */
    public int paintColor = 0xFFF31A19;
    public float strokeWidth = 10;

    OnTapListener tapListener;
    OnButtonClickListener buttonClickListener;
    private Bitmap textureLayer;
    private final RectF frameRect = new RectF();
    private final TouchController controller = new TouchController(this);

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(paintColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * The live item list, not a copy.
     */
    public ArrayList<Object> getPhoto() {
        return items;
    }

    public void addItem(Object item) {
        items.add(item);
    }

    /**
     * Places the last added item on rect: a photo is clipped by clip, a null clip places it
     * unclipped, and a text is centred on rect. A photo's saved state is cleared, since it held
     * its old placement: the editors rebuild it from the new one.
     */
    public void placeItem(Context context, RectF rect, Path clip) {
        // Requires a non-empty list; an empty one makes get(-1) throw.
        Object last = items.get(items.size() - 1);
        if (last instanceof TextItem) {
            ((TextItem) last).recenter(rect);
        } else if (clip != null) {
            ((CollageItem) last).recenterWithClip(context.getResources(), rect, clip);
        } else {
            ((CollageItem) last).recenter(context.getResources(), rect);
        }
        if (last instanceof CollageItem) {
            ((CollageItem) last).state = null;
        }
        invalidate();
    }

    /**
     * Fits the last added sticker or text bitmap on the screen.
     */
    public void refresh(Context context) {
        Object last = items.get(items.size() - 1);
        if (last instanceof CollageItem) {
            ((CollageItem) last).fitToScreen(context.getResources());
        }
        invalidate();
    }

    public Bitmap getImage() {
        return frameBitmap;
    }

    /**
     * Sets the frame-shaped texture layer, drawn over the frame.
     */
    public void setImages(Bitmap layer) {
        this.textureLayer = layer;
        invalidate();
    }

    /**
     * Maps a point of the frame bitmap to the view, as the editors do: the scale is the size less
     * twice the draw rect's inset, over the frame size.
     */
    public PointF mapPoint(Point size, float fx, float fy) {
        // Refreshes imageRect first, because the insets depend on both size and the view's current
        // size.
        updateRect(size);
        float sx = (size.x - imageRect.left * 2.0f) / frameBitmap.getWidth();
        float sy = (size.y - imageRect.top * 2.0f) / frameBitmap.getHeight();
        // For example, size.x 1080, an inset of 40 and a 500 px wide frame give a scale of (1080 -
        // 80) / 500 = 2, so fx 100 maps to 240.
        return new PointF(fx * sx + imageRect.left, fy * sy + imageRect.top);
    }

    /**
     * The frame keeps its aspect and is centred on size, so that its width is size.x less twice
     * its left inset (and the same for height), while staying inside the view.
     */
    private void updateRect(Point size) {
        // Before layout the view has no size, so size is used in its place.
        float vw = getWidth() > 0 ? getWidth() : size.x;
        float vh = getHeight() > 0 ? getHeight() : size.y;
        // Caps the width so that a rect centred on size also ends inside the view: with size.x
        // 1080 and a 1000 px view, maxW is 920 and the frame spans 80 to 1000. The floor of 1
        // keeps the scale positive.
        float maxW = Math.max(1, Math.min(size.x, 2 * vw - size.x));
        float maxH = Math.max(1, Math.min(size.y, 2 * vh - size.y));
        float s = Math.min(maxW / frameBitmap.getWidth(), maxH / frameBitmap.getHeight());
        float w = frameBitmap.getWidth() * s;
        float h = frameBitmap.getHeight() * s;
        frameRect.set((size.x - w) / 2, (size.y - h) / 2, (size.x + w) / 2, (size.y + h) / 2);
        // A zero-size rect whose left and top hold the insets that mapPoint and the editors read.
        imageRect.set(frameRect.left, frameRect.top, frameRect.left, frameRect.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean framed = frameBitmap != null && !frameBitmap.isRecycled();
        if (framed) {
            Point size = screenSize != null ? screenSize : new Point(getWidth(), getHeight());
            updateRect(size);
            // The first frame's slots: later frames' slots are built by the editors.
            if (slots.isEmpty() && frameSource != null && addPhotoBitmap != null) {
                float[][] pts = frameSource.getSlotPoints(frameId);
                for (int i = 0; i < pts.length; i++) {
                    PointF p = mapPoint(size, pts[i][0], pts[i][1]);
                    BitmapSprite slot = new BitmapSprite(addPhotoBitmap, p.x, p.y);
                    slot.mode = i + 1;
                    slots.add(slot);
                }
            }
        }
        // Unselected photos go under the frame so its opaque parts cover their clipped edges;
        // selected items are stickers and are drawn with the text, above the frame and the empty
        // slots.
        for (Object item : items) {
            if (item instanceof CollageItem && !((CollageItem) item).selected) {
                ((CollageItem) item).draw(canvas);
            }
        }
        if (framed) {
            canvas.drawBitmap(frameBitmap, null, frameRect, null);
            if (textureLayer != null && !textureLayer.isRecycled()) {
                canvas.drawBitmap(textureLayer, null, frameRect, null);
            }
        }
        for (BitmapSprite slot : slots) {
            if (!slot.selected) {
                slot.draw(canvas);
            }
        }
        for (Object item : items) {
            if (item instanceof TextItem) {
                ((TextItem) item).draw(canvas);
            } else if (((CollageItem) item).selected) {
                ((CollageItem) item).draw(canvas);
            }
        }
        // Strokes come last, so they lie over every item.
        for (PathPaint pp : paths) {
            canvas.drawPath(pp.path, pp.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so this view keeps receiving the whole gesture.
        return controller.onTouchEvent(event);
    }
}
