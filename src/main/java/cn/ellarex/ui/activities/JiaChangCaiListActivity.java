/*
 * Lists the recipes of one sub-album in pages of 20 with pull-to-refresh and load-more, and opens
 * RecipeDetailActivity for a tapped recipe. The caller supplies the album id, name, recipe count
 * and cover through start, and initData fills the header from them before the first request. The
 * adapter is built with a mask index. Tapping a row's tvMaskView loads a reward ad through
 * MaskRewordAdHelper, whose callback sets the adapter's mask index to -1.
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

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.MaskRewordAdHelper;
import cn.ellarex.adapter.JiaChangCaiAlbumRecipeAdapter;
import cn.ellarex.api.JiaChangCaiRecipeApi;
import cn.ellarex.bean.JiaChangCaiRecipe;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class JiaChangCaiListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private static final String ALBUM_ID = "albumId";
    private static final String NAME = "name";
    private static final String TOTAL_RECIPE = "totalRecipe";
    private static final String ALBUM_COVER = "albumCover";
    private ImageView ivBackground;
    private TextView tvTitle;
    private TextView tvDesc;
    private MySmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Toolbar toolbar;

    /**
     * Next page to request. It is reset to 1 on refresh and advanced after every successful
     * response.
     */
    private int page;
    private JiaChangCaiAlbumRecipeAdapter jiaChangCaiAlbumRecipeAdapter = new JiaChangCaiAlbumRecipeAdapter(ADSuyiADManager.getMaskIndex(3));
    private String name;
    private int albumId;
    private MaskRewordAdHelper maskRewordAdHelper;

    public static void start(Context context, int albumId, String name, int totalRecipe, String albumCover) {
        Intent intent = new Intent(context, JiaChangCaiListActivity.class);
        intent.putExtra(ALBUM_ID, albumId);
        intent.putExtra(NAME, name);
        intent.putExtra(TOTAL_RECIPE, totalRecipe);
        intent.putExtra(ALBUM_COVER, albumCover);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_jiachangcai_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBackground = findViewById(R.id.ivBackground);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The lambda reads maskRewordAdHelper at click time, so it uses the helper that is built
        // later, at the end of initData.
        jiaChangCaiAlbumRecipeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.tvMaskView == view.getId()) {
                maskRewordAdHelper.loadAd("YOUR_REWARD_AD_POS_ID");
            }
        });
        jiaChangCaiAlbumRecipeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JiaChangCaiRecipe item = jiaChangCaiAlbumRecipeAdapter.getItem(position);
                if (item != null) {
                    // The recipe's numeric cid is passed on as a string.
                    RecipeDetailActivity.start(view.getContext(), String.valueOf(item.getCid()), "recommend_jiachangcai");
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(jiaChangCaiAlbumRecipeAdapter);

        Intent intent = getIntent();

        // Missing extras fall back to album id 0 and a count of 0, and to null for the name and
        // the cover.
        ImageUtil.setImageByUrl(intent.getStringExtra(ALBUM_COVER), ivBackground);
        albumId = intent.getIntExtra(ALBUM_ID, 0);
        name = intent.getStringExtra(NAME);
        tvTitle.setText(name);
        // The recipe count fills the %d of a fixed Chinese caption that states how many ways are
        // included.
        tvDesc.setText(String.format("| 已收录%d种做法", intent.getIntExtra(TOTAL_RECIPE, 0)));

        getAlbumRecipeList(true, 0);

        // The callback clears the mask by setting the adapter's mask index to -1.
        maskRewordAdHelper = new MaskRewordAdHelper(this, () ->
                jiaChangCaiAlbumRecipeAdapter.setMaskIndex(-1));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getAlbumRecipeList(false, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getAlbumRecipeList(false, 0);
    }

    /**
     * loadStatus 0 restarts at page 1 and replaces the list; any other value appends the next
     * page. page advances after every successful response, even an empty one. For example, a
     * refresh asks for page 1 and leaves page at 2, and an empty page 2 still moves it to 3. The
     * dialog is dismissed only when isFirst is true, matching where it was shown.
     */
    private void getAlbumRecipeList(boolean isFirst, int loadStatus) {
        if (isFirst) {
            showLoadingDialog();
        }
        if (loadStatus == 0) {
            page = 1;
        }
        JiaChangCaiRecipeApi.getAlbumRecipeList(albumId, page, 20,
                new BaseSubscriber<List<JiaChangCaiRecipe>>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResult<List<JiaChangCaiRecipe>> result) {
                        if (isFirst) {
                            dismissLoadingDialog();
                        }
                        List<JiaChangCaiRecipe> data = result.getData();
                        // A null list is treated as empty, so the adapter still receives a list
                        // and the last argument to finish becomes true.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        if (loadStatus == 0) {
                            jiaChangCaiAlbumRecipeAdapter.setNewData(data);
                        } else {
                            jiaChangCaiAlbumRecipeAdapter.addData(data);
                        }
                        refreshLayout.finish(loadStatus, true, data.isEmpty());
                        page++;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFirst) {
                            dismissLoadingDialog();
                        }
                        // On failure page is left unchanged, so the next load-more asks for the
                        // same page again.
                        refreshLayout.finish(loadStatus, false, false);
                    }
                });
    }
}
