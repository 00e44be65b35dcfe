/*
 * Shows one recipe album: a collapsing header with cover, title and like count, above a paged,
 * pull-to-refresh list of sub-albums that each open JiaChangCaiListActivity. The album id arrives
 * through the Intent built by start. initData reads it and makes the first load, which fetches the
 * album once and caches it in album, then pages its detail through getAlbumDetail and showData.
 * Refresh and load-more reuse the same path with loadStatus 0 or 1 and share the page counter.
 * Each detail response also resets the like state and total, which the like button then toggles
 * after a successful request.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.adapter.JiaChangCaiAlbumAdapter;
import cn.ellarex.api.JiaChangCaiRecipeApi;
import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.subscriber.JiaChangCaiAlbumTypeSubscriber;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.UserManager;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import qiu.niorgai.StatusBarCompat;

public class JiaChangCaiActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private static final String ALBUM_ID = "albumId";
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ImageView ivBackground;
    private TextView tvTitle;
    private TextView tvDesc;
    private ImageView ivDianZan;
    private RecyclerView recyclerView;
    private MySmartRefreshLayout refreshLayout;
    private ImageView ivMasking;
    private View flEmpty;

    private JiaChangCaiAlbumAdapter jiaChangCaiAlbumAdapter = new JiaChangCaiAlbumAdapter();

    /**
     * Next detail page to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page is shown, so an empty or failed page is asked for again on the next load-more.
     */
    private int page;
    /**
     * Current like state for the album, sent with the like request and redrawn by
     * changDianZanStatus.
     */
    private boolean liked;
    private int likeTotal;
    /**
     * Cached after the first successful album lookup; while non-null, later loads skip the lookup
     * and go straight to the detail request.
     */
    private JiaChangCaiAlbum album;
    private String albumCover;
    private int albumId;

    /**
     * The album id is the only extra; a launch without it makes initData fall back to 0.
     */
    public static void start(Context context, int albumId) {
        Intent intent = new Intent(context, JiaChangCaiActivity.class);
        intent.putExtra(ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_jiachangcai;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        appBarLayout = findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        ivBackground = findViewById(R.id.ivBackground);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivMasking = findViewById(R.id.ivMasking);
        ivDianZan = findViewById(R.id.ivDianZan);
        flEmpty = findViewById(R.id.flEmpty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        ivDianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDianZanClick();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so
                // the sum is the header height still visible. With a range of 500 the threshold is
                // 300. An offset of -200 gives 300, which enables the collapsing title and hides
                // tvTitle and tvDesc, while -100 gives 400 and shows them again.
                int threshold = totalScrollRange * 3 / 5;
                // Show the collapsing title once the bar has scrolled past the threshold
                boolean isExpand = totalScrollRange + verticalOffset <= threshold;
                collapsingToolbarLayout.setTitleEnabled(isExpand);
                tvTitle.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                tvDesc.setVisibility(isExpand ? View.GONE : View.VISIBLE);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // albumCover is already set whenever items exist, because the detail request that fills
        // the adapter starts only after the album callback has stored the cover.
        jiaChangCaiAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JiaChangCaiData.AlbumBos item = jiaChangCaiAlbumAdapter.getItem(position);
                if (item != null) {
                    JiaChangCaiListActivity.start(view.getContext(), item.getId(), item.getTitle(), item.getCount(), albumCover);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(jiaChangCaiAlbumAdapter);

        collapsingToolbarLayout.setExpandedTitleColor(0xFFFFFFFF);
        collapsingToolbarLayout.setCollapsedTitleTextColor(0xFFFFFFFF);

        Glide.with(this)
                .load(R.mipmap.bg_jiachangcai_top)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivMasking);

        // Read before the first load because the album-type subscriber is built with this id.
        albumId = getIntent().getIntExtra(ALBUM_ID, 0);
        // loadStatus 0 with isFirst true is the only call that shows the loading dialog.
        getJiaChangCaiData(0, true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * Sends the current liked state with the request. Only on success is the local state flipped
     * and the total moved by one, so a failed request leaves the button as it was. Users who are
     * not logged in are sent to login instead.
     */
    private void onDianZanClick() {
        if (UserManager.getInstance().isLogin()) {
            JiaChangCaiRecipeApi.likeDislike(albumId, liked,
                    new BaseSubscriber<Object>(getLifecycle()) {
                        @Override
                        public void onStart(Disposable d) {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(BaseResult<Object> result) {
                            dismissLoadingDialog();
                            changDianZanStatus(!liked, true);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            dismissLoadingDialog(message);
                        }
                    });
        } else {
            LoginManager.startLogin(this);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // loadStatus 1 appends the next page to the list.
        getJiaChangCaiData(1, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // loadStatus 0 restarts at page 1 and replaces the list.
        getJiaChangCaiData(0, false);
    }

    /**
     * The album is looked up once through the type list, requested as page 1 with
     * Integer.MAX_VALUE as the size, and the subscriber, given albumId, yields a single album. If
     * that lookup fails, the empty view is shown and no detail request is made; later calls retry
     * the lookup because album is still null.
     */
    private void getJiaChangCaiData(int loadStatus, boolean isFirst) {
        if (isFirst) {
            showLoadingDialog();
        }
        if (album == null) {
            JiaChangCaiRecipeApi.getAlbumTypeList(1, Integer.MAX_VALUE,
                    new JiaChangCaiAlbumTypeSubscriber(getLifecycle(), albumId) {
                        @Override
                        protected void onSuccess(JiaChangCaiAlbum jiaChangCaiAlbum) {
                            album = jiaChangCaiAlbum;
                            collapsingToolbarLayout.setTitle(jiaChangCaiAlbum.getDescription());
                            tvTitle.setText(jiaChangCaiAlbum.getDescription());
                            albumCover = jiaChangCaiAlbum.getCover();
                            ImageUtil.setImageByUrl(albumCover, ivBackground);

                            // Detail paging needs the album's own id, so it starts only here,
                            // after the header has been filled.
                            getAlbumDetail(loadStatus, jiaChangCaiAlbum);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            showEmpty();
                        }
                    });
        } else {
            getAlbumDetail(loadStatus, album);
        }
    }

    /**
     * Pages of 20 are requested by the cached album's id, not by the id from the Intent. The
     * loading dialog is dismissed on every outcome, even when it was never shown.
     */
    private void getAlbumDetail(int loadStatus, JiaChangCaiAlbum jiaChangCaiAlbum) {
        if (loadStatus == 0) {
            page = 1;
        }
        JiaChangCaiRecipeApi.getAlbumDetail(jiaChangCaiAlbum.getId(), page, 20,
                new BaseSubscriber<JiaChangCaiData>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResult<JiaChangCaiData> result) {
                        dismissLoadingDialog();
                        // A null body, a null list or an empty list all count as an empty page.
                        // The layout is finished with both flags true, and page is left where it
                        // was.
                        if (result.getData() == null || result.getData().getAlbumBos() == null || result.getData().getAlbumBos().isEmpty()) {
                            refreshLayout.finish(loadStatus, true, true);
                        } else {
                            showData(loadStatus, result.getData());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        dismissLoadingDialog();
                        // A failure finishes the layout with both flags false and leaves page
                        // unchanged, so the same page is retried.
                        refreshLayout.finish(loadStatus, false, false);
                    }
                });
    }

    /**
     * This is the only place page advances. For example, a refresh requests page 1 and leaves page
     * at 2 for the next load-more. The like total and state are copied from the server without the
     * plus-or-minus-one adjustment. The list is replaced when loadStatus is 0 and appended
     * otherwise.
     */
    private void showData(int loadStatus, JiaChangCaiData jiaChangCaiData) {
        page++;

        likeTotal = jiaChangCaiData.getLikeTotal();
        changDianZanStatus(jiaChangCaiData.getIsLike(), false);

        if (loadStatus == 0) {
            jiaChangCaiAlbumAdapter.setNewData(jiaChangCaiData.getAlbumBos());
        } else {
            jiaChangCaiAlbumAdapter.addData(jiaChangCaiData.getAlbumBos());
        }
        refreshLayout.finish(loadStatus, true, false);
    }

    /**
     * Stores the new state and, when changeTotal is true, moves likeTotal by one in that direction
     * before redrawing the count text and the icon. The button is hidden whenever the user is not
     * logged in at the time of the call.
     */
    private void changDianZanStatus(boolean liked, boolean changeTotal) {
        this.liked = liked;
        if (changeTotal) {
            if (this.liked) {
                likeTotal++;
            } else {
                likeTotal--;
            }
        }
        tvDesc.setText(String.format(getString(R.string.dian_zan_count_format), likeTotal));
        ivDianZan.setImageResource(this.liked ? R.mipmap.icon_jiachangcai_yizan : R.mipmap.icon_jiachangcai_dianzan);
        ivDianZan.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    /**
     * Making the empty view clickable lets it take touches instead of passing them to the views
     * beneath.
     */
    private void showEmpty() {
        dismissLoadingDialog();
        flEmpty.setClickable(true);
        flEmpty.setVisibility(View.VISIBLE);
    }
}
