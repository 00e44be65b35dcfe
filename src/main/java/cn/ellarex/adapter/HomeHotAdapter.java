/*
 * Binds recipes into a feed that mixes in ad rows, using the base ad adapter with a card-style ad
 * layout. Each recipe row loads its cover at half the screen width and shows the recipe name and
 * author.
 */
package cn.ellarex.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.model.Recipe;
import cn.ellarex.util.DisplayUtil;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseViewHolder;

public class HomeHotAdapter extends BaseMultiAdItemQuickAdapter<Recipe> {

    private final int width;

    public HomeHotAdapter(Context context) {
        super();
        // Half the screen width in pixels, computed once and passed to every cover image load.
        width = DisplayUtil.getScreenWidth(context) / 2;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_home_hot_newest;
    }

    @Override
    protected int getAdLayoutRes() {
        return R.layout.item_default_multi_ad_card_view;
    }

    @Override
    protected void bindItemData(@NonNull BaseViewHolder helper, Recipe bean) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        ImageUtil.setWidgetNetImageWithSize(bean.getImageid(), width, ivCover, false);
        helper.setText(R.id.tvTitle, bean.getName())
                .setText(R.id.tvDesc, bean.getAuthorname());
    }
}
