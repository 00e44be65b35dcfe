/*
 * Binds the list of saved recipes, each showing a cover, a title and a selection box that is
 * visible only while the item is enabled. The box reports selection changes to a listener that
 * owns the selector state. The cover click records tracking events before it opens the recipe
 * detail page with the source tag collecting_own.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.fragment.yumi.model.CollectionIRepiceItems;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.util.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的食谱
 */

public class CollectionRecipeAdapter extends BaseQuickAdapter<CollectionIRepiceItems, BaseViewHolder> {

    /**
     * May be null, in which case box clicks are ignored.
     */
    CollectionRecipeOnClickLinstener collectionRecipeOnClickLinstener;

    public CollectionRecipeAdapter(int layoutResId, List<CollectionIRepiceItems> data, CollectionRecipeOnClickLinstener collectionRecipeOnClickLinstener) {
        super(layoutResId, data);
        this.collectionRecipeOnClickLinstener = collectionRecipeOnClickLinstener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CollectionIRepiceItems item) {

        //收藏的食谱
        if (item.isEnabled()) {
            // The icon shows sc_sel for a selected item and sc_round otherwise.
            helper.setVisible(R.id.select_box, true);
            if (item.isSelector()) {
                helper.setImageResource(R.id.img_selector, R.mipmap.sc_sel);
            } else {
                helper.setImageResource(R.id.img_selector, R.mipmap.sc_round);
            }
        } else {
            helper.setVisible(R.id.select_box, false);
        }

        if (item.getCollectItem() != null) {
            helper.setText(R.id.title, item.getCollectItem().getTitle());
            GlideUtils.loadImage(helper.getView(R.id.cover), item.getCollectItem().getImageId());
        }

        helper.getView(R.id.select_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectionRecipeOnClickLinstener == null) return;
                // Reports the layout position minus one, so the item drawn at layout position 3 is
                // reported as 2; the listener receives this shifted index.
                collectionRecipeOnClickLinstener.selectChange(helper.getLayoutPosition() - 1, item);

            }
        });

        helper.getView(R.id.cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This first event is sent on every cover tap, even when the collect item is null
                // and nothing opens.
                Map<String, Object> map = new HashMap<>(1);
                map.put("ab", "a");
                TrackHelper.track(mContext, "collection_module_all_content_click", map);

                // Only a present collect item produces the recipe-name event and the navigation.
                if (item.getCollectItem() != null) {
                    Map<String, Object> map2 = new HashMap<>(1);
                    map2.put("recipe_name", item.getCollectItem().getTitle());
                    TrackHelper.track(mContext, "collect_tab_recipe_item_click", map2);
                    RecipeDetailActivity.start(mContext, item.getCollectItem().getCollectItemId(), "collecting_own");
                }
            }
        });

    }

    public interface CollectionRecipeOnClickLinstener {
        void selectChange(int currentPosition, CollectionIRepiceItems item);
    }
}
