/*
 * Drawable ids of the template preview cards. Index i must name the same template as
 * Templates.backgroundIds[i], so both arrays keep the same length and order.
 */
package com.km.stylishname.editor;

import com.km.stylishname.R;

/**
 * Template preview cards, in the order TemplateAdapter maps preview names to.
 */
public class PreviewImages {
    public static final int[] ids = {R.drawable.love_preview_1, R.drawable.love_preview_2,
            R.drawable.love_preview_3, R.drawable.love_preview_4, R.drawable.love_preview_5,
            R.drawable.regular_preview_1, R.drawable.regular_preview_2, R.drawable.regular_preview_3,
            R.drawable.regular_preview_4, R.drawable.regular_preview_5, R.drawable.regular_preview_6,
            R.drawable.regular_preview_7};
}
