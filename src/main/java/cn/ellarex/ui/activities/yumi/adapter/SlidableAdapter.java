package cn.ellarex.ui.activities.yumi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.ellarex.ui.adapter.BasketViewPagerAdapter;

import java.util.List;

/**
 * Pages of the swipeable recipe detail: the same list-backed fragment pager as the basket's.
 */
public class SlidableAdapter extends BasketViewPagerAdapter {

    public SlidableAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
