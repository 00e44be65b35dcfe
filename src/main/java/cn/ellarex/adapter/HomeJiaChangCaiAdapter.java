/*
 * Binds album entries into rows showing the first cover image, the title and a formatted count.
 * The cover size and the count format are read once in the constructor and reused by every bind.
 */
package cn.ellarex.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.util.DisplayUtil;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeJiaChangCaiAdapter extends BaseQuickAdapter<JiaChangCaiData.AlbumBos, BaseViewHolder> {

    private final int width;
    private final String recipeCookCountFormat;

    public HomeJiaChangCaiAdapter(Context context) {
        super(R.layout.item_home_jia_chang_cai);
        // 70 dp converted to pixels, used as the cover load size.
        width = DisplayUtil.dip2px(70, context);
        recipeCookCountFormat = context.getResources().getString(R.string.recipe_cook_count_format);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JiaChangCaiData.AlbumBos item) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        List<String> imageIds = item.getImageId();
        // A null or empty image list falls back to an empty url.
        String url = null != imageIds && !imageIds.isEmpty() ? imageIds.get(0) : "";
        ImageUtil.setWidgetNetImageWithSize(url, width, ivCover, false);
        // A count of 12 is placed into the recipe_cook_count_format resource string.
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvDesc, String.format(recipeCookCountFormat, item.getCount()));
    }
}
