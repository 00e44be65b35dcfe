/*
 * Lists recipe ingredients with name and amount, a dotted divider between rows, and one banner ad
 * placed into the row at layout position 3. The constructor creates the banner's container and
 * starts the load only when ads are enabled and the context is an Activity. convert then attaches
 * that single shared container at position 3 and empties the slot in every other row. release
 * destroys the banner strategy if one was created.
 */
package cn.ellarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.bean.MaterialPo;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <p>title:配方-原料配料</p>
 * <p>package:cn.ellarex.adapter</p>
 */

public class RecipeDetailNeedFoodsAdapter extends BaseQuickAdapter<MaterialPo, BaseViewHolder> {

    private FrameLayout bannerContainer;
    private BaseBannerAdStrategy bannerAdStrategy;

    public RecipeDetailNeedFoodsAdapter(Context context) {
        super(R.layout.item_recipe_detail_need_foods, null);
        initBannerAd(context);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MaterialPo item) {
        FrameLayout container = helper.getView(R.id.flContainer);
        // With no header or footer rows and 5 materials, 5 - 0 - 1 = 4, so rows 0 to 3 show the
        // dotted line and row 4 hides it.
        helper.setText(R.id.tvMaterial, item.getName())
                .setText(R.id.tvAmount, item.getDosage())
                .setImageResource(R.id.ivDottedLine, R.drawable.recipe_detail_dot_line)
                .setGone(R.id.ivDottedLine, helper.getAdapterPosition() != (getItemCount() - getHeaderLayoutCount() - 1));
        if (null != bannerContainer && helper.getLayoutPosition() == 3) {
            ADSuyiViewUtil.addAdViewToAdContainer(container, bannerContainer);
        } else {
            // Recycled holders that once held the banner drop it here, so it appears only at
            // position 3.
            container.removeAllViews();
        }
    }

    public void release() {
        if (null != bannerAdStrategy) {
            bannerAdStrategy.destroy();
        }
    }

    private void initBannerAd(Context context) {
        // On early return both banner fields stay null, so convert never adds a banner and release
        // does nothing.
        if (!ADSuyiADManager.isShowAd() || (!(context instanceof Activity))) {
            return;
        }
        bannerContainer = new FrameLayout(context);
        bannerAdStrategy = AdManger.getBannerAd((Activity) context, bannerContainer, 7723);
        bannerAdStrategy.setAdLoadResultCallback(new BaseBannerAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdLoadSuccess() {

            }

            @Override
            public void onAdLoadFailed(String msg) {
                // A failed load or a closed ad hides the shared container wherever it is attached.
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdClose() {
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {

            }
        });
        bannerAdStrategy.loadAd();
    }
}
