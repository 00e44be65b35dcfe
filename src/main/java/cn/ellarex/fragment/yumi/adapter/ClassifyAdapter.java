/*
 * Adapter for the category name list; each ClassifyModel carries a selector flag that convert
 * turns into either a highlighted or a plain row.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.fragment.yumi.model.ClassifyModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyModel, BaseViewHolder> {

    public ClassifyAdapter() {
        super(R.layout.adapter_classify_name_item);
    }

    /**
     * Clears every flag, sets the one at pos, then rebinds the whole list through setNewData. An
     * index outside the list, such as -1 when no row is visible, throws inside the block and is
     * caught and printed instead of reaching the caller.
     */
    public void setSelector(int pos) {
        try {
            List<ClassifyModel> data = getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelector(false);
            }
            data.get(pos).setSelector(true);
            setNewData(data);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassifyModel item) {
        TextView textView = helper.getView(R.id.class_name);
        textView.setText(item.getClassName());

        // Both branches set background, text color and typeface, so a recycled row never keeps the
        // previous row's highlight.
        if (item.isSelector()) {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.classify_selector_bg));
            textView.setTextColor(mContext.getResources().getColor(R.color.classify_selector_text_color));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white_new));
            textView.setTextColor(mContext.getResources().getColor(R.color.classify_default_text_color));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
