/*
 * Binds the list of saved recipe albums, each showing a cover, a title, a description and an
 * optional selection box. When an item is enabled the box is shown, and its icon reflects the
 * item's selector flag. Tapping the box reports the item and its adapter position to the supplied
 * listener, which owns the selection state. Tapping the cover opens the album detail page for the
 * collected item.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.fragment.yumi.model.CollectionIRepiceItems;
import cn.ellarex.ui.activities.RecipeAlbumDetailActivity;
import cn.ellarex.util.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 食谱专辑
 */
public class CollectionAlbumRecipeAdapter extends BaseQuickAdapter<CollectionIRepiceItems, BaseViewHolder> {

    /**
     * May be null, in which case a box click does nothing.
     */
    CollectionRecipeOnClickLinstener collectionRecipeOnClickLinstener;

    public CollectionAlbumRecipeAdapter(int layoutResId, List<CollectionIRepiceItems> data, CollectionRecipeOnClickLinstener collectionRecipeOnClickLinstener) {
        super(layoutResId, data);
        this.collectionRecipeOnClickLinstener = collectionRecipeOnClickLinstener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CollectionIRepiceItems item) {
        //食谱专辑
        if (item.isEnabled()) {
            // The box appears only while the item is enabled, and its icon follows the selector
            // flag.
            helper.setVisible(R.id.select_box, true);
            if (item.isSelector()) {
                helper.setImageResource(R.id.img_selector, R.mipmap.sc_sel);
            } else {
                helper.setImageResource(R.id.img_selector, R.mipmap.sc_round);
            }
        } else {
            helper.setVisible(R.id.select_box, false);
        }

        // The text and the cover come only from the collect item, so a null collect item leaves
        // these views unbound.
        if (item.getCollectItem() != null) {
            helper.setVisible(R.id.repice_count, true).setText(R.id.repice_count, item.getCollectItem().getDescription());
            helper.setText(R.id.title, item.getCollectItem().getTitle());
            GlideUtils.loadImage(helper.getView(R.id.cover), item.getCollectItem().getImageId());
        }

        helper.getView(R.id.select_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectionRecipeOnClickLinstener == null) return;
                // getAdapterPosition is read at click time, so the reported position accounts for
                // inserts and removals made after binding.
                collectionRecipeOnClickLinstener.selectChange(helper.getAdapterPosition(), item);
            }
        });

        helper.getView(R.id.cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a collect item there is no id to open, so the tap is ignored.
                if (item.getCollectItem() != null) {
                    RecipeAlbumDetailActivity.start(mContext, item.getCollectItem().getCollectItemId());
                }
            }
        });

    }

    public interface CollectionRecipeOnClickLinstener {
        void selectChange(int currentPosition, CollectionIRepiceItems item);
    }
}
