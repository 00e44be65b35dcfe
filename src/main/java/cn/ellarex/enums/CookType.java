/*
 * Defines the fixed string values that tag where the user came from when opening a recipe detail
 * page, a search page or an album detail page. Each group is an annotation type that carries its
 * values as constants. @StringDef with SOURCE retention lets Android lint flag a String argument
 * outside the listed values, and keeps nothing in the compiled class file. Three static helpers
 * turn the search page's entry source into the detail-page source for a tapped search result,
 * hot-search entry or history entry. They fall back to the recommend variants whenever the entry
 * source is empty or is not a collecting search.
 */
package cn.ellarex.enums;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Acts only as a holder: it has no fields or state of its own, just nested annotation types and
 * stateless static methods.
 */
public class CookType {

    /**
     * 主页推荐模块的模块id
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            // Lint accepts a value only if it appears in this list, so a constant added to the
            // interface below must also be added here; the order of the list does not matter and
            // differs from the declaration order.
            EnterRecipeDetailsSourceType.recommend_newest,
            EnterRecipeDetailsSourceType.recommend_hot,
            EnterRecipeDetailsSourceType.recommend_jiachangcai,
            EnterRecipeDetailsSourceType.recommend_three_meals,
            EnterRecipeDetailsSourceType.recommend_week_meals,
            EnterRecipeDetailsSourceType.recommend_fast_meals,
            EnterRecipeDetailsSourceType.recommend_babyfood_list,
            EnterRecipeDetailsSourceType.recommend_breakfast_list,
            EnterRecipeDetailsSourceType.recommend_dinner_list,
            EnterRecipeDetailsSourceType.recommend_health_list,
            EnterRecipeDetailsSourceType.recommend_home_dishes_list,
            EnterRecipeDetailsSourceType.recommend_album_list,
            EnterRecipeDetailsSourceType.recommend_launch_list,

            EnterRecipeDetailsSourceType.classify_three_meals_list,
            EnterRecipeDetailsSourceType.classify_babyfood_list,
            EnterRecipeDetailsSourceType.classify_health_list,
            EnterRecipeDetailsSourceType.classify_snack_list,
            EnterRecipeDetailsSourceType.classify_desserts_list,
            EnterRecipeDetailsSourceType.classify_foods_list,
            EnterRecipeDetailsSourceType.classify_fun_list,
            EnterRecipeDetailsSourceType.classify_home_dishes_list,
            EnterRecipeDetailsSourceType.classify_season_list,
            EnterRecipeDetailsSourceType.classify_scene_list,
            EnterRecipeDetailsSourceType.classify_hot_list,

            EnterRecipeDetailsSourceType.deeplink,

            EnterRecipeDetailsSourceType.collecting_own, //收藏列表，自己创建的收藏夹
            EnterRecipeDetailsSourceType.collecting_album_list, //收藏列表，跟随收藏夹接口
            EnterRecipeDetailsSourceType.collecting_history_list, //收藏列表，历史记录
            EnterRecipeDetailsSourceType.collecting_blank_collecting, //收藏列表，空菜谱跳转

            EnterRecipeDetailsSourceType.search, //搜索跳转的列表
            EnterRecipeDetailsSourceType.recommend_video_recipe,

            EnterRecipeDetailsSourceType.recommend_search_results, //推荐搜索页面的搜索结果
            EnterRecipeDetailsSourceType.recommend_search_hot_results, //推荐搜索页面的热搜结果
            EnterRecipeDetailsSourceType.recommend_search_history_results, //推荐搜索页面的历史结果
            EnterRecipeDetailsSourceType.recommend_search_classify_list, //推荐搜索页面的分类跳转结果

            EnterRecipeDetailsSourceType.collecting_search_results, //收藏搜索页面的搜索结果
            EnterRecipeDetailsSourceType.collecting_search_hot_results, //收藏搜索页面的热搜结果

            EnterRecipeDetailsSourceType.more_history_list, //“更多历史搜索”页面里的跳转
    })
    public @interface EnterRecipeDetailsSourceType {
        // Fields of an annotation type are implicitly public static final, and every value in this
        // group is the same text as its constant name.
        String recommend_newest = "recommend_newest";
        String recommend_hot = "recommend_hot";
        //家常菜模块
        String recommend_jiachangcai = "recommend_jiachangcai";
        //三餐模块
        String recommend_three_meals = "recommend_three_meals";
        //一周食谱模块
        String recommend_week_meals = "recommend_week_meals";
        //快手菜模块
        String recommend_fast_meals = "recommend_fast_meals";
        //人气辅食模块
        String recommend_babyfood_list = "recommend_babyfood_list";
        //早餐食单模块
        String recommend_breakfast_list = "recommend_breakfast_list";
        //夜宵食单模块
        String recommend_dinner_list = "recommend_dinner_list";
        //健康menu模块
        String recommend_health_list = "recommend_health_list";
        //人气家常菜模块
        String recommend_home_dishes_list = "recommend_home_dishes_list";
        //推荐菜谱集
        String recommend_album_list = "recommend_album_list";
        //宝妈私房好剧
        String recommend_launch_list = "recommend_launch_list";

        //宝宝辅食——食谱分类
        String classify_babyfood_list = "classify_babyfood_list";
        //健康特训——食谱分类
        String classify_health_list = "classify_health_list";
        //三餐——食谱分类
        String classify_three_meals_list = "classify_three_meals_list";
        //热门——食谱分类
        String classify_hot_list = "classify_hot_list";
        //家常菜——食谱分类
        String classify_home_dishes_list = "classify_home_dishes_list";
        //快手食谱
        String classify_foods_list = "classify_foods_list";
        //点心甜品
        String classify_desserts_list = "classify_desserts_list";
        //创意小吃
        String classify_snack_list = "classify_snack_list";
        //节日食谱
        String classify_season_list = "classify_season_list";
        //场景食谱
        String classify_scene_list = "classify_scene_list";
        //新颖趣味
        String classify_fun_list = "classify_fun_list";

        //深度链接
        String deeplink = "deeplink";

        //收藏的“我的收藏”列表点击
        String collecting_own = "collecting_own";

        //收藏的“跟随的收藏夹”列表点击
        String collecting_album_list = "collecting_album_list";

        //收藏界面的历史记录列表点击
        String collecting_history_list = "collecting_history_list";

        //收藏界面的空收藏跳转大家正在收藏页面
        String collecting_blank_collecting = "collecting_blank_collecting";

        String search = "search";//从搜索跳转过去的

        //推荐搜索页面的搜索结果
        String recommend_search_results = "recommend_search_results";

        //推荐搜索页面的热搜结果
        String recommend_search_hot_results = "recommend_search_hot_results";

        //推荐搜索页面的历史结果
        String recommend_search_history_results = "recommend_search_history_results";

        //推荐搜索页面的分类跳转结果
        String recommend_search_classify_list = "recommend_search_classify_list";

        //收藏搜索页面的搜索结果
        String collecting_search_results = "collecting_search_results";

        //收藏搜索页面的热搜结果
        String collecting_search_hot_results = "collecting_search_hot_results";

        //“更多历史搜索”页面里的跳转
        String more_history_list = "more_history_list";

        //推荐视频菜谱
        String recommend_video_recipe = "recommend_video_recipe";
    }


    /**
     * 进入推荐页搜索页面的来源
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({EnterSearchSourceType.recommend_search,
            EnterSearchSourceType.collecting_search,
            EnterSearchSourceType.video_search,
    })
    public @interface EnterSearchSourceType {
        // These are the values the three helpers below switch on; video_search has no case of its
        // own, so it falls through to the recommend results.
        String recommend_search = "recommend_search";
        String collecting_search = "collecting_search";
        String video_search = "video_search";
    }

    /**
     * Maps a search page's entry source to the source tag for a recipe opened from its search
     * results; for example collecting_search gives collecting_search_results, while
     * recommend_search, video_search or any unlisted string gives recommend_search_results.
     */
    public static String getSearchRecipeDetailsSource(String type) {
        // Checked before the switch because switching on a null String throws a
        // NullPointerException; both null and an empty string take the recommend result.
        if (TextUtils.isEmpty(type)) {
            return EnterRecipeDetailsSourceType.recommend_search_results;
        }
        switch (type) {
            // String cases compare with equals, so the match is exact and case-sensitive.
            case EnterSearchSourceType.collecting_search:
                return EnterRecipeDetailsSourceType.collecting_search_results;

            // The recommend case is stacked on default and adds no behaviour of its own beyond
            // naming the expected value.
            case EnterSearchSourceType.recommend_search:
            default:
                return EnterRecipeDetailsSourceType.recommend_search_results;
        }
    }

