// Stand-in for the unserved operating-material SDK: the buoy view; with no campaign server it never gets material and stays hidden.
package com.dalletia.operating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dalletia.operating.listener.SimpleMaterialListener;

public class OperatingMaterialView extends FrameLayout {

    private boolean autoHide;

    public OperatingMaterialView(Context context) {
        this(context, null);
    }

    public OperatingMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * With auto-hide on, the buoy slides half out to the side while the list scrolls and comes
     * back when it stops.
     */
    public void bindScrollWithAnim(RecyclerView recyclerView, final int duration) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (autoHide) {
                    float shift = newState == RecyclerView.SCROLL_STATE_IDLE ? 0 : getWidth() / 2f;
                    animate().translationX(shift).setDuration(duration);
                }
            }
        });
    }

    /**
     * No campaign server: no material arrives, so the view stays hidden.
     */
    public void render(String position, Lifecycle lifecycle, SimpleMaterialListener<?> listener) {
        setVisibility(GONE);
    }
}
