/*
 * Holds the ad placement IDs and slot indexes for each screen, and the helpers that decide whether
 * ads may appear and that show or remove native ads. isShowAd first requires the stored protocol
 * agreement and then the static adSwitch flag; getMaskIndex builds on it to hide a slot by
 * returning -1. A static list of visited detail IDs, shared for the whole process, paces
 * interstitials on detail pages. Native express ads go through the broad renderNativeExpressAd
 * overload, which hands off to the typed one; closeNativeAd releases an ad and removes its row
 * from a list adapter.
 */
package cn.ellarex;

import android.util.Log;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;
import cn.ellarex.bean.BaseSuyiNativeAdData;
import cn.ellarex.util.SharedPreferencesUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ADSuyiADManager {

    //广告平台，默认为 ""
    public static final String ADPlatform = "";

    /**
     * Tag for every log line written by the video listener in setVideoListener.
     */
    public static final String TAG = "ADSuyi_Log";
    //开发者key
    public static final String AdSuyiAppid = "YOUR_ADSUYI_APP_ID";

    //开屏广告id
    public static final String SPLASH_POSID = "86cf5b14d5424a011c";

    //原生广告id，首页广告
    public static final String NATIVE_POSID_HOME_PAGE = "13ba5bb7fc08d4f11a";
    //首页广告位置
    public static final int NATIVE_POSID_HOME_PAGE_INDEX = 0;

    //原生广告id，详情页
    public static final String NATIVE_POSID_DETAIL_PAGE = "3b4d700ea255af08d5";
    //详情页广告位置
    public static final int NATIVE_POSID_DETAIL_PAGE_INDEX = 1;

    //原生广告id，我的
    public static final String NATIVE_POSID_MINE = "f4fe3388c150d3f82d";
    //我的广告位置
    public static final int NATIVE_POSID_MINE_INDEX = 2;

    //原生广告id，做菜模式
    public static final String NATIVE_POSID_COOKING_MODE = "27a5f665248ead37e4";
    //做菜模式广告位置
    public static final int NATIVE_POSID_COOKING_MODE_INDEX = 3;

    //原生广告id，鉴赏模式
    public static final String NATIVE_POSID_MATERIAL_MODE = "27a5f665248ead37e4";
    //鉴赏模式广告位置
    public static final int NATIVE_POSID_MATERIAL_MODE_INDEX = 4;

    //原生广告id，食谱列表
    public static final String NATIVE_POSID_RECIPE_LIST = "fb1bc5eefe4353005b";
    //食谱列表广告位置
    public static final int NATIVE_POSID_RECIPE_LIST_INDEX = 5;

    //原生广告id，热门标签
    public static final String NATIVE_POSID_HOME_HOT = "12bd83049fc775b912";
    //热门标签广告位置
    public static final int NATIVE_POSID_HOME_HOT_INDEX = 6;

    //原生广告id，专辑页
    public static final String NATIVE_POSID_ALBUM_PAGE = "fc340c930709cad04d";

    private static final int NO_AD_COUNT = 5;

    //横幅Banner广告id，搜索标签页
    public static final String BANNER_POSID_SERACH_TAG = "feda0412488d0d6d59";

    //横幅Banner广告id，首页热门标签下面
    public static final String BANNER_POSID_HOME_HOT = "02417cca9e68d523d1";
    //首页热门标签下面广告位
    public static final int BANNER_POSID_HOME_HOT_INDEX = 7722;

    //横幅Banner广告id，搜索结果
    public static final String BANNER_POSID_SERACH = "25c02cf30f955dd117";
    //搜索结果广告位
    public static final int BANNER_POSID_SERACH_INDEX = 7721;

    //横幅Banner广告id，菜谱详情
    public static final String BANNER_POSID_DETAIL = "925ca9b0ffdd4dbf36";
    //菜谱详情广告位
    public static final int BANNER_POSID_DETAIL_INDEX = 7723;

    //横幅Banner广告id，分类详情
    public static final String BANNER_POSID_KIND = "d784149c91e46bcf49";
    //分类详情广告位
    public static final int BANNER_POSID_KIND_INDEX = 7724;

    //横幅Banner广告id，个人作品菜谱详情
    public static final String BANNER_POSID_RECIPE_DETAIL_USER = "d8b06642b755affe84";
    //个人作品菜谱详情广告位
    public static final int BANNER_POSID_RECIPE_DETAIL_INDEX = 7725;

    //插屏广告id，详情页
    public static final String INTERSTITIAL_POSID_DETAIL = "73a33c8068fe8c658d";
    //详情页广告位
    public static final int INTERSTITIAL_POSID_DETAIL_INDEXT = 2278;

    //菜篮子详情页收藏按钮
    public static final String INTERSTITIAL_POSID_DETAIL_COLLECT_BASKET = "9dca2af0f79d04f20e";
    //菜篮子详情页收藏按钮广告位
    public static final int INTERSTITIAL_POSID_DETAIL_COLLECT_BASKET_INDEXT = 2277;

    //搜索结果页
    public static final String INTERSTITIAL_POSID_SEARCH_RESULT = "6ab0e345405e738bc1";
    //搜索结果页广告位
    public static final int INTERSTITIAL_POSID_SEARCH_RESULT_INDEX = 2279;

    //热启动
    public static final String INTERSTITIAL_POSID_HOT_RESTART = "a84cf998d9181440dd";
    //热启动广告位
    public static final int INTERSTITIAL_POSID_HOT_RESTART_INDEX = 2280;

    public static final String INTERSTITIAL_POSID_NEW = "023a2b5e0de9037736";

    //亮屏检测
    public static final String INTERSTITIAL_POSID_SCREEN_ON = "a84cf998d9181440dd";
    //亮屏检测广告广告位
    public static final int INTERSTITIAL_POSID_SCREEN_ON_INDEX = 2281;
    //激励视频广告id
    public static final String REWARDVOD_POSID = "6e50923d8a7136f668";
    //激励式广告id
    public static final String REWARDVOD_POSID_LIST_MASK = "2f271416d6c5febcd5";


    /**
     * 原生广告在 Mute 状态下播放
     */
    public static final boolean NATIVE_AD_PLAY_WITH_MUTE = true;

    /**
     * Parses platformInfo as a JSON object and returns its "experiment_variable" field. optString
     * gives an empty string when the key is absent, and any parse failure is printed and also ends
     * in "". For example, {"experiment_variable":"b"} yields "b", while text that is not JSON
     * yields "".
     */
    public static String getExperimentVariable(String platformInfo) {
        try {
            JSONObject object = new JSONObject(platformInfo);
            return object.optString("experiment_variable");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }


    //默认不展示广告！
    public static boolean adSwitch = false;

    /**
     * Builds a new SharedPreferencesUtil on each call, so a change to the stored agreement is seen
     * at once. The agreement check comes first, so a true adSwitch still gives false until
     * agreement is recorded.
     */
    public static boolean isShowAd(){
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        if (!sharedPreferencesUtil.getProtocolAgree()){
            return false;
        }
        return adSwitch;
    }
    //==============详情页插屏start＝＝＝｝
    //记录进入过的详情页，每满3个新详情页展示一次插屏

    private static List<String> detailVisitList = new ArrayList<>();

    /**
     * Returns true only when a new, unseen ID brings the list size to a multiple of three. A
     * repeat ID returns false and does not change the count. Visiting A, B, C gives false, false,
     * true; visiting A again gives false; then D, E, F gives false, false, true at size 6.
     */
    public static boolean addDetailVisibleThenCheckIsNeedShowInterstitial(String cookbookid) {
        if (detailVisitList.contains(cookbookid)) {
            return false;
        }
        detailVisitList.add(cookbookid);
        return detailVisitList.size() >= 3 && (detailVisitList.size() % 3) == 0;
    }

    /**
     * 不展示广告时屏蔽广告位
     *
     * @param adIndex 广告位
     * @return 广告位，不展示广告时为 -1
     */
    public static int getMaskIndex(int adIndex) {
        return ADSuyiADManager.isShowAd() ? adIndex : -1;
    }

    /**
     * 视频广告设置视频监听，打印播放日志
     */
    public static void setVideoListener(ADSuyiNativeAdInfo adInfo) {
        // Ads that are not video get no listener, and the listener only writes logs.
        if (adInfo.isVideo()) {
            adInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoLoad.... ");
                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoStart.... ");
                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoPause.... ");
                }

                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoComplete.... ");
                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError adSuyiError) {
                    // The error's toString text is added to the log so the failure cause is
                    // recorded.
                    Log.d(ADSuyiADManager.TAG, "onVideoError.... " + adSuyiError.toString());
                }
            });
        }
    }

    public static void renderNativeExpressAd(ViewGroup nativeContainer, ADSuyiNativeAdInfo adInfo) {
        // A native ad that is not an express ad is ignored here, so nothing is drawn for it.
        if (adInfo instanceof ADSuyiNativeExpressAdInfo) {
            ADSuyiADManager.renderNativeExpressAd(nativeContainer, (ADSuyiNativeExpressAdInfo) adInfo);
        }
    }

    public static void renderNativeExpressAd(ViewGroup nativeContainer, ADSuyiNativeExpressAdInfo adInfo) {
        // Does nothing when the container or ad is null, or when the SDK reports the ad as already
        // released, so a closed ad is not drawn again.
        if (nativeContainer != null && adInfo != null && !ADSuyiAdUtil.adInfoIsRelease(adInfo)) {//没释放则进行渲染
            // The video listener is attached before the view is added and rendered, so it is
            // already in place when rendering begins.
            ADSuyiADManager.setVideoListener(adInfo);
            // The express ad's view is placed in the container first, and render then runs against
            // that same container.
            ADSuyiViewUtil.addAdViewToAdContainer(nativeContainer, adInfo.getNativeExpressAdView(nativeContainer));
            adInfo.render(nativeContainer);
        }
    }

    /**
     * 关闭广告
     *
     * @param adapter 列表适配器
     * @param adInfo  广告信息
     * @param <T>
     * @param <R>
     */
    public static <T extends BaseSuyiNativeAdData, R extends BaseViewHolder> void closeNativeAd(BaseQuickAdapter<T, R> adapter, ADSuyiNativeAdInfo adInfo) {
        // Null arguments end the call without releasing anything.
        if (adapter == null || adInfo == null) return;
        try {
            List<T> list = adapter.getData();
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                T t = list.get(i);
                // Matches by reference, not equals, so only the row that holds this exact ad
                // object is found.
                if (t.getNativeAdInfo() == adInfo) {
                    position = i;
                    break;
                }
            }

            // The ad is released even when no row holds it, and the row is removed only
            // afterwards.
            adInfo.release();
            // position stays -1 when no row matched, and this check then skips the removal.
            if (position >= 0 && position < list.size()) {
                adapter.remove(position);
            }

        } catch (Exception e) {
            // Any exception from the adapter or from release is printed and then dropped, so the
            // caller sees no failure.
            e.printStackTrace();
        }
    }
}
