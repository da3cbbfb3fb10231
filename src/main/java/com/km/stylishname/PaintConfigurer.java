/*
 * Single-method callback through which callers adjust the settings of a supplied Paint.
 */
package com.km.stylishname;

import android.graphics.Paint;

public interface PaintConfigurer {
    public void configure(Paint paint);
}
