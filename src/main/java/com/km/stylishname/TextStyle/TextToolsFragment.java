/*
 * Hosts a five-tab pager of text tools and receives all of their callbacks. Each callback changes
 * one shared Paint and passes it to the hosting activity through PaintConfigurer.configure.
 * onAttach captures the host and context, and onCreateView builds the tabs. setPaint must run
 * before any callback, because every callback uses paint. The last style index and shadow color
 * are kept, so changing either one reapplies the preset together with the other.
 */
package com.km.stylishname.TextStyle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.km.stylishname.PaintConfigurer;
import com.km.stylishname.R;
import com.km.stylishname.TextStyle.color.ColorChangeListener;

public class TextToolsFragment extends Fragment implements TextPaintSettings.TextPaintListener, ColorChangeListener, TextAttributes.AttributeListener, ShadowSettings.ShadowChangeListener, StyleListFragment.StyleSelectionListener {

    private PaintConfigurer host;
    private Paint paint;
    private View rootView;
    private View addTextLayout;
    private int selectedTab;
    private int selectedFont;
    private int selectedShader;
    private int selectedEffect;
    private boolean shadowEnabled;
    /**
     * Shadow color used by every style preset until onColorSelected replaces it.
     */
    private int shadowColor = Color.GREEN;
    public static TextToolsFragment newInstance() {
        return new TextToolsFragment();
    }
    /**
     * Set in onAttach before onCreateView passes it to setupViews.
     */
    private Context appContext;
    TabLayout tabLayout;
    /**
     * All five tabs are added before the adapter is built, so getTabCount yields five pages. The
     * page-change listener moves the tab indicator on swipes, and the tab listener moves the pager
     * on taps, which keeps the two in step. The pager starts at index 3, the fourth tab added,
     * textart_color.
     */
    private  void setupViews(Context context) {

        appContext = context;
        addTextLayout = rootView.findViewById(R.id.layout_add_text);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.textart_format));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.textart_fonts));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.textart_shader));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.textart_color));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.text_art_style));


        final ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        TextToolsPagerAdapter adapter = new TextToolsPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());

        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pager.setCurrentItem(3);

    }

    /**
     * Clearing the shader first means the text is drawn in the paint's plain color under the new
     * shadow, dropping any gradient or texture set through setShader.
     */
    protected void applyTextStyle(int i) {
        paint.setShader(null);
        applyShadowStyle(i);
    }

    /**
     * Maps a style index to radius, dx, dy. For example, index 1 gives radius 1.5 with offset (3,
     * -3), and index 6 gives a 20.0 glow with no offset. Any index outside 0–6 falls back to
     * preset 0. This method already calls host.configure, so callers that call it again push the
     * paint twice.
     */
    private void applyShadowStyle(int i){
        switch (i){
            case 0:
                paint.setShadowLayer(1.5f, 3, 3, shadowColor);
                break;
            case 1:
                paint.setShadowLayer(1.5f, 3, -3, shadowColor);
                break;
            case 2:
                paint.setShadowLayer(10.0f, 0, 0, shadowColor);
                break;
            case 3:
                paint.setShadowLayer(15.0f, 0, 0, shadowColor);
                break;
            case 4:
                paint.setShadowLayer(2.0f, 0, 0, shadowColor);
                break;
            case 5:
                paint.setShadowLayer(7.0f, 5, 9, shadowColor);
                break;
            case 6:
                paint.setShadowLayer(20.0f, 0, 0, shadowColor);
                break;
            default:
                paint.setShadowLayer(1.5f, 3, 3, shadowColor);
                break;
        }
        host.configure(paint);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public int getSelectedFont() {
        return selectedFont;
    }

    public int getSelectedShader() {
        return selectedShader;
    }

    public int getSelectedEffect() {
        return selectedEffect;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_text_tools,container,false);

        setupViews(appContext);

        return rootView;
    }

    @Override
    public void setLetterSpacing(float spacing) {

        // Letter spacing needs API 21 or higher. On older devices the call changes nothing and the
        // host is not told.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.setLetterSpacing(spacing);
            host.configure(paint);
        }
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius,dx,dy,color);
        host.configure(paint);

    }

    @Override
    public void onAttach(Activity activity){

        super.onAttach(activity);

        // The activity must implement PaintConfigurer. Otherwise host and appContext stay null.
        if (activity instanceof PaintConfigurer) {
            host = (PaintConfigurer) activity;
            appContext=activity.getBaseContext();
        }
    }

    public void setPaint(Paint paint) {
        this.paint = paint;

    }

    @Override
    public void setShader(Shader shader) {
        paint.setShader(shader);
        host.configure(paint);
    }


    @Override
    public void setTypeface(Typeface typeface) {

        paint.setTypeface(typeface);
        host.configure(paint);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onColorChanged(int color) {

        paint.setShader(null);
        paint.setColor(color);

        host.configure(paint);
    }

    /**
     * Starts at 0, so a color chosen before any style is picked recolors preset 0.
     */
    private int styleIndex;

    @Override
    public void onStyleSelected(int index) {
        paint.setShader(null);
        styleIndex = index;

        applyTextStyle(index);
        host.configure(paint);
    }

    /**
     * Reapplies the current preset with the new color, which recolors the shadow without changing
     * the style.
     */
    @Override
    public void onColorSelected(int color) {
        shadowColor = color;
        applyTextStyle(styleIndex);
        host.configure(paint);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
