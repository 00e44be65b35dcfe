/*
 * Binds recipe albums into the home feed, which can mix in ad rows through the base ad adapter.
 * Each album row loads its cover at half the screen width and shows the album name and a formatted
 * recipe count.
 */
package cn.ellarex.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.bean.RecipeAlbum;
import cn.ellarex.util.DisplayUtil;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <p>title:优可快厨首页食谱列表适配器</p>
 * <p>package:cn.ellarex.adapter</p>
 */

public class TabHomeAdapter extends BaseMultiAdItemQuickAdapter<RecipeAlbum> {

    private final int width;

    private final String formatRecipeNum;


    public TabHomeAdapter(Context context) {
        super();
        width = DisplayUtil.getScreenWidth(context) / 2;
        // Read once; at each bind a recipe count of 10 is placed into format_recipe_num.
        formatRecipeNum = context.getResources().getString(R.string.format_recipe_num);
    }

    /**
     * 首页食谱数据
     */
    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_tab_home;
    }

    @Override
    protected void bindItemData(@NonNull BaseViewHolder helper, RecipeAlbum item) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        ImageUtil.setWidgetNetImageWithSize(item.getImageid(), width, ivCover, false);
        helper.setText(R.id.tvTitle, item.getName())
                .setText(R.id.tvRecipeNum, String.format(formatRecipeNum, item.getRecipeCount()));
    }
}
