package cn.ellarex.event;

/**
 * 广告banner类型，积分商城页面跳转至其他页面的时候，去加载插屏广告
 * 横幅广告，开屏页跳转到主页的时候，只在第一次跳转过来的时候展示，每次加载的时候重置这个值
 */
public class HideAdEvent {
}
