/*
 * Only holds the listener that the format page calls with the same arguments, in the same order,
 * as Paint.setShadowLayer.
 */
package com.km.stylishname.TextStyle;

/**
 * The shadow setting of the text tools, changed from the shadow slider of the format page
 * (TextAttributes).
 */
public class ShadowSettings {

    public interface ShadowChangeListener {
        void setShadowLayer(float radius, float dx, float dy, int color);
    }
}
