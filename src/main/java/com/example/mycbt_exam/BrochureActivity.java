/*
 * Sets up the brochure screen. It applies the theme first, then the layout and footer, then links
 * a ViewPager2 of BrochurePagerAdapter pages to a TabLayout whose labels come from TABS by
 * position.
 */
package com.example.mycbt_exam;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** The brochure: five tabs supplied by BrochurePagerAdapter. */
public class BrochureActivity extends AppCompatActivity {

    /** Same order as BrochurePagerAdapter.createFragment. */
    private static final String[] TABS = {"General", "Cut-offs", "Courses", "Institutions", "Policies"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme must be applied before super.onCreate and setContentView so the inflated
        // views pick it up.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brochure);
        AppChromeHelper.attachFooter(this);

        TabLayout tabs = findViewById(R.id.brochureTabs);
        ViewPager2 pager = findViewById(R.id.brochurePager);
        pager.setAdapter(new BrochurePagerAdapter(this));
        new TabLayoutMediator(tabs, pager, (tab, pos) -> tab.setText(TABS[pos])).attach();
    }
}
