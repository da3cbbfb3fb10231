/*
 * Checks the editor's startup from a template, its names dialog and the clear button. Most tests
 * open the editor through Editors.open. The no-name case is built directly with only an empty
 * EXTRA_POSITION_1. The dialog opens through onClickText and is read back with
 * ShadowDialog.getLatestDialog, which gives null when nothing was shown.
 */
package com.km.stylishname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;

import com.km.stylishname.editor.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StylishNameActivityTest {

    /**
     * The "150 500 300 80" template gives two stickers. The first is yellow, centred on position1
     * in view coordinates, and turned by π/6 for the "30" argument. The second keeps
     * default_text2.
     */
    @Test
    public void opensWithTheTemplatesNameStickers() {
        StylishNameActivity activity = Editors.open("150 500 300 80", "30");
        assertEquals(2, Editors.view(activity).getItems().size());
        TextSticker first = Editors.sticker(activity, 0);
        assertEquals(Color.parseColor("#FFEB3B"), first.getPaint().getColor());
        RectF box = Editors.position1InView(activity);
        assertEquals(box.centerX(), first.getPosX(), 0.01f);
        assertEquals(box.centerY(), first.getPosY(), 0.01f);
        assertEquals(Math.PI / 6, first.getRotation(), 0.0001);
        assertEquals(activity.getString(R.string.default_text2), Editors.sticker(activity, 1).getText());
    }

    private Dialog openNamesDialog(StylishNameActivity activity) {
        activity.onClickText(null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Saving trims " Anna " to "Anna". A field holding only spaces leaves its sticker at the old
     * text instead of blanking it. On the second opening, cancel drops the typed "Bob", so typed
     * names reach the stickers only through the save control.
     */
    @Test
    public void theNamesDialogSetsNamesKeepsBlankOnesAndCancels() {
        StylishNameActivity activity = Editors.open("150 500 300 80", "");
        Dialog dialog = openNamesDialog(activity);
        EditText first = (EditText) dialog.findViewById(R.id.editTextInput1);
        EditText second = (EditText) dialog.findViewById(R.id.editTextInput2);
        assertEquals(activity.getString(R.string.default_text1), first.getText().toString());
        assertEquals(activity.getString(R.string.default_text2), second.getText().toString());
        first.setText(" Anna ");
        second.setText("   ");
        dialog.findViewById(R.id.txtViewSave).performClick();
        assertEquals("Anna", Editors.sticker(activity, 0).getText());
        assertEquals(activity.getString(R.string.default_text2), Editors.sticker(activity, 1).getText());

        dialog = openNamesDialog(activity);
        ((EditText) dialog.findViewById(R.id.editTextInput1)).setText("Bob");
        dialog.findViewById(R.id.txtViewCancel).performClick();
        assertEquals("Anna", Editors.sticker(activity, 0).getText());
    }

    /**
     * The empty template gives one sticker, so the second-name row is removed from layout with
     * GONE, not just left empty.
     */
    @Test
    public void theSecondNameFieldIsHiddenForAOneNameTemplate() {
        StylishNameActivity activity = Editors.open("", "");
        assertEquals(1, Editors.view(activity).getItems().size());
        assertEquals(View.GONE, openNamesDialog(activity).findViewById(R.id.linear_layout_second_name).getVisibility());
    }

    /**
     * With an empty first name, onClickText shows no dialog at all.
     */
    @Test
    public void theTextButtonOpensNoDialogWithoutAFirstName() {
        Intent noName = new Intent().putExtra("EXTRA_POSITION_1", "");
        StylishNameActivity activity = Robolectric.buildActivity(StylishNameActivity.class, noName).setup().get();
        assertNull(openNamesDialog(activity));
    }

    /**
     * The visibility is already GONE and an AlphaAnimation is attached, with no time advanced. The
     * bar is hidden at once and the fade runs over it.
     */
    @Test
    public void clearFadesOutAndHidesTheInputBar() {
        StylishNameActivity activity = Editors.open("", "");
        View input = activity.findViewById(R.id.layout_input);
        activity.onClickClear(null);
        assertEquals(View.GONE, input.getVisibility());
        assertTrue(input.getAnimation() instanceof AlphaAnimation);
    }
}
