/*
 * Mutable holder passed to reportGeometry and transformItem. It carries both a uniform scale and
 * separate per-axis scales, all starting at 1, so readers can use whichever they need.
 */
package com.km.stylishname.editor;

/**
 * The geometry of an item as it travels between TouchHandler and StylishNameView: its centre,
 * scale and angle in radians. setGeometry changes only the parts whose update flag is set.
 */
public class ItemListener {
    private float x;
    private float y;
    private float scale = 1.0f;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float angle;

    /**
     * Position is always overwritten. Each flagged part keeps its old value when its flag is
     * false, so a caller can move an item without touching its scale or angle.
     */
    public void setGeometry(float x, float y, boolean updateScale, float scale,
                            boolean updateScaleXY, float scaleX, float scaleY,
                            boolean updateAngle, float angle) {
        this.x = x;
        this.y = y;
        if (updateScale) {
            this.scale = scale;
        }
        if (updateScaleXY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
        if (updateAngle) {
            this.angle = angle;
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getScale() {
        return scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getAngle() {
        return angle;
    }
}
