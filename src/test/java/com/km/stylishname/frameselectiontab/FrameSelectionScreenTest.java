/*
 * Runs FrameSelectionScreen under Robolectric. start() builds the activity, sets it up, makes it
 * visible and drains the main looper, so that the tabs, the pager and the grids exist before any
 * test reads them. firstGrid() gets the first category's RecyclerView through the pager's adapter.
 * The tests check that there is a tab per category and a card per template, that tapping a card
 * starts StylishNameActivity with that template's extras, and that both the home arrow and back
 * finish the screen.
 */
package com.km.stylishname.frameselectiontab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.km.stylishname.R;
import com.km.stylishname.StylishNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameSelectionScreenTest {

    private FrameSelectionScreen start() {
        FrameSelectionScreen activity = Robolectric.buildActivity(FrameSelectionScreen.class).setup().visible().get();
        // Without draining the looper, work the activity posted during setup may not have run, and
        // the pager or grid could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView firstGrid(FrameSelectionScreen activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The cast assumes the fragment's root view is the grid itself; any other root view would
        // throw ClassCastException here.
        return (RecyclerView) ((CategoryFragment) ((CategoryPagerAdapter) pager.getAdapter()).getItem(0)).getView();
    }

    @Test
    public void showsATabPerCategoryAndACardPerTemplate() {
        FrameSelectionScreen activity = start();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // Two categories give two tabs, in the order the templates file lists them; the first grid
        // holds one card for each of its five templates.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Love", tabs.getTabAt(0).getText().toString());
        assertEquals("Regular", tabs.getTabAt(1).getText().toString());
        assertEquals(5, firstGrid(activity).getAdapter().getItemCount());
    }

    @Test
    public void aTapOnACardOpensTheEditorWithItsTemplate() {
        FrameSelectionScreen activity = start();
        // findViewHolderForAdapterPosition gives null for a position with no laid-out view, so
        // this click depends on start() making the screen visible and drained.
        firstGrid(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StylishNameActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is the second card, and its index travels as EXTRA_INDEX; the default of -1
        // would show the extra missing.
        assertEquals(1, intent.getIntExtra("EXTRA_INDEX", -1));
        assertEquals("#FFEB3B", intent.getStringExtra("EXTRA_COLOR"));
        assertEquals("80 300 440 150", intent.getStringExtra("EXTRA_POSITION_1"));
        // This template names only one text slot, so its second position and rotation arrive as
        // empty strings, not null.
        assertEquals("", intent.getStringExtra("EXTRA_POSITION_2"));
        assertEquals("-10", intent.getStringExtra("EXTRA_ROTATION_1"));
        assertEquals("", intent.getStringExtra("EXTRA_ROTATION_2"));
    }

    @Test
    public void homeArrowAndBackFinishTheScreen() {
        FrameSelectionScreen activity = start();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // A new activity is started because the first one is already finishing and can't test back
        // on its own.
        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
