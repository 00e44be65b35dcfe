/*
 * Shows one recipe album, loaded by the id in the sid extra, as a two-column grid under a header
 * with the album name, description, recipe count and author, plus share and collect buttons.
 * initData sets up the native ad, asks CollectDelegate whether the album is already collected, and
 * fetches the album details. The loading dialog shown when that fetch starts stays up until the
 * album fails, comes back with no recipes, or the single native ad is received or fails. details
 * and isAlbumAttachInfoInit gate later actions: sharing needs details, and collecting needs both
 * details and a successful collect-state lookup.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.adapter.RecipeAlbumDetailAdapter;
import cn.ellarex.bean.CollectItem;
import cn.ellarex.bean.RecipeApi;
import cn.ellarex.bean.ShareContent;
import cn.ellarex.listener.SimpleSuyiNativeAdListener;
import cn.ellarex.model.SpecialDetailsBean;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.DisplayUtil;
import cn.ellarex.util.ShareUtil;
import cn.ellarex.util.WxManager;
import cn.ellarex.widget.ImageTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @description 食谱專輯詳情
 */
public class RecipeAlbumDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key written by start and read back in initData.
     */
    public static final String EXTRA_ID = "sid";

    private RecyclerView recyclerView;
    private RecipeAlbumDetailAdapter recipeAlbumDetailAdapter;
    private TextView tvAlbumName, tvDesc, tvNickname, tvAlbumNum;
    private ImageTextView itvCollection;

    /**
     * 请求数据
     */
    private String id;
    /**
     * Null until the album request succeeds with data; share and checkAddCollect do nothing while
     * it is null.
     */
    private SpecialDetailsBean details;
    /**
     * True only after the collected-state lookup succeeds; a failed lookup leaves collecting
     * disabled.
     */
    private boolean isAlbumAttachInfoInit;
    private CollectDelegate mCollectDelegate;

    /**
     * 广告相关
     */
    private ADSuyiNativeAd adSuyiNativeAd;

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, RecipeAlbumDetailActivity.class);
        starter.putExtra(EXTRA_ID, id);
        context.startActivity(starter);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recipe_album_detail;
    }

    @Override
    protected void initData() {
        // The id is read first because both the collect-state lookup and the album request below
        // use it.
        id = getIntent().getStringExtra(EXTRA_ID);
        mCollectDelegate = new CollectDelegate(this);
        // The ad object is created before the album request so that the request's onSuccess can
        // load an ad into the list.
        initNativeAd();
        getAlbumCollectState();
        getRecipeAlbumData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvAlbumName = findViewById(R.id.tvAlbumName);
        recyclerView = findViewById(R.id.recyclerView);
        itvCollection = findViewById(R.id.itvCollection);
        tvDesc = findViewById(R.id.tvDesc);
        tvNickname = findViewById(R.id.tvNickname);
        tvAlbumNum = findViewById(R.id.tvAlbumNum);
        // Uses two columns, and the ad width in initNativeAd is sized to one column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recipeAlbumDetailAdapter = new RecipeAlbumDetailAdapter();
        recipeAlbumDetailAdapter.bindToRecyclerView(recyclerView);
        // Shown when the album's recipe list is empty.
        recipeAlbumDetailAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        recyclerView.setAdapter(recipeAlbumDetailAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivWechat).setOnClickListener(this);
        findViewById(R.id.ivPyq).setOnClickListener(this);
        itvCollection.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        recipeAlbumDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ad entries are also SpecialRecipePo objects (see onAdReceive), so they open a
                // detail page too.
                SpecialRecipePo recipePo = recipeAlbumDetailAdapter.getItem(position);
                if (recipePo != null) {
                    RecipeDetailActivity.start(view.getContext(), recipePo.getId(), "collecting_album_list");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivWechat:
                // share(true) is used for ivWechat and share(false) for ivPyq; the flag is passed
                // on to ShareUtil.
                share(true);
                break;
            case R.id.ivPyq:
                share(false);
                break;
            case R.id.itvCollection:
                checkAddCollect();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
            // Setting the field to null makes the album callback's null check skip loading an ad.
            adSuyiNativeAd = null;
        }
    }

    /**
     * 广告初始化
     */
    private void initNativeAd() {
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The ad width is half of the screen width minus 48dp. For example, on a 1080 px screen
        // where dip2px(48f) gives 144 px, (1080 - 144) / 2 = 468 px. 0 is passed as the second
        // size value, and the media view gets the full screen width.
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize((screenWidth - DisplayUtil.dip2px(48f, this)) / 2, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(screenWidth))
                .build();
        adSuyiNativeAd.setLocalExtraParams(extraParams);
        adSuyiNativeAd.setListener(new SimpleSuyiNativeAdListener() {

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> adSuyiNativeAdInfos) {
                // Only the first returned ad is used, wrapped as a SpecialRecipePo so the adapter
                // can hold it alongside the recipes.
                if (adSuyiNativeAdInfos != null && adSuyiNativeAdInfos.size() > 0) {
                    SpecialRecipePo po = new SpecialRecipePo(adSuyiNativeAdInfos.get(0));
                    // With more than 8 items, the ad goes in at index 8, the ninth cell; for
                    // example, 12 recipes place it after the eighth. With 5 recipes it is appended
                    // as the sixth cell.
                    if (recipeAlbumDetailAdapter.getData().size() > 8) {
                        recipeAlbumDetailAdapter.addData(8, po);
                    } else {
                        recipeAlbumDetailAdapter.addData(po);
                    }
                }
                // The dialog is dismissed here because the album request leaves it open while the
                // ad loads.
                dismissLoadingDialog();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                dismissLoadingDialog();
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo info) {
                // Removing the closed ad from the adapter is left to
                // ADSuyiADManager.closeNativeAd.
                ADSuyiADManager.closeNativeAd(recipeAlbumDetailAdapter, info);
            }
        });
    }

    /**
     * 获取食谱專輯詳情
     */
    private void getRecipeAlbumData() {
        RecipeApi.getRecipeAlbumDetail(id, new BaseSubscriber<SpecialDetailsBean>(getLifecycle()) {
            @Override
            protected void onStart(Disposable d) {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResult<SpecialDetailsBean> result) {
                // A null payload is routed through onFailed, so the empty-data message is shown
                // and the dialog closes.
                details = result.getData();
                if (details == null) {
                    onFailed(-1, getString(R.string.empty_data));
                    return;
                }
                tvAlbumName.setText(details.getName());
                // Falls back to the album name when the description is empty.
                tvDesc.setText(TextUtils.isEmpty(details.getDescription()) ? details.getName() : details.getDescription());
                tvAlbumNum.setText(String.format(getString(R.string.recipe_album_recipe_num_format), details.getRecipeCount()));
                tvNickname.setText(details.getUsernickname());
                recipeAlbumDetailAdapter.setNewData(details.getRecipeList());

                // With no ad object or no recipes, the dialog closes here; otherwise it stays open
                // until the ad listener reports receipt or failure.
                if (adSuyiNativeAd == null || recipeAlbumDetailAdapter.getData().size() <= 0) {
                    dismissLoadingDialog();
                } else {
                    adSuyiNativeAd.loadAd("YOUR_ALBUM_NATIVE_AD_POS_ID");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                toast(msg);
                dismissLoadingDialog();
            }
        });
    }

    private void getAlbumCollectState() {
        mCollectDelegate.getAlbumCollectedState(id, new CollectDelegate.OnHttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Returns early after destroy because a successful lookup updates the collect
                // button.
                if (isDestroyed()) {
                    return;
                }
                isAlbumAttachInfoInit = true;
                refreshCollectStatus(data);
            }

            @Override
            public void onFailed(String message) {
                isAlbumAttachInfoInit = false;
            }
        });
    }

    private void checkAddCollect() {
        // Only adds to the collection: a tap does nothing if the button is already checked, the
        // details are missing, or the collect state is unknown.
        if (details != null && !itvCollection.isChecked() && isAlbumAttachInfoInit) {
            CollectItem collectItem = new CollectItem();
            collectItem.setCollectItemId(id);
            collectItem.setType(CollectDelegate.TYPE_COLLECT_RECIPE_ALBUM);
            collectItem.setAuthor(details.getUsernickname());
            collectItem.setTitle(details.getName());
            collectItem.setImageId(details.getImageid());
            // The collect entry's description reuses the same recipe-count text as the header.
            collectItem.setDescription(String.format(getString(R.string.recipe_album_recipe_num_format), details.getRecipeCount()));
            showLoadingDialog();
            mCollectDelegate.clickOrCancelAlbumCollect(false, collectItem, new CollectDelegate.OnHttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    if (isDestroyed()) {
                        return;
                    }
                    dismissLoadingDialog();
                    // A null result is treated as not collected.
                    refreshCollectStatus(data != null && data);
                }

                @Override
                public void onFailed(String message) {
                    if (isDestroyed()) {
                        return;
                    }
                    // The failure message is passed along when the dialog is closed.
                    dismissLoadingDialog(message);
                }
            });
        }
    }

    /**
     * Sets both the checked and selected states, so later taps see the new state through the
     * isChecked call in checkAddCollect.
     */
    private void refreshCollectStatus(boolean collected) {
        itvCollection.setCheck(collected);
        itvCollection.setSelected(collected);
    }

    private void share(boolean isWeChat) {
        if (details != null) {
            // The share content is built from the loaded details and the isWeChat flag, then
            // handed to WxManager.
            ShareContent content = ShareUtil.getRecipeAlbumShareContent(isWeChat, details.getId(), details.getName(), details.getDescription(), details.getImageid());
            WxManager.getInstance().share(this, content);
        }
    }

}
