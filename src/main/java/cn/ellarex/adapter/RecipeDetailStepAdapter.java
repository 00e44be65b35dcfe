/*
 * Binds recipe steps into a list that can mix in ad rows, using the base ad adapter's default ad
 * layout. Each step row shows its label, the total step count, the step text and its image. The
 * step format string is read once in the constructor.
 */
package cn.ellarex.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.StepPo;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailStepAdapter extends BaseMultiAdItemQuickAdapter<StepPo> {

    private final String stepFormat;

    public RecipeDetailStepAdapter(Context context) {
        super();
        stepFormat = context.getResources().getString(R.string.step_format);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_recipe_detail_step;
    }

    @Override
    protected void bindItemData(@NonNull BaseViewHolder helper, StepPo bean) {
        // The step label is the step's one-based place among the steps, and the total counts the
        // steps alone, so ad items mixed into the data change neither.
        List<StepPo> steps = new ArrayList<>();
        for (AdMultiItem<StepPo> item : getData()) {
            // Items whose getItem() is null are skipped, so data [A, ad, B] gives [A, B], and
            // binding B formats 2 and shows /2.
            if (item.getItem() != null) steps.add(item.getItem());
        }
        helper.setText(R.id.tvStep, String.format(stepFormat, steps.indexOf(bean) + 1))
                .setText(R.id.tvTotalStep, "/" + steps.size())
                .setText(R.id.tvStepDesc, bean.getDetails());
        ImageView ivCover = helper.getView(R.id.ivCover);
        ImageUtil.setWidgetNetImage(bean.getImageid(), ivCover);
    }

}
