/*
 * Turns the two sliders of the format page into calls on the fragment hosting this page. The
 * spacing slider drives AttributeListener and any other slider drives ShadowChangeListener, so
 * that parent must implement both interfaces.
 */
package com.km.stylishname.TextStyle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.km.stylishname.R;

/**
 * The format page: a letter spacing slider and a shadow slider, reported to the parent fragment.
 */
public class TextAttributes extends Fragment implements SeekBar.OnSeekBarChangeListener {

    public interface AttributeListener {
        void setLetterSpacing(float spacing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.page_format, container, false);
        ((SeekBar) rootView.findViewById(R.id.seekBar_spacing)).setOnSeekBarChangeListener(this);
        ((SeekBar) rootView.findViewById(R.id.seekBar_shadow)).setOnSeekBarChangeListener(this);
        return rootView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any slider that isn't the spacing one is treated as the shadow slider. Both branches
        // cast getParentFragment, so this page only works when nested inside a fragment that
        // implements the matching listener.
        if (seekBar.getId() == R.id.seekBar_spacing) {
            // Progress 0 to 100 gives 0 to 1 em between letters.
            ((AttributeListener) getParentFragment()).setLetterSpacing(progress / 100f);
        } else {
            // Progress 0 to 100 gives a radius of 0 (no shadow) to 25 px, offset by a third of it.
            float radius = progress / 4f;
            ((ShadowSettings.ShadowChangeListener) getParentFragment())
                    .setShadowLayer(radius, radius / 3, radius / 3, Color.BLACK);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
