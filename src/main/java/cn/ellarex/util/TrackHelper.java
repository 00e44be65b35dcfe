/*
 * Defines the app's analytics event keys and reports events through four static track overloads.
 * Every call passes the key to Umeng's MobclickAgent. When the key is registered in maps, the call
 * also writes a LogUtils line and passes the key to ADMobEv along with the event name from that
 * maps entry, so registration in maps decides whether an event reaches both sinks or Umeng alone.
 * mapsType turns integer home-module types into click keys that callers can then hand to track.
 * Both maps are built once during class initialization, no call has to come before any other, and
 * each track overload catches its own exceptions.
 */
package cn.ellarex.util;

import android.content.Context;

import cn.ellarex.MyApplication;
import cn.ellarex.bean.UmengEventBean;

import com.admob.admobevwindow.ADMobEv;
import com.admob.admobevwindow.AgentEv;
import com.ecook.mcabtest.support.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 埋点工具类
 */

public class TrackHelper {

    /**
     * 首页模块类型对应的点击事件
     */
    public static final Map<Integer, String> mapsType = new LinkedHashMap<Integer, String>() {
        {
            // The keys are the TYPE_* module constants declared below, 0 to 11. These constants
            // are read before their declarations, which is safe only while they stay literal
            // compile-time constants. Every value here is also a key in maps, so these clicks
            // reach ADMobEv as well as Umeng.
            put(TYPE_HOME_EAT, HOME_COOLING_CLICK);            //家常菜
            // LinkedHashMap keeps these entries in insertion order, which here matches the numeric
            // order 0 to 11, so iterating mapsType visits the modules in type order whatever the
            // Integer hashes are.
            put(TYPE_BREAKFAST, HOME_BREAKFAST_CLICK);          //早餐
            // Worked lookup: TYPE_BABY_EAT is 2, so mapsType.get(2) gives home_babyeat_click. maps
            // holds that key as a count entry, so tracking it reaches ADMob as well as Umeng.
            put(TYPE_BABY_EAT, HOME_BABY_CLICK);               //宝宝辅食
            // Each type maps to exactly one key. A second put for the same type would replace the
            // first value, because put overwrites while keeping the original position.
            put(TYPE_PRESERVE_EAT, HOME_PRESERVE_CLICK);           //养生
            // Type 4 resolves to an entry registered with EVENT_TYPE_MULTI_PARAMETER, "0". The
            // four types before it resolve to entries registered with EVENT_TYPE_COUNT, "1".
            put(TYPE_DAILY_EAT, HOME_DAILY_EAT_CLICK);          //一日三餐
            // Trace: mapsType.get(5) is home_kuaishoucai_click. track(ctx, that key, params) finds
            // it in maps, logs, calls ADMobEv.addEv with the bean's getEventName() and
            // params.toString(), then calls MobclickAgent.onEventObject.
            put(TYPE_QUICK_EAT, HOME_QUICK_RECIPE_CLICK);       //快手菜
            // Type 6 is the last of the three content modules; its more-button type is 9, three
            // above it.
            put(TYPE_WEEK_HOT_EAT, HOME_WEEK_HOT_CLICK);           //本周推荐
            // The more-buttons use types 7 to 9, each with its own key, so a tap on a module and a
            // tap on its more-button are counted under different event keys.
            put(TYPE_DAILY_EAT_MORE, HOME_DAILY_MORE_CLICK);          //一日三餐-查看更多
            put(TYPE_QUICK_EAT_MORE, HOME_QUICK_RECIPE_MORE_CLICK);    //快手菜-查看更多
            put(TYPE_WEEK_HOT_MORE, HOME_WEEK_HOT_MORE_CLICK);        //本周推荐-查看更多
            // Type 10 resolves to home_album_click. This table has no separate more-key for the
            // album module.
            put(TYPE_HOME_ALBUM_MORE, HOME_ALBUM_CLICK);            //精选专辑
            // Type 11 is the last key. Types 12 to 14, declared further down, have no entry, so
            // mapsType.get returns null for them.
            put(TYPE_HOME_TAB_CATEGORY, HOME_TAB_CATEGORY_CLICK);  //首页-底部tab2-分类
        }
    };

