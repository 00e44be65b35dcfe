package cn.ellarex.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.ellarex.R;
import cn.ellarex.bean.StepPo;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The data list holds AdMultiItem wrappers, so ad items sit alongside steps.
 */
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
        // The step label is the adapter position as-is. The total is getData().size(), which
        // counts ad items as well as steps.
        helper.setText(R.id.tvStep, String.format(stepFormat, helper.getAdapterPosition()))
                .setText(R.id.tvTotalStep, "/" + getData().size())
                .setText(R.id.tvStepDesc, bean.getDetails());
        ImageView ivCover = helper.getView(R.id.ivCover);
        ImageUtil.setWidgetNetImage(bean.getImageid(), ivCover);
    }

}