    /**
     * Same mapping as the helper above but for hot-search entries: collecting_search gives
     * collecting_search_hot_results, and everything else, including null or empty input, gives
     * recommend_search_hot_results.
     */
    public static String getSearchHotRecipeDetailsSource(String type) {
        if (TextUtils.isEmpty(type)) {
            return EnterRecipeDetailsSourceType.recommend_search_hot_results;
        }
        switch (type) {
            case EnterSearchSourceType.collecting_search:
                return EnterRecipeDetailsSourceType.collecting_search_hot_results;

            case EnterSearchSourceType.recommend_search:
            default:
                return EnterRecipeDetailsSourceType.recommend_search_hot_results;
        }
    }

    /**
     * Returns recommend_search_history_results for every input, so neither the empty check nor the
     * switch changes the result.
     */
    public static String getSearchHistoryRecipeDetailsSource(String type) {
        if (TextUtils.isEmpty(type)) {
            return EnterRecipeDetailsSourceType.recommend_search_history_results;
        }
        switch (type) {
            case EnterSearchSourceType.collecting_search: //收藏搜索点开历史记录和搜素页一样
            case EnterSearchSourceType.recommend_search:
            default:
                return EnterRecipeDetailsSourceType.recommend_search_history_results;
        }
    }

    /**
     * 进入专辑详情的来源
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AlbumDetailsSourceType.recommend,
            AlbumDetailsSourceType.collecting,
    })
    public @interface AlbumDetailsSourceType {
        String recommend = "recommend";//推荐页跳转过来
        String collecting = "collecting";//收藏列表跳转过来
    }
}
