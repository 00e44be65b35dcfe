/*
 * Builds three meal entries (breakfast, lunch, dinner), each carrying an icon resource, a fixed
 * kind id, a localized name and a source-type string. createThree reads the device's current hour
 * to decide which meal goes into the caller's first slot. That meal gets the plain icon, and the
 * other two get the "_hor" icon variants. The private factories pin each meal to its kind id and
 * source string, so only the icon varies with the time of day.
 */
package cn.ellarex.bean;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.DrawableRes;

import cn.ellarex.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BreakfastLaunchDinner {

    /**
     * Hour boundaries on the 24-hour clock; each range includes its lower bound and excludes its
     * upper bound.
     */
    private static final int CLOCK_FOUR = 4;
    private static final int CLOCK_TEN = 10;
    private static final int CLOCK_FIFTEEN = 15;

    /**
     * Fixed kind ids, one per meal, returned by getKindId; they do not change with the time slot.
     */
    private static final String BREAKFAST_KIND_ID = "7136465";
    private static final String LAUNCH_KIND_ID = "7136466";
    private static final String DINNER_KIND_ID = "246877422";

    private final int drawableRes;
    private final String kindId;
    private final String name;
    private final String enterRecipeDetailsSourceType;

    public static Map<Integer, BreakfastLaunchDinner> createThree(Context context,
                                                                  int indexForBreakfast,
                                                                  int indexForLaunch,
                                                                  int indexForDinner){
        // If two of the caller's indices are equal, a later put overwrites an earlier one, and the
        // map ends with fewer than three entries.
        Map<Integer, BreakfastLaunchDinner> breakfastLaunchDinnerMap = new HashMap<>(3);
        // Calendar.getInstance uses the default time zone, so the slot follows the device's local
        // clock.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Resources resources = context.getResources();
        final String breakfast = resources.getString(R.string.breakfast);
        final String launch = resources.getString(R.string.launch);
        final String dinner = resources.getString(R.string.dinner);

        // For example, at hour 8 breakfast goes into the first slot with its plain icon, followed
        // by lunch and dinner with their "_hor" icons.
        if(hour >= CLOCK_FOUR && hour < CLOCK_TEN){ // 4:00 ~ 10:00
            breakfastLaunchDinnerMap.put(indexForBreakfast, createBreakfast(breakfast, R.drawable.icon_home_breakfast));
            breakfastLaunchDinnerMap.put(indexForLaunch, createLaunch(launch,R.drawable.icon_home_launch_hor));
            breakfastLaunchDinnerMap.put(indexForDinner, createDinner(dinner, R.drawable.icon_home_dinner_hor));
        }else if(hour >= CLOCK_TEN && hour < CLOCK_FIFTEEN){ // 10:00 ~ 15:00
            breakfastLaunchDinnerMap.put(indexForBreakfast, createLaunch(launch,R.drawable.icon_home_launch));
            breakfastLaunchDinnerMap.put(indexForLaunch, createBreakfast(breakfast, R.drawable.icon_home_breakfast_hor));
            breakfastLaunchDinnerMap.put(indexForDinner, createDinner(dinner, R.drawable.icon_home_dinner_hor));
        }else{ // 15:00 ~ 4:00
            breakfastLaunchDinnerMap.put(indexForBreakfast, createDinner(dinner, R.drawable.icon_home_dinner));
            breakfastLaunchDinnerMap.put(indexForLaunch, createBreakfast(breakfast, R.drawable.icon_home_breakfast_hor));
            breakfastLaunchDinnerMap.put(indexForDinner, createLaunch(launch, R.drawable.icon_home_launch_hor));
        }
        return breakfastLaunchDinnerMap;
    }

    /**
     * Each factory fixes the kind id and the source-type string for its meal, so callers choose
     * only the name and the icon.
     */
    private static BreakfastLaunchDinner createBreakfast(String name, @DrawableRes int drawableRes){
        return new BreakfastLaunchDinner(drawableRes, BREAKFAST_KIND_ID, name, "recommend_breakfast_list");
    }

    private static BreakfastLaunchDinner createLaunch(String name, @DrawableRes int drawableRes){
        return new BreakfastLaunchDinner(drawableRes, LAUNCH_KIND_ID, name, "recommend_launch_list");
    }

    private static BreakfastLaunchDinner createDinner(String name, @DrawableRes int drawableRes){
        return new BreakfastLaunchDinner(drawableRes, DINNER_KIND_ID, name, "recommend_dinner_list");
    }

    /**
     * The public constructor stores its arguments without checks, so entries built here need not
     * match the three fixed kind ids.
     */
    public BreakfastLaunchDinner(int drawableRes, String kindId, String name,
                                 String enterRecipeDetailsSourceType) {
        this.drawableRes = drawableRes;
        this.kindId = kindId;
        this.name = name;
        this.enterRecipeDetailsSourceType = enterRecipeDetailsSourceType;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getKindId() {
        return kindId;
    }

    public String getName() {
        return name;
    }

    public String getEnterRecipeDetailsSourceType() {
        return enterRecipeDetailsSourceType;
    }
}
