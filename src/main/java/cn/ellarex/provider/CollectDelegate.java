/*
 * Keeps the user's collected recipes and recipe albums in one local DAO table and, for a logged-in
 * user, in step with the server. Both kinds share the CollectItem table and are told apart by the
 * type column (TYPE_COLLECT_RECIPE or TYPE_COLLECT_RECIPE_ALBUM), and every query here filters on
 * that type. List reads for a logged-in user fetch the server list, save the server items not yet
 * stored locally, and hand local plus new items to an OnDataGetCallback. Logged-out reads go
 * straight to the table. Cancel calls and album-collect calls change the local table first and
 * then, if logged in, post the change, so the local row changes whatever the request's outcome.
 */
package cn.ellarex.provider;

import android.content.Context;
import android.text.TextUtils;

import cn.ellarex.bean.BaseResponse;
import cn.ellarex.bean.CollectItem;
import cn.ellarex.bean.CollectItemDao;
import cn.ellarex.bean.CollectionResponse;
import cn.ellarex.bean.MineRecipeCollectionBean;
import cn.ellarex.bean.NewRecipeAlbum;
import cn.ellarex.bean.RecipeAlbumAttachInfoBean;
import cn.ellarex.util.ApiCallBack;
import cn.ellarex.util.ApiUtil;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.UserManager;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the DAO and Context given at construction; all collection state lives in the shared
 * table, so separate instances see each other's writes.
 */
public class CollectDelegate {
    /**
     * Written into CollectItem's type column for single recipes; every query filters on it, so a
     * recipe row and an album row with the same id stay separate.
     */
    public static final int TYPE_COLLECT_RECIPE = 1;
    /**
     * Type value for album rows; getCollectionList also takes these two constants as its selector.
     */
    public static final int TYPE_COLLECT_RECIPE_ALBUM = 2;
    private final CollectItemDao mCollectItemDao;
    private final Context mContext;

    public CollectDelegate(Context context) {
        // The DAO comes from the DataCacheManager singleton, so its DAO session must be ready
        // before a delegate is constructed.
        mCollectItemDao = DataCacheManager.getInstance().getDaoSession().getCollectItemDao();
        mContext = context;
    }

    /**
     * Any type other than the two constants does nothing, and the callback is never called.
     */
    public void getCollectionList(int type, final int page, final boolean isMerge, final OnDataGetCallback callback) {
        if (type == TYPE_COLLECT_RECIPE) {
            getRecipeCollectionList(page, isMerge, callback);
        } else if (type == TYPE_COLLECT_RECIPE_ALBUM) {
            getCollectAlbumList(page, isMerge, callback);
        }
    }

