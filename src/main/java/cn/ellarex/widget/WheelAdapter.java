/*
 * Supplies a wheel's item count, item text and maximum text length.
 */
package cn.ellarex.widget;

public interface WheelAdapter {
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
