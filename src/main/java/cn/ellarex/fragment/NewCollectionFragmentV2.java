/*
 * Shows the user's saved collections as two swipeable tabs, recipes and albums, with a shared
 * manage toggle and a search entry. The toggle state lives in isGL; each change rewrites the
 * button text and posts a GLMsg on EventBus so the child pages can enter or leave edit mode. A
 * Zero event, a page switch and a button tap all go through these steps, and becoming visible
 * again posts FragmentRefresh. EventBus registration is tied to the view: it is made in initView
 * and removed in onDestroyView.
 */
package cn.ellarex.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.R;
import cn.ellarex.event.FragmentRefresh;
import cn.ellarex.event.GLMsg;
import cn.ellarex.event.Zero;
import cn.ellarex.fragment.yumi.NewCollectionRecipeFragment;
import cn.ellarex.fragment.yumi.NewRecipeAlbumCollectionFragment;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.ellarex.util.TrackHelper;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCollectionFragmentV2 extends AbstractFragment implements View.OnClickListener {

    private TextView guanliText;
    private View searchView;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    /**
     * Tab titles. Their count sets the pager size, so mFragments must hold one page per title, in
     * the same order.
     */
    private static final CharSequence[] TITLES = {"菜谱", "专辑"};
    /**
     * Manage state shared with the tabs through GLMsg; false means normal browsing.
     */
    public boolean isGL = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posted each time the fragment is shown again, so subscribers can reload what changed
            // while it was hidden.
            EventBus.getDefault().post(new FragmentRefresh());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.new_frg_tab_collection_v2;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        guanliText = getView(R.id.guanli);
        searchView = getView(R.id.search_view);
        mTabLayout = getView(R.id.slidingTabLayout);
        mViewPager = getView(R.id.vp);
        // 当滑动或切换时自动关闭编辑管理状态
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changGuanLiState(false);
            }
        });
        initClick();
        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the subscriber registered in initView. Both run once per view, so they stay
        // paired.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRecipeZero(Zero zero) {
        isGL = false;
        setSwiperGuanli();
        EventBus.getDefault().post(new GLMsg(isGL));
    }

    @Override
    public void onClick(View v) {
        if (R.id.guanli == v.getId()) {
            // Each tap flips the state. For example, false becomes true, the button shows "取消" and
            // GLMsg(true) is posted.
            changGuanLiState(!isGL);
        } else if (R.id.search_view == v.getId()) {
            TrackHelper.track(getContext(), "collection_module_recipe_and_album_search_click");
            NewSearchActivityV2.start(activity);
        }
    }

    private void changGuanLiState(boolean newEditState) {
        isGL = newEditState;
        setSwiperGuanli();
        EventBus.getDefault().post(new GLMsg(isGL));
    }

    private void setSwiperGuanli() {
        if (isGL) {
            guanliText.setText("取消");
        } else {
            guanliText.setText("管理");
        }
    }

    private void initClick() {
        guanliText.setOnClickListener(this);
        searchView.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int state) {
                // Index 0 is tracked as the recipe tab and any other index as the album tab.
                if (state == 0) {
                    TrackHelper.track(getContext(), "collect_tab_recipe_title_click");
                } else {
                    TrackHelper.track(getContext(), "collect_tab_album_title_click");
                }
                if (state == 2) {
                    TrackHelper.track(getContext(), "Collection_channel_video_display");
                }
            }

            @Override
            public void onTabReselect(int state) {

            }
        });
    }

    private void initViewPager() {
        // Child fragments are created once and kept when the view is recreated. A new adapter is
        // attached on each initView through the child fragment manager.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(new NewCollectionRecipeFragment());
            mFragments.add(new NewRecipeAlbumCollectionFragment());
        }
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Serves pages from mFragments and titles from TITLES by the same index; for example, position
     * 1 gives NewRecipeAlbumCollectionFragment titled "专辑".
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
