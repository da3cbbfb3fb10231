/*
 * Opens the text tools fragment over a two-sticker editor and drives its five pager pages,
 * checking that each change reaches the stickers' Paint. page selects a pager item, then finds its
 * fragment by the tag format FragmentPagerAdapter uses, "android:switcher:<pager id>:<position>".
 * The title and the visibility of the save and done buttons change with the tools, and done or
 * back put them back.
 */
package com.km.stylishname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.km.stylishname.TextStyle.TextToolsFragment;
import com.km.stylishname.TextStyle.color.ColorPreferenceStore;
import com.km.stylishname.TextStyle.font.FontLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The style button's text tools over the real editor with two name stickers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolsTest {
    private StylishNameActivity activity;
    private TextToolsFragment tools;

    /**
     * onClickStyle shows the fragment through a transaction, so the looper must idle before
     * findFragmentById can return it.
     */
    @Before
    public void openTools() {
        activity = Editors.open("150 500 300 80", "");
        activity.onClickStyle(null);
        shadowOf(Looper.getMainLooper()).idle();
        tools = (TextToolsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
    }

    /**
     * Idling after setCurrentItem lets the pager create the page. A page with no fragment would
     * make getView throw NullPointerException.
     */
    private View page(int position) {
        ((ViewPager) tools.getView().findViewById(R.id.pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = tools.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return page.getView();
    }

    /**
     * The item click passes a null view and an id equal to the position, so the listener must not
     * depend on the clicked view.
     */
    private void choose(View grid, int position) {
        ((AdapterView<?>) grid).performItemClick(null, position, position);
    }

    private Paint paint(int sticker) {
        return Editors.sticker(activity, sticker).getPaint();
    }

    /**
     * The tools switch the title and both buttons as a set, so all three are checked together, as
     * visibility constants.
     */
    private void assertTitleAndButtons(int title, int save, int done) {
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
        assertEquals(save, activity.findViewById(R.id.action_save).getVisibility());
        assertEquals(done, activity.findViewById(R.id.action_done).getVisibility());
    }

    @Test
    public void theStyleButtonOpensFiveTabs() {
        assertTrue(tools.isVisible());
        assertEquals(5, ((TabLayout) tools.getView().findViewById(R.id.tab_layout)).getTabCount());
        assertTitleAndButtons(R.string.text_effect, View.GONE, View.VISIBLE);
    }

    /**
     * The test expects letter spacing 0.5 from spacing progress 50 and a shadow radius of 10 from
     * shadow progress 40, on both stickers. The font page lists two fonts, and assertSame shows
     * that FontLoader hands the same Typeface instance to both stickers. Texture item 1 sets a
     * BitmapShader. Colour item 2 then sets red and clears that shader, so a plain colour replaces
     * a texture.
     */
    @Test
    public void eachPageChangesBothNames() {
        View format = page(0);
        ((SeekBar) format.findViewById(R.id.seekBar_spacing)).setProgress(50);
        ((SeekBar) format.findViewById(R.id.seekBar_shadow)).setProgress(40);
        for (int i = 0; i < 2; i++) {
            assertEquals(0.5f, paint(i).getLetterSpacing(), 0.001f);
            assertEquals(10f, paint(i).getShadowLayerRadius(), 0.001f);
        }

        View fonts = page(1);
        assertEquals(2, ((AdapterView<?>) fonts).getCount());
        choose(fonts, 0);
        String font = "fonts/" + ((AdapterView<?>) fonts).getItemAtPosition(0);
        assertSame(FontLoader.getTypeface(activity, font), paint(0).getTypeface());
        assertSame(FontLoader.getTypeface(activity, font), paint(1).getTypeface());

        choose(page(2), 1);
        assertTrue(paint(0).getShader() instanceof BitmapShader);
        assertTrue(paint(1).getShader() instanceof BitmapShader);

        choose(page(3), 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(Color.RED, paint(i).getColor());
            assertNull(paint(i).getShader());
        }
    }

    /**
     * Clicking row 2's font text gives sticker 1 a green shadow of radius 10 with dx 0, and moves
     * the check mark to that row only. Swatch 1 changes only the shadow colour and keeps the
     * radius. Swatch 0 opens a colour picker. Its positive button applies red to sticker 0 and
     * also stores red under KEY_COLOR in the default shared preferences.
     */
    @Test
    public void styleRowsSwatchesAndThePickerSetTheShadow() {
        View style = page(4);
        ViewGroup rows = (ViewGroup) style.findViewById(R.id.listView_style);
        rows.getChildAt(2).findViewById(R.id.textViewFont).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10f, paint(1).getShadowLayerRadius(), 0.001f);
        assertEquals(0f, paint(1).getShadowLayerDx(), 0.001f);
        assertEquals(Color.GREEN, paint(1).getShadowLayerColor());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.fontcheckbox).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.fontcheckbox).getVisibility());

        ViewGroup swatches = (ViewGroup) style.findViewById(R.id.linearLayout_color);
        swatches.getChildAt(1).performClick();
        assertEquals(Color.parseColor("#f44236"), paint(1).getShadowLayerColor());
        assertEquals(10f, paint(1).getShadowLayerRadius(), 0.001f);

        swatches.getChildAt(0).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, paint(0).getShadowLayerColor());
        assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(activity).getInt(ColorPreferenceStore.KEY_COLOR, 0));
    }

    /**
     * Done hides the fragment and restores the app_name title, with save shown and done gone.
     * After the tools are reopened, the first back only closes them and leaves the activity
     * running. Only a second back finishes it.
     */
    @Test
    public void doneAndBackCloseTheToolsAndBackAgainLeaves() {
        activity.onClick(activity.findViewById(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tools.isVisible());
        assertTitleAndButtons(R.string.app_name, View.VISIBLE, View.GONE);

        activity.onClickStyle(null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTitleAndButtons(R.string.app_name, View.VISIBLE, View.GONE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
