package cn.ellarex.util;

import android.content.Context;

/**
 * Screen size and dp to pixel conversion for a given context.
 */
public class DisplayUtil {

    public static int dip2px(float dp, Context context) {
        return new DisplayTool(context).dip2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return new DisplayTool(context).getwScreen();
    }
}
