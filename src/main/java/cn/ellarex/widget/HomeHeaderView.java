/*
 * Builds the home-tab header: it inflates one layout holding three fixed image tiles, a horizontal
 * album row and a two-column grid that a radio group switches between a hot adapter and a newest
 * adapter, and turns clicks into activity launches. Each constructor runs init, which creates
 * every adapter and layout manager, so the public setters only work on a constructed view. This
 * view is the click listener for the tiles and both "more" links. One item listener serves all
 * three adapters and tells them apart by identity. The grid's span lookup is reinstalled whenever
 * the shown adapter changes.
 */
package cn.ellarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.adapter.HomeHotAdapter;
import cn.ellarex.adapter.HomeJiaChangCaiAdapter;
import cn.ellarex.adapter.HomeNewestAdapter;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.BreakfastLaunchDinner;
import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.model.Recipe;
import cn.ellarex.ui.activities.JiaChangCaiActivity;
import cn.ellarex.ui.activities.JiaChangCaiListActivity;
import cn.ellarex.ui.activities.NewLastContentActivityV2;
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeHeaderView extends FrameLayout implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {
    private ImageView ivFirst, ivSecond, ivThird;
    private RecyclerView rvJiaChangCaiRecipe, rvHotNewest;
    private RadioGroup rgHotNewest;
    private HomeJiaChangCaiAdapter jiaChangCaiAdapter;
    private HomeHotAdapter hotAdapter;
    private HomeNewestAdapter newestAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Keyed by the view ids of the three tiles; filled by initBreakfastLaunchDinner and read on
     * every tile click.
     */
    private Map<Integer, BreakfastLaunchDinner> breakfastLaunchDinnerMap;
    /**
     * Only its cover is used, when an album item is clicked; while it is null an empty string is
     * passed instead.
     */
    private JiaChangCaiAlbum jiaChangCaiAlbum;
    public HomeHeaderView(Context context) {
        super(context);
        init();
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent, so the root's layout_ attributes are ignored and addView later
        // gives it this FrameLayout's default params.
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_home_header, null);
        ivFirst = contentView.findViewById(R.id.ivFirst);
        ivSecond =  contentView.findViewById(R.id.ivSecond);
        ivThird =  contentView.findViewById(R.id.ivThird);

        rvJiaChangCaiRecipe = contentView.findViewById(R.id.rvJiaChangCaiRecipe);
        rgHotNewest =  contentView.findViewById(R.id.rgHotNewest);
        rvHotNewest =  contentView.findViewById(R.id.rvHotNewest);

        contentView.findViewById(R.id.itvEasyRecipeMore).setOnClickListener(this);
        contentView.findViewById(R.id.itvHotNewestMore).setOnClickListener(this);

        // After swapping adapters the span lookup is reinstalled, so the grid's column widths
        // follow the adapter now shown.
        rgHotNewest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(R.id.rbHot == checkedId) {
                    rvHotNewest.setAdapter(hotAdapter);
                } else {
                    rvHotNewest.setAdapter(newestAdapter);
                }
                setSpanSizeLookup();
            }
        });

        // Nested scrolling is off so these lists do not pass nested scroll events to an enclosing
        // scrolling parent.
        rvJiaChangCaiRecipe.setNestedScrollingEnabled(false);
        rvJiaChangCaiRecipe.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        jiaChangCaiAdapter = new HomeJiaChangCaiAdapter(getContext());
        jiaChangCaiAdapter.setOnItemClickListener(this);
        rvJiaChangCaiRecipe.setAdapter(jiaChangCaiAdapter);

        // Two columns: items normally take one each, and setSpanSizeLookup lets some hot items
        // take both.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvHotNewest.setLayoutManager(gridLayoutManager);
        rvHotNewest.setNestedScrollingEnabled(false);

        hotAdapter = new HomeHotAdapter(getContext());
        hotAdapter.setOnItemClickListener(this);
        newestAdapter = new HomeNewestAdapter(getContext());
        newestAdapter.setOnItemClickListener(this);
        rvHotNewest.setAdapter(hotAdapter);
        // Installed here as well, because the radio listener only runs on later check changes.
        setSpanSizeLookup();

        addView(contentView);

        // Must run after the findViewById calls, since the three tile ids become the map keys.
        initBreakfastLaunchDinner();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // All three tiles share one path that looks up their entry by view id.
        if(R.id.ivSecond == id
                || R.id.ivFirst == id
                || R.id.ivThird == id) {
            breakfastLaunchDinnerClickJump(id);
        } else if(R.id.itvEasyRecipeMore == id) {
            JiaChangCaiActivity.start(getContext(), 1);
        } else if(R.id.itvHotNewestMore == id
                && R.id.rbHot == rgHotNewest.getCheckedRadioButtonId()) {
            NewLastContentActivityV2.start(getContext(), "hotest", 9);
        } else if(R.id.itvHotNewestMore == id
                && R.id.rbNewest == rgHotNewest.getCheckedRadioButtonId()) {
            NewLastContentActivityV2.start(getContext(), "latest", 14);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == jiaChangCaiAdapter) {
            onJiaChangCaiItemClick(position);
        } else if(adapter == hotAdapter) {
            // Hot items are AdMultiItem wrappers; the click is ignored when the wrapper or its
            // wrapped recipe is null.
            AdMultiItem<Recipe> adMultiItem = hotAdapter.getItem(position);
            if(adMultiItem != null && adMultiItem.getItem() != null) {
                RecipeDetailActivity.start(getContext(), adMultiItem.getItem().getId(), "recommend_hot");
            }
        } else if(adapter == newestAdapter) {
            Recipe recipe = newestAdapter.getItem(position);
            if(recipe != null ){
                RecipeDetailActivity.start(getContext(), recipe.getId(), "recommend_newest");
            }
        }
    }

    private void onJiaChangCaiItemClick(int position) {
        // Opens the list for the clicked album and passes the cover stored by setJiaChangCaiAlbum.
        JiaChangCaiData.AlbumBos jiaChangCai = jiaChangCaiAdapter.getItem(position);
        if(jiaChangCai != null) {
            JiaChangCaiListActivity.start(getContext(),
                    jiaChangCai.getId(), jiaChangCai.getTitle(),
                    jiaChangCai.getCount(),
                    jiaChangCaiAlbum == null ? "" : jiaChangCaiAlbum.getCover());
        }
    }

    public void setJiaChangCaiList(List<JiaChangCaiData.AlbumBos> list) {
        jiaChangCaiAdapter.setNewData(list);
    }

    /**
     * Only stores the value; nothing is redrawn, and it is read on the next album click.
     */
    public void setJiaChangCaiAlbum(JiaChangCaiAlbum jiaChangCaiAlbum) {
        this.jiaChangCaiAlbum = jiaChangCaiAlbum;
    }

    /**
     * Shows at most the first four recipes: 10 recipes give 4 and 3 give 3. subList is a view
     * backed by the caller's list, and data must not be null.
     */
    public void setHotRecipeList(List<Recipe> data) {
        this.hotAdapter.setNewData(AdMultiItem.createAdMultiItemList(data.subList(0, Math.min(data.size(), 4))));
    }

    public HomeHotAdapter getHotAdapter() {
        return hotAdapter;
    }

    /**
     * Same four-item cap as the hot list, without the AdMultiItem wrapping.
     */
    public void setNewestRecipeList(List<Recipe> data) {
        this.newestAdapter.setNewData(data.subList(0, Math.min(data.size(), 4)));
    }

    private void initBreakfastLaunchDinner() {
        // Tile click listeners are set before the try block, so they stay in place even if an
        // image load fails.
        breakfastLaunchDinnerMap = BreakfastLaunchDinner.createThree(getContext(), ivFirst.getId(), ivSecond.getId(), ivThird.getId());
        ivFirst.setOnClickListener(this);
        ivSecond.setOnClickListener(this);
        ivThird.setOnClickListener(this);
        try {
            // requireNonNull throws when a tile has no map entry; the catch prints the error and
            // skips the remaining tiles' images.
            GlideUtils.loadImageNoCache(ivFirst,
                    Objects.requireNonNull(breakfastLaunchDinnerMap.get(ivFirst.getId())).getDrawableRes());
            GlideUtils.loadImageNoCache(ivSecond,
                    Objects.requireNonNull(breakfastLaunchDinnerMap.get(ivSecond.getId())).getDrawableRes());
            GlideUtils.loadImageNoCache(ivThird,
                    Objects.requireNonNull(breakfastLaunchDinnerMap.get(ivThird.getId())).getDrawableRes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void breakfastLaunchDinnerClickJump(int id) {
        // A tile with no map entry makes the click a no-op.
        final BreakfastLaunchDinner breakfastLaunchDinner = breakfastLaunchDinnerMap.get(id);
        if(breakfastLaunchDinner != null) {
            NewSecondClassficationActivityV2.start(getContext(), breakfastLaunchDinner.getKindId(), breakfastLaunchDinner.getName(),
                    breakfastLaunchDinner.getEnterRecipeDetailsSourceType());
        }
    }

    private void setSpanSizeLookup() {
        // Guarded because the radio listener is attached before the grid manager is created; each
        // call replaces the previous lookup.
        if(gridLayoutManager != null) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 1;
                    //只有在热榜页才设置特殊布局
                    if(rvHotNewest.getAdapter() == hotAdapter) {
                        AdMultiItem adMultiItem = hotAdapter.getItem(position);
                        // A hot item whose type is 1074 fills both columns; every other item fills
                        // one.
                        if(adMultiItem!= null && 1074 == adMultiItem.getItemType()) {
                            spanSize = 2;
                        }
                    }
                    return spanSize;
                }
            });
        }
    }

    /**
     * Puts the item at index 2 when more than two hot items exist, otherwise appends it. With 4
     * recipes it becomes the third of 5 items; with exactly 2 it is appended, which is also index
     * 2.
     */
    public void addHotInformationAd(AdMultiItem<Recipe> item) {
        if(hotAdapter != null) {
            if(hotAdapter.getData().size() > 2) {
                hotAdapter.addData(2, item);
            } else {
                hotAdapter.addData(item);
            }
        }
    }
}
