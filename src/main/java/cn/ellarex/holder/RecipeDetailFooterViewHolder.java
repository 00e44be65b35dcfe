/*
 * Footer row for the recipe detail list that shows joined cooking tips and, when ads are enabled,
 * one native ad. The constructor inflates the layout and hides the row. For an Activity context
 * with ads on, it also prepares the native ad and its listener. bindTipsData makes the row visible
 * and fills in the tips text. loadAd starts the single ad request later, and release frees the ad
 * so that later loadAd calls do nothing.
 */
package cn.ellarex.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.bean.TipsPo;
import cn.ellarex.listener.SimpleSuyiNativeAdListener;
import cn.ellarex.util.DensityUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecipeDetailFooterViewHolder extends BaseViewHolder {


    private ADSuyiNativeAd suyiNativeAd;
    private boolean nativeIsLoaded;

    public RecipeDetailFooterViewHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_recipe_detail_footer, null, false));
        initData();
    }

    private void initData() {
        itemView.setVisibility(View.GONE);
        if (itemView.getContext() instanceof Activity && ADSuyiADManager.isShowAd()) {
            suyiNativeAd = new ADSuyiNativeAd((Activity) itemView.getContext());

            Resources resources = itemView.getContext().getResources();
            // The ad width is the screen width in pixels minus the pixel size of 2dp, and it is
            // used for both the requested ad and its media view.
            int width = resources.getDisplayMetrics().widthPixels - DensityUtil.dip2px(2);


            // 构造参数
            ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder()
                    // 请求的广告尺寸（这里的单位是px）
                    .adSize(new ADSuyiAdSize(width, 0))
                    // 媒体视图容器尺寸（这里的单位是px）
                    .nativeAdMediaViewSize(new ADSuyiAdSize(width))
                    // 开启静音播放
                    .nativeAdPlayWithMute(true)
                    .build();

            suyiNativeAd.setLocalExtraParams(adSuyiExtraParams);
            suyiNativeAd.setOnlySupportPlatform("");
            suyiNativeAd.setListener(new SimpleSuyiNativeAdListener() {
                @Override
                public void onAdReceive(List<ADSuyiNativeAdInfo> adInfoList) {
                    if (!adInfoList.isEmpty()) {
                        ADSuyiADManager.renderNativeExpressAd(getView(R.id.nativeAdContainer), adInfoList.get(0));
                    }
                }

                @Override
                public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                    // release，关闭并清空该广告位
                    adInfo.release();
                    // setGone with false hides the container, so a closed ad gives up the space it
                    // took.
                    setGone(R.id.nativeAdContainer, false);
                }
            });
        }
    }


    public void bindTipsData(List<TipsPo> tipsList) {
        itemView.setVisibility(View.VISIBLE);
        // With a null or empty list the row still becomes visible, but tvTips keeps its previous
        // text.
        if (tipsList != null && tipsList.size() > 0) {
            StringBuilder tips = new StringBuilder();
            int size = tipsList.size();
            for (int i = 0; i < size; i++) {
                tips.append(tipsList.get(i).getDetails());
                if (i != size - 1) {
                    tips.append("\n");
                }
            }

            String tipsContent = tips.toString();
            // Tips are joined with newlines; if that gives nothing, for example one tip with empty
            // details, the no_tips string is shown instead.
            if (TextUtils.isEmpty(tipsContent)) {
                tipsContent = itemView.getResources().getString(R.string.no_tips);
            }
            setText(R.id.tvTips, tipsContent);
        }
    }

    public void loadAd() {
        // The flag is set before the request and never cleared, so no later call issues another
        // request, whatever the first one's outcome.
        if (!nativeIsLoaded && suyiNativeAd != null) {
            nativeIsLoaded = true;
            suyiNativeAd.loadAd("YOUR_NATIVE_AD_POS_ID");
        }
    }

    public void release() {
        if (suyiNativeAd != null) {
            suyiNativeAd.release();
            // Nulling the ad means a second release skips it and later loadAd calls do nothing.
            suyiNativeAd = null;
        }
    }
}
