/*
 * Binds a user's recipe history in a RecyclerView, with a selection mode driven by each item's
 * flag. When the flag is set, the row's container slides right to reveal a selection box, and the
 * box shows a selected or empty icon. Taps on the box go to the OnClick callback with the item and
 * its position. Taps on the container open the recipe detail screen, tagged with the source type
 * given at construction.
 */
package cn.ellarex.ui.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.ellarex.R;
import cn.ellarex.model.NewHistoryModel;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewHistoryAdapter extends BaseQuickAdapter<NewHistoryModel, BaseViewHolder> {
    /**
     * Receives selection-box taps; the caller decides what selecting means.
     */
    OnClick click;
    private String enterRecipeDetailsSourceType ;

    /**
     * When true, rows in selection mode jump into place instead of animating. It is read on each
     * later bind.
     */
    private boolean skipSlide = false;

    public NewHistoryAdapter(int layoutResId, String enterRecipeDetailsSourceType, List<NewHistoryModel> data, OnClick click) {
        super(layoutResId, data);
        this.enterRecipeDetailsSourceType = enterRecipeDetailsSourceType ;
        this.click = click;
    }

    public void setSkipSlide(boolean skipSlide) {
        this.skipSlide = skipSlide;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHistoryModel item) {

        // Rows without a history record are left as last bound, with no text, image or listeners
        // set.
        if(item.getUserHistory() != null){

            View container = helper.getView(R.id.container);
            View select_container = helper.getView(R.id.select_container);

            GlideUtils.loadImage(helper.getView(R.id.cover), item.getUserHistory().getImageid());
            helper.setText(R.id.author, item.getUserHistory().getAuthorName());
            helper.setText(R.id.title, item.getUserHistory().getName());

            View select_box = helper.getView(R.id.select_box);

            // The container's horizontal offsets: select_flag when the selection box is shown,
            // select_zero otherwise.
            float dp_36 = mContext.getResources().getDimension(R.dimen.select_flag);

            float dp_0 = mContext.getResources().getDimension(R.dimen.select_zero);

            if(item.isFlag()){
                select_container.setVisibility(View.VISIBLE);
                select_box.setVisibility(View.VISIBLE);
                // The slide runs for 300 ms. With skipSlide it gets duration 0, so the container
                // jumps straight to the open offset.
                if (!skipSlide) {
                    animate(container,dp_0,dp_36,300);
                }else{
                    animate(container,dp_0,dp_36,0);
                }

            }else{
                select_container.setVisibility(View.GONE);
                select_box.setVisibility(View.GONE);
                // Runs on every bind of an unflagged row, so the container starts at the open
                // offset and slides back to the closed offset over 300 ms.
                animate(container,dp_36,dp_0,300);
            }

            if(item.isSelector()){
                helper.setImageResource(R.id.select,R.mipmap.sc_sel);
            }else{
                helper.setImageResource(R.id.select,R.mipmap.sc_round);
            }
            // The position is read when tapped, so it reflects the adapter position at that time,
            // not the bind position.
            select_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     click.getItem(item,helper.getAdapterPosition());
                }
            });
            container.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The history record is checked again at tap time, since the item could have
                    // changed after binding.
                    if (item.getUserHistory() == null){
                        return;
                    }
                    MobclickAgent.onEvent(mContext, "click");

                    // 进入菜品详情页
                    RecipeDetailActivity.start(
                            mContext,
                            item.getUserHistory().getIds(),
                            item.getUserHistory().getType(),
                            enterRecipeDetailsSourceType
                    );

                }
            });
        }
    }
    /**
     * Animates the view's X translation linearly from start to end over the given duration. Each
     * call starts its own animator without cancelling earlier ones on the same view.
     */
    private void animate(View view, float start, float end, long time) {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setTranslationX(value);
            }
        });
        valueAnimator.start();
    }

    public interface OnClick{
        void getItem(NewHistoryModel item,int position);
    }
}
