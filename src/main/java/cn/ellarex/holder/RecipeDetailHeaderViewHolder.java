/*
 * Header row for the recipe detail list: a description, an ingredient list, an add-to-basket
 * toggle and, when ads are on, two banner ads. The constructor runs initView before initListener
 * and initData, because both of those read the views and the adapter that initView sets up.
 * bindDetailData stores the recipe and fills in the texts and ingredients. Tapping the basket
 * toggle only reports the wanted state to the subclass's onBasketClick, and the checked look
 * changes only when changBasketUiState is called. release frees both banners and the ingredient
 * adapter.
 */
package cn.ellarex.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.adapter.RecipeDetailNeedFoodsAdapter;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.ui.MaterialMode;
import cn.ellarex.widget.ImageTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class RecipeDetailHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {

    private RecipeDetailNeedFoodsAdapter needFoodsAdapter;
    private ImageTextView itvAddBasket;
    private NewRecipeDetailPo recipeDetail;
    private RecyclerView rvMaterial;
    private CardView cdBannerContainer;
    private ADSuyiBannerAd suyiBannerAd;
    private ADSuyiBannerAd suyiUserBannerAd;
    private FrameLayout flUserBannerAdContainer;

    public RecipeDetailHeaderViewHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_recipe_detail_header, null, false));
        initView();
        initListener();
        initData();
    }

    private void initView() {
        itvAddBasket = getView(R.id.itvAddBasket);
        cdBannerContainer = getView(R.id.cdBannerContainer);
        flUserBannerAdContainer = getView(R.id.flUserBannerAdContainer);
        rvMaterial = getView(R.id.rvMaterial);
        rvMaterial.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // Nested scrolling is turned off so the ingredient list scrolls with the outer list rather
        // than on its own.
        rvMaterial.setNestedScrollingEnabled(false);
        needFoodsAdapter = new RecipeDetailNeedFoodsAdapter(itemView.getContext());
        rvMaterial.setAdapter(needFoodsAdapter);
    }

    private void initListener() {
        itvAddBasket.setOnClickListener(this);
        needFoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any ingredient tap opens the material screen with the recipe stored by
                // bindDetailData, so that recipe is null until the first bind.
                MaterialMode.start(view.getContext(), recipeDetail);
            }
        });
    }

    private void initData() {
        initBannerData();
    }

    private void initBannerData() {
        Context context = itemView.getContext();
        // Banners are created and loaded only for an Activity context with ads enabled; otherwise
        // both stay null and release skips them.
        if (context instanceof Activity && ADSuyiADManager.isShowAd()) {
            Activity activity = (Activity) context;
            suyiBannerAd = new ADSuyiBannerAd(activity, cdBannerContainer);
            // Both banners rotate with the same interval value, 2 * 60 = 120.
            suyiBannerAd.setAutoRefreshInterval(2 * 60);// 设置自动切换广告的间隔
            suyiBannerAd.loadAd("YOUR_BANNER_AD_POS_ID");

            suyiUserBannerAd = new ADSuyiBannerAd(activity, flUserBannerAdContainer);
            suyiUserBannerAd.setAutoRefreshInterval(2 * 60);// 设置自动切换广告的间隔
            suyiUserBannerAd.loadAd("YOUR_USER_BANNER_AD_POS_ID");
        }
    }

    @Override
    public void onClick(View v) {
        if (itvAddBasket == v) {
            // The wanted state is the opposite of the current one: an unchecked toggle asks to
            // add, a checked one asks to remove.
            boolean toAdd = !itvAddBasket.isChecked();
            onBasketClick(toAdd);
        }
    }

    public void bindDetailData(NewRecipeDetailPo data, boolean isLastPage) {
        this.recipeDetail = data;
        // data must be non-null. On the last page no recipe follows, so isLastPage hides both
        // ivSlide and tvSlide.
        setGone(R.id.ivSlide, !isLastPage)
                .setGone(R.id.tvSlide, !isLastPage)
                .setText(R.id.tvDesc, data.getDescription());
        // 所需食材
        needFoodsAdapter.setNewData(data.getMaterialList());
    }

    /**
     * 改变购物篮选中状态
     */
    public void changBasketUiState(boolean isAdd) {
        itvAddBasket.setCheck(isAdd);
        itvAddBasket.setSelected(isAdd);
    }

    protected abstract void onBasketClick(boolean isAdd);

    public void release() {
        if (suyiBannerAd != null) {
            suyiBannerAd.release();
            suyiBannerAd = null;
        }
        if (suyiUserBannerAd != null) {
            suyiUserBannerAd.release();
            suyiUserBannerAd = null;
        }
        // The adapter is released but kept, unlike the banners, which are nulled so that a second
        // release skips them.
        if (needFoodsAdapter != null) {
            needFoodsAdapter.release();
        }
    }
}
