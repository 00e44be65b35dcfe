/*
 * Binds recipe steps into rows with an optional image, a position label such as 3/8, and the step
 * text. A tap on a row's linearLayout reports the row's zero-based layout position as a string to
 * the optional OnRecipeItemClickListener.
 */
package cn.ellarex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.bean.RecipeDetailsJSON;
import cn.ellarex.view.RoundedImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepicStepAdapterV2 extends BaseQuickAdapter<RecipeDetailsJSON.RecipeStepListBean, BaseViewHolder> {

    private OnRecipeItemClickListener onRecipeItemClickListener;

    public void setOnRecipeItemClickListener(OnRecipeItemClickListener onRecipeItemClickListener) {
        this.onRecipeItemClickListener = onRecipeItemClickListener;
    }

    public interface OnRecipeItemClickListener {
        void onRecipeItemClick(String stepId);
    }

    public RepicStepAdapterV2(List<RecipeDetailsJSON.RecipeStepListBean> data) {
        super(R.layout.new_recipe_detail_steps_layout_v2, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, RecipeDetailsJSON.RecipeStepListBean item) {
        final RoundedImageView image = holder.getView(R.id.image);
        final TextView numid = holder.getView(R.id.numid);
        TextView details = holder.getView(R.id.details);
        View linearLayout = holder.getView(R.id.linearLayout);
        View imageLayout = holder.getView(R.id.image_layout);
        String url = item.getImageid();
        // TextUtils.isEmpty treats null and empty urls alike, so steps without an image collapse
        // the image area; otherwise Glide loads the url into the rounded image.
        if (TextUtils.isEmpty(url)) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            Glide.with(image.getContext())
                    .load(url)
                    .into(image);
        }
        // The label is the one-based layout position over the data size, e.g. the third row of 8
        // steps with no header reads "3/8".
        numid.setText((holder.getLayoutPosition() + 1) + "/" + getData().size());
        details.setText(item.getDetails());
        // A new listener is set on every bind, replacing the one from the row's earlier item.
        linearLayout.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if (onRecipeItemClickListener != null) {
                                                     // The position is read when the row is tapped, not
                                                     // when it is bound, so it matches the row's current
                                                     // place; tapping the third row reports "2".
                                                     onRecipeItemClickListener.onRecipeItemClick(String.valueOf(holder.getLayoutPosition()));
                                                 }
                                             }
                                         }
        );
    }
}