    /**
     * Logged in: one server page merged with the local table, with new server items saved. Logged
     * out: the local table for page 0 only.
     */
    public void getRecipeCollectionList(final int page, final boolean isMerge, final OnDataGetCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            // The requested page is passed only to the server request; the local side below
            // ignores it.
            getRecipeCollectionListFromNet(UserManager.getInstance().getUserInfo().getId(), page, new OnDataGetCallback() {
                @Override
                public void onSuccess(List<CollectItem> items) {
                    //合并本地的收藏菜谱列表，并选出本地尚未保存的服务器收藏菜谱
                    List<CollectItem> localCollects = new ArrayList<>();
                    // Reading local rows as page 0 returns the whole recipe table, so every server
                    // page is checked against all local recipes.
                    List<CollectItem> localCollectList = getRecipeCollectionListFromLocal(0);
                    // isMerge only controls whether local rows are put into the result and
                    // reported to the server; the check for duplicates below still uses the local
                    // rows either way.
                    if (isMerge && localCollectList != null) {
                        localCollects.addAll(localCollectList);
                        // Pushes the local ids up so the account also holds collections made while
                        // logged out; the response is not awaited.
                        reportLocalRecipeCollect(localCollectList);
                    }
                    List<CollectItem> recipeListToSave = new ArrayList<>();
                    // Keeps only server items whose id is not already local. Example: server A,B
                    // and local B,C give recipeListToSave = [A]. The result is B,C,A with isMerge
                    // and only A without it.
                    if (items != null && localCollectList != null && !localCollectList.isEmpty()) {
                        for (CollectItem item : items) {
                            boolean needToSave = true;
                            for (CollectItem localItem : localCollectList) {
                                // TextUtils.equals treats two null ids as equal and never throws
                                // on null.
                                if (TextUtils.equals(item.getCollectItemId(), localItem.getCollectItemId())) {
                                    needToSave = false;
                                    break;
                                }
                            }
                            if (needToSave) {
                                recipeListToSave.add(item);
                            }
                        }
                    } else if (items != null) {
                        recipeListToSave.addAll(items);
                    }
                    // Result order is local rows first (when merging), then new server items in
                    // server order.
                    localCollects.addAll(recipeListToSave);
                    //更新到本地
                    saveCollectionToLocal(recipeListToSave);

                    if (callback != null) {
                        callback.onSuccess(localCollects);
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (callback != null) {
                        callback.onFailed(message);
                    }
                }
            });
        } else {
            // The logged-out branch calls back at once, with null for any page other than 0.
            getRecipeCollectionListFromLocal(page, callback);
        }
    }

    /**
     * Joins the ids with commas and posts them as cid. An empty list builds nothing and sends no
     * request.
     */
    private void reportLocalRecipeCollect(List<CollectItem> localCollectList) {
        if (localCollectList == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < localCollectList.size(); i++) {
            ids.append(localCollectList.get(i).getCollectItemId());
            ids.append(",");
        }
        if (ids.length() > 0) {
            // Drops the trailing comma: ids 12 and 34 give "12,34,", which becomes "12,34".
            ids.replace(ids.length() - 1, ids.length(), "");

            RequestParams params = new RequestParams();
            params.put("cid", ids.toString());
            // A null callback means the outcome is ignored and nothing local depends on it.
            ApiUtil.post(mContext, "https://api.recipebox.example/app/addRecipesToCollection.shtml", params, null);
        }
    }

    public void saveCollectionToLocal(List<CollectItem> list) {
        // Writes the whole list in one transaction; recipe and album lists both come through here,
        // since each item already carries its type.
        mCollectItemDao.insertOrReplaceInTx(list);
    }

