/*
 * Callback that the color page calls with the ARGB int of the tapped swatch.
 */
package com.km.stylishname.TextStyle.color;

/**
 * Receives the text colour chosen on the color page.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
