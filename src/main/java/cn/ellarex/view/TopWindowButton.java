package cn.ellarex.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellarex.util.DisplayTool;

/**
 * Builds the option buttons of a popup menu: each is a full-width row of blue text added to the
 * popup's button column. The caller sets its click listener.
 */
public class TopWindowButton {
    private final Activity activity;
    private final DisplayTool displayTool;

    public TopWindowButton(Activity activity) {
        this.activity = activity;
        this.displayTool = new DisplayTool(activity);
    }

    /**
     * Adds a button with the text to the container, which lies inside the popup's view, and
     * returns it.
     */
    public View initBlueButton(View popupView, LinearLayout container, String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(Color.parseColor("#007AFF"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, displayTool.dip2px(50));
        // A one-pixel gap above every button but the first shows the container's background as
        // a divider.
        if (container.getChildCount() > 0) {
            params.topMargin = 1;
        }
        container.addView(button, params);
        return button;
    }
}
