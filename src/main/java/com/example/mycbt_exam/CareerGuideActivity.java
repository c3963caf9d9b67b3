/*
 * Sets up the career guide: the saved theme is applied before super.onCreate, then the layout and
 * footer, then a ViewPager2 of CareerPagerAdapter pages is linked to a TabLayout. Each tab's label
 * is TABS[pos], so the pager must supply exactly these seven pages in the same order.
 */
package com.example.mycbt_exam;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** The career guide: seven tabs supplied by CareerPagerAdapter. */
public class CareerGuideActivity extends AppCompatActivity {

    /** Same order as CareerPagerAdapter.createFragment. */
    private static final String[] TABS = {"Courses", "Alternatives", "FAQs", "Mentors",
            "CBT Operators", "Study Tips", "Suggest Edit"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_guide);
        AppChromeHelper.attachFooter(this);

        TabLayout tabs = findViewById(R.id.tabLayout);
        ViewPager2 pager = findViewById(R.id.viewPager);
        pager.setAdapter(new CareerPagerAdapter(this));
        new TabLayoutMediator(tabs, pager, (tab, pos) -> tab.setText(TABS[pos])).attach();
    }
}
