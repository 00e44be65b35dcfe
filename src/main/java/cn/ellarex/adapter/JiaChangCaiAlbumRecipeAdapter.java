/*
 * Binds album recipes into rows with a title, step count, editor name, like and collect counts and
 * a cover, plus a mask view shown only on the row at maskIndex. Clicks on the mask go through the
 * library's child click listener.
 */
package cn.ellarex.adapter;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.bean.JiaChangCaiRecipe;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class JiaChangCaiAlbumRecipeAdapter extends BaseQuickAdapter<JiaChangCaiRecipe, BaseViewHolder> {

    private int maskIndex = -1;

    public JiaChangCaiAlbumRecipeAdapter(int maskIndex) {
        super(R.layout.item_jiachangcai_album_recipe);
        this.maskIndex = maskIndex;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JiaChangCaiRecipe item) {
        RoundedImageView roundedImageView = helper.getView(R.id.ivCover);
        helper.setText(R.id.tvTitle, item.getName())
                .setText(R.id.tvStep, String.format("%d个步骤", item.getStepCount()))
                .setText(R.id.tvNick, item.getEditname())
                .setText(R.id.tvDianZanNum, String.format("点赞%d", item.getLikeCount()))
                .setText(R.id.tvCollectNum, String.format("收藏%d", item.getCollectCount()));
        ImageUtil.setWidgetNetImage(item.getImageid(), roundedImageView);
        // setGone shows the mask when the layout position equals maskIndex and hides it otherwise;
        // with maskIndex 2, only the third row shows it.
        helper.setGone(R.id.tvMaskView, helper.getLayoutPosition() == maskIndex);
        helper.addOnClickListener(R.id.tvMaskView);
    }

    public void setMaskIndex(int maskIndex) {
        this.maskIndex = maskIndex;
        // Rebinds every row so the previous mask row hides and the new one shows.
        notifyDataSetChanged();
    }
}
