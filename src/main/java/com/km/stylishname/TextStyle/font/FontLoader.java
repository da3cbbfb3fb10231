/*
 * Caches one Typeface per asset path for the life of the process, so repeated grid cells and
 * clicks never load the same font file twice.
 */
package com.km.stylishname.TextStyle.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads typefaces from the assets once and keeps them, keyed by their asset path.
 */
public class FontLoader {
    private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static Typeface getTypeface(Context context, String assetPath) {
        // The lookup and the insert happen under one lock, so two threads can't both load a
        // missing path.
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                typefaces.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
