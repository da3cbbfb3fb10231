/*
 * Shows template categories as fixed tabs over a ViewPager, one CategoryFragment per category in
 * the list TemplateParser returns for posters.txt. onCreate must find the pager before calling
 * setupTabs, which hands the adapter to it, and each fragment gets its category before the pager
 * shows it. AdManager shows an ad, when one is loaded, on opening, on each page selection and on
 * leaving by the back key or the up arrow.
 */
package com.km.stylishname.frameselectiontab;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;

import com.dexati.adclient.AdManager;
import com.km.stylishname.R;

import java.util.ArrayList;
import java.util.List;

public class FrameSelectionScreen extends AppCompatActivity {

    private ViewPager pager;

    private Toolbar toolbar;
    private ArrayList<TemplateCategory> categories;

    private void setupTabs() {
        TabLayout layout = (TabLayout) findViewById(R.id.tab_layout);
        List<Fragment> fragments = new ArrayList<Fragment>();

        // Tabs, fragments and categories are built in one loop, so position i means the same
        // category in the tab bar, the fragment list and the adapter.
        for (int i = 0; i < categories.size(); i++) {
            // Register each tab, with the name of the category
            layout.addTab(layout.newTab().setText(categories.get(i).name));
            // These settings are the same for every tab, so running them on each pass changes
            // nothing after the first.
            layout.setTabGravity(TabLayout.GRAVITY_FILL);
            layout.setTabMode(TabLayout.MODE_FIXED);

            // Setup a new fragment for each category
            CategoryFragment fragment = new CategoryFragment();
            fragment.setCategory(categories.get(i));
            fragments.add(fragment);
        }

        CategoryPagerAdapter adapter = new CategoryPagerAdapter(
                getSupportFragmentManager(), fragments, categories);
        pager.setAdapter(adapter);
        // Linking the tabs to the pager lets a tab tap change the page and a swipe move the
        // selected tab.
        layout.setupWithViewPager(pager);
        layout.setTabsFromPagerAdapter(adapter);

    }

    private void showAdAndFinish() {
        // The ad is only shown when AdManager reports it loaded; the screen closes either way.
        if (AdManager.isAdLoaded(getApplication())) {
            AdManager.showAd();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        showAdAndFinish();
        // finish() has already run, and the default back handling follows it.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selection);

        // Load templates from file
        categories = TemplateParser.parseCategories(this, "posters.txt");

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be the action bar before getSupportActionBar() is used below, or those
        // calls get null.
        setSupportActionBar(toolbar);

        // Enable back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);


        // The title is set through an HTML font tag so it shows in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + "Select Image" + "</font>"));
        pager = (ViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires an ad on every call of onPageSelected(int) while one is loaded.
                if (AdManager.isAdLoaded(getApplication())) {
                    AdManager.showAd();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the pager field is set, since setupTabs passes its adapter to the pager.
        setupTabs();

        if (AdManager.isAdLoaded(getApplication())) {
            AdManager.showAd();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow leaves the same way as the back key, showing an ad first if one is
                // loaded.
                showAdAndFinish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
