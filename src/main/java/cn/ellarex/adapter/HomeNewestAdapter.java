/*
 * Binds recipes into a plain list with no ad rows, using the same row layout as the hot list: a
 * cover loaded at half the screen width, the recipe name and the author name.
 */
package cn.ellarex.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.model.Recipe;
import cn.ellarex.util.DisplayUtil;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeNewestAdapter extends BaseQuickAdapter<Recipe, BaseViewHolder> {

    private final int width;

    public HomeNewestAdapter(Context context) {
        super(R.layout.item_home_hot_newest);
        // Computed once here so binds don't query the display each time.
        width = DisplayUtil.getScreenWidth(context) / 2;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Recipe bean) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        ImageUtil.setWidgetNetImageWithSize(bean.getImageid(), width, ivCover, false);
        helper.setText(R.id.tvTitle, bean.getName())
                .setText(R.id.tvDesc, bean.getAuthorname());
    }
}
