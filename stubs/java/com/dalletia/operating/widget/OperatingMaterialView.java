// Stand-in for the unserved operating-material SDK: the buoy view; with no campaign server it never gets material and stays hidden.
package com.dalletia.operating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dalletia.operating.listener.SimpleMaterialListener;

public class OperatingMaterialView extends FrameLayout {

    public OperatingMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * The buoy never shows, so there is nothing to hide while the list scrolls.
     */
    public void setAutoHide(boolean autoHide) {
    }

    public void bindScrollWithAnim(RecyclerView recyclerView, int duration) {
    }

    /**
     * No campaign server: no material arrives, so the view stays hidden.
     */
    public void render(String position, Lifecycle lifecycle, SimpleMaterialListener<?> listener) {
    }
}
