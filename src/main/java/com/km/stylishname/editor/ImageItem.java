/*
 * Holds one bitmap sticker's geometry and draws it. fitToRect or applyPlacement sets the centre,
 * the equal scales and the rotation in radians; containsPoint and draw then use the same
 * centre-based transform. The screen size captured at construction limits which placements are
 * accepted, and selection decides whether the border and corner icons are drawn.
 */
package com.km.stylishname.editor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.widget.EditText;

/**
 * An image sticker, kept as its centre, scale and rotation in radians. Like TextSticker it refuses
 * a placement that would put it beyond the 100 px margin of the screen.
 */
public class ImageItem {
    private final Bitmap bitmap;
    private final int screenWidth;
    private final int screenHeight;
    private float posX;
    private float posY;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float rotation;
    private boolean selected;
    private boolean editable;
    private EditText textSource;
    private String text;
    private final Paint borderPaint = new Paint();
    private Bitmap editIcon;
    private Bitmap closeIcon;

    public ImageItem(Bitmap bitmap, Resources res) {
        this.bitmap = bitmap;
        DisplayMetrics dm = res.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    /**
     * Centres the image in the rect, scaled to fit it whole.
     */
    public void fitToRect(Resources res, RectF rect) {
        // The smaller ratio makes the whole bitmap fit. For example, a 400 x 200 bitmap in a 200 x
        // 200 rect gets scale 0.5 and is drawn 200 x 100, centred; rotation is reset too.
        float scale = Math.min(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        posX = rect.centerX();
        posY = rect.centerY();
        scaleX = scale;
        scaleY = scale;
        rotation = 0;
    }

    public boolean applyPlacement(ItemListener placement) {
        // The single getScale value drives both axes.
        float halfWidth = bitmap.getWidth() * placement.getScale() / 2;
        float halfHeight = bitmap.getHeight() * placement.getScale() / 2;
        // Refuses a placement that puts the item wholly past a 100 px band at any screen edge.
        // Example on a 1080 px wide screen with half-width 100: x 1000 puts the left edge at 900,
        // below 980, so it is accepted; x 1100 puts it at 1000, so it is refused and nothing
        // changes.
        if (placement.getX() - halfWidth > screenWidth - 100.0f || placement.getX() + halfWidth < 100.0f
                || placement.getY() - halfHeight > screenHeight - 100.0f || placement.getY() + halfHeight < 100.0f) {
            return false;
        }
        posX = placement.getX();
        posY = placement.getY();
        scaleX = placement.getScale();
        scaleY = placement.getScale();
        rotation = placement.getAngle();
        return true;
    }

    /**
     * Turns the point back by the rotation and tests it against the scaled image.
     */
    public boolean containsPoint(float x, float y) {
        double cos = Math.cos(-rotation);
        double sin = Math.sin(-rotation);
        // Rotating the offset from the centre by -rotation puts the point into the image's own
        // axes. For example, with rotation PI/2 a touch 50 px below the centre gives dx 50 and dy
        // 0, so it is tested against the half width.
        double dx = (x - posX) * cos - (y - posY) * sin;
        double dy = (x - posX) * sin + (y - posY) * cos;
        return Math.abs(dx) <= bitmap.getWidth() * scaleX / 2 && Math.abs(dy) <= bitmap.getHeight() * scaleY / 2;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(posX, posY);
        // Canvas.rotate takes degrees, so the stored radians are converted. Translating, then
        // rotating, then scaling draws the bitmap about its own centre.
        canvas.rotate(rotation * 180 / (float) Math.PI);
        canvas.scale(scaleX, scaleY);
        float left = -bitmap.getWidth() / 2f;
        float top = -bitmap.getHeight() / 2f;
        canvas.drawBitmap(bitmap, left, top, null);
        if (selected) {
            // This is drawn inside the scaled canvas, so the border and icons grow and shrink with
            // the item. -left and -top are the right and bottom edges.
            canvas.drawRect(left, top, -left, -top, borderPaint);
            // The edit icon is centred on the top-right corner and needs editable; the close icon
            // is centred on the top-left corner.
            if (editable && editIcon != null) {
                canvas.drawBitmap(editIcon, -left - editIcon.getWidth() / 2f, top - editIcon.getHeight() / 2f, null);
            }
            if (closeIcon != null) {
                canvas.drawBitmap(closeIcon, left - closeIcon.getWidth() / 2f, top - closeIcon.getHeight() / 2f, null);
            }
        }
        canvas.restore();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setTextSource(EditText textSource) {
        this.textSource = textSource;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setEditIcon(Bitmap editIcon) {
        this.editIcon = editIcon;
    }

    public void setCloseIcon(Bitmap closeIcon) {
        this.closeIcon = closeIcon;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }
}
