/*
 * Presets SmartRefreshLayout with damped dragging, over-scroll bounce and the classic header and
 * footer. One finish call ends either a refresh or a load-more, chosen by a type constant.
 */
package cn.ellarex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    /**
     * The two values finish accepts; any other type makes finish do nothing.
     */
    public static final int TYPE_FRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    public MySmartRefreshLayout(Context context) {
        this(context, null);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Exceptions from the layout pass are printed instead of being thrown to the caller.
        try {
            super.onLayout(changed,  l,  t,  r,  b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // With a rate of 0.5, a 200 px finger drag shows as 100 px.
        setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        setEnableOverScrollBounce(true);//是否启用越界回弹
        setReboundDuration(300);
        setEnableOverScrollDrag(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        setRefreshHeader(classicsHeader);//设置 Header
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        setRefreshFooter(classicsFooter);//设置 Footer
        // The content stays touchable while refreshing or loading.
        setDisableContentWhenRefresh(false);
        setDisableContentWhenLoading(false);
    }

    public void finish(int type, boolean isSuccess, boolean noMoreData) {
        if (TYPE_FRESH == type) {
            finishRefresh(isSuccess);
            // After a refresh the no-more-data state is set from the argument, so a refresh can
            // clear it again.
            setNoMoreData(noMoreData);
        } else if (TYPE_LOAD_MORE == type) {
            // Ends the load-more with no delay.
            finishLoadMore(0, isSuccess, noMoreData);
        }
    }


    public boolean noMoreData() {
        return mFooterNoMoreData;
    }
}
