package cn.ellarex.event;

/**
 * 主页面点击0响应事件
 */
public class Zero {
}
