package cn.ellarex.bean;

import androidx.collection.ArrayMap;

import cn.ellarex.http.Constant;
import cn.ellarex.model.SpecialDetailsBean;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Recipe detail, recipe counters and album detail. The URLs come from Constant, whose base is not
 * a compile-time constant, so each call passes its URL instead of naming it in an annotation.
 */
public class RecipeApi extends HttpHelper {

    //菜谱详情
    public static void getRecipeDetail(String recipeId, BaseSubscriber<NewRecipeDetailPo> subscriber) {
        // The v2 details URL ends with a slash and takes the id as the last path segment.
        Observable<Result<BaseResult<NewRecipeDetailPo>>> observable =
                getService(RecipeService.class).getRecipeDetail(Constant.POST_RECIPE_DETAILS_BY_ID + recipeId);
        request(observable, subscriber);
    }

    //菜谱收藏数等信息
    public static void getRecipeInfo(String recipeId, BaseSubscriber<RecipeInfoPo> subscriber) {
        Map<String, String> map = new ArrayMap<>(1);
        map.put("id", recipeId);
        Observable<Result<BaseResult<RecipeInfoPo>>> observable =
                getService(RecipeService.class).getRecipeInfo(Constant.GET_RECIPE_INFO_BY_ID, map);
        request(observable, subscriber);
    }

    //菜谱专辑详情
    public static void getRecipeAlbumDetail(String albumId, BaseSubscriber<SpecialDetailsBean> subscriber) {
        Map<String, String> map = new ArrayMap<>(1);
        map.put("id", albumId);
        Observable<Result<BaseResult<SpecialDetailsBean>>> observable =
                getService(RecipeService.class).getRecipeAlbumDetail(Constant.GET_COLLECTION_SORT_DETAIL_BY_ID, map);
        request(observable, subscriber);
    }

    public interface RecipeService {
        @POST
        Observable<Result<BaseResult<NewRecipeDetailPo>>> getRecipeDetail(@Url String url);

        @GET
        Observable<Result<BaseResult<RecipeInfoPo>>> getRecipeInfo(@Url String url, @QueryMap Map<String, String> map);

        @GET
        Observable<Result<BaseResult<SpecialDetailsBean>>> getRecipeAlbumDetail(@Url String url, @QueryMap Map<String, String> map);
    }
}
