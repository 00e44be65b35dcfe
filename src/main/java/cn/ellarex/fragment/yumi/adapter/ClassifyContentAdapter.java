/*
 * Binds one content row per category, each holding a nested grid of subcategories, and owns an
 * optional banner ad shown inside the first row. The constructor creates the banner container and
 * starts loading it once. convert moves that same container into row 0's card when that row is the
 * 推荐分类 category, which gets a two-column grid of HotClassAdapter items; every other row gets a
 * three-column DefaultClassAdapter grid. Clicks from either inner adapter go through
 * goToAlbumPage, which records analytics and opens the subcategory page. release frees the banner
 * when the hosting view is destroyed.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.bean.MenuSecondClass;
import cn.ellarex.bean.SecondClassPo;
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.util.TrackHelper;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyContentAdapter extends BaseQuickAdapter<MenuSecondClass, BaseViewHolder> {

    /**
     * Null when ads are off or the context is not an Activity; convert treats null as no banner.
     */
    private FrameLayout bannerContainer;
    private BaseBannerAdStrategy bannerAdStrategy;

    public ClassifyContentAdapter(Context context) {
        super(R.layout.adapter_classify_content_parent_item);
        initBannerAd(context);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MenuSecondClass item) {
        helper.setText(R.id.title, item.getName());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        CardView cvContainer = helper.getView(R.id.cvContainer);


        // Uses the same rule as the name list's initial selection, so the banner sits in the row
        // whose name starts highlighted.
        if (helper.getLayoutPosition() == 0 && "推荐分类".equals(item.getName())) {
            if (bannerContainer != null) {
                // Moves the single container into this card; because there is only one container,
                // only one row can hold it at a time.
                ADSuyiViewUtil.addAdViewToAdContainer(cvContainer, bannerContainer);
            } else {
                // Clears the card so a recycled holder does not show a banner left from an earlier
                // bind.
                cvContainer.removeAllViews();
            }
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setAdapter(new HotClassAdapter(item.getList()));
        } else {
            // Every other row also empties its card, for the same recycling reason.
            cvContainer.removeAllViews();
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(new DefaultClassAdapter(item.getList(), item.getName()));
        }

        // The inner grid lays out all of its items inside the outer list instead of scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    class HotClassAdapter extends BaseQuickAdapter<SecondClassPo, BaseViewHolder> {

        public HotClassAdapter(List<SecondClassPo> dataList) {
            super(R.layout.adapter_classift_content_child_hot_item, dataList);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SecondClassPo item) {
            View container = helper.getView(R.id.container);
            ImageView imageView = helper.getView(R.id.cover);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAlbumPage(item, "classify_hot_list");
                }
            });

            // Only these four names set a cover; any other name leaves the image view as it was.
            switch (item.getName()) {
                case "食疗养生":
                    imageView.setImageResource(R.mipmap.fl_sl);
                    break;
                case "宝宝辅食":
                    imageView.setImageResource(R.mipmap.fl_fs);
                    break;
                case "早餐":
                    imageView.setImageResource(R.mipmap.fl_zc);
                    break;
                case "烘焙":
                    imageView.setImageResource(R.mipmap.fl_hb);
                    break;
            }
        }
    }

    class DefaultClassAdapter extends BaseQuickAdapter<SecondClassPo, BaseViewHolder> {
        private final String sourceType;

        public DefaultClassAdapter(List<SecondClassPo> dataList, String type) {
            super(R.layout.adapter_classify_content_child_default_item, dataList);
            // Resolved once per row adapter, since every item in a row shares the same category
            // name.
            this.sourceType = getSourceType(type);
        }

        /**
         * Maps the category name to the source tag passed on click; empty or unknown names fall
         * back to classify_hot_list, the same tag the hot grid uses.
         */
        private String getSourceType(String type) {
            if (TextUtils.isEmpty(type)) {
                return "classify_hot_list";
            }
            switch (type) {
                case "推荐分类":
                    return "classify_hot_list";
                case "时令美食":
                    return "classify_season_list";
                case "美容养生":
                    return "classify_health_list";
                case "家常菜谱":
                    return "classify_home_dishes_list";
                case "孕婴食谱":
                    return "classify_babyfood_list";
                case "主食小吃":
                    return "classify_snack_list";
                case "一日三餐":
                    return "classify_three_meals_list";
                case "烘焙甜品":
                    return "classify_desserts_list";
                case "奇趣发现":
                    return "classify_fun_list";
                case "食材":
                    return "classify_foods_list";
                case "场景":
                    return "classify_scene_list";
                default:
                    return "classify_hot_list";
            }
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SecondClassPo item) {
            RoundedImageView imageView = helper.getView(R.id.roundedImageView);

            // GlideUtils builds the image path from a base path, the item's image id and a size
            // suffix.
            GlideUtils.loadImage(imageView, "http://img.recipes.example/web/", item.getImageid(), ".jpg!m1");
            helper.setText(R.id.name, item.getName());

            helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAlbumPage(item, sourceType);
                }
            });
        }
    }

    /**
     * Called from the fragment's onDestroyView; does nothing when no banner was created.
     */
    public void release() {
        if (bannerAdStrategy != null) {
            bannerAdStrategy.destroy();
        }
    }

    /**
     * 跳转到食谱专辑页面
     */
    private void goToAlbumPage(SecondClassPo classPo, String sourceType) {
        // Records two tracking events, one plain and one carrying the item name, then opens the
        // subcategory page with its id, name and sourceType, and finally sends the class_clicked
        // analytics event keyed by the same name.
        TrackHelper.track(mContext, "classify_tab_page_content_click_count");
        Map<String, Object> map = new HashMap<>(1);
        map.put("name", classPo.getName());
        TrackHelper.track(mContext, "classify_model_all_click_count_title", map);

        NewSecondClassficationActivityV2.start(mContext, classPo.getId(), classPo.getName(), sourceType);

        HashMap<String, String> mapnew = new HashMap<String, String>();//统计数据
        mapnew.put("type", classPo.getName());
        MobclickAgent.onEvent(mContext, "class_clicked", mapnew);


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", classPo.getName());

    }

    private void initBannerAd(Context context) {
        // Ads switched off or a non-Activity context leave both banner fields null, and convert
        // then simply clears the card.
        if (!ADSuyiADManager.isShowAd()) return;
        if (!(context instanceof Activity)) return;
        // 初始化
        bannerContainer = new FrameLayout(context);
        bannerAdStrategy = AdManger.getBannerAd((Activity) context, bannerContainer, ADSuyiADManager.BANNER_POSID_KIND_INDEX);
        bannerAdStrategy.setAdLoadResultCallback(new BaseBannerAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdLoadSuccess() {
            }

            @Override
            public void onAdLoadFailed(String message) {
                // Hiding the container on a failed load or a close removes the space it would take
                // in row 0.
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

        // 开始加载数据
        bannerAdStrategy.loadAd();
    }


}
