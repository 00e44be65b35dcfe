/*
 * Collects the app's HTTP endpoint URLs, each built by appending a path to BASE, alongside plain
 * string keys for actions and broadcasts, int codes and source tags. The URL fields are computed
 * once, in textual order, when the class initializes, using whatever BASE holds at that moment.
 * The image prefixes stay mutable and are read whenever code uses them. Nothing here sends
 * requests; the HTTP client beside it takes strings like these as its url argument.
 */
package cn.ellarex.http;

public class Constant {
	/**
	 * Not final, so each BASE + path field below is not a compile-time constant and is evaluated
	 * at class initialization; reassigning BASE later leaves the URLs already built unchanged. It
	 * must stay declared above them, since Java rejects a simple-name forward reference in a
	 * static field initializer.
	 */
	public static String  BASE="https://api.kitchen.example";
	
	/* 账户登录*/
	public static final String LOGIN_ACTION = "Login_action";
	/* 手机号登录*/
	public static final String PHONE_LOGIN="Phone_login";
	
	/**
	 * 手机号一键登录
	 */
	public static final String LOGIN_WITH_VERIFY_ONEKEY = BASE + "/pub/ad/mobile/login/v3";
	/**
	 * 发送验证码
	 */
	public static final String SEND_MOBILE_RSET_PASSWORD_CODE = BASE + "/pub/send/mobile/login/code";
	/**
	 * 安卓手机号码登录
	 */
	public static final String LOGIN_BY_MOBILE_AND_CODE = BASE + "/pub/user/register";
	/**
	 * Two path styles coexist: .shtml endpoints under /public or /ecook, and extensionless ones
	 * under /pub or /usr. The style is fixed in each URL and cannot be derived from the field
	 * name.
	 */
	public static final String VERIFY_MOBILE_REGISTER_CODE = BASE + "/public/verifyMobileRegisterCode.shtml";
	/**
	 * 支持分享的类型
	 */
	public static final String ShareContentTypeRecipe="0";
	/**
	 * Share content types are strings, "0" for recipes and "1" for collection sorts, so compare
	 * them with equals rather than as numbers.
	 */
	public static final String ShareContentTypeCollectionSort="1";
	/* 手机验证登录   */
	public static final String PHONE_ACTION = "Phone_action";
	/* 退出登录 */
	public static final String EXIT_LOGIN = "Exit_login";
	/* 刷新我的信息界面   */
	public static final String REFRESH_MINE = "refresh_mine";

	// 打开首页新消息弹铃
	public final static String HOME_BANNER_START_RING = "home_banner_start_ring";

	
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * These three prefixes are not final and do not derive from BASE. They hold the same text but
	 * are separate fields, so assigning one at runtime leaves the other two and BASE untouched.
	 */
	public static String  RECIPEPIC="http://img.kitchen.example/web/";
	public static String  VIDEO_PIC="http://img.kitchen.example/web/";
	public static String  DEBUG_RECIPE_HTTPS_PIC = "http://img.kitchen.example/web/";
	public static final String DELETE_ACCOUNT = BASE + "/ecook/deleteAccount.shtml";
	//获取用户拥有的动态
	public static final String SELECTLATESTCONTENTIDLIST = BASE + "/public/selectLatestContentIdList.shtml";
	// 获取机顶盒广告字符串
	public static final String Get_Home_AD = "http://203.0.113.10/public/setMachineUa.shtml";

