/*
 * Adapter for a history list of recipes, showing each title and cover with a collect button. A
 * cover tap opens the recipe detail screen with the entry's ids and type. A collect tap switches
 * the button label to the collected text. It then builds a recipe CollectItem from the history
 * entry and passes it, with the row's adapter position, to the HistoryCollectionListener given at
 * construction.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.bean.CollectItem;
import cn.ellarex.bean.UserHistory;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<UserHistory, BaseViewHolder> {
    HistoryCollectionListener historyCollectionListener;

    public HistoryAdapter(int layoutResId, List<UserHistory> data, HistoryCollectionListener historyCollectionListener) {
        super(layoutResId, data);
        this.historyCollectionListener = historyCollectionListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserHistory item) {
        helper.setText(R.id.title, item.getName());
        // The label is reset on every bind, so a reused or rebound row shows the uncollected text
        // again.
        helper.setText(R.id.textcenter, "收藏");
        GlideUtils.loadImage(helper.getView(R.id.cover), item.getImageid());
        helper.getView(R.id.cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipeDetailActivity.start(mContext, item.getIds(), item.getType(),"collecting_history_list");
            }
        });
        helper.getView(R.id.collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = helper.getView(R.id.textcenter);
                // This runs before the check below, so every tap removes the label's icons, even
                // one that then returns early.
                tv.setCompoundDrawables(null, null, null, null);
                // The label text is the only record of collecting: once it reads 已收藏, later taps
                // return without building a CollectItem or calling the listener.
                if (!tv.getText().toString().equals("已收藏")) {
                    tv.setText("已收藏");
                } else {
                    return;
                }
                CollectItem collectItem = new CollectItem();
                collectItem.setAuthor(item.getAuthorName());
                collectItem.setCollectItemId(item.getIds());
                collectItem.setImageId(item.getImageid());
                collectItem.setTitle(item.getName());
                collectItem.setType(CollectDelegate.TYPE_COLLECT_RECIPE);
                historyCollectionListener.addCollection(collectItem, helper.getAdapterPosition());
            }
        });
    }

    public interface HistoryCollectionListener {
        void addCollection(CollectItem collectItem, int position);
    }
}
