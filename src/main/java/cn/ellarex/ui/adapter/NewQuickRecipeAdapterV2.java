/*
 * Shows recommended recipes as a list or a grid in a RecyclerView. Each item has a name and cover
 * image. A tap sends tracking events chosen by mType, then opens the recipe detail screen with a
 * matching source type. Which constructor is used decides whether the grid layout is used and
 * whether a daily-recommendation tag goes into tracking.
 */
package cn.ellarex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.CollectionsortBeanNew;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.util.TrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewQuickRecipeAdapterV2 extends RecyclerView.Adapter<NewQuickRecipeAdapterV2.MyViewHolder> {

    /**
     * Replaced by the caller's list in every constructor, so the caller's list is used directly.
     */
    private ArrayList<CollectionsortBeanNew> data = new ArrayList<CollectionsortBeanNew>();
    private Context mContext;

    /**
     * Set only by the third constructor; otherwise false and the list layout is used.
     */
    private boolean isGridLayout;
    private int mType;

    /**
     * Set only by the second constructor; sent as the title in daily-meal tracking, and empty
     * otherwise.
     */
    private String dailyRecommendTag = "";

    public NewQuickRecipeAdapterV2(ArrayList<CollectionsortBeanNew> data, Context mContext, int mType) {
        this.mContext = mContext;
        this.data = data;
        this.mType = mType;
    }

    public NewQuickRecipeAdapterV2(ArrayList<CollectionsortBeanNew> data, Context mContext, int mType, String dailyRecommendTag) {
        this.mContext = mContext;
        this.data = data;
        this.mType = mType;
        this.dailyRecommendTag = dailyRecommendTag;
    }


    public NewQuickRecipeAdapterV2(ArrayList<CollectionsortBeanNew> data, Context mContext, boolean isGridLayout, int mType) {
        this.mContext = mContext;
        this.data = data;
        this.mType = mType;
        this.isGridLayout = isGridLayout;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same view holder works for both layouts, as both must contain tv_recipe_name and
        // iv_recipe_cover.
        return !isGridLayout ? new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.new_item_quick_recipe_v2, parent, false)) :
                new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.new_item_quick_gridlayout_recipe_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Skips binding when the position is past the end of the data, leaving the view unchanged.
        if (position > data.size() - 1) {
            return;
        }

        holder.tvName.setText(data.get(position).getName());

        GlideUtils.loadImage(holder.ivCover, data.get(position).getImageid());

        // The listener holds the bind position and reads data at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入菜品详情页
                String sourceType = "recommend_three_meals";

                // Any mType that matches no case keeps the default source type
                // "recommend_three_meals" and sends no type-specific event here.
                switch (mType) {
                    case TrackHelper.TYPE_QUICK_EAT:
                        sourceType = "recommend_fast_meals";
                        TrackHelper.track(mContext, "home_page_quick_recipe_click");
                        break;
                    case TrackHelper.TYPE_WEEK_HOT_EAT:
                        sourceType = "recommend_week_meals";
                        TrackHelper.track(mContext, "home_page_week_remen_click_count");
                        break;
                    // 每日三餐推荐
                    case TrackHelper.TYPE_DAILY_EAT:
                        sourceType = "recommend_three_meals";
                        // The daily case also adds the recommendation tag to its event, for
                        // example the tag given to the second constructor.
                        Map<String, Object> daily = new HashMap<>(1);
                        daily.put("title", dailyRecommendTag);
                        TrackHelper.track(mContext, "home_page_yirisancan_content_click_count", daily);
                        break;
                }

                Map<String, Object> map = new HashMap<>(1);
                map.put("recipe_name", data.get(position).getName());
                // The event name is looked up from mType in TrackHelper.mapsType, with the recipe
                // name attached.
                TrackHelper.track(mContext, TrackHelper.mapsType.get(mType), map);

                Map<String, Object> map_ab = new HashMap<>(1);
                map_ab.put("ab", "a");

                // A module-wide click event with a fixed "ab" value of "a" is sent on every tap.
                TrackHelper.track(mContext, "home_module_content_onclick", map_ab);


                // The detail screen always gets a recipe type of 0 from this adapter, along with
                // the chosen source type.
                RecipeDetailActivity.start(mContext, data.get(position).getId(), 0, sourceType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the name and cover views, looked up once per inflated item view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView ivCover;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_recipe_name);
            ivCover = view.findViewById(R.id.iv_recipe_cover);
        }
    }
}