    /**
     * The local table is not paged: page 0 returns all recipe rows, and any other page returns
     * null, so paging callers stop after the first page.
     */
    List<CollectItem> getRecipeCollectionListFromLocal(int page) {
        if (page != 0) {
            return null;
        }
        return mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.Type.eq
                (TYPE_COLLECT_RECIPE)).list();
    }

    public void getRecipeCollectionListFromLocal(int page, OnDataGetCallback callback) {
        List<CollectItem> recipeCollectionListFromLocal = getRecipeCollectionListFromLocal(page);
        if (callback != null) {
            callback.onSuccess(recipeCollectionListFromLocal);
        }
    }

    /**
     * Maps one server page to CollectItems typed as recipes; the request carries page and userid.
     */
    void getRecipeCollectionListFromNet(final String userid, final int page, final OnDataGetCallback callback) {
        RequestParams param = new RequestParams();
        param.put("page", String.valueOf(page));
        param.put("userid", userid);
        ApiUtil.get(mContext, "http://api.recipebox.example/public/getCollectionRecipeListByUserid.shtml", param,
                new ApiCallBack<MineRecipeCollectionBean>(MineRecipeCollectionBean.class) {
                    @Override
                    public void onSuccess(MineRecipeCollectionBean response) {
                        // Success needs state "200"; a null response or any other state goes to
                        // onFailed.
                        if (response != null && TextUtils.equals("200", response.getState())) {
                            List<CollectItem> collectItemList = new ArrayList<>();
                            List<MineRecipeCollectionBean.ListBean> list = response.getList();
                            // A null list still reports success, with an empty list.
                            if (list != null) {
                                for (MineRecipeCollectionBean.ListBean bean : list) {
                                    CollectItem collectItem = new CollectItem();
                                    collectItem.setCollectItemId(bean.getId());
                                    collectItem.setImageId(bean.getImageid());
                                    collectItem.setTitle(bean.getName());
                                    // Author falls back to null when the bean has no user.
                                    collectItem.setAuthor(bean.getUser() != null ? bean.getUser().getNickname()
                                            : null);
                                    collectItem.setType(TYPE_COLLECT_RECIPE);
                                    collectItemList.add(collectItem);
                                }
                            }
                            if (callback != null) {
                                callback.onSuccess(collectItemList);
                            }
                        } else {
                            onFailed();
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (callback != null) {
                            // Every failure, whether transport or a non-"200" state, reaches the
                            // caller as the same fixed message.
                            callback.onFailed("网络异常");
                        }
                    }
                });

    }

    /**
     * The local row is removed before and regardless of the server call; a server failure leaves
     * it removed.
     */
    public void cancelRecipeCollect(String itemId, final OnHttpCallback callback) {
        deleteRecipeAtLocal(itemId);
        if (UserManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.put("cid", itemId);
            ApiUtil.post(mContext, "https://api.recipebox.example/app/removeCollection.shtml", params, new ApiCallBack<BaseResponse>(BaseResponse.class) {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Only state "200" counts as success; data passed on success is null, as the
                    // endpoint returns nothing used here.
                    if (!TextUtils.equals(response.getState(), "200")) {
                        onFailed();
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onFailed("网络异常");
                    }
                }
            });
        } else {
            // Logged out, the local deletion is the whole operation, so success is reported at
            // once.
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * itemIds is one comma-separated string, split for the local deletion and sent unchanged as
     * cid.
     */
    public void cancelRecipesCollect(String itemIds, final OnHttpCallback callback) {
        deleteRecipesAtLocal(itemIds);
        if (UserManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.put("cid", itemIds);
            ApiUtil.post(mContext, "https://api.recipebox.example/app/removeCollectionV2.shtml", params, new ApiCallBack<BaseResponse>(BaseResponse.class) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (!TextUtils.equals(response.getState(), "200")) {
                        onFailed();
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onFailed("网络异常");
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Matches by id and the recipe type, so an album row with the same id is left alone.
     */
    public void deleteRecipeAtLocal(String itemId) {
        CollectItem collectItem = mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.
                CollectItemId.eq(itemId)).where(CollectItemDao.Properties.Type.eq(TYPE_COLLECT_RECIPE)).unique();
        if (collectItem != null) {
            mCollectItemDao.delete(collectItem);
        }
    }

    public void deleteRecipesAtLocal(String itemIds) {
        // Each id is looked up and deleted separately; an id with no recipe row is skipped.
        String[] aid = itemIds.split(",");
        for (int i = 0; i < aid.length; i++) {
            CollectItem collectItem = mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.
                    CollectItemId.eq(aid[i])).where(CollectItemDao.Properties.Type.eq(TYPE_COLLECT_RECIPE)).unique();
            if (collectItem != null) {
                mCollectItemDao.delete(collectItem);
            }
        }
    }

    /**
     * Server-only: nothing is written locally. When logged out nothing happens and the callback is
     * never called.
     */
    public void addRecipeCollectAll(String ids, final OnHttpCallback callback) {
        if (UserManager.getInstance().isLogin()) {

            // The ids string itself is the request body rather than a form parameter.
            ApiUtil.post(mContext, "https://api.recipebox.example/usr/collect/recipe", ids, new ApiCallBack<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onSuccess(CollectionResponse response) {
                    // This endpoint signals success with code 0, not the "200" state used by the
                    // other endpoints; the whole CollectionResponse goes to the callback.
                    if (response.getCode() != 0) {
                        onFailed();
                    } else {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onFailed("网络异常");
                    }
                }
            });
        }
    }

    /**
     * Same as addRecipeCollectAll, against the album endpoint.
     */
    public void addAlbumRecipeCollectAll(String ids, final OnHttpCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            ApiUtil.post(mContext, "https://api.recipebox.example/usr/collect/recipe/album", ids, new ApiCallBack<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onSuccess(CollectionResponse response) {
                    if (response.getCode() != 0) {
                        onFailed();
                    } else {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onFailed("网络异常");
                    }
                }
            });
        }
    }

    /**
     * Only a recipe-type row counts; an album row with the same id gives false.
     */
    public boolean isRecipeCollectedAtLocal(String itemId) {
        CollectItem collectItem = mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.
                CollectItemId.eq(itemId)).where(CollectItemDao.Properties.Type.eq
                (TYPE_COLLECT_RECIPE)).unique();

        return collectItem != null;
    }

    /**
     * Builds a recipe-typed item from the fields and stores it through the overload below.
     */
    public boolean collectRecipeAtLocal(String itemId, String title, String author, String imageId) {
        CollectItem collectItem = new CollectItem();
        collectItem.setCollectItemId(itemId);
        collectItem.setTitle(title);
        collectItem.setAuthor(author);
        collectItem.setImageId(imageId);
        collectItem.setType(TYPE_COLLECT_RECIPE);
        return collectRecipeAtLocal(collectItem);
    }

    public boolean collectRecipeAtLocal(CollectItem collectItem) {
        if (collectItem != null) {
            try {
                // insertOrReplace returns the row id, so a positive value counts as stored; any
                // exception is printed and gives false, and a null item gives false.
                return mCollectItemDao.insertOrReplace(collectItem) > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }


    /*--------------------------------------------------收藏专辑-----------------------------------------------*/

    /**
     * 获取收藏的专辑列表
     * 1 如果是登陆状态，则获取服务器的专辑收藏列表，专辑收藏列表只在第一页显示
     * 2 非登录状态，直接取本地的专辑收藏记录
     */
    public void getCollectAlbumList(final int page, final boolean isMerge, final OnDataGetCallback callback) {
        // Albums sit only on the first page, so any later page ends paging with a null list.
        if (page > 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            getCollectAlbumFromNet(new OnDataGetCallback() {
                @Override
                public void onSuccess(List<CollectItem> items) {
                    //合并本地的专辑收藏列表，并选出本地尚未保存的服务器专辑收藏
                    List<CollectItem> localCollects = new ArrayList<>();
                    List<CollectItem> localCollectList = getCollectAlbumFromLocal();
                    // Unlike recipes, albums always include the local rows, whatever isMerge says,
                    // and local rows are not reported to the server here.
                    if (localCollectList != null) {
                        localCollects.addAll(localCollectList);
                    }
                    List<CollectItem> albumCollectListToSave = new ArrayList<>();
                    // The same id check as for recipes: only server albums missing locally are
                    // saved and appended after the local rows.
                    if (items != null && localCollectList != null && !localCollectList.isEmpty()) {
                        for (CollectItem item : items) {
                            boolean needToSave = true;
                            for (CollectItem localItem : localCollectList) {
                                if (TextUtils.equals(item.getCollectItemId(), localItem.getCollectItemId())) {
                                    needToSave = false;
                                    break;
                                }
                            }

                            if (needToSave) {
                                albumCollectListToSave.add(item);
                            }
                        }
                    } else if (items != null) {
                        albumCollectListToSave.addAll(items);
                    }
                    localCollects.addAll(albumCollectListToSave);
                    saveCollectionToLocal(albumCollectListToSave);
                    if (callback != null) {
                        callback.onSuccess(localCollects);
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (callback != null) {
                        callback.onFailed(message);
                    }
                }
            });
        } else {
            // The logged-out branch is reached only with page 0 (or negative), so it returns the
            // whole local album table.
            getCollectAlbumFromLocal(page, callback);
        }
    }

    /**
     * 从本地读取专辑收藏列表
     */
    private List<CollectItem> getCollectAlbumFromLocal() {
        return mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.Type.eq
                (TYPE_COLLECT_RECIPE_ALBUM)).list();
    }

    /**
     * 本地读取专辑收藏列表
     */
    public void getCollectAlbumFromLocal(int page, OnDataGetCallback callback) {
        // Pages above 0 give null, as in getCollectAlbumList.
        List<CollectItem> recipeCollectionListFromLocal = page > 0 ? null : getCollectAlbumFromLocal();
        if (callback != null) {
            callback.onSuccess(recipeCollectionListFromLocal);
        }
    }

    /**
     * 从服务器获取专辑收藏列表
     */
    public void getCollectAlbumFromNet(final OnDataGetCallback callback) {
        // Sends no parameters; the server returns the collected albums for the current session.
        ApiUtil.get(mContext, "https://api.recipebox.example/app/getMyCollectionSorts.shtml", null,
                new ApiCallBack<NewRecipeAlbum>(NewRecipeAlbum.class) {
                    @Override
                    public void onSuccess(NewRecipeAlbum response) {
                        // State "200", data and a collected list must all be present, otherwise
                        // the response's own message goes to onFailed.
                        if ("200".equals(response.getState()) && response.getData() != null && response.getData().getCollectedList() != null) {
                            List<NewRecipeAlbum.DataBean.CollectedListBean> list = response.getData().getCollectedList();
                            List<CollectItem> collectItemList = new ArrayList<>();

                            for (NewRecipeAlbum.DataBean.CollectedListBean bean : list) {
                                CollectItem collectItem = new CollectItem();
                                collectItem.setCollectItemId(bean.getId());
                                collectItem.setAuthor(bean.getAuthor());
                                collectItem.setTitle(bean.getName());
                                collectItem.setImageId(bean.getImageid());
                                // Description is built from the recipe count, e.g. 12 recipes give
                                // the template filled with 12.
                                collectItem.setDescription(String.format("包含%d道菜谱", bean.getRecipeCount()));
                                collectItem.setType(TYPE_COLLECT_RECIPE_ALBUM);
                                collectItemList.add(collectItem);
                            }
                            if (callback != null) {
                                callback.onSuccess(collectItemList);
                            }
                        } else {
                            onFailed(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (callback != null) {
                            callback.onFailed(message);
                        }
                    }
                });
    }

    /**
     * 取消收藏菜谱专辑
     */
    public void cancelRecipeAlbumCollect(String albumId, final OnHttpCallback<Boolean> callback) {
        // The local album row is removed first, so it stays removed even if the request fails.
        cancelRecipeAlbumCollectAtLocal(albumId);

        if (UserManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.put("id", albumId);
            // The same endpoint as addRecipeAlbumCollect; the type value "cancel" switches it to
            // removal.
            params.put("type", "cancel");
            ApiUtil.post(mContext, "https://api.recipebox.example/app/collectCollectionSort.shtml", params,
                    new ApiCallBack<BaseResponse>(BaseResponse.class) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && "200".equals(response.getState())) {
                                if (callback != null) {
                                    // The Boolean is the album's collected state after the call,
                                    // so cancelling reports false.
                                    callback.onSuccess(false);
                                }
                            } else {
                                onFailed();
                            }
                        }

                        @Override
                        public void onFailed() {
                            // A failure shows a toast with the fixed message instead of calling
                            // the callback, so the caller gets no reply.
                            ToastUtil.show("网络异常");
                        }
                    });

        } else {
            if (callback != null) {
                callback.onSuccess(false);
            }
        }
    }

    /**
     * 取消收藏菜谱专辑
     * 取消收藏多个专辑
     */
    public void cancelRecipeAlbumsCollect(String albumIds, final OnHttpCallback<Boolean> callback) {
        // albumIds is comma-separated; it is split for the local deletions and sent unchanged as
        // id.
        cancelRecipeAlbumsCollectAtLocal(albumIds);

        if (UserManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.put("id", albumIds);
            params.put("type", "cancel");
            ApiUtil.post(mContext, "https://api.recipebox.example/app/cancelCollectionSortAll.shtml", params,
                    new ApiCallBack<BaseResponse>(BaseResponse.class) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && "200".equals(response.getState())) {
                                if (callback != null) {
                                    callback.onSuccess(false);
                                }
                            } else {
                                onFailed();
                            }
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.show("网络异常");
                        }
                    });

        } else {
            if (callback != null) {
                callback.onSuccess(false);
            }
        }
    }

    /**
     * 收藏菜谱专辑
     */
    public void addRecipeAlbumCollect(CollectItem albumItem, final OnHttpCallback<Boolean> callback) {
        // The album row is stored before the request, so the local collection holds it even if the
        // request fails.
        addRecipeAlumCollectAtLocal(albumItem);
        if (UserManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            // Without a type parameter the endpoint collects the album; success reports true, the
            // new collected state.
            params.put("id", albumItem.getCollectItemId());
            ApiUtil.post(mContext, "https://api.recipebox.example/app/collectCollectionSort.shtml", params,
                    new ApiCallBack<BaseResponse>(BaseResponse.class) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && "200".equals(response.getState())) {
                                if (callback != null) {
                                    callback.onSuccess(true);
                                }
                            } else {
                                onFailed();
                            }
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.show("网络异常");
                        }
                    });
        } else {
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }


    /**
     * Local only: stores the album and reports true without contacting the server, whether or not
     * the user is logged in.
     */
    public void addRecipeAlbumCollectB(CollectItem collectItem, final OnHttpCallback<Boolean> callback) {
        addRecipeAlumCollectAtLocal(collectItem);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    //取消收藏专辑本地存储
    private void cancelRecipeAlbumCollectAtLocal(String albumId) {
        // Album-typed rows only, so a recipe with the same id is kept.
        CollectItem collectItem = mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.
                CollectItemId.eq(albumId)).where(CollectItemDao.Properties.Type.eq(TYPE_COLLECT_RECIPE_ALBUM)).unique();
        if (collectItem != null) {
            mCollectItemDao.delete(collectItem);
        }
    }

    //取消收藏专辑本地存储
    private void cancelRecipeAlbumsCollectAtLocal(String albumIds) {
        String[] aid = albumIds.split(",");
        for (int i = 0; i < aid.length; i++) {
            CollectItem collectItem = mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.
                    CollectItemId.eq(aid[i])).where(CollectItemDao.Properties.Type.eq(TYPE_COLLECT_RECIPE_ALBUM)).unique();
            if (collectItem != null) {
                mCollectItemDao.delete(collectItem);
            }
        }
    }

    //本地保存收藏专辑
    private void addRecipeAlumCollectAtLocal(CollectItem albumItem) {
        // Replaces any stored row for the same item, so collecting an album twice leaves one row.
        mCollectItemDao.insertOrReplace(albumItem);
    }

    /**
     * 点击取消或收藏专辑
     */
    public void clickOrCancelAlbumCollect(boolean isCollected, CollectItem albumItem, final OnHttpCallback<Boolean>
            callback) {
        // isCollected is the current state, so true cancels and false collects; the callback gets
        // the new state.
        if (isCollected) {
            cancelRecipeAlbumCollect(albumItem.getCollectItemId(), callback);
        } else {
            addRecipeAlbumCollect(albumItem, callback);
        }
    }

    public void clickOrCancelAlbumCollectB(boolean isCollected, CollectItem albumItem, final OnHttpCallback<Boolean>
            callback) {
        // isCollected is not consulted; every call takes the local add path.
        addRecipeAlbumCollectB(albumItem, callback);
    }

    /**
     * 获取专辑收藏状态
     */
    public void getAlbumCollectedState(String albumId, final OnHttpCallback<Boolean> callback) {
        // Logged-in users get the server state; otherwise the state is whether a local album row
        // has this id.
        if (UserManager.getInstance().isLogin()) {
            // Forwards both outcomes unchanged; a server failure is not followed by a local
            // lookup.
            getAlbumCollectedStateFromServer(albumId, new OnHttpCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean data) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (callback != null) {
                        callback.onFailed(message);
                    }
                }
            });
        } else {
            boolean albumCollectedStateAtLocal = getAlbumCollectedStateAtLocal(albumId);
            if (callback != null) {
                callback.onSuccess(albumCollectedStateAtLocal);
            }
        }
    }

    private void getAlbumCollectedStateFromServer(String albumId, final OnHttpCallback<Boolean> callback) {
        RequestParams params = new RequestParams();
        params.put("id", albumId);
        ApiUtil.post(mContext, "https://api.recipebox.example/app/getCollectionSortRelationship.shtml", params,
                new ApiCallBack<RecipeAlbumAttachInfoBean>(RecipeAlbumAttachInfoBean.class) {
                    @Override
                    public void onSuccess(RecipeAlbumAttachInfoBean response) {
                        // onSuccess needs state "200" with data present; anything else goes to
                        // onFailed, which passes an empty message.
                        if ("200".equals(response.getState()) && response.getData() != null) {
                            boolean isCollected = response.getData().isCollected();
                            if (callback != null) {
                                callback.onSuccess(isCollected);
                            }
                        } else {
                            onFailed();
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (callback != null) {
                            callback.onFailed("");
                        }
                    }
                });
    }


    /**
     * Only an album row with the id counts. A query exception gives false.
     */
    private boolean getAlbumCollectedStateAtLocal(String albumId) {
        try {
            CollectItem collectItem = mCollectItemDao.queryBuilder().where(CollectItemDao.Properties.
                    CollectItemId.eq(albumId)).where(CollectItemDao.Properties.Type.eq(TYPE_COLLECT_RECIPE_ALBUM)).unique();
            if (collectItem != null) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }


    /**
     * 将本地的菜谱收藏和专辑收藏上传到服务器，使账号和收藏保持同步。
     */
    public void reportLocalCollectToServer() {
        // Recipes are posted before albums; both requests are sent without waiting for either
        // result.
        reportLocalRecipeCollectToServer();
        reportLocalAlbumCollect();
    }

    public void reportLocalRecipeCollectToServer() {
        // Page 0 gives the full local recipe list, which reportLocalRecipeCollect joins and posts.
        List<CollectItem> localCollectList = getRecipeCollectionListFromLocal(0);
        reportLocalRecipeCollect(localCollectList);
    }

    public void reportLocalAlbumCollect() {
        List<CollectItem> localCollectList = getCollectAlbumFromLocal();
        if (localCollectList == null) {
            return;
        }
        // The same join as for recipes: ids a and b become "a,b", and an empty table sends
        // nothing.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < localCollectList.size(); i++) {
            ids.append(localCollectList.get(i).getCollectItemId());
            ids.append(",");
        }
        if (ids.length() > 0) {
            ids.replace(ids.length() - 1, ids.length(), "");

            RequestParams params = new RequestParams();
            // Album ids go under the key ids, unlike cid for recipes, to their own endpoint.
            params.put("ids", ids.toString());
            ApiUtil.post(mContext, "https://api.recipebox.example/usr/recipe/albums", params, null);
        }
    }

    /**
     * onSuccess can receive null: for pages after the first and from the logged-out paths.
     */
    public interface OnDataGetCallback {
        void onSuccess(List<CollectItem> data);

        void onFailed(String message);
    }

    /**
     * Data is null for recipe cancels, a CollectionResponse for batch adds, and the new collected
     * state for album calls.
     */
    public interface OnHttpCallback<T> {
        void onSuccess(T data);

        void onFailed(String message);
    }
}
