/*
 * Test helper that starts StylishNameActivity under Robolectric with the template extras the
 * editor reads. It then runs pending main-looper tasks so layout and sticker placement are
 * finished before a test inspects the view.
 */
package com.km.stylishname;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;

import com.km.stylishname.editor.TextSticker;

import org.robolectric.Robolectric;

/**
 * Opens the editor as frame selection does, with the extras of a template.
 */
class Editors {
    /**
     * Left 100, top 200, width 400 and height 150 in background pixels, which gives the rect 100,
     * 200, 500, 350 below.
     */
    static final String POSITION_1 = "100 200 400 150";

    static StylishNameActivity open(String position2, String rotation1) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("EXTRA_INDEX", 0)
                .putExtra("EXTRA_COLOR", "#FFEB3B")
                .putExtra("EXTRA_POSITION_1", POSITION_1)
                .putExtra("EXTRA_POSITION_2", position2)
                .putExtra("EXTRA_ROTATION_1", rotation1)
                .putExtra("EXTRA_ROTATION_2", "");
        StylishNameActivity activity = Robolectric.buildActivity(StylishNameActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static StylishNameView view(StylishNameActivity activity) {
        return (StylishNameView) activity.findViewById(R.id.sticker);
    }

    static TextSticker sticker(StylishNameActivity activity, int index) {
        // The cast assumes the item at that index is a TextSticker.
        return (TextSticker) view(activity).getItems().get(index);
    }

    /**
     * Where position1 of the 600 x 800 background lands in the view, as the editor maps it.
     */
    static RectF position1InView(StylishNameActivity activity) {
        StylishNameView view = view(activity);
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio and centres the result. A 600 x 1000 view gives scale 1
        // with a 100 px vertical offset, so position1 maps to 100, 300, 500, 450.
        matrix.setRectToRect(new RectF(0, 0, 600, 800), new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
        RectF rect = new RectF(100, 200, 500, 350);
        matrix.mapRect(rect);
        return rect;
    }
}
