/*
 * Callback for a wheel's value change, with its old and new values.
 */
package cn.ellarex.widget;

public interface OnWheelChangedListener {
    /**
     * 滚轮改变监听
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
