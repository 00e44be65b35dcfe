package cn.ellarex.event;

/**
 * 广播初始化
 */
public class EventInit {
}
