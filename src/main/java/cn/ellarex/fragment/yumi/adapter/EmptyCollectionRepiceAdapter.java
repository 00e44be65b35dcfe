/*
 * Binds each SpecialRecipePo row with a title, a cover image and a video badge. Tapping the cover
 * logs a tracking event and then opens the recipe detail screen. Tapping the collect button hands
 * the recipe and its row position to the CollectionListener given at construction, and that
 * listener decides what collecting does.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.view.View;

import cn.ellarex.R;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.util.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏空页面
 */
public class EmptyCollectionRepiceAdapter extends BaseQuickAdapter<SpecialRecipePo, BaseViewHolder> {

    public EmptyCollectionRepiceAdapter(int layoutResId, List<SpecialRecipePo> data, CollectionListener collectionListener) {
        super(layoutResId, data);
        this.collectionListener = collectionListener;
    }

    /**
     * Set once by the constructor; if it is null, every collect tap throws.
     */
    private CollectionListener collectionListener;

    @Override
    protected void convert(final BaseViewHolder helper, final SpecialRecipePo item) {
        helper.setText(R.id.title, item.getName());
        GlideUtils.loadImage(helper.getView(R.id.cover), item.getImageid());
        helper.getView(R.id.cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>(1);
                map.put("ab", "a");
                // Every cover tap sends the same event with the single parameter ab=a before the
                // detail screen opens.
                TrackHelper.track(mContext,"collection_module_all_content_click", map);
                RecipeDetailActivity.start(mContext, item.getId(), "collecting_blank_collecting");
            }
        });
        helper.getView(R.id.collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at tap time, not bind time, so it matches where the
                // row is currently drawn.
                collectionListener.collection(item, helper.getLayoutPosition());
            }
        });

        // With null infos the recipe has no known video, so the video badge is hidden.
        if (item.getInfos() != null) {
            if (item.getInfos().isHasVideo()) {
                helper.setVisible(R.id.img_video, true);
            } else {
                helper.setVisible(R.id.img_video, false);
            }
        } else {
            helper.setVisible(R.id.img_video, false);
        }

    }


    public interface CollectionListener {
        void collection(SpecialRecipePo collectItem, int position);
    }


}
