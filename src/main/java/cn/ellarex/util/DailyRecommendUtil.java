/*
 * Builds the daily-recommendation title by adding a meal label, chosen from the device's local
 * hour and minute, to a fixed prefix.
 */
package cn.ellarex.util;

import java.util.Calendar;

public class DailyRecommendUtil {
    public static String getDailyRecommendTitle() {
        return "一日三餐·" + getDailyRecommendTag();
    }

    /**
     * 根据时间段返回标签
     */
    public static String getDailyRecommendTag() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Hour 0 and hours 19 to 23 fall to the late-night label. Traced boundaries: 09:29 is
        // breakfast, 09:30 is lunch, 13:59 is lunch, 14:00 is dinner, 18:59 is dinner, and 19:00
        // is late-night.
        if (hour >= 1 && hour <= 9) {
            //一日早餐
            if (hour == 9 && minute >= 30) {
                //一日午餐
                return "午餐";
            }
            return "早餐";
        } else if (hour >= 10 && hour <= 13) {
            //一日午餐
            return "午餐";
        } else if (hour >= 14 && hour <= 18) {
            //一日晚餐
            return "晚餐";
        } else {
            //宵夜
            return "宵夜";
        }
    }
}