	/* 获取机顶盒插播广告 */
	public static final String GETRECIPEAD = "http://203.0.113.10/public/getRecipeAd.shtml";
	/* 获取我的页面数据 */
	public static final String GET_MINE_PAGE_DATA=BASE+"/ecook/getMinePageData.shtml";
	public static final int TeachType_Video = 5;
	public static final int TeachType_Live = 9;
	public static final String HASVIDEOORNOT=BASE+"/public/hasVideoOrNot.shtml";
	public static final String REMOVE_COLLECTIONV2 = BASE+ "/ecook/removeCollectionV2.shtml";
	public static final String REMOVE_COLLECTION = BASE+ "/ecook/removeCollection.shtml";
	public static final String CANCEL_LIKE_RECIPE=BASE+"/ecook/cancelLikeRecipe.shtml";
	/*
	 * 收藏的分类
	*/
	public static final String GET_COLLECTIONSORT=BASE+"/public/getCollectionSortListByType.shtml";
	/**
	 * The V2 sort list sits under /pub while the older one above is a .shtml endpoint; both remain
	 * as separate fields, so switching a caller changes only which URL it hits.
	 */
	public static final String GET_COLLECTIONSORT_V2=BASE+"/pub/hot/collection/sort";
	public static final String GET_COLLECTION_SORT_DETAIL_BY_ID=BASE+"/public/getCollectionSortDetailById.shtml";
	public static final String UPDATECOLLECTIONSORT=BASE+"/ecook/updateCollectionSort.shtml";
	public static final String INSERTCOLLECTIONSORT=BASE+"/ecook/insertCollectionSort.shtml";
	/**
	 * Unlike DELETEPRIVATEMESSAGE on the next line, this holds a Unicode-escaped text literal
	 * rather than a URL and does not use BASE.
	 */
	public static final String DELETE_PRIVATEMESSAGE="\u5220\u9664\u79c1\u4fe1";
	public static final String DELETEPRIVATEMESSAGE=BASE+"/ecook/deletePrivateMessage.shtml";
	//根据对话Id删除对话
	public static final String DELETE_PRIVATE_MESSAGE_BY_TALK_ID = BASE+"/ecook/deletePrivateMessageByTalkid.shtml";
	/**
	 * Unlike its neighbours, this servlet path has no .shtml extension.
	 */
	public static final String UPLOADURL = BASE+"/ecook/uploadServlet";
	public static final String INSERTPRIVATEMESSAGE=BASE+"/ecook/insertPrivateMessage.shtml";

	public static final String GET_COLLECTION_SORT_RELATIONSHIP=BASE+"/ecook/getCollectionSortRelationship.shtml";
	/**
	 * 推荐视频
	 */
	public static final String VIDEO_RECOMMEND_RECIPE =BASE+"/pub/recommend/video";
	public static final String GET_RECIPE_VIDEO_COLLECT = BASE + "/usr/video/recipe/collect/list";
	public static final String GET_COLLECTS_CONTROL = BASE + "/usr/video/recipe/batch/collect";


	/**
	 * Split across two lines but still one concatenation, evaluated at class initialization like
	 * the rest.
	 */
	public static final String HOT_SEARCH_KEYWORD = BASE
			+ "/public/getHotSearchKeywords.shtml";

    /**
     * 热门菜谱分类
     */
    public static final String HOT_CLASSIFY_SEARCH_FROM_URL = BASE + "/pub/system/value?name=HOT_RECIPE_CATEGORY";

	public static final String SUBMIT_USER_INTERESTS = BASE + "/public/submitInterest.shtml";
	/**
	 * 跳转到编辑兴趣爱好的界面
	 */
	public static final int SELECT_INTEREST_REQUEST = 0x1fe;
	/**
	 * 编辑完兴趣爱好点击退出时，若是进入首页则显示提示语
	 */
	public static final int SELECT_INTEREST_RESULT_EXIT = 0x1ff;
	/**
	 * 广播发送一键登录的ID，及一些列和菜谱无关的广播
	 */
	public static final String BROADCAST_COMMEN = "broadcast_common";
	/**
	 * 首页中的广播名-系统提醒页广播
	 */
	public final static String BROADCAST_SECRET = "broadcast_secret";
	/**
	 * 首页中的广播名-提到我的广播
	 */
	public final static String BROADCAST_COMMENT_ATME = "broadcast_comment_atme";
	/**
	 * 其他人，前端广播
	 */

	public final static String BROADCAST_FANS = "broadcast_fans";


	public static final String GET_COLLECTION_RECIPELIST_BY_USERID = BASE+"/public/getCollectionRecipeListByUserid.shtml";

	/*
	 * 检查本地版本是否为最新版本
	 */
	public static final String CHECKVERSION = BASE+"/public/checkVersion.shtml";
	/**
	 * These two machine checks differ in path prefix, /public versus /ecook, and in endpoint name,
	 * even though their trailing comments match.
	 */
	public static final String CHECKMACHINE = BASE+"/public/checkMachine.shtml";// 检查机顶盒是否添加服务
	public static final String CHECKMACHINEBYUSER = BASE+"/ecook/checkMachineByUser.shtml";// 检查机顶盒是否添加服务


