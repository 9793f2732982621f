/*
 * Holds pager pages as two parallel lists, a title and a fragment for each index, filled through
 * addItem and read back by position by the ViewPager.
 */
package com.evtelix.tianyou.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments with their tab titles, in the order added. */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen is moved to resumed; neighbours kept by the
        // pager stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Both lists grow together, so index i of each names the same page; the pager is not notified,
     * so pages should be added before the adapter is set.
     */
    public void addItem(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
