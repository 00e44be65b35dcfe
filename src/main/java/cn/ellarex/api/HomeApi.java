/*
 * Builds query maps for the home screen and sends them as GET requests through a Retrofit service
 * obtained from the inherited getService. The resulting observable and the caller's subscriber are
 * then handed to the inherited request. Both static methods add an "id" entry only when recipeId
 * is non-empty, then add a "type" entry, so the server always gets a type.
 */
package cn.ellarex.api;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.ellarex.bean.RecipeAlbum;
import cn.ellarex.model.Recipe;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class HomeApi extends HttpHelper {

    /**
     * Literal values for the type query parameter, which getRecommendRecipeListByType forwards
     * unchanged.
     */
    public static final String TYPE_HOT_RECIPE = "hotest";
    public static final String TYPE_NEWEST_RECIPE = "latest";

    public static final String GET_RECIPE_LIST_BY_TYPE = "http://api.kitchen.example/public/getRecipeListByType.shtml";
    public static final String GET_ALBUM_LIST = "http://api.kitchen.example/pub/hot/collection/sort";

    //获取首页数据
    public static void getHomeData(String recipeId,
                                   BaseSubscriber<List<RecipeAlbum>> subscriber){
        Map<String,String> map = new ArrayMap<>(2);
        // TextUtils.isEmpty is true for both null and "", so either one leaves "id" out of the
        // query instead of sending an empty value.
        if(!TextUtils.isEmpty(recipeId)){
            map.put("id", recipeId);
        }
        // The album request always sends the fixed type "collectionsort"; callers can change only
        // the id.
        map.put("type", "collectionsort");
        Observable<Result<BaseResult<List<RecipeAlbum>>>> observable =
                getService(HomeService.class).getAlbumList(map);
        request(observable, subscriber);
    }

    public static void getRecommendRecipeListByType(String type, String recipeId,
                                            BaseSubscriber<List<Recipe>> subscriber){
        Map<String,String> map = new ArrayMap<>(2);
        if(!TextUtils.isEmpty(recipeId)){
            map.put("id", recipeId);
        }
        // The type is not checked here, so a value other than the two constants above goes to the
        // server as is.
        map.put("type", type);
        Observable<Result<BaseResult<List<Recipe>>>> observable =
                getService(HomeService.class).getRecipeByType(map);
        request(observable, subscriber);
    }

    /**
     * Each call is wrapped in Retrofit's Result, so HTTP and network failures reach the subscriber
     * chain as a Result value and not as a stream error.
     */
    public interface HomeService{
        @GET(GET_RECIPE_LIST_BY_TYPE)
        Observable<Result<BaseResult<List<Recipe>>>> getRecipeByType(@QueryMap Map<String,String> map);

        @GET(GET_ALBUM_LIST)
        Observable<Result<BaseResult<List<RecipeAlbum>>>> getAlbumList(@QueryMap Map<String,String> map);
    }
}
