/*
 * Follows the shape-text feature from the editor's button to AddTextScreen and back. askForTextArt
 * captures the intent started for a result. typeAndFinish runs AddTextScreen on it and presses its
 * save control. receiveResult feeds the answer back into the editor. The "textimgurl" file is
 * decoded to check that text was drawn and to measure its opaque extent against the image sticker
 * the editor adds.
 */
package com.km.stylishname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.km.stylishname.editor.ImageItem;
import com.km.textartfrag.AddTextScreen;
import com.km.textartfrag.TextArtExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The shape-text button, the text screen's image and the image sticker it becomes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextArtTest {

    private Intent askForTextArt(StylishNameActivity editor) {
        editor.onClickShapeText(null);
        // The same intent object is later passed to receiveResult, which uses it to match the
        // result to the editor's request.
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    private ShadowActivity typeAndFinish(Intent request, String text) {
        AddTextScreen screen = Robolectric.buildActivity(AddTextScreen.class, request).setup().get();
        AddTextScreen.textInput.setText(text);
        // The control is found by position, as the second child of the content view's root layout.
        // A layout change that moves it breaks this lookup.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        // isFinishing confirms that the click ended the screen, so the shadow's result code and
        // result intent are final.
        assertTrue(screen.isFinishing());
        return shadowOf(screen);
    }

    @Test
    public void theShapeTextButtonStartsTheTextScreenWithTheAppsColours() {
        StylishNameActivity editor = Editors.open("", "");
        Intent request = askForTextArt(editor);
        assertEquals(AddTextScreen.class.getName(), request.getComponent().getClassName());
        assertEquals(editor.getResources().getColor(R.color.white), request.getIntExtra(TextArtExtras.EXTRA_FOREGROUND_COLOR, 0));
        assertEquals(editor.getResources().getColor(R.color.black), request.getIntExtra(TextArtExtras.EXTRA_BACKGROUND_COLOR, 0));
        assertEquals(editor.getResources().getColor(R.color.text_art_edit_text_bg), request.getIntExtra(TextArtExtras.EXTRA_EDIT_TEXT_BG_COLOR, 0));
    }

    /**
     * Every pixel is ORed into opaque, so any fully opaque pixel anywhere passes. The same request
     * is reused for a fresh screen with spaces only, which must cancel with no result intent, so
     * whitespace counts as no text.
     */
    @Test
    public void theTextScreenReturnsAPngOfTheTextAndNothingForNoText() {
        Intent request = askForTextArt(Editors.open("", ""));
        ShadowActivity typed = typeAndFinish(request, "Hi");
        assertEquals(Activity.RESULT_OK, typed.getResultCode());
        Bitmap image = BitmapFactory.decodeFile(typed.getResultIntent().getStringExtra("textimgurl"));
        boolean opaque = false;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                opaque |= Color.alpha(image.getPixel(x, y)) == 255;
            }
        }
        assertTrue(opaque);

        ShadowActivity empty = typeAndFinish(request, "  ");
        assertEquals(Activity.RESULT_CANCELED, empty.getResultCode());
        assertNull(empty.getResultIntent());
    }

    /**
     * The image arrives as the second item, after the name sticker, centred on the view to within
     * 1 pixel.
     */
    @Test
    public void theReturnedImageBecomesACentredStickerThatItsOptionsRemove() {
        StylishNameActivity editor = Editors.open("", "");
        Intent request = askForTextArt(editor);
        Intent result = typeAndFinish(request, "Hi").getResultIntent();
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        StylishNameView view = Editors.view(editor);
        ImageItem image = (ImageItem) view.getItems().get(1);
        float cx = view.getWidth() / 2;
        float cy = view.getHeight() / 2;
        assertEquals(cx, image.getPosX(), 1f);
        assertEquals(cy, image.getPosY(), 1f);

        // The sticker is as large as the text's opaque pixels, without the file's margins.
        Bitmap file = BitmapFactory.decodeFile(result.getStringExtra("textimgurl"));
        // left starts at the width and right at 0, so the first nonzero pixel sets both. A fully
        // transparent file would leave left greater than right and give a negative half width.
        int left = file.getWidth(), right = 0;
        for (int x = 0; x < file.getWidth(); x++) {
            for (int y = 0; y < file.getHeight(); y++) {
                if (file.getPixel(x, y) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        // For opaque columns 10 to 49, for example, the half width is 19.5. A point 1 pixel inside
        // that edge must hit and a point 2 pixels outside must miss, which leaves slack for
        // rounding.
        float halfWidth = (right - left) / 2f;
        assertTrue(image.containsPoint(cx + halfWidth - 1, cy));
        assertFalse(image.containsPoint(cx + halfWidth + 2, cy));

        // A down and an up at the same spot with no move is a tap on the sticker, which opens the
        // options dialog. Item 0 takes the sticker out of the view's items.
        StickerTouchTest.send(view, MotionEvent.ACTION_DOWN, cx, cy);
        StickerTouchTest.send(view, MotionEvent.ACTION_UP, cx, cy);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose your option", shadowOf(options).getTitle().toString());
        shadowOf(options).clickOnItem(0);
        assertFalse(view.getItems().contains(image));
    }
}
