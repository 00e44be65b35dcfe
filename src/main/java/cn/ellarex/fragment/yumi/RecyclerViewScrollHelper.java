/*
 * Provides a smooth scroll that brings a given adapter position to the start of a RecyclerView,
 * used to move the content list to a clicked category.
 */
package cn.ellarex.fragment.yumi;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollHelper {


    public static void scrollToPosition(@NonNull RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are ignored, and no scroll happens.
        if (layoutManager instanceof LinearLayoutManager) {
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
            topSmoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(topSmoothScroller);
        }
    }


    public static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }


        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel; at 480 dpi this is 16/480 ≈ 0.033 ms, so a 3000 px scroll
            // takes about 100 ms.
            return 16f / displayMetrics.densityDpi;
        }


        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target row's top with the list's top instead of with the nearest edge.
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
