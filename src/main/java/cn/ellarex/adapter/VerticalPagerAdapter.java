package cn.ellarex.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter of a VerticalViewPager. The vertical pager is a ViewPager, so its adapter is the stock
 * PagerAdapter; subclasses implement its View-container methods.
 */
public abstract class VerticalPagerAdapter extends PagerAdapter {
}
