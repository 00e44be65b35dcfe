/*
 * Feeds a ViewPager its pages straight from the caller's fragment list, one page per entry.
 */
package cn.ellarex.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments in list order. The list is kept by reference.
 */
public class BasketViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public BasketViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position comes from the pager and must be below getCount; the list's fragment is
        // returned as-is, not a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reads as zero pages; after the list changes, the pager only sees it once
        // notifyDataSetChanged is called.
        return fragments == null ? 0 : fragments.size();
    }
}
