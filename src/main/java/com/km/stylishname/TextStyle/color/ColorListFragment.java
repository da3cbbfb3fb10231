/*
 * Shows the fixed COLORS table as square swatches in a grid and sends the tapped swatch's colour
 * to the parent fragment, which must implement ColorChangeListener. The adapter and the click
 * handler both index COLORS by position, so one table feeds both.
 */
package com.km.stylishname.TextStyle.color;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.km.stylishname.R;

/**
 * The color page: a grid of swatches; a tap hands its colour to the parent fragment.
 */
public class ColorListFragment extends Fragment {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.page_grid, container, false);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        final int size = (int) getResources().getDimension(R.dimen.color_view_size);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public Object getItem(int i) {
                // Returns the colour boxed as an Integer; the click handler reads COLORS directly
                // instead.
                return COLORS[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A recycled cell is reused as it is, so its size and colour are set again every
                // time for the new position.
                View swatch = view != null ? view : new View(getActivity());
                swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
                swatch.setBackgroundColor(COLORS[i]);
                return swatch;
            }
        });
        // The position indexes COLORS directly because the adapter lays the swatches out in table
        // order.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ColorChangeListener) getParentFragment()).onColorChanged(COLORS[position]);
            }
        });
        return grid;
    }
}
