/*
 * Supplies the five brochure tabs to a ViewPager2. FragmentStateAdapter asks createFragment for
 * each page as it is needed, and each new fragment starts its own repository load when its view is
 * created.
 */
package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class BrochurePagerAdapter extends FragmentStateAdapter {

    public BrochurePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull @Override
    public Fragment createFragment(int position) {
        // Position order fixes the tab order. getItemCount has to match the number of cases, and
        // any position outside 0 to 4 falls back to the general tab.
        return switch (position) {
            case 0  -> new BrochureGeneralFragment();
            case 1  -> new BrochureCutoffsFragment();
            case 2  -> new BrochureCoursesFragment();
            case 3  -> new BrochureInstitutionsFragment();
            case 4  -> new BrochurePoliciesFragment();
            default -> new BrochureGeneralFragment();
        };
    }

    @Override public int getItemCount() { return 5; }
}
