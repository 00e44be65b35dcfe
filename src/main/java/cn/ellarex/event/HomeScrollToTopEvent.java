package cn.ellarex.event;

/**
 * 主页面点击tab后，tab需要滚动到顶部时发送的事件
 */
public class HomeScrollToTopEvent {
}
