/*
 * Writes the picked colour under KEY_COLOR. apply stores it asynchronously and reports no failure,
 * and any reader must use the same key.
 */
package com.km.stylishname.TextStyle.color;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the last picked colour in the app's default shared preferences.
 */
public class ColorPreferenceStore {
    public static final String KEY_COLOR = "picked_color";

    public static void saveColor(Context context, int color) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_COLOR, color).apply();
    }
}
