/*
 * Custom view that draws a background bitmap scaled to fit, then the text stickers and image items
 * in list order, clipped to the picture, then optional touch guides. Touch events go to a
 * TouchHandler, which calls back into hitTest, selectItem, reportGeometry, transformItem and
 * notifyAction. Selecting an item moves it to the end of the list, so it is drawn on top and
 * hit-tested first. onDraw recomputes drawRect on each draw with a bitmap, and getFinalBitmap
 * relies on that value to crop its rendering. Items are held as plain Objects, and only
 * TextSticker and ImageItem instances are drawn, hit-tested or transformed.
 */
package com.km.stylishname;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.km.stylishname.editor.ImageItem;
import com.km.stylishname.editor.ItemListener;
import com.km.stylishname.editor.TextSticker;
import com.km.stylishname.editor.TouchHandler;

import java.util.ArrayList;

/**
 * Draws the picked background bitmap together with the placed text stickers and images.
 */
public class StylishNameView extends View implements TouchHandler.Callbacks {
    /**
     * Background picture, drawn scaled into drawRect; while it is null no background is drawn.
     */
    public Bitmap bitmap;
    /**
     * Target rectangle of the background, recomputed by onDraw; it clips item drawing and crops
     * the output of getFinalBitmap.
     */
    public Rect drawRect;
    private OnActionListener actionListener;
    /**
     * Draw order is list order, so the last item appears on top; hitTest scans from the end so the
     * topmost item wins.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private TouchHandler touchHandler = new TouchHandler(this);
    /**
     * Copy of the latest touch state received through selectItem or transformItem; drawGuides
     * reads it.
     */
    private TouchHandler.TouchState touchState = new TouchHandler.TouchState();
    private boolean showGuides = true;
    /**
     * Bit 1 reports rotation as enabled and bit 2 chooses separate X/Y scaling over uniform
     * scaling in reportGeometry; with the value 1, rotation is on and scaling is uniform.
     */
    private int flags = 1;
    private Paint guidePaint = new Paint();
    /**
     * Holds only the letterbox margins: left equals right and top equals bottom, each set to the
     * empty space on one side.
     */
    public RectF imageBounds = new RectF();

    private RectF tmpRect = new RectF();

    private int screenWidth;

    public StylishNameView(Context context) {
        this(context, null);
        // Runs only for views built in code; inflated views use the other constructors and skip
        // this colour.
        setBackgroundColor(Color.BLACK);
    }

