/*
 * Holds one piece of text drawn on a canvas as a sticker that can be moved, scaled and rotated.
 * fitToRect lays it into a frame rectangle, applyPlacement moves it to a gesture's geometry
 * through placeAt, and both store the position, scale and rotation and rebuild the
 * left/top/right/bottom box, refusing any move that would leave the box almost off screen. draw()
 * and containsPoint() then read that box: the text is drawn with top as its baseline, and
 * hit-testing uses the same padded border that draw() outlines. The text size is the base size
 * times the current scale, and the box width follows the measured text.
 */
package com.km.stylishname.editor;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;

public class TextSticker {
    private Context context;
    public String text;
    ItemListener placement;
    /**
     * Box in screen pixels, rebuilt on each accepted placement; right comes from the measured
     * text, not the frame, and top also serves as the text baseline in draw().
     */
    private float left;
    private float right;
    private float top;
    private float bottom;
    /**
     * Set to 1 in the constructor, so bit 2 is clear and applyPlacement uses one uniform scale for
     * both axes.
     */
    private int flags;

    private Paint paint;
    private float textSize;
    private String fontPath;
    private int maxWidth = 150;
    private float minWidth;
    private boolean firstLayout;
    private float posX;
    private float posY;
    private float scaleX;
    private float scaleY;
    /**
     * Held in radians; draw() turns it into degrees.
     */
    private float rotation;
    /**
     * Display size for the current orientation, refreshed by fitToRect and used for the 100-pixel
     * on-screen limits.
     */
    private int screenWidth;
    private int screenHeight;
    private int frameWidth;
    private int frameHeight;
    /**
     * Added around the text when building the border in draw() and the hit area in
     * containsPoint().
     */
    private int padding;
    private boolean showBorder;
    public int index;

    public TextSticker(String text, Resources res) {
        flags = 1;
        fontPath = null;
        paint = new Paint();
        textSize = 64.0f;
        padding = 5;

        setFontPath(fontPath);
        this.text = text;
        setText(text);
        // Makes the first fitToRect keep the rectangle's center instead of applying the on-screen
        // corrections.
        firstLayout = true;

        updateScreenSize(res);
    }