    /**
     * Maps each event key to a UmengEventBean. Only keys present here are logged and sent to
     * ADMobEv by track, while Umeng receives every key. The field is static, not final and
     * package-visible, so code in cn.ellarex.util can change it and with it that gating. The
     * instance initializer reads String and EVENT_TYPE constants declared below. That works only
     * because they are compile-time constants inlined by javac; a computed value would still be
     * null at this point of class initialization.
     */
    static Map<String, UmengEventBean> maps = new LinkedHashMap<String, UmengEventBean>() {
        {
            // Each bean repeats its map key as the first constructor argument. This entry is a
            // count, while HOME_SEARCH_CLICK_V2 further down is registered as multi-parameter.
            put(HOME_SEARCH_CLICK, new UmengEventBean(HOME_SEARCH_CLICK, "首页-顶部-搜索框", EVENT_TYPE_COUNT));
            // home_yirisancan_click is also the mapsType value for type 4. Both tables read the
            // same constant, so changing its string changes the Umeng key, the maps key and the
            // mapsType value together.
            put(HOME_DAILY_EAT_CLICK, new UmengEventBean(HOME_DAILY_EAT_CLICK, "首页-一日三餐", EVENT_TYPE_MULTI_PARAMETER));
            // The three more-button keys registered here are the mapsType values for types 7 to 9,
            // all multi-parameter.
            put(HOME_DAILY_MORE_CLICK, new UmengEventBean(HOME_DAILY_MORE_CLICK, "首页-一日三餐-查看更多", EVENT_TYPE_MULTI_PARAMETER));
            // Reached through mapsType type 5 as well as by direct use of the constant.
            put(HOME_QUICK_RECIPE_CLICK, new UmengEventBean(HOME_QUICK_RECIPE_CLICK, "首页-快手菜", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_QUICK_RECIPE_MORE_CLICK, new UmengEventBean(HOME_QUICK_RECIPE_MORE_CLICK, "首页-快手菜-查看更多", EVENT_TYPE_MULTI_PARAMETER));
            // Reached through mapsType type 6; the entry two lines below is its more-button
            // counterpart for type 9.
            put(HOME_WEEK_HOT_CLICK, new UmengEventBean(HOME_WEEK_HOT_CLICK, "首页-本周推荐菜谱", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_WEEK_HOT_MORE_CLICK, new UmengEventBean(HOME_WEEK_HOT_MORE_CLICK, "首页-本周推荐菜谱-查看更多", EVENT_TYPE_MULTI_PARAMETER));
            // Reached through mapsType type 10 and registered as multi-parameter.
            put(HOME_ALBUM_CLICK, new UmengEventBean(HOME_ALBUM_CLICK, "精选专辑", EVENT_TYPE_MULTI_PARAMETER));

            // Bottom-tab entries: tab1, tab3 and tab5 are counts, while tab2 (category) on the
            // next line is multi-parameter. Tab2's key is also the value mapsType returns for type
            // 11.
            put(HOME_TAB_CLICK, new UmengEventBean(HOME_TAB_CLICK, "首页-底部tab1-首页", EVENT_TYPE_COUNT));
            // The only bottom-tab entry in this group that mapsType also produces; removing it
            // would make type-11 taps reach Umeng only.
            put(HOME_TAB_CATEGORY_CLICK, new UmengEventBean(HOME_TAB_CATEGORY_CLICK, "首页-底部tab2-分类", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_TAB_COLLECT_CLICK, new UmengEventBean(HOME_TAB_COLLECT_CLICK, "首页-底部tab3-收藏", EVENT_TYPE_COUNT));
            // HOME_TAB_KITCHEN_STORY_CLICK, declared below with the other tab keys, has no put in
            // this group or anywhere in maps, so its events go to Umeng alone.
            put(HOME_TAB_MORE_CLICK, new UmengEventBean(HOME_TAB_MORE_CLICK, "首页-底部tab5-更多", EVENT_TYPE_COUNT));


            // Entries for the 更多 tab, all counts. The key-only track overload reports them with
            // MobclickAgent.onEvent and a two-argument ADMobEv.addEv, without a payload.
            put(TAB_MORE_LOGIN_CLICK, new UmengEventBean(TAB_MORE_LOGIN_CLICK, "更多-点击登录", EVENT_TYPE_COUNT));  //更多-点击登录
            put(TAB_MORE_BASKET_CLICK, new UmengEventBean(TAB_MORE_BASKET_CLICK, "更多-点击菜篮子", EVENT_TYPE_COUNT));  //更多-点击菜篮子

            // History, rating and points-detail taps share the more_tab_ key prefix with the login
            // and basket entries above.
            put(TAB_MORE_HISTORY_CLICK, new UmengEventBean(TAB_MORE_HISTORY_CLICK, "更多-点击历史记录", EVENT_TYPE_COUNT));  //更多-点击历史记录
            put(TAB_MORE_USE_CLICK, new UmengEventBean(TAB_MORE_USE_CLICK, "更多-点击用着不错-鼓励一下吧", EVENT_TYPE_COUNT));//更多-点击用着不错-鼓励一下吧
            put(TAB_MORE_MORE_POINTS_CLICK, new UmengEventBean(TAB_MORE_MORE_POINTS_CLICK, "更多-点击查看积分明细", EVENT_TYPE_COUNT));//更多-点击查看积分明细

            // Search-page keys: the two typed-search entries are multi-parameter, while the
            // result-list display and click entries below them are counts.
            put(SEARCH_PAGE_USE_WORDS, new UmengEventBean(SEARCH_PAGE_USE_WORDS, "搜索页-直接输入文字搜", EVENT_TYPE_MULTI_PARAMETER));//搜索页-直接输入文字搜
            put(SEARCH_PAGE_USE_WORDS_LIST, new UmengEventBean(SEARCH_PAGE_USE_WORDS_LIST, "搜索页-点击联想词搜", EVENT_TYPE_MULTI_PARAMETER));//搜索页-点击联想词搜
            put(SEARCH_PAGE_USE_NAME_LIST, new UmengEventBean(SEARCH_PAGE_USE_NAME_LIST, "搜索结果页-菜名做法列表展示次数", EVENT_TYPE_COUNT));//搜索结果页-菜名做法列表展示次数
            put(SEARCH_PAGE_USE_MATREAL_LIST, new UmengEventBean(SEARCH_PAGE_USE_MATREAL_LIST, "搜索结果页-食材做法列表展示次数", EVENT_TYPE_COUNT));//搜索结果页-食材做法列表展示次数
            // page_search_result_list_click counts taps on a recipe in search results; the
            // SEARCH_PAGE_SOURCE_TYPE constant declared nearby has no entry in maps.
            put(SEARCH_PAGE_RESULT_RECIPE_CLICK, new UmengEventBean(SEARCH_PAGE_RESULT_RECIPE_CLICK, "搜索结果页点击菜谱", EVENT_TYPE_COUNT));                //搜索结果页点击菜谱

            // Detail-page buttons, all counts. The multi-parameter variant of the cook-page entry
            // is DETAIL_PAGE_GO_COOK_PAGE_V2, registered further down.
            put(DETAIL_PAGE_COLLECT_CLICK, new UmengEventBean(DETAIL_PAGE_COLLECT_CLICK, "详情页-点击右上角收藏按钮", EVENT_TYPE_COUNT));//详情页-点击右上角收藏按钮
            put(DETAIL_PAGE_BASKET_CLICK, new UmengEventBean(DETAIL_PAGE_BASKET_CLICK, "详情页-点击右上角菜篮子按钮", EVENT_TYPE_COUNT));//详情页-点击右上角菜篮子按钮
            // page_detail_go_cook_page is the count variant; the _V2 key registered later carries
            // parameters instead.
            put(DETAIL_PAGE_GO_COOK_PAGE, new UmengEventBean(DETAIL_PAGE_GO_COOK_PAGE, "详情页-点击菜谱图片-进入烹饪模式", EVENT_TYPE_COUNT));//详情页-点击菜谱图片-进入烹饪模式

            // Unlock and ad buttons on the detail page. The points-page counterparts at
            // POINTS_PAGE_* are separate keys, so each page counts on its own.
            put(DETAIL_PAGE_POINTS_UNLOCK_CLICK, new UmengEventBean(DETAIL_PAGE_POINTS_UNLOCK_CLICK, "详情页-点击积分解锁按钮", EVENT_TYPE_COUNT));//详情页-点击积分解锁按钮
            put(DETAIL_PAGE_POINTS_AUTO_UNLOCK_CLICK, new UmengEventBean(DETAIL_PAGE_POINTS_AUTO_UNLOCK_CLICK, "详情页-点击自动解锁按钮", EVENT_TYPE_COUNT));//详情页-点击自动解锁按钮
            put(DETAIL_PAGE_WATCH_AD_CLICK, new UmengEventBean(DETAIL_PAGE_WATCH_AD_CLICK, "详情页-点击看视频按钮", EVENT_TYPE_COUNT));//详情页-点击看视频按钮
            // The two points-shortage entries are separate keys, one per dialog state, rather than
            // one key with a state parameter.
            put(DETAIL_POINTS_LESS_SHOW, new UmengEventBean(DETAIL_POINTS_LESS_SHOW, "详情页-积分不足-点击获取积分的方法", EVENT_TYPE_COUNT));//详情页-积分不足-点击获取积分的方法
            put(DETAIL_POINTS_LESS_GET_POINTS_CLICK, new UmengEventBean(DETAIL_POINTS_LESS_GET_POINTS_CLICK, "详情页-积分即将不足-点击获取积分的方法", EVENT_TYPE_COUNT));//详情页-积分即将不足-点击获取积分的方法
            put(DETAIL_PAGE_BOTTOM_COLLECT_CLICK, new UmengEventBean(DETAIL_PAGE_BOTTOM_COLLECT_CLICK, "详情页-点击下方提示收藏按钮", EVENT_TYPE_COUNT));//详情页-点击下方提示收藏按钮

            // Login-page entries, all counts. LOGIN_PAGE_REGISTER_CLICK shares the login_detail_
            // prefix but is put further down; position here matters only for iteration order, not
            // for lookups.
            put(LOGIN_PAGE_INPUT_PHONE_CLICK, new UmengEventBean(LOGIN_PAGE_INPUT_PHONE_CLICK, "登录页-点击输入手机号码", EVENT_TYPE_COUNT));//登录页-点击输入手机号码
            put(LOGIN_PAGE_GET_CODE_CLICK, new UmengEventBean(LOGIN_PAGE_GET_CODE_CLICK, "登录页-点击获取验证码", EVENT_TYPE_COUNT));//登录页-点击获取验证码
            put(LOGIN_PAGE_INPUT_PASSWORD_CLICK, new UmengEventBean(LOGIN_PAGE_INPUT_PASSWORD_CLICK, "登录页-点击输入密码", EVENT_TYPE_COUNT));//登录页-点击输入密码
            put(LOGIN_PAGE_HAVE_ACCOUNT_CLICK, new UmengEventBean(LOGIN_PAGE_HAVE_ACCOUNT_CLICK, "登录页-点击已有账号-直接登录", EVENT_TYPE_COUNT));//登录页-点击已有账号-直接登录
            put(LOGIN_PAGE_LEFT_BACK_CLICK, new UmengEventBean(LOGIN_PAGE_LEFT_BACK_CLICK, "登录页-点击左上角取消的按钮", EVENT_TYPE_COUNT));//登录页-点击左上角取消的按钮
            // The key string of this constant contains a doubled underscore. Lookups compare the
            // exact string, so a key built by hand must match it character for character.
            put(LOGIN_PAGE_INPUT_CODE_CLICK, new UmengEventBean(LOGIN_PAGE_INPUT_CODE_CLICK, "登录页-点击输入验证码", EVENT_TYPE_COUNT));//登录页-点击输入验证码

            // Points-page auto-unlock and ad entries; their key strings also use a doubled
            // underscore before click.
            put(POINTS_PAGE_AUTO_UNLOCK_CLICK, new UmengEventBean(POINTS_PAGE_AUTO_UNLOCK_CLICK, "积分明细页-点击自动解锁按钮", EVENT_TYPE_COUNT));//积分明细页-点击自动解锁按钮
            put(POINTS_PAGE_WATCH_AD_CLICK, new UmengEventBean(POINTS_PAGE_WATCH_AD_CLICK, "积分明细页-点击看视频按钮", EVENT_TYPE_COUNT));//积分明细页-点击看视频按钮
            // New-user and old-user close taps are separate count keys, as are the two
            // reward-success keys put further down.
            put(DIALOG_PAGE_NEW_USER_CLOSE_CLICK, new UmengEventBean(DIALOG_PAGE_NEW_USER_CLOSE_CLICK, "新用户-点击关闭按钮", EVENT_TYPE_COUNT));
            put(DIALOG_PAGE_OLD_USER_CLOSE_CLICK, new UmengEventBean(DIALOG_PAGE_OLD_USER_CLOSE_CLICK, "老用户-点击关闭按钮", EVENT_TYPE_COUNT));

            // Cook-mode entries, all counts; the cook-page title clicks use the separate
            // multi-parameter key abecooking_title_click_count.
            put(COOK_PAGE_SLIDE_PIC_COUNT, new UmengEventBean(COOK_PAGE_SLIDE_PIC_COUNT, "烹饪模式-滑动图片次数", EVENT_TYPE_COUNT));
            put(COOK_PAGE_LEFT_NUM_CLICK, new UmengEventBean(COOK_PAGE_LEFT_NUM_CLICK, "烹饪模式-点击左侧数字", EVENT_TYPE_COUNT));
            put(COOK_PAGE_LEFT_MERTAIL_CLICK, new UmengEventBean(COOK_PAGE_LEFT_MERTAIL_CLICK, "烹饪模式-点击左侧材料", EVENT_TYPE_COUNT));
            put(COOK_PAGE_LEFT_TIMER_CLICK, new UmengEventBean(COOK_PAGE_LEFT_TIMER_CLICK, "烹饪模式-点击左侧计时", EVENT_TYPE_COUNT));
            put(COOK_PAGE_BOTTOM_TIPS_CLICK, new UmengEventBean(COOK_PAGE_BOTTOM_TIPS_CLICK, "烹饪模式-点击底部小贴士", EVENT_TYPE_COUNT));
            put(COOK_PAGE_LEFT_CLOSE_CLICK, new UmengEventBean(COOK_PAGE_LEFT_CLOSE_CLICK, "烹饪模式-点击左上角关闭按钮", EVENT_TYPE_COUNT));
            // PV entries are counts. Nothing in track deduplicates calls, so each call is
            // forwarded again to both sinks.
            put(HOME_PV, new UmengEventBean(HOME_PV, "首页-PV+UV", EVENT_TYPE_COUNT));
            put(SEARCH_PV, new UmengEventBean(SEARCH_PV, "搜索页-PV+UV", EVENT_TYPE_COUNT));

            // Close tap on the bottom collect prompt, kept apart from
            // DETAIL_PAGE_BOTTOM_COLLECT_CLICK so the prompt's accept and dismiss are counted
            // separately.
            put(DETAIL_PAGE_BOTTOM_COLLECT_CLOSE, new UmengEventBean(DETAIL_PAGE_BOTTOM_COLLECT_CLOSE, "详情页点击收藏的关闭按钮", EVENT_TYPE_COUNT));
            put(POINTS_PAGE_GO_USE, new UmengEventBean(POINTS_PAGE_GO_USE, "去使用", EVENT_TYPE_COUNT));
            put(POINTS_PAGE_GO_COLLECT, new UmengEventBean(POINTS_PAGE_GO_COLLECT, "去收藏", EVENT_TYPE_COUNT));

            // Registered apart from the other login keys; LinkedHashMap lookup does not depend on
            // position, so this placement affects iteration only.
            put(LOGIN_PAGE_REGISTER_CLICK, new UmengEventBean(LOGIN_PAGE_REGISTER_CLICK, "注册", EVENT_TYPE_COUNT));
            // More-page account actions; logoff and logout are separate count keys.
            put(PAGE_MORE_ABOUT_CLICK, new UmengEventBean(PAGE_MORE_ABOUT_CLICK, "更多-点击关于我们", EVENT_TYPE_COUNT));
            put(PAGE_MORE_LOGOFF_CLICK, new UmengEventBean(PAGE_MORE_LOGOFF_CLICK, "更多-点击关于我们-注销账号", EVENT_TYPE_COUNT));
            put(PAGE_MORE_LOGOUT_CLICK, new UmengEventBean(PAGE_MORE_LOGOUT_CLICK, "更多-点击关于我们-退出登录", EVENT_TYPE_COUNT));
            put(PAGE_MORE_FEEDBACK_CLICK, new UmengEventBean(PAGE_MORE_FEEDBACK_CLICK, "更多-点击意见反馈", EVENT_TYPE_COUNT));

            // Counts detail-page opens under page_recipe_detail_count; the _v3 key registered
            // later carries the open source as parameters.
            put(PAGE_RECIPE_DETAIL_OPEN_COUNT, new UmengEventBean(PAGE_RECIPE_DETAIL_OPEN_COUNT, "详情页-打开次数", EVENT_TYPE_COUNT));
            // The comment-prompt key string mixes upper-case letters into its value. HashMap
            // lookup is case-sensitive, so only that exact spelling matches.
            put(PAGE_RECIPE_DETAIL_GO_COMMENT_CLICK, new UmengEventBean(PAGE_RECIPE_DETAIL_GO_COMMENT_CLICK, "详情页-首次收藏-点击去评价", EVENT_TYPE_COUNT));
            put(PAGE_DETAIL_GO_COMMENT_CLOSE_CLICK, new UmengEventBean(PAGE_DETAIL_GO_COMMENT_CLOSE_CLICK, "详情页-首次收藏-点击关闭", EVENT_TYPE_COUNT));

            // Reward-dialog entries for new users, all counts.
            put(DIALOG_HINT_PAGE_REWARDS_CLICK, new UmengEventBean(DIALOG_HINT_PAGE_REWARDS_CLICK, "新用户-点击领取积分", EVENT_TYPE_COUNT));
            put(DIALOG_HINT_PAGE_REWARDS_CLOSE, new UmengEventBean(DIALOG_HINT_PAGE_REWARDS_CLOSE, "新用户-提示领取积分点击关闭按钮", EVENT_TYPE_COUNT));
            put(DIALOG_PAGE_NEW_USER_GET_SUC, new UmengEventBean(DIALOG_PAGE_NEW_USER_GET_SUC, "新用户-登录领取成功", EVENT_TYPE_COUNT));
            put(DIALOG_PAGE_OLD_USER_GET_SUC, new UmengEventBean(DIALOG_PAGE_OLD_USER_GET_SUC, "老用户-登录领取成功", EVENT_TYPE_COUNT));

            // sign_suc and sign_suc_close are counts. sign_days on the next line is the only
            // sign-in entry registered as multi-parameter.
            put(SIGN_SUC, new UmengEventBean(SIGN_SUC, "签到成功", EVENT_TYPE_COUNT));
            put(SIGN_DAYS, new UmengEventBean(SIGN_DAYS, "签到天数", EVENT_TYPE_MULTI_PARAMETER));
            put(SIGN_SUC_CLOSE, new UmengEventBean(SIGN_SUC_CLOSE, "签到成功-点击关闭", EVENT_TYPE_COUNT));

            put(TAB_COLLECT_RECIPE_TITLE_CLICK, new UmengEventBean(TAB_COLLECT_RECIPE_TITLE_CLICK, "收藏-点击顶部菜谱", EVENT_TYPE_COUNT));
            // In the collect tab, the recipe-list delete and item-click entries are
            // multi-parameter while the title tap is a count. The album group below repeats the
            // same split.
            put(TAB_COLLECT_RECIPE_ITEM_DELETE, new UmengEventBean(TAB_COLLECT_RECIPE_ITEM_DELETE, "收藏-菜谱-点击删除", EVENT_TYPE_MULTI_PARAMETER));
            put(TAB_COLLECT_RECIPE_ITEM_CLICK, new UmengEventBean(TAB_COLLECT_RECIPE_ITEM_CLICK, "收藏-点击菜谱数", EVENT_TYPE_MULTI_PARAMETER));

            // Album counterparts of the three recipe entries above, with the same types in the
            // same order.
            put(TAB_COLLECT_ALBUM_TITLE_CLICK, new UmengEventBean(TAB_COLLECT_ALBUM_TITLE_CLICK, "收藏-点击顶部专辑", EVENT_TYPE_COUNT));
            put(TAB_COLLECT_ALBUM_ITEM_DELETE, new UmengEventBean(TAB_COLLECT_ALBUM_ITEM_DELETE, "收藏-专辑-点击删除", EVENT_TYPE_MULTI_PARAMETER));
            put(TAB_COLLECT_ALBUM_ITEM_CLICK, new UmengEventBean(TAB_COLLECT_ALBUM_ITEM_CLICK, "收藏-点击专辑数", EVENT_TYPE_MULTI_PARAMETER));

            put(TAB_COLLECT_WATCH_AD_CLICK, new UmengEventBean(TAB_COLLECT_WATCH_AD_CLICK, "收藏-点击看个视频，支持我们", EVENT_TYPE_COUNT));
            // Cold and hot start are two separate count keys rather than one key with a start-kind
            // parameter.
            put(EVENT_APP_COLD_START, new UmengEventBean(EVENT_APP_COLD_START, "app冷启动", EVENT_TYPE_COUNT));
            put(EVENT_APP_HOT_START, new UmengEventBean(EVENT_APP_HOT_START, "app热启动", EVENT_TYPE_COUNT));


            // Video play click and play start are separate counts, so a click that never starts
            // playback shows up as a difference between them.
            put(EVENT_RECIPE_DETAIL_VIDEO_PLAY_CLICK, new UmengEventBean(EVENT_RECIPE_DETAIL_VIDEO_PLAY_CLICK, "菜谱详情页-视频菜谱点击播放按钮次数", EVENT_TYPE_COUNT));
            put(EVENT_RECIPE_DETAIL_VIDEO_PLAY_COUNT, new UmengEventBean(EVENT_RECIPE_DETAIL_VIDEO_PLAY_COUNT, "菜谱详情页-视频菜谱开始播放次数", EVENT_TYPE_COUNT));
            // Registered as multi-parameter. Any values for this event must travel in the eventVal
            // map, since the key-only overloads carry no payload. ADMob receives them as
            // eventVal.toString(), so a HashMap holding the single entry time=12 arrives as
            // {time=12}.
            put(EVENT_RECIPE_DETAIL_VIDEO_PLAY_TIME, new UmengEventBean(EVENT_RECIPE_DETAIL_VIDEO_PLAY_TIME, "菜谱详情页-视频菜谱开始播放时长", EVENT_TYPE_MULTI_PARAMETER));

            // Privacy-dialog entries for first start, all counts; the login page has its own
            // privacy-dialog keys further down.
            put(EVENT_START_PRIVACY_DIALOG, new UmengEventBean(EVENT_START_PRIVACY_DIALOG, "初次启动隐私弹框次数", EVENT_TYPE_COUNT));
            put(PRIVACY_DIALOG_USER_PROTOCOL_COUNT, new UmengEventBean(PRIVACY_DIALOG_USER_PROTOCOL_COUNT, "初次启动隐私弹框-用户协议打开次数", EVENT_TYPE_COUNT));
            put(PRIVACY_DIALOG_PRIVACY_PROTOCOL_COUNT, new UmengEventBean(PRIVACY_DIALOG_PRIVACY_PROTOCOL_COUNT, "初次启动隐私弹框-隐私协议打开次数", EVENT_TYPE_COUNT));
            put(PRIVACY_DIALOG_PRIVACY_AGREE_CLICK, new UmengEventBean(PRIVACY_DIALOG_PRIVACY_AGREE_CLICK, "初次启动隐私弹框-同意并继续点击次数", EVENT_TYPE_COUNT));
            put(PRIVACY_DIALOG_PRIVACY_DISAGREE_CLICK, new UmengEventBean(PRIVACY_DIALOG_PRIVACY_DISAGREE_CLICK, "初次启动隐私弹框-不同意点击次数", EVENT_TYPE_COUNT));

            // The first of several entries whose descriptions mark them as A/B multi-parameter
            // events.
            put(PAGE_NEW_AND_OLD_OPEN_COUNT, new UmengEventBean(PAGE_NEW_AND_OLD_OPEN_COUNT, "(AB测多参数)-新老版本页面-打开次数", EVENT_TYPE_MULTI_PARAMETER));


            // The V2 tab keys are different strings from the tab keys above, so the old and the
            // new tab bar count independently. Again only the category tab is multi-parameter.
            put(HOME_TAB_CLICK_V2, new UmengEventBean(HOME_TAB_CLICK_V2, "新版-首页-底部tab1-首页", EVENT_TYPE_COUNT));
            put(HOME_TAB_CATEGORY_CLICK_V2, new UmengEventBean(HOME_TAB_CATEGORY_CLICK_V2, "新版-首页-底部tab2-分类", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_TAB_COLLECT_CLICK_V2, new UmengEventBean(HOME_TAB_COLLECT_CLICK_V2, "新版-首页-底部tab3-收藏", EVENT_TYPE_COUNT));
            put(HOME_TAB_MORE_CLICK_V2, new UmengEventBean(HOME_TAB_MORE_CLICK_V2, "新版-首页-底部tab5-更多", EVENT_TYPE_COUNT));

            // Multi-parameter detail-page collect count; the count-only variant is
            // DETAIL_PAGE_COLLECT_CLICK, registered above.
            put(PAGE_RECIPE_DETAIL_COLLECTION_CLICK, new UmengEventBean(PAGE_RECIPE_DETAIL_COLLECTION_CLICK, "(AB测多参数)-详情页收藏点击次数", EVENT_TYPE_MULTI_PARAMETER));
            put(COLLECTION_MODULE_RECIPE_AND_ALBUM_CLICK_V2, new UmengEventBean(COLLECTION_MODULE_RECIPE_AND_ALBUM_CLICK_V2, "新版-我的收藏-推荐菜谱和专辑的收藏-点击次数", EVENT_TYPE_COUNT));
            put(PAGE_RECIPE_DETAIL_YOU_ZAN_CLICK_V2, new UmengEventBean(PAGE_RECIPE_DETAIL_YOU_ZAN_CLICK_V2, "新版-菜谱详情页-点赞次数", EVENT_TYPE_COUNT));
            put(DETAIL_PAGE_GO_COOK_PAGE_V2, new UmengEventBean(DETAIL_PAGE_GO_COOK_PAGE_V2, "(AB测多参数)-进入烹饪模式点击次数", EVENT_TYPE_MULTI_PARAMETER));
            // Multi-parameter twin of HOME_SEARCH_CLICK, the first entry in this map.
            put(HOME_SEARCH_CLICK_V2, new UmengEventBean(HOME_SEARCH_CLICK_V2, "(AB测多参数)-推荐页-顶部搜索栏-点击次数", EVENT_TYPE_MULTI_PARAMETER));


            // Count entry for the collect page's search bar, next to the multi-parameter page-open
            // entries that follow.
            put(COLLECTION_MODULE_RECIPE_AND_ALBUM_SEARCH_CLICK, new UmengEventBean(COLLECTION_MODULE_RECIPE_AND_ALBUM_SEARCH_CLICK, "新版-我的收藏-顶部搜索栏-点击次数", EVENT_TYPE_COUNT));
            put(PAGE_SEARCH_RESULT_CREATE_OPEN_COUNT, new UmengEventBean(PAGE_SEARCH_RESULT_CREATE_OPEN_COUNT, "(AB测多参数)-搜索结果页面-打开次数", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_MODULE_CONTENT_ONCLICK, new UmengEventBean(HOME_MODULE_CONTENT_ONCLICK, "(AB测多参数)-推荐(原首页)内容-点击次数", EVENT_TYPE_MULTI_PARAMETER));
            put(PAGE_ALBUM_DETAIL_LIST_CREATE_OPEN_COUNT, new UmengEventBean(PAGE_ALBUM_DETAIL_LIST_CREATE_OPEN_COUNT, "(AB测多参数)-专辑详情页面-打开次数", EVENT_TYPE_MULTI_PARAMETER));
            put(PAGE_LOGIN_CREATE_OPEN_COUNT, new UmengEventBean(PAGE_LOGIN_CREATE_OPEN_COUNT, "(AB测多参数)-登录注册页面-打开次数", EVENT_TYPE_MULTI_PARAMETER));
            put(COLLECTION_MODULE_ALL_CONTENT_CLICK, new UmengEventBean(COLLECTION_MODULE_ALL_CONTENT_CLICK, "(AB测多参数)-收藏页面内容-点击次数", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_MODULE_TOUCH_DOWN_SCROLL, new UmengEventBean(HOME_MODULE_TOUCH_DOWN_SCROLL, "(AB测多参数)-推荐(原首页)下拉的次数-点击次数", EVENT_TYPE_MULTI_PARAMETER));
            // Multi-parameter entry whose parameters carry the recipe-or-album distinction named
            // in its description.
            put(COLLECTION_MODULE_ITEM_TYPE, new UmengEventBean(COLLECTION_MODULE_ITEM_TYPE, "区分'菜谱'或'专辑'-收藏次数", EVENT_TYPE_MULTI_PARAMETER));

            // Count of first entries into the new version, registered as a plain count.
            put(USER_ONE_OPEN_COUNT, new UmengEventBean(USER_ONE_OPEN_COUNT, "新版-用户初次进入次数", EVENT_TYPE_COUNT));
            // The constant's string ends in _v2 although the constant name does not. maps is keyed
            // by that string, so callers must use the constant rather than a hand-written key.
            put(BROWSE_RECIPE_DETAIL_SECOND_NUMBER, new UmengEventBean(BROWSE_RECIPE_DETAIL_SECOND_NUMBER, "浏览菜谱详情页时间秒数", EVENT_TYPE_MULTI_PARAMETER));

            // Also stored under a _v2 string. Both dwell-time entries are multi-parameter, so the
            // time value has to come in eventVal.
            put(BROWSE_ALBUM_LIST_SECOND_NUMBER, new UmengEventBean(BROWSE_ALBUM_LIST_SECOND_NUMBER, "专辑详情页停留时长分布", EVENT_TYPE_MULTI_PARAMETER));
            put(BROWSE_RECOMMEND_RECIPE_DETAIL_SECOND_NUMBER, new UmengEventBean(BROWSE_RECOMMEND_RECIPE_DETAIL_SECOND_NUMBER, "精选菜谱浏览详情页时间秒数", EVENT_TYPE_MULTI_PARAMETER));

            // Hot-keyword click count on the search page, registered as a plain count.
            put(SEARCH_PAGE_HOT_KEYWORD_CLICK_COUNT, new UmengEventBean(SEARCH_PAGE_HOT_KEYWORD_CLICK_COUNT, "搜索页_热搜词_点击次数", EVENT_TYPE_COUNT));
            put(RECIPE_DETAIL_PAGE_TOUCHUP_COUNT, new UmengEventBean(RECIPE_DETAIL_PAGE_TOUCHUP_COUNT, "菜谱详情页_下拉次数", EVENT_TYPE_COUNT));

            // Login-guide and sync entries in the collect flow, all counts.
            put(RECIPE_DETAIL_PAGE_COLLECTION_OK_LOGIN_YINDAO_CLICK_COUNT, new UmengEventBean(RECIPE_DETAIL_PAGE_COLLECTION_OK_LOGIN_YINDAO_CLICK_COUNT, "菜谱详情页_收藏成功后_登录引导_点击次数", EVENT_TYPE_COUNT));
            put(COLLECTION_TABPAGE_LOGIN_SYNCHRONIZATION_COLLECTION_CLICK_COUNT, new UmengEventBean(COLLECTION_TABPAGE_LOGIN_SYNCHRONIZATION_COLLECTION_CLICK_COUNT, "收藏tab页面_登录同步按钮_点击次数", EVENT_TYPE_COUNT));
            put(COLLECTION_TABPAGE_MYBROWSE_VIEW_CLICK_COUNT, new UmengEventBean(COLLECTION_TABPAGE_MYBROWSE_VIEW_CLICK_COUNT, "收藏tab页_我看过的菜谱_点击次数", EVENT_TYPE_COUNT));
            // History-page load count; the more-tab history tap is the separate key
            // more_tab_history_click.
            put(HISTORY_PAGE_OPEN_COUNT, new UmengEventBean(HISTORY_PAGE_OPEN_COUNT, "阅读历史_加载打开次数", EVENT_TYPE_COUNT));


            // These four home-module keys are the mapsType values for types 0 to 3, all counts.
            // Without these entries, taps resolved through mapsType for those types would reach
            // Umeng only.
            put(HOME_COOLING_CLICK, new UmengEventBean(HOME_COOLING_CLICK, "首页_家常菜_点击次数", EVENT_TYPE_COUNT));
            put(HOME_BREAKFAST_CLICK, new UmengEventBean(HOME_BREAKFAST_CLICK, "首页_早餐_点击次数", EVENT_TYPE_COUNT));
            put(HOME_BABY_CLICK, new UmengEventBean(HOME_BABY_CLICK, "首页_宝宝辅食_点击次数", EVENT_TYPE_COUNT));
            put(HOME_PRESERVE_CLICK, new UmengEventBean(HOME_PRESERVE_CLICK, "首页_食疗养生_点击次数", EVENT_TYPE_COUNT));

            // Content taps inside the home modules use these keys. The module-level taps use the
            // mapsType keys instead, so each action has its own key.
            put(HOME_PAGE_YIRISANCAN_CONTENT_CLICK_COUNT, new UmengEventBean(HOME_PAGE_YIRISANCAN_CONTENT_CLICK_COUNT, "推荐页_一日三餐_内容点击事件", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_PAGE_QUICK_RECIPE_CLICK, new UmengEventBean(HOME_PAGE_QUICK_RECIPE_CLICK, "首页_快手菜内容_点击次数", EVENT_TYPE_COUNT));
            put(HOME_PAGE_WEEK_REMEN_CLICK_COUNT, new UmengEventBean(HOME_PAGE_WEEK_REMEN_CLICK_COUNT, "首页_本周推荐菜内容_点击次数", EVENT_TYPE_COUNT));
            put(HOME_PAGE_RECIPE_ALBUM_CONTENT_CLICK_COUNT, new UmengEventBean(HOME_PAGE_RECIPE_ALBUM_CONTENT_CLICK_COUNT, "首页_精选专辑内容_点击次数", EVENT_TYPE_COUNT));

            // Category-tab content tap count; the per-category page-open key registered later is
            // multi-parameter.
            put(CLASSIFY_TAB_PAGE_CONTENT_CLICK_COUNT, new UmengEventBean(CLASSIFY_TAB_PAGE_CONTENT_CLICK_COUNT, "分类tab页_内容_点击次数", EVENT_TYPE_COUNT));

            // The key string is login_auto_logi_state, which does not echo the constant name. The
            // entry is multi-parameter.
            put(LOGIN_PAGE_ONKEYLOGIN_BTN_STATE, new UmengEventBean(LOGIN_PAGE_ONKEYLOGIN_BTN_STATE, "登录一键登录状态", EVENT_TYPE_MULTI_PARAMETER));


            // The login-page privacy dialog's open and agree entries are counts.
            put(LOGIN_PAGE_YINSIXIEYI_DIALOG_CLICK_COUNT, new UmengEventBean(LOGIN_PAGE_YINSIXIEYI_DIALOG_CLICK_COUNT, "登录页_隐私协议弹窗_打开次数", EVENT_TYPE_COUNT));

            put(LOGIN_PAGE_YINSIXIEYI_DIALOG_TONGYI_CLICK_COUNT, new UmengEventBean(LOGIN_PAGE_YINSIXIEYI_DIALOG_TONGYI_CLICK_COUNT, "登录页_隐私协议同意_打开次数", EVENT_TYPE_COUNT));

            // One-tap collect in the collect tab, registered as a plain count.
            put(COLLECTION_TAB_PAGE_ONKEY_COLLECTION_CLICK_COUNT, new UmengEventBean(COLLECTION_TAB_PAGE_ONKEY_COLLECTION_CLICK_COUNT, "收藏tab页_一键收藏_点击次数", EVENT_TYPE_COUNT));

            put(SEARCH_PAGER_RECOMMEND_RECIPE_DETAIL_OPEN_COUNT, new UmengEventBean(SEARCH_PAGER_RECOMMEND_RECIPE_DETAIL_OPEN_COUNT, "搜索页-精选推荐菜谱详情页-打开次数", EVENT_TYPE_COUNT));

            // Swipe-between-details PV entry, registered as a count like the home and search PV
            // entries.
            put(RECIPE_DETAIL_PAGE_SLIDABLE_PV_UV, new UmengEventBean(RECIPE_DETAIL_PAGE_SLIDABLE_PV_UV, "菜谱详情左右切换的PV&UV", EVENT_TYPE_COUNT));

            // Collect taps in the search-recommended detail page, a count.
            put(SEARCH_PAGER_RECOMMEND_RECIPE_DETAIL_CLICK_COLLECTION_COUNT, new UmengEventBean(SEARCH_PAGER_RECOMMEND_RECIPE_DETAIL_CLICK_COLLECTION_COUNT, "搜索页-精选推荐菜谱详情页-点击收藏数", EVENT_TYPE_COUNT));

            // Several descriptions from here on end with a space inside the quotes. That text is
            // stored in the bean as written, and track does not trim it.
            put(SEARCH_RESULT_RECOMMEND_COUNT, new UmengEventBean(SEARCH_RESULT_RECOMMEND_COUNT, "搜索页-精选推荐展示数 ", EVENT_TYPE_MULTI_PARAMETER));

            // Multi-parameter entry for cook-mode title taps; the parameters carry which of the
            // titles was tapped.
            put(ABECOOKING_TITLE_CLICK_COUNT, new UmengEventBean(ABECOOKING_TITLE_CLICK_COUNT, "烹饪模式的埋点统计四个名字的点击次数 ", EVENT_TYPE_MULTI_PARAMETER));

            // Multi-parameter entry for category page opens.
            put(CLASSIFY_MODEL_ALL_CLICK_COUNT_TITLE, new UmengEventBean(CLASSIFY_MODEL_ALL_CLICK_COUNT_TITLE, "分类_各分类页打开次数 ", EVENT_TYPE_MULTI_PARAMETER));

            // Ingredient-association entry points are counts here, while the name-click and list
            // entries further down are multi-parameter.
            put(SEARCH_PAGE_MATERIAL_ASSOC_ALL_WAY_CLICK, new UmengEventBean(SEARCH_PAGE_MATERIAL_ASSOC_ALL_WAY_CLICK, "搜索页_食材联想搜索推荐-全部做法入口点击次数 ", EVENT_TYPE_COUNT));

            put(SEARCH_PAGE_MATERIAL_REC_ZUHE_ANT_TAG_CLICK, new UmengEventBean(SEARCH_PAGE_MATERIAL_REC_ZUHE_ANT_TAG_CLICK, "搜索页-食材联想搜索推荐-推荐组合搜索任一标签点击次数 ", EVENT_TYPE_COUNT));

            // Multi-parameter; the description names the split between recommended and
            // non-recommended search.
            put(SEARCH_PAGE_ASSOC_ANY_NAME_CLICK, new UmengEventBean(SEARCH_PAGE_ASSOC_ANY_NAME_CLICK, "搜索页-食材联想搜索推荐-任一推荐菜名点击次数（多参数，推荐搜索，非推荐搜索） ", EVENT_TYPE_MULTI_PARAMETER));

            // Multi-parameter, split in the description by ingredient and non-ingredient
            // association.
            put(SEARCH_PAGE_ASSOC_LOOK_LIST_COUNT, new UmengEventBean(SEARCH_PAGE_ASSOC_LOOK_LIST_COUNT, "搜索页-联想搜索推荐（多参数，食材、非食材）", EVENT_TYPE_MULTI_PARAMETER));

            put(SEARCH_PAGE_ASSOC_ANY_BTN_CLICK, new UmengEventBean(SEARCH_PAGE_ASSOC_ANY_BTN_CLICK, "搜索页-联想搜索推荐-任一按钮点击次数（多参数，食材，非食材）", EVENT_TYPE_MULTI_PARAMETER));

            // Count of cooking-method tag taps in the ingredient result list.
            put(SEARCH_PAGE_RESULT_MATERIAL_WAY_TAG_CLICK, new UmengEventBean(SEARCH_PAGE_RESULT_MATERIAL_WAY_TAG_CLICK, "搜索结果页-食材做法列表-任一烹饪方式标签点击次数 ", EVENT_TYPE_COUNT));


            // Multi-parameter category tag taps; the all-categories button on the next entry is a
            // count.
            put(SEARCH_PAGE_HOT_CLASSIFY_TAG_CLICK, new UmengEventBean(SEARCH_PAGE_HOT_CLASSIFY_TAG_CLICK, "搜索页-推荐分类-任一分类标签点击次数（多参数，分类名）", EVENT_TYPE_MULTI_PARAMETER));

            put(SEARCH_PAGE_HOT_CLASSIFY_ALL_TAG_CLICK, new UmengEventBean(SEARCH_PAGE_HOT_CLASSIFY_ALL_TAG_CLICK, "搜索页-推荐分类-全部分类按钮点击次数 ", EVENT_TYPE_COUNT));

            // Cover-button click and display on the detail page, both multi-parameter.
            put(MENU_PAGE_VIDEO_PLAY_BUTTON_CLICK, new UmengEventBean(MENU_PAGE_VIDEO_PLAY_BUTTON_CLICK, "菜谱详情页-封面右下角按钮点击次数多参数", EVENT_TYPE_MULTI_PARAMETER));

            put(MENU_PAGE_VIDEO_PLAY_DISPLAY, new UmengEventBean(MENU_PAGE_VIDEO_PLAY_DISPLAY, "菜谱详情页-封面右下角按钮展示次数多参数", EVENT_TYPE_MULTI_PARAMETER));

            // Video banner click and display in search results, both counts.
            put(SEARCH_RESULT_VIDEO_BANNER_CLICK, new UmengEventBean(SEARCH_RESULT_VIDEO_BANNER_CLICK, "搜索结果页-视频banner点击次数", EVENT_TYPE_COUNT));

            put(SEARCH_RESULT_VIDEO_BANNER_DISPLAY, new UmengEventBean(SEARCH_RESULT_VIDEO_BANNER_DISPLAY, "搜索结果页-视频banner展示次数", EVENT_TYPE_COUNT));

            // Video-page entries: the image-recipe tap is a count, and the playback entry after it
            // is multi-parameter.
            put(VIDEO_PLAY_IMAGE_MENU_CLICK, new UmengEventBean(VIDEO_PLAY_IMAGE_MENU_CLICK, "视频播放页-右上角图文菜谱点击次数", EVENT_TYPE_COUNT));
            put(VIDEO_PLAY_BACK_FREQUENCY, new UmengEventBean(VIDEO_PLAY_BACK_FREQUENCY, "视频播放次数多参数-竖版-169-43", EVENT_TYPE_MULTI_PARAMETER));

            // Slide and no-operation-return entries on the video page are counts, as is the
            // right-swipe entry from the detail page.
            put(VIDEO_PLAY_SLIDE_FREQUENCY, new UmengEventBean(VIDEO_PLAY_SLIDE_FREQUENCY, "视频播放页-上下滑动次数", EVENT_TYPE_COUNT));

            // Counts entries into the video page reached by a right swipe from the detail page.
            put(MENU_PAGE_SLIDE_RIGHT_INTO_VIDEO_FREQUENCY, new UmengEventBean(MENU_PAGE_SLIDE_RIGHT_INTO_VIDEO_FREQUENCY, "菜谱详情页-右滑进入视频播放页次数", EVENT_TYPE_COUNT));

            put(VIDEO_PLAY_SLIDE_NO_OPERATION_RETURN, new UmengEventBean(VIDEO_PLAY_SLIDE_NO_OPERATION_RETURN, "视频播放页-无任何操作即返回的次数", EVENT_TYPE_COUNT));

            // Cover-area click and display on the detail page, both multi-parameter; the display
            // key ends in 2 to stay distinct from menu_page_video_play_display.
            put(MENU_PAGE_VIDEO_PLAY_CLICK, new UmengEventBean(MENU_PAGE_VIDEO_PLAY_CLICK, "菜谱详情页-原封面区域点击次数多参数new-old", EVENT_TYPE_MULTI_PARAMETER));

            put(MENU_PAGE_VIDEO_PLAY_DISPLAY2, new UmengEventBean(MENU_PAGE_VIDEO_PLAY_DISPLAY2, "菜谱详情页-原封面区域展示次数多参数new-old", EVENT_TYPE_MULTI_PARAMETER));
            // Multi-parameter open-source entry for the detail page, stored under
            // page_recipe_detail_count_v3.
            put(PAGE_RECIPE_DETAIL_COUNT_V3, new UmengEventBean(PAGE_RECIPE_DETAIL_COUNT_V3, "菜谱详情页打开来源多参数", EVENT_TYPE_MULTI_PARAMETER));


            // The recipe and album collect-source entries and the album open-source entry are all
            // multi-parameter.
            put(RECIPE_COLLECTING, new UmengEventBean(RECIPE_COLLECTING, "菜谱收藏来源多参数", EVENT_TYPE_MULTI_PARAMETER));
            put(ALBUM_LIST_UNFOLD, new UmengEventBean(ALBUM_LIST_UNFOLD, "专辑详情页打开来源多参数", EVENT_TYPE_MULTI_PARAMETER));
            put(ALBUM_LIST_COLLECTING, new UmengEventBean(ALBUM_LIST_COLLECTING, "专辑收藏来源多参数", EVENT_TYPE_MULTI_PARAMETER));

            // Multi-video entries in search results: display is a count, click is multi-parameter.
            put(PAGE_SEARCH_RESULT_MULTI_VIDEO_DISPALY, new UmengEventBean(PAGE_SEARCH_RESULT_MULTI_VIDEO_DISPALY, "搜索结果页-单关键词多视频出现次数", EVENT_TYPE_COUNT));
            put(PAGE_SEARCH_RESULT_MULTI_VIDEO_CLICK, new UmengEventBean(PAGE_SEARCH_RESULT_MULTI_VIDEO_CLICK, "搜索结果页-单关键词多视频点击次数", EVENT_TYPE_MULTI_PARAMETER));
            // Count of automatic jumps to the ingredient result list.
            put(PAGE_SEARCH_RESULT_MATERIAL_PRACTICE_DISPLAY, new UmengEventBean(PAGE_SEARCH_RESULT_MATERIAL_PRACTICE_DISPLAY, "搜索结果页-自动跳转到食材做法列表展示次数", EVENT_TYPE_COUNT));

            // From here most key strings start with a capital letter. HashMap lookup is
            // case-sensitive, so recommend_channel_video_icon_click in lower case would miss this
            // entry and reach Umeng only.
            put(RECOMMEND_CHANNEL_VIDEO_ICON_CLICK, new UmengEventBean(RECOMMEND_CHANNEL_VIDEO_ICON_CLICK, "推荐频道-视频推荐按钮点击次数", EVENT_TYPE_COUNT));

            // Multi-parameter content taps in the recommend channel's video row.
            put(RECOMMEND_CHANNEL_VIDEO_CLUM_CLICK, new UmengEventBean(RECOMMEND_CHANNEL_VIDEO_CLUM_CLICK, "推荐频道-视频栏内容点击次数", EVENT_TYPE_MULTI_PARAMETER));

            // Count for the bottom find tab, stored under a capitalised key.
            put(TAB_BOTTOM_FIND_CLICK, new UmengEventBean(TAB_BOTTOM_FIND_CLICK, "底部tab-发现点击次数", EVENT_TYPE_COUNT));

            // Search result display and click are two separate count keys.
            put(SEARCH_RESULTS_DISPLAY, new UmengEventBean(SEARCH_RESULTS_DISPLAY, "搜索结果展示次数", EVENT_TYPE_COUNT));

            put(SEARCH_RESULTS_CLICK, new UmengEventBean(SEARCH_RESULTS_CLICK, "搜索结果点击次数", EVENT_TYPE_COUNT));

            // Collect-channel video list display and click, both counts.
            put(COLLECTION_CHANNEL_VIDEO_DISPLAY, new UmengEventBean(COLLECTION_CHANNEL_VIDEO_DISPLAY, "收藏频道-收藏视频列表展示次数", EVENT_TYPE_COUNT));

            put(COLLECTION_CHANNEL_VIDEO_CLICK, new UmengEventBean(COLLECTION_CHANNEL_VIDEO_CLICK, "收藏频道-收藏视频点击次数", EVENT_TYPE_COUNT));

            // Banner lottery entries are counts, while the two float lottery entries after them
            // are multi-parameter.
            put(HOME_BANNER_LOTTERY, new UmengEventBean(HOME_BANNER_LOTTERY, "首页抽奖入口点击事件", EVENT_TYPE_COUNT));
            put(SEARCH_BANNER_LOTTERY, new UmengEventBean(SEARCH_BANNER_LOTTERY, "搜索页抽奖入口点击事件", EVENT_TYPE_COUNT));
            // The key string is Collection_float, which does not echo the constant name.
            put(COLLECTION_FLOAT_LOTTERY, new UmengEventBean(COLLECTION_FLOAT_LOTTERY, "收藏页悬浮抽奖入口", EVENT_TYPE_MULTI_PARAMETER));
            put(HOME_FLOAT_LOTTERY, new UmengEventBean(HOME_FLOAT_LOTTERY, "首页悬浮抽奖入口", EVENT_TYPE_MULTI_PARAMETER));
            // The popup-action entry is multi-parameter, while the popup entry that follows is a
            // count.
            put(INTERGRAL_POPUP_ACTION, new UmengEventBean(INTERGRAL_POPUP_ACTION, "导福利中心弹窗行为上报", EVENT_TYPE_MULTI_PARAMETER));
            put(INTERGRAL_POPUP, new UmengEventBean(INTERGRAL_POPUP, "引导福利中心弹窗次数", EVENT_TYPE_COUNT));
            // Welfare page open count, multi-parameter; the constant name spells the page
            // differently from the Welfare key string it holds.
            put(WEFLARE_PAGE_UNFOLD, new UmengEventBean(WEFLARE_PAGE_UNFOLD, "福利中心页打开次数", EVENT_TYPE_MULTI_PARAMETER));
            // Floating-ball taps in the recommend channel, both multi-parameter.
            put(RECOMMEND_SUSPEN_AD_CLICK, new UmengEventBean(RECOMMEND_SUSPEN_AD_CLICK, "推荐频道-激励广告悬浮球点击次数", EVENT_TYPE_MULTI_PARAMETER));
            put(RECOMMEND_WELFARE_CLICK, new UmengEventBean(RECOMMEND_WELFARE_CLICK, "推荐频道-福利中心悬浮球点击次数", EVENT_TYPE_MULTI_PARAMETER));
            // Count of recommend page opens.
            put(RECOMMEND_CHANNEL_UNFOLD, new UmengEventBean(RECOMMEND_CHANNEL_UNFOLD, "推荐页打开次数", EVENT_TYPE_COUNT));
            // Cash-out taps are a count, while task click and task finished are multi-parameter.
            put(WEFLARE_PAGE_CASHOUT, new UmengEventBean(WEFLARE_PAGE_CASHOUT, "福利中心页-提现入口点击次数", EVENT_TYPE_COUNT));
            put(WEFLARE_PAGE_TASK_CLICK, new UmengEventBean(WEFLARE_PAGE_TASK_CLICK, "福利中心页-参与任务点击次数", EVENT_TYPE_MULTI_PARAMETER));
            // Last entry. A new event needs both a constant and a put here to reach ADMob; a
            // constant alone still reaches Umeng.
            put(WEFLARE_PAGE_TASK_FINISHED, new UmengEventBean(WEFLARE_PAGE_TASK_FINISHED, "福利中心页-任务完成次数", EVENT_TYPE_MULTI_PARAMETER));


        }
    };

    /**
     * Reports an event with a parameter map. eventName is used only in the log line, while ADMob
     * gets the name from the maps entry. A null context is replaced by MyApplication.getContext().
     * For a registered key the order is log, ADMobEv.addEv with eventVal.toString(), then
     * MobclickAgent.onEventObject; an unregistered key goes straight to Umeng.
     */
    public static void track(Context context, String key, String eventName, Map<String, Object> eventVal) {
        // Everything is inside one try, so an exception thrown by the log or ADMob step also skips
        // the Umeng call that follows. The only trace is a fixed log message.
        try {
            // Reassigns the parameter only, so the caller's own reference is untouched.
            if (context == null) {
                context = MyApplication.getContext();
            }
            // maps.get(key) returns null for unregistered keys and for a null key, since no null
            // key is ever put. Either way only Umeng is tried.
            if (maps.get(key) != null) {
                // eventVal.toString() runs while building this string. So a null eventVal with a
                // registered key throws NullPointerException, lands in the catch, and neither
                // ADMob nor Umeng receives the event.
                LogUtils.d("埋点事件名: " + eventName + "事件参数" + key + "  埋点参数 :" + eventVal.toString());
                // addEv gets three strings: the key, the bean's getEventName() and the map as
                // text. For a HashMap with the single entry from=search, that text is
                // {from=search}.
                ADMobEv.getInstance().addEv(key, maps.get(key).getEventName(), eventVal.toString());
            }
            // Runs for every key, registered or not, and passes the original map object rather
            // than its text.
            MobclickAgent.onEventObject(context, key, eventVal);
        } catch (Exception e) {
            // Catching Exception leaves Errors uncaught, and the exception itself is not logged.
            LogUtils.d("埋点事件名: error ");
        }
    }

    /**
     * Same path as the four-argument overload, but the log label comes from maps. track(ctx, key,
     * null) does not compile, because null fits both this Map parameter and the String of the name
     * overload; a cast picks one.
     */
    public static void track(Context context, String key, Map<String, Object> eventVal) {
        try {
            if (context == null) {
                context = MyApplication.getContext();
            }
            // Like above, a null eventVal with a registered key fails at the log line and skips
            // both sinks.
            if (maps.get(key) != null) {
                LogUtils.d("埋点事件名: " + maps.get(key).getEventName() + "事件参数" + key + "  埋点参数 :" + eventVal.toString());
                // The same three-string addEv as the four-argument overload, so both map overloads
                // produce identical ADMob records for the same key and map.
                ADMobEv.getInstance().addEv(key, maps.get(key).getEventName(), eventVal.toString());
            }
            // Umeng still runs for unregistered keys, passing the map unchanged.
            MobclickAgent.onEventObject(context, key, eventVal);
        } catch (Exception e) {
            LogUtils.d("埋点事件名: error ");
        }
    }

    /**
     * Key-only report. Unlike the map overloads, this one calls Umeng first, so a failure in the
     * later ADMob step cannot skip the Umeng event. addEv is called with two arguments and no
     * payload.
     */
    public static void track(Context context, String key) {
        try {
            // The null check is inline, so the context variable itself stays as passed.
            MobclickAgent.onEvent(context == null ? MyApplication.getContext() : context, key);
            // The maps lookup gates only the log line and ADMob; Umeng has already been called.
            if (maps.get(key) != null) {
                LogUtils.d("埋点事件名: " + maps.get(key).getEventName() + "事件参数" + key);
                // Uses the bean's getEventName(), so the ADMob name comes from the registry and
                // not from the caller.
                ADMobEv.getInstance().addEv(key, maps.get(key).getEventName());
            }

        } catch (Exception e) {
        }


    }

    /**
     * 使用传入的事件名上报
     */
    public static void track(Context context, String key, String name) {
        // name goes only to the log and to ADMob, in place of the registered event name, while
        // Umeng still receives just the key. The maps lookup still gates ADMob, so a name passed
        // with an unregistered key never reaches ADMob.
        try {
            // Umeng is called first, as in the key-only overload, and gets no name or payload.
            MobclickAgent.onEvent(context == null ? MyApplication.getContext() : context, key);
            // Registration is still required even though the registered event name is not used on
            // this path.
            if (maps.get(key) != null) {
                LogUtils.d("埋点事件名: " + name + "事件参数" + key);
                // Example: track(ctx, SIGN_SUC, "x") records key sign_suc with name x in ADMob,
                // where the key-only overload would use the bean's getEventName().
                ADMobEv.getInstance().addEv(key, name);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 事件类型：计数
     */
    public static final String EVENT_TYPE_COUNT = "1";
    /**
     * 事件类型：多参数
     */
    public static final String EVENT_TYPE_MULTI_PARAMETER = "0";

    /**
     * Both search keys are registered: this one as a count and the _v2 one as multi-parameter.
     */
    public static final String HOME_SEARCH_CLICK = "home_search_click";
    public static final String HOME_SEARCH_CLICK_V2 = "home_search_click_v2";
    /**
     * 首页模块类型
     */
    public static final int TYPE_HOME_EAT = 0;

    /**
     * Types are consecutive from 0. A new module type added here without a put in mapsType makes
     * mapsType.get return null for it.
     */
    public static final int TYPE_BREAKFAST = 1;

    public static final int TYPE_BABY_EAT = 2;

    public static final int TYPE_PRESERVE_EAT = 3;

    /**
     * Types 4 to 11 resolve to multi-parameter entries in maps, and types 0 to 3 to count entries.
     */
    public static final int TYPE_DAILY_EAT = 4;

    public static final int TYPE_QUICK_EAT = 5;

    public static final int TYPE_WEEK_HOT_EAT = 6;

    /**
     * Types 7 to 9 are the more-buttons of types 4 to 6, three apart: 4 to 7, 5 to 8, 6 to 9.
     */
    public static final int TYPE_DAILY_EAT_MORE = 7;

    public static final int TYPE_QUICK_EAT_MORE = 8;

    public static final int TYPE_WEEK_HOT_MORE = 9;

    public static final int TYPE_HOME_ALBUM_MORE = 10;  //首页-精选专辑

    public static final int TYPE_HOME_TAB_CATEGORY = 11; //首页-低部tab2-分类


    /**
     * Types 12 to 14 are not keys of mapsType, so mapsType.get(12) returns null. A caller turning
     * such a type into an event key has to handle that null before calling track.
     */
    public static final int TYPE_DEEPLINK = 12;
    public static final int TYPE_SEARCH = 13;  //搜索
    public static final int TYPE_WEEK_NEWEST_MORE = 14;


    /**
     * 一日三餐
     */
    public static final String HOME_DAILY_EAT_CLICK = "home_yirisancan_click";
    /**
     * 一日三餐点击更多
     */
    public static final String HOME_DAILY_MORE_CLICK = "home_yirisancan_more_click";

    /**
     * 快手菜
     */
    public static final String HOME_QUICK_RECIPE_CLICK = "home_kuaishoucai_click";


    /**
     * 快手菜点击更多
     */
    public static final String HOME_QUICK_RECIPE_MORE_CLICK = "home_kuaishoucai_more_click";


    /**
     * 本周推荐
     */
    public static final String HOME_WEEK_HOT_CLICK = "home_week_hot_click";


    /**
     * 本周推荐点击更多
     */
    public static final String HOME_WEEK_HOT_MORE_CLICK = "home_week_hot_more_click";


    /**
     * 精选专辑
     */
    public static final String HOME_ALBUM_CLICK = "home_album_click";
    /***
     * 家常菜的点击
     */
    public static final String HOME_COOLING_CLICK = "home_jiachangcai_click";
    /**
     * 早餐的点击
     */
    public static final String HOME_BREAKFAST_CLICK = "home_zaocan_click";
    /**
     * 宝宝的点击
     */
    public static final String HOME_BABY_CLICK = "home_babyeat_click";
    /**
     * 养生点击
     */
    public static final String HOME_PRESERVE_CLICK = "home_yangsheng_click";
    /**
     * 底部tab的点击
     */
    public static final String HOME_TAB_CLICK = "home_tab_click";

    /**
     * 低tab分类的点击
     */
    public static final String HOME_TAB_CATEGORY_CLICK = "home_tab_category_click";
    /**
     * 低tab收藏的点击
     */
    public static final String HOME_TAB_COLLECT_CLICK = "home_tab_collect_click";

    /**
     * 低tab更多的点击
     */
    public static final String HOME_TAB_MORE_CLICK = "home_tab_more_click";

    /**
     * 低tab小媒体的点击
     */
    public static final String HOME_TAB_KITCHEN_STORY_CLICK = "home_tab_kitchen_story_click";
    /**
     * 更多--点击登录
     */
    public static final String TAB_MORE_LOGIN_CLICK = "more_tab_login_click";
    /**
     * 更多--点击菜篮子
     */
    public static final String TAB_MORE_BASKET_CLICK = "more_tab_basket_click";
    /**
     * 更多--点击历史记录
     */
    public static final String TAB_MORE_HISTORY_CLICK = "more_tab_history_click";
    /**
     * 更多--点击用着不错-鼓励一下吧
     */
    public static final String TAB_MORE_USE_CLICK = "more_tab_use_click";
    /**
     * 更多--点击查看积分明细
     */
    public static final String TAB_MORE_MORE_POINTS_CLICK = "more_tab_more_points_click";


    /**
     * 搜索页面的直接输入文字搜
     */
    public static final String SEARCH_PAGE_USE_WORDS = "page_search_use_words";
    /**
     * 搜索页面的点击联想词
     */
    public static final String SEARCH_PAGE_USE_WORDS_LIST = "page_search_use_words_list";
    /**
     * 搜索结果页的菜名列表展示次数
     */
    public static final String SEARCH_PAGE_USE_NAME_LIST = "page_search_use_name";
    /**
     * 搜索结果页的食材列表展示次数
     */
    public static final String SEARCH_PAGE_USE_MATREAL_LIST = "page_search_use_materil";
    /**
     * 搜索结果页点击菜谱
     */
    public static final String SEARCH_PAGE_RESULT_RECIPE_CLICK = "page_search_result_list_click";
    /**
     * 搜索页面来源类型
     */
    public static final String SEARCH_PAGE_SOURCE_TYPE = "search_page_source_type";

    /**
     * page_search_view is not registered in maps, so track sends it to Umeng only, without a log
     * line.
     */
    public static final String PAGE_SEARCH_VIEW = "page_search_view";
    /**
     * 详情页-点击右上角收藏按钮
     */
    public static final String DETAIL_PAGE_COLLECT_CLICK = "page_detail_collect_click";
    /**
     * 详情页-点击右上角菜篮子按钮
     */
    public static final String DETAIL_PAGE_BASKET_CLICK = "page_detail_basket_click";
    /**
     * 详情页-点击按钮-进入烹饪模式
     */
    public static final String DETAIL_PAGE_GO_COOK_PAGE = "page_detail_go_cook_page";

    /**
     * (AB测多参数)-进入烹饪模式点击次数
     */
    public static final String DETAIL_PAGE_GO_COOK_PAGE_V2 = "detail_page_go_cook_page_v2";

    /**
     * 详情页-点击积分解锁按钮
     */
    public static final String DETAIL_PAGE_POINTS_UNLOCK_CLICK = "page_detail_unlock_recipe_click";
    /**
     * 详情页-点击自动解锁按钮
     */
    public static final String DETAIL_PAGE_POINTS_AUTO_UNLOCK_CLICK = "page_detail_auto_unlock_recipe_click";
    /**
     * 详情页-点击看视频按钮
     */
    public static final String DETAIL_PAGE_WATCH_AD_CLICK = "page_detail_watch_ad_page";
    /**
     * 详情页-积分不足-点击获取积分的方法
     */
    public static final String DETAIL_POINTS_LESS_SHOW = "page_detail_point_less_show";
    /**
     * 详情页-积分即将不足-点击获取积分的方法
     */
    public static final String DETAIL_POINTS_LESS_GET_POINTS_CLICK = "page_detail_get_points_show";
    /**
     * 详情页-点击下方提示收藏按钮
     */
    public static final String DETAIL_PAGE_BOTTOM_COLLECT_CLICK = "page_detail_bottom_collect_click";



    /**
     * 登录页-点击输入手机号码
     */
    public static final String LOGIN_PAGE_INPUT_PHONE_CLICK = "login_detail_input_phone_click";
    /**
     * 登录页-点击获取验证码
     */
    public static final String LOGIN_PAGE_GET_CODE_CLICK = "login_detail_get_code_click";
    /**
     * 登录页-点击输入验证码
     */
    public static final String LOGIN_PAGE_INPUT_CODE_CLICK = "login_detail_input_code__click";
    /**
     * 登录页-点击输入密码
     */
    public static final String LOGIN_PAGE_INPUT_PASSWORD_CLICK = "login_detail_input_password__click";
    /**
     * 登录页-点击已有账号直接登录
     */
    public static final String LOGIN_PAGE_HAVE_ACCOUNT_CLICK = "login_detail_have_account__click";
    /**
     * 注册
     */
    public static final String LOGIN_PAGE_REGISTER_CLICK = "login_detail_register__click";
    /**
     * 登录页-点击左上角取消的按钮
     */
    public static final String LOGIN_PAGE_LEFT_BACK_CLICK = "login_detail_left_back__click";
    /**
     * 积分详情页-自动解锁
     */
    public static final String POINTS_PAGE_AUTO_UNLOCK_CLICK = "page_point_auto_unlock__click";
    /**
     * 积分详情页-点击看视频按钮
     */
    public static final String POINTS_PAGE_WATCH_AD_CLICK = "page_point_watch_ad__click";
    /**
     * 新用户-点击关闭按钮
     */
    public static final String DIALOG_PAGE_NEW_USER_CLOSE_CLICK = "dialog_point_new_user_close";
    /**
     * 老用户-点击关闭按钮
     */
    public static final String DIALOG_PAGE_OLD_USER_CLOSE_CLICK = "dialog_point_old_user_close";

    /**
     * 烹饪模式-滑动图片次数
     */
    public static final String COOK_PAGE_SLIDE_PIC_COUNT = "page_cook_slide_pic";

    /**
     * 烹饪模式-点击左边数字
     */
    public static final String COOK_PAGE_LEFT_NUM_CLICK = "page_cook_left_num_click";
    /**
     * 烹饪模式-点击左边材料
     */
    public static final String COOK_PAGE_LEFT_MERTAIL_CLICK = "page_cook_left_metiral_click";
    /**
     * 烹饪模式-点击左边计时
     */
    public static final String COOK_PAGE_LEFT_TIMER_CLICK = "page_cook_left_timer_click";
    /**
     * 烹饪模式-点击底部小贴士
     */
    public static final String COOK_PAGE_BOTTOM_TIPS_CLICK = "page_cook_bottom_tips_click";
    /**
     * 烹饪模式-左上角关闭按钮
     */
    public static final String COOK_PAGE_LEFT_CLOSE_CLICK = "page_cook_left_close_click";

    /**
     * home_pv_uv and search_pv_uv are both registered as counts.
     */
    public static final String HOME_PV = "home_pv_uv";

    public static final String SEARCH_PV = "search_pv_uv";
    /**
     * 详情页-点击收藏提示的关闭按钮
     */
    public static final String DETAIL_PAGE_BOTTOM_COLLECT_CLOSE = "page_detail_bottom_collect_close";
    /**
     * 积分明细页-去使用
     */
    public static final String POINTS_PAGE_GO_USE = "page_point_go_use_click";
    /**
     * 积分明细页-去收藏
     */
    public static final String POINTS_PAGE_GO_COLLECT = "page_point_go_collect_click";

    /**
     * 更多-点击关于我们
     */
    public static final String PAGE_MORE_ABOUT_CLICK = "page_more_about_click";
    /**
     * 更多-点击关于我们-注销账号
     */
    public static final String PAGE_MORE_LOGOFF_CLICK = "page_more_logoff_click";
    /**
     * 更多-点击关于我们-退出登录
     */
    public static final String PAGE_MORE_LOGOUT_CLICK = "page_more_logout_click";
    /**
     * 更多-点击意见反馈
     */
    public static final String PAGE_MORE_FEEDBACK_CLICK = "page_more_feedback_click";




    /**
     * 详情页-打开次数
     */
    public static final String PAGE_RECIPE_DETAIL_OPEN_COUNT = "page_recipe_detail_count";

    /**
     * This _V2 open-count key has no entry in maps, unlike PAGE_RECIPE_DETAIL_OPEN_COUNT, so only
     * Umeng receives it.
     */
    public static final String PAGE_RECIPE_DETAIL_OPEN_COUNT_V2 = "page_recipe_detail_count_v2";
    /**
     * 详情页-点击去评价
     */
    public static final String PAGE_RECIPE_DETAIL_GO_COMMENT_CLICK = "page_recipe_detail_GO_COMMENT_CLICK";
    /**
     * 详情页-首次收藏-点击关闭
     */
    public static final String PAGE_DETAIL_GO_COMMENT_CLOSE_CLICK = "page_recipe_detail_go_comment_close";

    /**
     * 新用户点击领取积分
     */
    public static final String DIALOG_HINT_PAGE_REWARDS_CLICK = "dialog_hint_point_get_points_click";
    /**
     * 新用户提示领取积分点击关闭按钮
     */
    public static final String DIALOG_HINT_PAGE_REWARDS_CLOSE = "dialog_hint_point_get_points_close";
    /**
     * 新用户登录领取成功
     */
    public static final String DIALOG_PAGE_NEW_USER_GET_SUC = "dialog_point_new_user_rewards_suc";
    /**
     * 老用户登录领取成功
     */
    public static final String DIALOG_PAGE_OLD_USER_GET_SUC = "dialog_point_olduser_rewards_suc";

    /**
     * Declared apart from the other sign constants but registered next to them. Declaration order
     * has no effect, since every use reads the inlined string.
     */
    public static final String SIGN_DAYS = "sign_days";

    /**
     * 签到成功
     */
    public static final String SIGN_SUC = "sign_suc";
    /**
     * 签到成功-点击关闭
     */
    public static final String SIGN_SUC_CLOSE = "sign_suc_close";

    /**
     * 收藏-点击顶部菜谱
     */
    public static final String TAB_COLLECT_RECIPE_TITLE_CLICK = "collect_tab_recipe_title_click";
    /**
     * 收藏-菜谱-点击删除
     */
    public static final String TAB_COLLECT_RECIPE_ITEM_DELETE = "collect_tab_recipe_item_delete";
    /**
     * 收藏-点击菜谱
     */
    public static final String TAB_COLLECT_RECIPE_ITEM_CLICK = "collect_tab_recipe_item_click";
    /**
     * 收藏-点击顶部专辑
     */
    public static final String TAB_COLLECT_ALBUM_TITLE_CLICK = "collect_tab_album_title_click";
    /**
     * 收藏-专辑-点击删除
     */
    public static final String TAB_COLLECT_ALBUM_ITEM_DELETE = "collect_tab_album_item_delete";
    /**
     * 收藏-点击专辑
     */
    public static final String TAB_COLLECT_ALBUM_ITEM_CLICK = "collect_tab_album_item_click";
    /**
     * 收藏-点击看个视频，支持我们
     */
    public static final String TAB_COLLECT_WATCH_AD_CLICK = "collect_tab_watch_ad_click";


    /**
     * app冷启动
     */
    public static final String EVENT_APP_COLD_START = "dev_cold_launch";
    /**
     * app热启动
     */
    public static final String EVENT_APP_HOT_START = "dev_hot_launch";


    /**
     * 菜谱详情页-视频菜谱点击播放按钮次数
     */
    public static final String EVENT_RECIPE_DETAIL_VIDEO_PLAY_CLICK = "page_detail_recipe_video_play_click";

    /**
     * 菜谱详情页-视频菜谱开始播放次数
     */
    public static final String EVENT_RECIPE_DETAIL_VIDEO_PLAY_COUNT = "page_detail_recipe_video_play_count";
    /**
     * 菜谱详情页-视频菜谱开始播放时长
     */
    public static final String EVENT_RECIPE_DETAIL_VIDEO_PLAY_TIME = "page_detail_recipe_video_play_time";


    /**
     * 准备启动弹框
     */
    public static final String EVENT_START_PRIVACY_DIALOG = "event_start_privacy_dialog";
    /**
     * 隐私弹框-用户协议打开次数
     */
    public static final String PRIVACY_DIALOG_USER_PROTOCOL_COUNT = "privacy_dialog_user_protocol_count";
    /**
     * 隐私弹框-隐私协议打开次数
     */
    public static final String PRIVACY_DIALOG_PRIVACY_PROTOCOL_COUNT = "privacy_dialog_privacy_protocol_count";
    /**
     * 隐私弹框-同意并继续点击次数
     */
    public static final String PRIVACY_DIALOG_PRIVACY_AGREE_CLICK = "privacy_dialog_agree_click";
    /**
     * 隐私弹框-不同意点击次数
     */
    public static final String PRIVACY_DIALOG_PRIVACY_DISAGREE_CLICK = "privacy_dialog_disagree_click";

    /**
     * (AB测多参数)-新老版本页面-打开次数
     */
    public static final String PAGE_NEW_AND_OLD_OPEN_COUNT = "page_new_and_old_open_count";


    /**
     * 新版-首页-点击tab切换按钮首页
     */
    public static final String HOME_TAB_CLICK_V2 = "home_tab_click_v2";

    /**
     * 新版-首页-点击tab切换按钮分类
     */
    public static final String HOME_TAB_CATEGORY_CLICK_V2 = "home_tab_category_click_v2";

    /**
     * 新版-首页-点击tab收藏
     */
    public static final String HOME_TAB_COLLECT_CLICK_V2 = "home_tab_collect_click_v2";
    /**
     * 新版-首页-点击tab更多
     */
    public static final String HOME_TAB_MORE_CLICK_V2 = "home_tab_more_click_v2";

    /**
     * (AB测多参数)-详情页收藏点击次数
     */
    public static final String PAGE_RECIPE_DETAIL_COLLECTION_CLICK = "page_recipe_detail_collection_click";

    /**
     * 新版-我的收藏-推荐菜谱和专辑的收藏-点击次数
     */
    public static final String COLLECTION_MODULE_RECIPE_AND_ALBUM_CLICK_V2 = "collection_module_recipe_and_album_click_v2";
    /**
     * 新版-菜谱详情页-点赞次数
     */
    public static final String PAGE_RECIPE_DETAIL_YOU_ZAN_CLICK_V2 = "page_recipe_detail_you_zan_click_v2";

    /**
     * 新版-我的收藏-顶部搜索栏-点击次数
     */

    public static final String COLLECTION_MODULE_RECIPE_AND_ALBUM_SEARCH_CLICK = "collection_module_recipe_and_album_search_click";


    /**
     * (AB测多参数)-搜索结果页面-打开次数
     */
    public static final String PAGE_SEARCH_RESULT_CREATE_OPEN_COUNT = "page_search_result_create_open_count";

    /**
     * (AB测多参数)-推荐(原首页)内容-点击次数
     */
    public static final String HOME_MODULE_CONTENT_ONCLICK = "home_module_content_onclick";


    /**
     * (AB测多参数)-专辑详情页面-打开次数
     */
    public static final String PAGE_ALBUM_DETAIL_LIST_CREATE_OPEN_COUNT = "page_album_detail_list_create_open_count";

    /**
     * (AB测多参数)-登录注册页面-打开次数
     */
    public static final String PAGE_LOGIN_CREATE_OPEN_COUNT = "page_login_create_open_count";

    /**
     * (AB测多参数)-收藏页面内容-点击次数
     */
    public static final String COLLECTION_MODULE_ALL_CONTENT_CLICK = "collection_module_all_content_click";

    /**
     * (AB测多参数)-推荐(原首页)下拉的次数-点击次数
     */
    public static final String HOME_MODULE_TOUCH_DOWN_SCROLL = "home_module_touch_down_scroll";

    /**
     * 区分'菜谱'或'专辑'-收藏次数
     */
    public static final String COLLECTION_MODULE_ITEM_TYPE = "collection_module_item_type";


    /**
     * 新版-用户初次进入次数
     */
    public static final String USER_ONE_OPEN_COUNT = "user_one_open_count";
    /**
     * 浏览菜谱详情页时间秒数
     */
    @AgentEv(act = "SlidableDetailsActivity", desc = "新版-菜谱详情页浏览时长，各组组距5s")
    public static final String BROWSE_RECIPE_DETAIL_SECOND_NUMBER = "browse_recipe_detail_second_number_v2";

    /**
     * 专辑详情页停留时长分布
     */
    public static final String BROWSE_ALBUM_LIST_SECOND_NUMBER = "browse_album_list_second_number_v2";
    /**
     * 精选菜谱浏览详情页时间秒数
     */
    public static final String BROWSE_RECOMMEND_RECIPE_DETAIL_SECOND_NUMBER = "browse_recommend_recipe_detail_second_number";

    /**
     * 搜索页_热搜词_点击次数
     */
    public static final String SEARCH_PAGE_HOT_KEYWORD_CLICK_COUNT = "search_page_hot_keyword_click_count";

    /**
     * 菜谱详情页_下拉次数
     */
    @AgentEv(act = "SlidableDetailsActivity", desc = "详情页-点击右上角收藏按钮")
    public static final String RECIPE_DETAIL_PAGE_TOUCHUP_COUNT = "recipe_detail_page_touchup_count";

    /**
     * 菜谱详情页_收藏成功后_登录引导_点击次数
     */
    public static final String RECIPE_DETAIL_PAGE_COLLECTION_OK_LOGIN_YINDAO_CLICK_COUNT = "recipe_detail_page_collection_ok_login_yindao_click_count";

    /**
     * 收藏tab页面_登录同步按钮_点击次数
     */
    public static final String COLLECTION_TABPAGE_LOGIN_SYNCHRONIZATION_COLLECTION_CLICK_COUNT = "collection_tabpage_login_synchronization_collection_click_count";

    /**
     * 收藏tab页_我看过的菜谱_点击次数
     */
    public static final String COLLECTION_TABPAGE_MYBROWSE_VIEW_CLICK_COUNT = "collection_tabpage_mybrowse_view_click_count";

    /**
     * 阅读历史_加载打开次数
     */
    public static final String HISTORY_PAGE_OPEN_COUNT = "history_page_open_count";


    /**
     * 分类tab页_内容_点击次数
     */
    public static final String CLASSIFY_TAB_PAGE_CONTENT_CLICK_COUNT = "classify_tab_page_content_click_count";

    /**
     * 推荐页_一日三餐_内容点击事件
     */
    public static final String HOME_PAGE_YIRISANCAN_CONTENT_CLICK_COUNT = "home_page_yirisancan_content_click_count";
    /**
     * These three constants have no doc comments but are all registered as count entries.
     */
    public static final String HOME_PAGE_QUICK_RECIPE_CLICK = "home_page_quick_recipe_click";
    public static final String HOME_PAGE_WEEK_REMEN_CLICK_COUNT = "home_page_week_remen_click_count";
    public static final String HOME_PAGE_RECIPE_ALBUM_CONTENT_CLICK_COUNT = "home_page_recipe_album_content_click_count";


    /**
     * 登录页_一键登录状态
     */
    public static final String LOGIN_PAGE_ONKEYLOGIN_BTN_STATE = "login_auto_logi_state";

    /**
     * 登录弹窗打开次数
     */
    public static final String LOGIN_PAGE_YINSIXIEYI_DIALOG_CLICK_COUNT = "login_page_yinsixieyi_dialog_click_count";

    /**
     * 登录弹窗同意次数
     */
    public static final String LOGIN_PAGE_YINSIXIEYI_DIALOG_TONGYI_CLICK_COUNT = "login_page_yinsixieyi_dialog_tongyi_click_count";


    /**
     * 收藏tab页面_一键收藏_点击次数
     */
    public static final String COLLECTION_TAB_PAGE_ONKEY_COLLECTION_CLICK_COUNT = "collection_tab_page_onkey_collection_click_count";

    /**
     * 搜索页-精选推荐菜谱详情页-打开次数
     */
    public static final String SEARCH_PAGER_RECOMMEND_RECIPE_DETAIL_OPEN_COUNT = "search_pager_recommend_recipe_detail_open_count";

    /**
     * 菜谱详情左右切换的PV&UV
     */
    public static final String RECIPE_DETAIL_PAGE_SLIDABLE_PV_UV = "recipe_detail_page_slidable_pv_uv";

    /**
     * 搜索页-精选推荐菜谱详情页-点击收藏数
     */
    public static final String SEARCH_PAGER_RECOMMEND_RECIPE_DETAIL_CLICK_COLLECTION_COUNT = "search_pager_recommend_recipe_detail_click_collection_count";

    /**
     * 搜索页-精选推荐展示数
     */
    public static final String SEARCH_RESULT_RECOMMEND_COUNT = "search_result_recommend_count";


    /**
     * 烹饪模式的埋点统计四个名字的点击次数
     */
    public static final String ABECOOKING_TITLE_CLICK_COUNT = "abecooking_title_click_count";

    /**
     * 分类_各分类页打开次数
     */
    public static final String CLASSIFY_MODEL_ALL_CLICK_COUNT_TITLE = "classify_model_all_click_count_title";

    /**
     * 搜索页_食材联想搜索推荐-全部做法入口点击次数
     */
    public static final String SEARCH_PAGE_MATERIAL_ASSOC_ALL_WAY_CLICK = "search_page_material_assoc_all_way_click";

    /**
     * 搜索页-食材联想搜索推荐-推荐组合搜索任一标签点击次数
     */
    public static final String SEARCH_PAGE_MATERIAL_REC_ZUHE_ANT_TAG_CLICK = "search_page_material_rec_zuhe_ant_tag_click";

    /**
     * 搜索页-食材联想搜索推荐-任一推荐菜名点击次数（多参数，推荐搜索，非推荐搜索）
     */
    public static final String SEARCH_PAGE_ASSOC_ANY_NAME_CLICK = "search_page_assoc_any_name_click";

    /**
     * 搜索页-联想搜索推荐（多参数，食材、非食材）
     */
    public static final String SEARCH_PAGE_ASSOC_LOOK_LIST_COUNT = "search_page_assoc_look_list_count";

    /**
     * 搜索页-联想搜索推荐-任一按钮点击次数（多参数，食材，非食材）
     */
    public static final String SEARCH_PAGE_ASSOC_ANY_BTN_CLICK = "search_page_assoc_any_btn_click";

    /**
     * 搜索结果页-食材做法列表-任一烹饪方式标签点击次数
     */
    public static final String SEARCH_PAGE_RESULT_MATERIAL_WAY_TAG_CLICK = "search_page_result_material_way_tag_click";

    /**
     * (AB测 多参数)-搜索结果页面
     */
    public static final String SEARCH_PAGE_RESULT_AB_TEST = "cpdq_sc_search";

    /**
     * 搜索页-推荐分类-任一分类标签点击次数（多参数，分类名）
     */
    public static final String SEARCH_PAGE_HOT_CLASSIFY_TAG_CLICK = "search_page_hot_classify_tag_click";

    /**
     * 搜索页-推荐分类-全部分类按钮点击次数
     */
    public static final String SEARCH_PAGE_HOT_CLASSIFY_ALL_TAG_CLICK = "search_page_hot_classify_all_tag_click";

    /**
     * 菜谱详情页-封面右下角按钮点击次数多参数
     */
    public static final String MENU_PAGE_VIDEO_PLAY_BUTTON_CLICK = "menu_page_video_play_button_click";

    /**
     * 菜谱详情页-封面右下角按钮展示次数多参数
     */
    public static final String MENU_PAGE_VIDEO_PLAY_DISPLAY = "menu_page_video_play_display";

    /**
     * 搜索结果页-视频banner点击次数
     */
    public static final String SEARCH_RESULT_VIDEO_BANNER_CLICK = "search_result_video_banner_click";

    /**
     * 搜索结果页-视频banner展示次数
     */
    public static final String SEARCH_RESULT_VIDEO_BANNER_DISPLAY = "search_result_video_banner_display";

    /**
     * 视频播放页-右上角图文菜谱点击次数
     */
    public static final String VIDEO_PLAY_IMAGE_MENU_CLICK = "video_play_image_menu_click";
    /**
     * 视频播放次数多参数-竖版-169-43
     */
    public static final String VIDEO_PLAY_BACK_FREQUENCY = "video_play_back_frequency";

    /**
     * 视频播放页-上下滑动次数
     */
    public static final String VIDEO_PLAY_SLIDE_FREQUENCY = "video_play_slide_frequency";

    /**
     * 菜谱详情页-右滑进入视频播放页次数
     */
    public static final String MENU_PAGE_SLIDE_RIGHT_INTO_VIDEO_FREQUENCY = "menu_page_slide_right_into_video_frequency";

    /**
     * 视频播放页-无任何操作即返回的次数
     */
    public static final String VIDEO_PLAY_SLIDE_NO_OPERATION_RETURN = "video_play_slide_No_operation_return";
    /**
     * 菜谱详情页-原封面区域点击次数多参数new-old
     */
    public static final String MENU_PAGE_VIDEO_PLAY_CLICK = "menu_page_video_play_click";
    /**
     * 菜谱详情页-原封面区域展示次数多参数new-old
     */
    public static final String MENU_PAGE_VIDEO_PLAY_DISPLAY2 = "menu_page_video_play_display2";
    /**
     * 菜谱详情页打开来源多参数
     */
    public static final String PAGE_RECIPE_DETAIL_COUNT_V3 = "page_recipe_detail_count_v3";


    /**
     * 菜谱收藏来源多参数
     */
    public static final String RECIPE_COLLECTING = "recipe_collecting";


    /**
     * 专辑详情页打开来源多参数
     */
    public static final String ALBUM_LIST_UNFOLD = "album_list_unfold";

    /**
     * 专辑收藏来源多参数
     */
    public static final String ALBUM_LIST_COLLECTING = "album_list_collecting";


    /**
     * 搜索结果页-单关键词多视频出现次数
     */
    public static final String PAGE_SEARCH_RESULT_MULTI_VIDEO_DISPALY = "page_search_result_multi_video_dispaly";


    /**
     * 搜索结果页-单关键词多视频点击次数
     */
    public static final String PAGE_SEARCH_RESULT_MULTI_VIDEO_CLICK = "page_search_result_multi_video_click";


    /**
     * 搜索结果页-自动跳转到食材做法列表展示次数
     */
    public static final String PAGE_SEARCH_RESULT_MATERIAL_PRACTICE_DISPLAY = "page_search_result_material_practice_display";

    /**
     * These three keys have no entry in maps, so tracking them reaches Umeng only and writes no
     * log line.
     */
    public static final String RECIPEAL_DETAIL_SHOW_SC_ALERT_CLICK = "recipeal_detail_show_sc_alert_click";

    public static final String SEARCH_RECIPEAL_DETAIL_SHOW_SC_ALERT_CLICK = "search_recipeal_detail_show_sc_alert_click";

    public static final String RECIPEDETAILS_TOP_RIGHT_ICON_CLICK = "recipedetails_top_right_icon_click";


    /**
     * 推荐频道-视频推荐按钮点击次数
     */
    public static final String RECOMMEND_CHANNEL_VIDEO_ICON_CLICK = "Recommend_channel_video_icon_click";

    /**
     * 推荐频道-视频栏内容点击次数
     */
    public static final String RECOMMEND_CHANNEL_VIDEO_CLUM_CLICK = "Recommend_channel_video_clum_click";

    /**
     * 底部tab-发现点击次数
     */
    public static final String TAB_BOTTOM_FIND_CLICK = "Tab_bottom_find_click";


    /**
     * 搜索结果展示次数
     */
    public static final String SEARCH_RESULTS_DISPLAY = "Search_results_display";

    /**
     * 搜索结果点击次数
     */
    public static final String SEARCH_RESULTS_CLICK = "Search_results_click";


    /**
     * 收藏频道-收藏视频列表展示次数
     */
    public static final String COLLECTION_CHANNEL_VIDEO_DISPLAY = "Collection_channel_video_display";

    /**
     * 收藏频道-收藏视频点击次数
     */
    public static final String COLLECTION_CHANNEL_VIDEO_CLICK = "Collection_channel_video_click";

    /**
     * 首页抽奖入口点击事件
     */
    public static final String HOME_BANNER_LOTTERY = "home_banner_Lottery";

    /**
     * 搜索页抽奖入口点击事件
     */
    public static final String SEARCH_BANNER_LOTTERY = "search_banner_Lottery";


    /**
     * 收藏页悬浮抽奖入口
     */
    public static final String COLLECTION_FLOAT_LOTTERY = "Collection_float";


    /**
     * 首页悬浮抽奖入口
     */
    public static final String HOME_FLOAT_LOTTERY = "home_float";


    /**
     * 导福利中心弹窗行为上报
     */
    public static final String INTERGRAL_POPUP_ACTION = "Integral_popup_action";


    /**
     * 引导福利中心弹窗次数
     */
    public static final String INTERGRAL_POPUP = "Integral_popup";

    /**
     * 福利中心页打开次数
     */
    public static final String WEFLARE_PAGE_UNFOLD = "Welfare_page_unfold";

    /**
     * 推荐频道-激励广告悬浮球点击次数
     */
    public static final String RECOMMEND_SUSPEN_AD_CLICK = "Recommend_suspension_ad_click";

    /**
     * 推荐频道-福利中心悬浮球点击次数
     */
    public static final String RECOMMEND_WELFARE_CLICK = "Recommend_welfare_click";

    /**
     * 推荐页打开次数
     */
    public static final String RECOMMEND_CHANNEL_UNFOLD = "Recommend_channel_unfold";


    /**
     * 福利中心页-提现入口点击次数
     */
    public static final String WEFLARE_PAGE_CASHOUT = "Welfare_page_cashout";

    /**
     * 福利中心页-参与任务点击次数
     */
    public static final String WEFLARE_PAGE_TASK_CLICK = "Welfare_page_task_click";

    /**
     * 福利中心页-任务完成次数
     */
    public static final String WEFLARE_PAGE_TASK_FINISHED= "Welfare_page_task_finished";

}
