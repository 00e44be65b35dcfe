package cn.ellarex.event;

/**
 * 广告banner类型，APP退到后台，返回APP时，图片轮播的广告只能在第一张才可以显示关闭按钮
 */
public class HideAdCloseBtnEvent {
}
