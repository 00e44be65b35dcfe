/*
 * Wraps four GET endpoints for albums: a paged album list, album detail, the recipes in an album,
 * and a like/dislike toggle. Each static method turns its int and boolean arguments into a string
 * query map. It gets the matching method from the nested Retrofit interface through the inherited
 * getService, and passes the observable and the caller's subscriber to the inherited request. Each
 * call is independent; the methods need no order and keep no state between calls.
 */
package cn.ellarex.api;

import androidx.collection.ArrayMap;

import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.bean.JiaChangCaiRecipe;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class JiaChangCaiRecipeApi extends HttpHelper {

    public final static int JIA_CHANG_CAI_ALBUM_ID = 1;
    /**
     * Absolute URLs, so Retrofit uses them directly whatever the base URL is.
     */
    public final static String GET_ALBUM_TYPE_LIST = "http://api.kitchen.example/pub/album/type/list";
    public final static String GET_ALBUM_DETAIL = "http://api.kitchen.example/pub/album/list";
    public final static String LIKE_DISLIKE_ALBUM = "http://api.kitchen.example/pub/album/like";
    public final static String GET_ALBUM_RECIPE_LIST = "http://api.kitchen.example/pub/album/recipe/list";
    //获取专辑列表
    public static void getAlbumTypeList(int pageIndex, int pageSize,
                                        BaseSubscriber<List<JiaChangCaiAlbum>> subscriber){
        // Page and size are sent as decimal strings with no range check, so zero or negative
        // values reach the server unchanged.
        Map<String,String> params = new ArrayMap<>(2);
        params.put("page",String.valueOf(pageIndex));
        params.put("size",String.valueOf(pageSize));
        Observable<Result<BaseResult<List<JiaChangCaiAlbum>>>> observable =
                getService(JiaChangCaiRecipeService.class).getAlbumTypeList(params);
        request(observable, subscriber);
    }

    //获取专辑详情
    public static void getAlbumDetail(int albumId, int pageIndex, int pageSize,
                                      BaseSubscriber<JiaChangCaiData> subscriber){
        // Three entries go into a map created with capacity 2; ArrayMap grows as needed, so the
        // capacity is only a sizing hint.
        Map<String,String> params = new ArrayMap<>(2);
        params.put("albumId",String.valueOf(albumId));
        params.put("page",String.valueOf(pageIndex));
        params.put("size",String.valueOf(pageSize));
        Observable<Result<BaseResult<JiaChangCaiData>>> observable =
                getService(JiaChangCaiRecipeService.class).getAlbumDetail(params);
        request(observable, subscriber);
    }

    //获取专辑菜谱列表
    public static void getAlbumRecipeList(int albumId, int pageIndex, int pageSize,
                                      BaseSubscriber<List<JiaChangCaiRecipe>> subscriber){
        // Same album, page and size parameters as the detail request, but aimed at the album
        // recipe list endpoint and decoded as a list of recipes.
        Map<String,String> params = new ArrayMap<>(2);
        params.put("albumId",String.valueOf(albumId));
        params.put("page",String.valueOf(pageIndex));
        params.put("size",String.valueOf(pageSize));
        Observable<Result<BaseResult<List<JiaChangCaiRecipe>>>> observable =
                getService(JiaChangCaiRecipeService.class).getAlbumRecipeList(params);
        request(observable, subscriber);
    }

    //喜欢/不喜欢
    public static void likeDislike(int albumId, boolean isLike, BaseSubscriber<Object> subscriber){
        Map<String,String> params = new ArrayMap<>(2);
        params.put("albumId",String.valueOf(albumId));
        // The flag is inverted into a string code: isLike true sends type "0" and false sends "1".
        // For example, liking album 5 yields albumId=5&type=0.
        params.put("type",isLike ? "0" : "1");
        Observable<Result<BaseResult<Object>>> observable =
                getService(JiaChangCaiRecipeService.class).likeDislike(params);
        request(observable, subscriber);
    }

    public interface JiaChangCaiRecipeService{
        @GET(GET_ALBUM_TYPE_LIST)
        Observable<Result<BaseResult<List<JiaChangCaiAlbum>>>> getAlbumTypeList(@QueryMap Map<String,String> params);

        @GET(GET_ALBUM_DETAIL)
        Observable<Result<BaseResult<JiaChangCaiData>>> getAlbumDetail(@QueryMap Map<String,String> params);

        @GET(GET_ALBUM_RECIPE_LIST)
        Observable<Result<BaseResult<List<JiaChangCaiRecipe>>>> getAlbumRecipeList(@QueryMap Map<String,String> params);

        /**
         * The like/dislike action is also a GET, and its response data is typed as Object, so
         * callers get no structured payload.
         */
        @GET(LIKE_DISLIKE_ALBUM)
        Observable<Result<BaseResult<Object>>> likeDislike(@QueryMap Map<String,String> params);
    }
}