	public static final String GET_HOME_WEIBO_LIST = BASE+"/public/getHomeWeiboList.shtml";
	public static final String GET_RECIPE_HOME_DATA = BASE+"/public/getRecipeHomeData.shtml";
	public static final String GET_DIFFERENT_HOME_DATA = BASE+"/public/getSecondaryHomeData.shtml";
	public static final String GET_TALK_TOPIC_LIST = BASE+"/ecook/getTopicReferTalks.shtml";
	public static final String GET_ONLINE_TEACH_BY_TEACHER_ID=BASE+"/public/getOnlineTeachByTeacherid.shtml" ;
	public static final String GET_RECIPE_RELATED_LIST=BASE+"/public/getRecipeRelatedList.shtml" ;
	public static final String GET_RECIPE_LIST_BY_TYPE=BASE+"/public/getRecipeListByType.shtml" ;
	public static final String PUBLISH_RECIPE=BASE+"/ecook/deliverRecipe.shtml" ;
	public static final String GET_TALK_DETAIL=BASE+"/ecook/getTalkByIdLogin.shtml" ;
	public static final String GET_OFFLINE_CITY=BASE+"/public/getOfflineCtiy.shtml" ;
	/**
	 * The key=ONLINE_TEACH_CONFIG pair is part of the URL itself, so every request to this
	 * constant carries that query.
	 */
	public static final String GET_ONLINE_TEACH_CONFIG=BASE+"/public/getPublicValueForKey.shtml?key=ONLINE_TEACH_CONFIG" ;
	public static final String DEL_MY_RECIPE=BASE+"/ecook/delMyRecipe.shtml" ;
	public static final String CREATE_ONLINE_TEACH_CASH_ORDER=BASE+"/ecook/createOnlineTeachCashOrder.shtml" ;
	public static final String GET_ONLINE_TEACH_STATUS_BY_ID=BASE+"/public/getOnlineTeachStatusById.shtml" ;
	public static final String BIND_WALLET_CASH_ACCOUNT=BASE+"/ecook/bindWalletCashAccount.shtml" ;
	public static final String INSERT_PUSH_MESSAGE = BASE+"/public/insertPushMessage.shtml";
	public static final String DELIVER_COMMENT = BASE+"/ecook/deliverComment.shtml";
	/**
	 * A plain key, not a URL, even though it sits among endpoint constants; it does not use BASE.
	 */
	public static final String UPDATE_TALK = "update_talk";
	public static final String DELETECOLLECTION = BASE+"/ecook/deleteCollection.shtml";
	public static final String CHANGE_SIGN_IN_STATUS=BASE+"/ecook/changSigninStatus.shtml";
	public static final String ADDCOLLECTION=BASE+"/ecook/addCollection.shtml";
	public static final String ADD_COLLECTIONV2 = BASE+"/usr/collect/recipe";
	public static final String ADD_COLLECTIONALBUMV2 = BASE+"/usr/collect/recipe/album";
	public static final String DELETE_COLLECTION_SORT = BASE+"/ecook/deleteCollectionSort.shtml";
	public static final String SHARERECIPE=BASE+"/ecook/shareRecipe.shtml";
	/**
	 * 单个菜谱详情接口v2
	 */
	public static final String POST_RECIPE_DETAILS_BY_ID = BASE+"/pub/recipe/details/";
	/**
	 * Query-style recipe lookup. The v2 details URL just above ends in a slash, so whatever is
	 * appended becomes the last path segment; an id of 7 gives BASE + "/pub/recipe/details/7".
	 */
	public static final String GET_RECIPE_INFO_BY_ID =BASE+"/public/getRecipeInfoById.shtml";
	public static final String IS_COLLECTION_SORT_COLLECTED = BASE+"/ecook/isCollectionSortCollected.shtml";
	public static final String IS_MALL_GUIDE_COMMODITY_COLLECTED = BASE+"/ecook/isMallGuideCommodityCollected.shtml";
	public static final String DELETE_MALL_GUIDE_COMMODITY_COLLECTION = BASE+"/ecook/deleteMallGuideCommodityCollection.shtml";
	public static final String INSERTCOINRECORD = BASE+"/operator/insertCoinRecord.shtml";
	public static final String GETSYSTEMSTARTPARAMTER = BASE+"/public/getSystemStartParameter.shtml";
	public static final String GETVIDEOINFO = BASE+"/public/getVideoInfo.shtml";

