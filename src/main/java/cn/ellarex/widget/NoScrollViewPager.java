/*
 * ViewPager whose swiping is off by default. While the flag is set, touch handling and
 * interception both return false, so drags reach neither the pager nor its paging logic.
 */
package cn.ellarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean isNoScroll = true; // 默认设置为不可滑动
    public NoScrollViewPager(Context context) {
        super(context);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public boolean isNoScroll() {
        return isNoScroll;
    }
    /**
     * 禁止滑动
     */
    public void setNoScroll(boolean noScroll) {
        isNoScroll = noScroll;
    }
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // The && short-circuits, so the ViewPager handler is not called at all while swiping
            // is off.
            return !isNoScroll && super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return super.onInterceptTouchEvent(ev);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return !isNoScroll && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return super.onInterceptTouchEvent(ev);
        }
    }
}
