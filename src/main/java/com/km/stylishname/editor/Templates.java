/*
 * Full-size background drawables. Any entry added or reordered here needs the same change in
 * PreviewImages.ids, or previews and backgrounds fall out of step.
 */
package com.km.stylishname.editor;

import com.km.stylishname.R;

/**
 * Template backgrounds, indexed like PreviewImages.ids: love 1 to 5, then regular 1 to 7.
 */
public class Templates {
    public static final int[] backgroundIds = {R.drawable.love_1, R.drawable.love_2,
            R.drawable.love_3, R.drawable.love_4, R.drawable.love_5, R.drawable.regular_1,
            R.drawable.regular_2, R.drawable.regular_3, R.drawable.regular_4, R.drawable.regular_5,
            R.drawable.regular_6, R.drawable.regular_7};
}