    private void updateScreenSize(Resources res) {
        // Reads the current display size for the current orientation
        DisplayMetrics dm = res.getDisplayMetrics();
        // Landscape takes the larger side as the width: a 1080 by 1920 display gives width 1920
        // and height 1080, while any other orientation gives width 1080 and height 1920.
        screenWidth = (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? Math
                .max(dm.widthPixels, dm.heightPixels) : Math.min(dm.widthPixels,
                dm.heightPixels);
        screenHeight = (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? Math
                .min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels,
                dm.heightPixels);
    }

    private boolean placeAt(float x, float y, float sx, float sy, float rotation) {
        // frameWidth is halved as an int before scaling, so a width of 301 at scale 2 gives a half
        // width of 300.
        final float halfWidth = (frameWidth / 2) * sx;
        final float halfHeight = (frameHeight / 2) * sy;

        final float viewLeft = x - halfWidth;
        final float viewRight = x + halfWidth;
        final float viewTop = y - halfHeight;
        final float viewBottom = y + halfHeight;

        // Canceling placement if sticker is trying to move too much outside
        // the canvas
        if (viewLeft > screenWidth - 100.0f || viewRight < 100.0f
                || viewTop > screenHeight - 100.0f || viewBottom < 100.0f) {
            // A refused move stores nothing, so the sticker stays put; with a screen width of
            // 1080, a box whose left edge is 1000 is past 980 and is refused.
            return false;
        }

        this.posX = x;
        this.posY = y;
        this.scaleX = sx;
        this.scaleY = sy;
        this.rotation = rotation;

        left = viewLeft;
        top = viewTop;

        // A zero x scale falls back to the y scale and then to 1: with a base size of 64, sx 0 and
        // sy 1.5 give 96.
        getPaint().setTextSize(textSize
                * ((sx == 0.0f) ? (sy == 0.0f) ? 1.0f : sy : sx));
        // right must be set after the text size, since measureWidth reads the paint's current
        // size.
        right = left + measureWidth();
        bottom = viewBottom;

        return true;
    }

    private boolean placeWithBounds(final float x, final float y,
                                    final float sx, final float sy, final float rotation,
                                    final float boundsLeft, final float boundsRight, final float boundsTop,
                                    final float boundsBottom) {

        final float halfWidth = (frameWidth / 2) * sx;
        final float halfHeight = (frameHeight / 2) * sy;

        float viewLeft = boundsLeft;
        float viewRight = boundsRight;
        float viewTop = boundsTop;
        float viewBottom = boundsBottom;

        // Bounds that are all zero mean the caller gave none; any other bounds are used as the box
        // as they stand.
        if (boundsLeft == 0 && boundsRight == 0 && boundsTop == 0 && boundsBottom == 0) {
            // no bounds given, use a box around the center point
            viewLeft = x - halfWidth;
            viewTop = y - halfHeight;
            viewRight = x + halfWidth;
            viewBottom = y + halfHeight;
        }

        // Canceling placement if sticker is trying to move too much outside
        // the canvas
        if (viewLeft > screenWidth - 100.0f || viewRight < 100.0f
                || viewTop > screenHeight - 100.0f || viewBottom < 100.0f) {
            return false;
        }

        this.posX = x;
        this.posY = y;
        this.scaleX = sx;
        this.scaleY = sy;
        this.rotation = rotation;

        left = viewLeft;
        top = viewTop;

        getPaint().setTextSize(textSize
                * ((sx == 0.0f) ? (sy == 0.0f) ? 1.0f : sy : sx));
        right = left + measureWidth();
        bottom = viewBottom;
        return true;
    }

    /**
     * The box is at least minWidth wide, however short the text.
     */
    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    private float measureWidth() {
        // The box is never narrower than minWidth, even for empty text.
        return Math.max(getPaint().measureText(text), minWidth);
    }

    public float getPosX() {
        return posX;
    }

    public void setAngle(float angle) {
        rotation = angle;

    }

    /**
     * Fits the item to given rect position
     */
    public void fitToRect(Resources res, RectF rect) {
        // Reads the screen size again so the limits match the orientation after a rotation.
        updateScreenSize(res);

        float defaultX = rect.centerX();
        float defaultY = rect.centerY();

        // The frame size is truncated to whole pixels.
        frameWidth = (int) rect.width();
        frameHeight = (int) rect.height();

        if (firstLayout) { // only on launch
            firstLayout = false;
        } else { // when rotating and rect position changes
            // Ensuring the sticker stays on view with some freedom
            if (right < 100.0f) {
                // If the box was left more than 100 pixels off the left edge, for example right at
                // 40, the center is moved to x = 100.
                defaultX = 100.0f;
            } else if (left > screenWidth - 100.0f) {
                defaultX = screenWidth - 100.0f;
            }
            if (bottom < 100.0f) {
                defaultY = 100.0f;
            } else if (top > screenHeight - 100.0f) {
                defaultY = screenHeight - 100.0f;
            }

        }

        // Zero scales make the half sizes zero and the text size fall back to its base value; the
        // box is the rectangle itself unless the rectangle is all zero, so the corrections above
        // only change posX and posY in that case.
        placeWithBounds(defaultX, defaultY, 0f, 0f, 0f, rect.left, rect.right, rect.top,
                rect.bottom);
    }

    public void draw(Canvas canvas) {
        Log.e("test", "TO draw " + text);
        canvas.save();
        // The center is taken from the stored box before right is measured again below, so a text
        // change only moves the rotation center on the next draw.
        final float x1 = (right + left) / 2f;
        final float y1 = (bottom + top) / 2f;

        right = left + measureWidth();
        // Rotate around the center of the text
        canvas.translate(x1, y1);
        // Radians become degrees: a rotation of π/2 turns the canvas by 90.
        canvas.rotate(rotation * 180 / (float) Math.PI);
        canvas.translate(-x1, -y1);

        // top is passed as the baseline, so the glyphs sit mostly above the box's top edge.
        canvas.drawText(text, left, top, getPaint());
        // Selection border around the text
        if (isShowBorder()) {
            Rect textBounds = new Rect();
            this.getPaint().getTextBounds(text, 0, text.length(), textBounds);

            Paint paint = new Paint();

            // The border reaches 25 pixels past each side and spans from one and a half text
            // heights above the baseline to half a height plus padding below; containsPoint()
            // builds the same rectangle, so both must change together.
            int checkLeft = (int) left - padding - 20;
            int checkTop = (int) top - padding - textBounds.height() - (textBounds.height() / 2);
            int checkRight = (int) right + padding + 20;
            int checkBottom = (int) top + (textBounds.height() / 2) + padding;
            Rect border = new Rect(checkLeft, checkTop, checkRight, checkBottom);

            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(10);

            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(border, paint);
        }
        canvas.restore();
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public boolean containsPoint(float xCoordinate, float yCoordinate) {
        Rect textBounds = new Rect();
        this.getPaint().getTextBounds(text, 0, text.length(), textBounds);

        // With left 100, right 300, top 200 and a text height of 40, the hit area is (75, 135,
        // 325, 225); Rect.contains counts the left and top edges but not the right and bottom
        // ones.
        int checkLeft = (int) left - padding - 20;
        int checkTop = (int) top - padding - textBounds.height() - (textBounds.height() / 2);
        int checkRight = (int) right + padding + 20;
        int checkBottom = (int) top + (textBounds.height() / 2) + padding;
        Rect border = new Rect(checkLeft, checkTop, checkRight, checkBottom);
        return border.contains((int) xCoordinate, (int) yCoordinate);
    }

    public boolean applyPlacement(ItemListener geometry) {
        placement = geometry;
        // The ItemListener is stored before placement is tried, so it is kept even when placeAt
        // refuses the move.
        return placeAt(geometry.getX(), geometry.getY(),
                ((flags & 2) != 0) ? geometry.getScaleX() : geometry
                        .getScale(),
                ((flags & 2) != 0) ? geometry.getScaleY() : geometry
                        .getScale(), geometry.getAngle());
    }

    public float getPosY() {
        return posY;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getScaleX() {
        return scaleX;

    }

    public void setDisplayText(String displayText) {
        // This works the same as setText, replacing the text that is drawn and measured.
        text = displayText;

    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public Paint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }

    public boolean isShowBorder() {
        return showBorder;
    }
}
