/*
 * Supplies a ViewPager2 with seven fragment pages, creating each page from its position index.
 */
package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class CareerPagerAdapter extends FragmentStateAdapter {

    public CareerPagerAdapter(@NonNull FragmentActivity act) {
        super(act);
    }

    @NonNull @Override
    public Fragment createFragment(int pos) {
        // Positions 0 to 6 each map to a fixed page; any other position falls back to the courses
        // page.
        switch (pos) {
            case 0:  return new CoursesFragment();
            case 1:  return new AlternativesFragment();
            case 2:  return new FaqsFragment();
            case 3:  return new MentorsFragment();
            case 4:  return new CbtOperatorsFragment();
            case 5:  return new StudyTipsFragment();
            case 6:  return new SuggestEditFragment();
            default: return new CoursesFragment();
        }
    }

    /**
     * Must match the number of cases above: a larger count would show the courses page again in
     * the extra slots.
     */
    @Override public int getItemCount() { return 7; }
}