	/*
	 * 收藏菜谱
	 */
	public static final String GET_NEW_COLLECTION_SORT_LIST = BASE+"/ecook/getMyCollectionSorts.shtml";
	public static final String COLLECT_COLLECTION_SORT = BASE+"/ecook/collectCollectionSort.shtml";
    /**
     * Despite the V2 name, this points at the cancelCollectionSortAll path, not the collect path
     * used by COLLECT_COLLECTION_SORT.
     */
    public static final String COLLECT_COLLECTION_SORTV2 = BASE+"/ecook/cancelCollectionSortAll.shtml";
	public static final String VOTE = BASE+"/ecook/vote.shtml";
	
	/**
	 * Plain lowercase keys that repeat their names as values; none of them uses BASE.
	 */
	public final static String RECIPETYPE = "recipetype";
	public final static String RECIPENAME = "recipename";
	public final static String RECIPEIMAGEID = "recipeimageid";
	/*
	 * 搜索页的from
	 */
	public static final String FROM_SEARCH_ = "FROM_SEARCH_";
	/**
	 * Both FROM_ prefixes end in an underscore so a suffix can be appended directly, e.g.
	 * FROM_SEARCH_ plus "1" gives "FROM_SEARCH_1".
	 */
	public static final String FROM_TYPE_ = "FROM_TYPE_";

	public final static String DELETE_MINESORT = "Delete_mineSort";
	public final static String DELETE_MINE_COLLECTION_RECIPE = "Delete_mine_collect_Recipe";

	/** 关联-菜谱,下的推荐菜谱:推荐recommend */
	public static final String RECIPE_DETAILS_RECOMMEND ="recommend";

	public static final String RECIPE_BATCH_ADD_COLLECTED = BASE+ "/ecook/addRecipesToCollection.shtml";

	public static final String RECIPE_ALBUM_BATCH_ADD_COLLECTED = BASE + "/usr/recipe/albums";

	public static final String CUSTOMER_SERVICE = "CUSTORMER_SERVICE_HOTLINE";

	public static final String SHOP_BASKET_LOG = BASE+ "/public/shopBasketLog.shtml";
	/**
	 * Another plain key among URLs, of the same kind as UPDATE_TALK.
	 */
	public static final String UPDATE_BASKET = "update_basket";
	//清除推送消息
	public static final String CLEAR_PUSH_MESSAGE=BASE+"/public/clearPushMessage.shtml";
	//清除推送设备
	public static final String CLEARPUSHDEVICE=BASE+"/ecook/clearPushDevice.shtml";
    public static final String GET_CONTENTS_BY_SUB_CLASSID = BASE + "/public/getContentsBySubClassid.shtml";
    public static final String GET_DAILYRECIPE_BY_TAG = BASE + "/public/getDailyRecommendByTag.shtml";
	/** 调用来自于视频菜 */
	public static final int COME_FROM_VIDEO_TEACH = 12;


	/**
	 * The question-and-answer tags are lowercase strings whose values differ from their constant
	 * names. For example, COME_FROM_QUESTION_ANSWER_HOT holds "hotest", so callers must match the
	 * value, not the name.
	 */
	public static final String COME_FROM_QUESTION_ANSWER_RESULTED = "solved";// 已完成
	public static final String COME_FROM_QUESTION_ANSWER_MINE = "mine_question";// 我的提问 或
																				// 我的回答
	public static final String COME_FROM_QUESTION_ANSWER_LATEST = "latest";// 最新
	public static final String COME_FROM_QUESTION_ANSWER_HOT = "hotest";// 最热
	public static final String COME_FROM_QUESTION_ANSWER_HIGHT_REWARD = "highest";// 最高悬赏

	/* 图片地址的前缀和后缀 */
	public static final String imageUrlStar = BASE + "/imageServlet?id=";
	/**
	 * An image URL is imageUrlStar, then an id, then this suffix: id 42 gives BASE +
	 * "/imageServlet?id=42&type=3". The suffix starts with & because the prefix already opened the
	 * query with ?id=.
	 */
	public static final String imageUrlEnd = "&type=3";
}
