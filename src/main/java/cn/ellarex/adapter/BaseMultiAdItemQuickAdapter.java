/*
 * Lays out a RecyclerView list whose rows are either content items or feed ads, both wrapped in
 * AdMultiItem. The constructor registers view type 1073 for content and 1074 for ads, and convert
 * routes each row by its view type. Subclasses supply the content layout and bind the unwrapped
 * item, and may replace the ad layout.
 */
package cn.ellarex.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.bean.AdMultiItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <p>title:优可快厨基类适配器-多类型项目-增加信息流广告</p>
 * <p>package:cn.ellarex.adapter</p>
 */

public abstract class BaseMultiAdItemQuickAdapter<T> extends BaseMultiItemQuickAdapter<AdMultiItem<T>, BaseViewHolder> {

    /**
     * Starts at -1; setMaskIndex changes it and redraws every row.
     */
    protected int maskIndex = -1;

    public BaseMultiAdItemQuickAdapter() {
        super(null);
        // These getters run during super construction, so subclass overrides of both must not read
        // subclass fields, which are not yet assigned.
        addItemType(1074, getAdLayoutRes());
        addItemType(1073, getItemLayoutRes());
    }

    protected abstract int getItemLayoutRes();

    protected int getAdLayoutRes() {
        return R.layout.item_default_multi_ad;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AdMultiItem<T> item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1073:
                bindItemData(helper, item.getItem());
                break;
            case 1074:
                bindAdData(helper, item);
                break;
            default:
                break;
        }
    }

    public void setMaskIndex(int maskIndex) {
        this.maskIndex = maskIndex;
        notifyDataSetChanged();
    }

    protected void bindAdData(@NonNull BaseViewHolder helper, AdMultiItem<T> item) {
        if (helper.itemView instanceof ViewGroup) {
            // An ad row is rendered only when its item view is a ViewGroup and the item carries a
            // non-null ad strategy; otherwise the row is left as inflated.
            if (null != item && null != item.getInformationAdStrategy()) {
                item.renderAdView((ViewGroup) helper.itemView);
            }
        }
    }

    protected abstract void bindItemData(@NonNull BaseViewHolder helper, T bean);

}
