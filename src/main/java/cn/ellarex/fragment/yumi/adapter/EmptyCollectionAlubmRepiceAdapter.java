/*
 * Binds a list of suggested recipe albums, each showing a cover, a name and a recipe count. A
 * collect button hands the album and its current adapter position to the supplied listener, which
 * performs the add. Tapping the cover opens the album detail page by id.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.bean.CollectionsortBeanNew;
import cn.ellarex.ui.activities.RecipeAlbumDetailActivity;
import cn.ellarex.util.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmptyCollectionAlubmRepiceAdapter extends BaseQuickAdapter<CollectionsortBeanNew, BaseViewHolder> {
    AddCollectionAlbumListener addCollectionAlbumListener;

    public EmptyCollectionAlubmRepiceAdapter(int layoutResId, List<CollectionsortBeanNew> data, AddCollectionAlbumListener addCollectionAlbumListener) {
        super(layoutResId, data);
        this.addCollectionAlbumListener = addCollectionAlbumListener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CollectionsortBeanNew item) {
        helper.setVisible(R.id.repice_count, true);
        helper.setText(R.id.title, item.getName());
        GlideUtils.loadImage(helper.getView(R.id.cover), item.getImageid());
        // Builds the count text around the recipe count; a count of 12 gives 共12道菜.
        helper.setText(R.id.repice_count, "共" + item.getRecipeCount() + "道菜");

        helper.getView(R.id.collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after earlier rows
                // change.
                addCollectionAlbumListener.addCollection(item, helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page with the album's own id.
                RecipeAlbumDetailActivity.start(mContext, item.getId());
            }
        });

    }

    public interface AddCollectionAlbumListener {
        void addCollection(CollectionsortBeanNew item, int currentPosition);
    }
}
