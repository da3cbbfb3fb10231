/*
 * Builds each text-tool page on demand for a ViewPager. count sets how many tabs exist, so a count
 * under 5 leaves the later pages out.
 */
package com.km.stylishname.TextStyle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.km.stylishname.TextStyle.color.ColorListFragment;

/**
 * The pages of the text tools, in tab order: 0 format, 1 fonts, 2 shader, 3 color, 4 style.
 */
public class TextToolsPagerAdapter extends FragmentPagerAdapter {
    private final int count;

    public TextToolsPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page it has not yet created, so each case
        // returns a fresh fragment. Every position from 4 upward gives the style page.
        switch (position) {
            case 0:
                return new TextAttributes();
            case 1:
                return TextPaintSettings.newInstance(false);
            case 2:
                return TextPaintSettings.newInstance(true);
            case 3:
                return new ColorListFragment();
            default:
                return new StyleListFragment();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
