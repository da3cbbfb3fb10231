/*
 * Sets up a RecyclerView with a two-column GridLayoutManager from every constructor and records
 * the android:columnWidth attribute in pixels, or -1 when it is absent. The recorded width only
 * decides whether onMeasure resets the span count, and the count it resets to is 2, so the grid
 * set up here keeps two columns.
 */
package com.km.stylishname.frameselectiontab;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView with a two-column grid layout that reads the columnWidth
 * attribute.
 */
public class AutofitRecyclerView extends RecyclerView {
    private GridLayoutManager gridLayoutManager;
    /**
     * -1 means no columnWidth attribute was given.
     */
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context) {
        super(context);
        setupLayout(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayout(context, attrs);
    }

    private void setupLayout(Context context, AttributeSet attrs) {
        // Initialize Column Width
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            // The attribute array has one entry, so index 0 below is columnWidth.
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            columnWidth = array.getDimensionPixelSize(0, -1);
            // The TypedArray is released only after the value has been read from it.
            array.recycle();
        }

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // The span count is reset to the same two columns whatever width was read.
            gridLayoutManager.setSpanCount(2);
        }
    }
}