    public StylishNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylishNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stored before init, because init reads display metrics through this context.
        this.context = context;
        init();
    }

    private Rect backgroundRect;
    private Paint fillPaint;
    private Context context;

    /**
     * Draws a circle per pointer whose radius is pressure times 40 (pressure 0.5 gives 20), plus a
     * line joining two pointers.
     */
    private void drawGuides(Canvas canvas) {
        if (touchState.isDown()) {
            guidePaint.setColor(Color.GREEN);
            guidePaint.setStrokeWidth(1.0f);
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setAntiAlias(true);
            float x[] = touchState.getXs();
            float y[] = touchState.getYs();
            float radius[] = touchState.getPressures();
            int count = Math.min(touchState.getPointerCount(), 2);
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(x[i], y[i], radius[i] * 20 * 2, guidePaint);
            }
            if (count == 2) {
                guidePaint.setStrokeWidth(2.0f);
                canvas.drawLine(x[0], y[0], x[1], y[1], guidePaint);
            }
        }
    }

    /**
     * Sets the background bitmap.
     *
     * @return 0 for a landscape bitmap, 1 otherwise
     */
    public int setBitmap(Bitmap bitmap) {

        // Both branches store the same bitmap and differ only in the result, so a square bitmap
        // returns 1; nothing is invalidated here.
        int orientation;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            this.bitmap = bitmap;
            orientation = 0;
        } else {
            this.bitmap = bitmap;
            orientation = 1;
        }
        return orientation;
    }

    /*
     * Finds an item in the list that matches the (x, y) coordinates.
     */
    @Override
    public Object hitTest(TouchHandler.TouchState touchState) {
        Object hit = null;
        float x = touchState.getX();
        float y = touchState.getY();
        // Scans from the top of the draw order; an object of neither type is skipped, and null is
        // returned when nothing contains the point.
        for (int i = items.size() - 1; i >= 0; i--) {
            hit = items.get(i);
            if (hit instanceof TextSticker) {
                TextSticker sticker = (TextSticker) hit;
                if (sticker.containsPoint(x, y)) {
                    return hit;
                }
            }
            if (hit instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) hit;
                if (imageItem.containsPoint(x, y)) {
                    return hit;
                }
            }

        }
        return null;
    }

    void init() {
        // Screen width in pixels, used only to size backgroundRect as a square of half that width.
        screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);

        // Forces software rendering for this view from API 11 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        backgroundRect = new Rect(0, 0, screenWidth / 2, screenWidth / 2);
    }

    public void placeItem(Context context, int[] dimenArray, RectF baseRect) {
        Resources resources = context.getResources();
        int count = items.size();
        // Only the last item is fitted, which is the one most recently added or selected; an empty
        // list makes get(-1) throw IndexOutOfBoundsException.
        if (items.get(count - 1) instanceof TextSticker) {
            TextSticker sticker = (TextSticker) items.get(count - 1);
            sticker.fitToRect(resources, baseRect);
        }
        if (items.get(count - 1) instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) items.get(count - 1);
            imageItem.fitToRect(resources, baseRect);
        }

    }

    public void addItem(Object item) {
        // Appending places the item on top; no redraw is requested here.
        items.add(item);
    }

    @Override
    public void selectItem(Object item, TouchHandler.TouchState touchState) {
        this.touchState.set(touchState);
        // Remove-then-add moves the item to the end of the list; a null item, a touch on empty
        // space, only records state and redraws.
        if (item != null) {
            items.remove(item);
            items.add(item);
        }
        invalidate();
    }

    @Override
    public void reportGeometry(Object item, ItemListener listener) {
        if (item instanceof TextSticker) {
            TextSticker sticker = (TextSticker) item;
            // Scale is reported as the mean of both axes, e.g. scaleX 1.2 and scaleY 0.8 give 1.0,
            // alongside the separate values and the flag bits.
            listener.setGeometry(
                    sticker.getPosX(),
                    sticker.getPosY(),
                    (flags & 2) == 0,
                    (sticker.getScaleX() + sticker.getScaleY()) / 2,

                    (flags & 2) != 0, sticker.getScaleX(), sticker.getScaleY(),
                    (flags & 1) != 0, sticker.getRotation());
        }
        if (item instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) item;
            listener.setGeometry(
                    imageItem.getPosX(),
                    imageItem.getPosY(),
                    (flags & 2) == 0,
                    (imageItem.getScaleX() + imageItem.getScaleY()) / 2,

                    (flags & 2) != 0, imageItem.getScaleX(), imageItem.getScaleY(),
                    (flags & 1) != 0, imageItem.getRotation());
        }

    }

    @Override
    public boolean transformItem(Object item,
                                 ItemListener listener,
                                 TouchHandler.TouchState touchState) {
        this.touchState.set(touchState);
        boolean result = false;
        if (item instanceof TextSticker) {
            TextSticker sticker = (TextSticker) item;
            result = sticker.applyPlacement(listener);
        }
        if (item instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) item;
            result = imageItem.applyPlacement(listener);
        }
        // Redraws only when applyPlacement reports a change; objects of other types return false.
        if (result) {
            invalidate();
        }
        return result;
    }

    public void removeItem(Object item) {
        items.remove(item);
        invalidate();
    }

    /*
     * Forwards the action on an item to the registered listener.
     */
    @Override
    public void notifyAction(Object item, TouchHandler.TouchState touchState) {

        // With no listener registered the action is dropped.
        if (actionListener != null) {
            actionListener.onAction(item, touchState);
        }
    }

    @Override
    public void onItemClicked(Object item, TouchHandler.TouchState touchState) {
        Log.e("check", "isStickerClicked " + item);
    }

    /**
     * Gets the background bitmap.
     *
     * @return bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Gets the final edited bitmap.
     *
     * @return the bitmap
     */
    public Bitmap getFinalBitmap() {

        // The view must be laid out, since a zero width or height makes createBitmap throw; guides
        // are included if a touch is down.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill only when no drawRect exists yet, so a rendering without a background is not
        // transparent.
        if (drawRect == null) {
            canvas.drawColor(Color.WHITE);
        }
        // draw runs onDraw, which refreshes drawRect for the current size before the crop uses it.
        draw(canvas);
        if (drawRect != null)
            bitmap = Bitmap.createBitmap(bitmap, drawRect.left, drawRect.top, drawRect.width(), drawRect.height());
        return bitmap;
    }

    /**
     * Gets the placed stickers and images.
     *
     * @return an Arraylist of items
     */
    public ArrayList<Object> getItems() {
        // Returns the live list, so changes made through it affect what the view draws.
        return items;
    }

    private Path path = new Path();

    /**
     * Gets the path.
     *
     * @return the path
     */
    public Path getPath() {
        return path;
    }

    /**
     * Gets the texture bitmap.
     *
     * @return the texture bitmap
     */
    public Bitmap getTextureBitmap() {
        // Same rendering as getFinalBitmap but without the white fill or the crop to drawRect.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(canvas);
        return bmp;

    }

    /**
     * renders the views drawn in it
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {

            // First fits the picture to the view width and centres it vertically, e.g. a 2000x1000
            // bitmap in a 1080x1920 view gives h 540 and a top margin of 690.
            float aspectRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight() * 1.0f;
            float w = getWidth();
            float h = (getWidth() * 1.0f / aspectRatio);

            float mw = 0.0f;
            float mh = (getHeight() - h) / 2.0f;
            imageBounds.left = 0.0f;
            imageBounds.right = 0.0f;
            imageBounds.top = (getHeight() - h) / 2.0f;
            imageBounds.bottom = (getHeight() - h) / 2.0f;

            // When the width fit is too tall, fits to height instead: a 1000x3000 bitmap in
            // 1080x1920 gives h 3240, so h becomes 1920, w 640 and the side margin 220.
            if (h > getHeight() * 1.0f) {

                h = getHeight();
                w = (getHeight() * 1.0f * aspectRatio);
                mw = (getWidth() - w) / 2.0f;
                mh = 0.0f;
                imageBounds.left = (getWidth() - w) / 2.0f;
                imageBounds.right = (getWidth() - w) / 2.0f;
                imageBounds.top = 0.0f;
                imageBounds.bottom = 0.0f;

            }
            // Casting truncates, so the rectangle may fall up to a pixel short of the exact fit.
            drawRect = new Rect((int) mw, (int) mh, (int) (w + mw), (int) (h + mh));
            canvas.drawBitmap(bitmap, null, drawRect, null);
            guidePaint.setColor(Color.BLUE);
        }

        // Clipping hides item parts outside the picture; a drawRect 10 pixels wide or less is
        // ignored.
        if (drawRect != null && drawRect.width() > 10) {
            canvas.clipRect(drawRect);
        }


        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (items.get(i) instanceof TextSticker) {
                TextSticker sticker = (TextSticker) items.get(i);
                sticker.draw(canvas);
            }
            if (items.get(i) instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) items.get(i);
                imageItem.draw(canvas);
            }
        }

        if (showGuides) {
            drawGuides(canvas);
        }

    }

    /**
     * Passes the touch events to the TouchHandler
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // TouchHandler interprets the gesture and answers through the callback methods of this
        // view.
        return touchHandler.onTouchEvent(event);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Listener for actions on the placed items, registered with
     * setOnActionListener.
     */
    public static interface OnActionListener {
        /**
         * Receives the item and touch state passed to notifyAction.
         */
        public void onAction(Object hitInfo, TouchHandler.TouchState touchState);
    }

    /**
     * Sets the path.
     *
     * @param path the new path
     */
    public void setPath(Path path) {
        // Replaces the object returned by getPath; no copy is made.
        this.path = path;
    }
}
