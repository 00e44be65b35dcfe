package cn.ellarex.event;

/**
 * 广播事件定义
 */
public interface EventConfig {
    //推荐详情页收藏篮动效后去开插屏广告
    String EVENT_DETAIL_COLLECT_BASKET_SHOW_INTERSTITIAL = "EVENT_DETAIL_COLLECT_BASKET_SHOW_INTERSTITIAL";
}
