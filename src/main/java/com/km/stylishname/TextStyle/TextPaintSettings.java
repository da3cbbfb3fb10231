/*
 * One page class serves two pages: the "textures" argument chosen in newInstance decides whether
 * the grid lists the font files under assets/fonts or the fixed texture drawables. A tapped cell
 * becomes a typeface or a repeating BitmapShader and goes to the parent fragment, which must
 * implement TextPaintListener. Typefaces come from FontLoader, so the font a cell is drawn in is
 * the same cached object handed over on click.
 */
package com.km.stylishname.TextStyle;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.km.stylishname.R;
import com.km.stylishname.TextStyle.font.FontLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fonts page, a grid of the fonts in assets/fonts, or with "textures" set the shader page,
 * a grid of textures. A choice goes to the parent fragment as a typeface or a BitmapShader.
 */
public class TextPaintSettings extends Fragment implements AdapterView.OnItemClickListener {

    public interface TextPaintListener {
        void setTypeface(Typeface typeface);

        void setShader(Shader shader);
    }

    /**
     * Filled from the asset listing in onCreateView; it stays empty if the listing fails, giving
     * an empty grid.
     */
    private ArrayList<String> fonts = new ArrayList<String>();
    private final ArrayList<Integer> textureIds = new ArrayList<Integer>(Arrays.asList(
            R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3));

    /**
     * Instances must be made here, because showsTextures reads the arguments bundle and a bare
     * constructor leaves it unset.
     */
    public static TextPaintSettings newInstance(boolean textures) {
        TextPaintSettings fragment = new TextPaintSettings();
        Bundle arguments = new Bundle();
        arguments.putBoolean("textures", textures);
        fragment.setArguments(arguments);
        return fragment;
    }

    private boolean showsTextures() {
        return getArguments().getBoolean("textures");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.page_grid, container, false);
        if (showsTextures()) {
            grid.setAdapter(new TextureAdapter(getActivity(), textureIds));
        } else {
            try {
                // AssetManager.list gives names relative to the folder, so "fonts/" is added back
                // to form both the asset path and the FontLoader cache key.
                fonts = new ArrayList<String>(Arrays.asList(getActivity().getAssets().list("fonts")));
            } catch (IOException e) {
                e.printStackTrace();
            }
            grid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, fonts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each row shows its font name in that font itself.
                    TextView fontName = (TextView) super.getView(position, convertView, parent);
                    fontName.setTypeface(FontLoader.getTypeface(getContext(), "fonts/" + fonts.get(position)));
                    return fontName;
                }
            });
        }
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextPaintListener listener = (TextPaintListener) getParentFragment();
        if (showsTextures()) {
            // A new bitmap is decoded on every tap, and REPEAT in both directions tiles the
            // texture across the text.
            listener.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), textureIds.get(position)),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            listener.setTypeface(FontLoader.getTypeface(getActivity(), "fonts/" + fonts.get(position)));
        }
    }
}
