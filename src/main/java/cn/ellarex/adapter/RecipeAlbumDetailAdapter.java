/*
 * Binds a list where each SpecialRecipePo is either a recipe row (type 1) or a native express ad
 * row (type 2). convert checks the item's type: recipe rows get a cover and title, and any other
 * type has its item view handed to ADSuyiADManager as the ad container, together with the item's
 * ad info.
 */
package cn.ellarex.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecipeAlbumDetailAdapter extends BaseMultiItemQuickAdapter<SpecialRecipePo, BaseViewHolder> {

    public RecipeAlbumDetailAdapter() {
        super(null);
        addItemType(1,
                R.layout.item_recipe_album_detail_new);
        addItemType(2,
                R.layout.item_recipe_album_detail_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecialRecipePo item) {
        if (1 == item.getItemType()) {
            bindItemData(helper, item);
        } else {
            // Precondition: the ad layout's root must be a ViewGroup for this cast.
            ViewGroup adContainerView = (ViewGroup) helper.itemView;
            ADSuyiADManager.renderNativeExpressAd(adContainerView, item.getNativeAdInfo());
        }
    }

    /**
     * 绑定数据
     *
     * @param helper 视图持有者
     * @param po     数据
     */
    private void bindItemData(@NonNull BaseViewHolder helper, SpecialRecipePo po) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageUtil.setWidgetNetImage(po.getImageid(), "!m480", ivCover);
        tvTitle.setText(po.getName());
    }
}
