/*
 * Binds hot recipe cards for a multi-item adapter that also handles ads. Each card shows a cover,
 * title, description, author name and avatar, and like and collection counts. A mask view is shown
 * on the one row at maskIndex, and its taps go to the adapter's child-click listener.
 */
package cn.ellarex.ui.adapter;

import android.widget.ImageView;

import cn.ellarex.R;
import cn.ellarex.adapter.BaseMultiAdItemQuickAdapter;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.util.GlideUtils;

import com.chad.library.adapter.base.BaseViewHolder;

public class NewLastHotRecipeAdapterV2 extends BaseMultiAdItemQuickAdapter<SpecialRecipePo> {

    public NewLastHotRecipeAdapterV2(int maskIndex) {
        // maskIndex is declared in the base adapter; this sets which layout position shows the
        // mask.
        this.maskIndex = maskIndex;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.new_adapter_classift_special_item_v2;
    }


    @Override
    protected void bindItemData(BaseViewHolder helper, SpecialRecipePo item) {


        ImageView cover = helper.getView(R.id.cover);
        ImageView avatar = helper.getView(R.id.avatar);

        GlideUtils.loadImage(cover, item.getImageid());

        helper.setText(R.id.title, item.getName()).setText(R.id.description, item.getDescription());

        // Author details are set only when a user is present, so recycled views may keep a
        // previous author.
        if (item.getUser() != null) {
            helper.setText(R.id.author, item.getUser().getNickname());
            GlideUtils.loadImage(avatar, item.getUser().getImageid());
        }

        if (item.getInfos() != null) {
            // The counts are shown after fixed text prefixes.
            helper.setText(R.id.like_count, "点赞" + item.getInfos().getLikeCount())
                    .setText(R.id.collection_count, "收藏" + item.getInfos().getCollectionCount());
        }

        // setGone shows the view when the condition is true, so only the row whose layout position
        // equals maskIndex shows the mask.
        helper.setGone(R.id.tvMaskView, helper.getLayoutPosition() == maskIndex);

        // Registers the mask for child clicks, so taps reach the item child click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.tvMaskView);
    }
}
