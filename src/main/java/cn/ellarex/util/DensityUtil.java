package cn.ellarex.util;

/**
 * dp to pixel conversion with the application's display metrics.
 */
public class DensityUtil {

    public static int dip2px(int dp) {
        return new DisplayTool().dip2px(dp);
    }
}
