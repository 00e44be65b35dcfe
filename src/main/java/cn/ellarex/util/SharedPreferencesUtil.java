/*
 * Reads and writes app settings and login state in one private preferences file, with a separate
 * file for the new-user flag. Instance methods cover login data: session, user id, avatar, login
 * type, third-party token fields, display width and protocol consent. Static methods hold the
 * once-a-day reminders and the first-use flag. Every write uses apply, so it takes effect in
 * memory at once and reaches disk in the background. Logging out goes through saveLoginType with
 * QUIT, which also clears the user id and the third-party token fields.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ellarex.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SharedPreferencesUtil {
    /**
     * Taken once per instance from the application, so methods that take no Context still have one
     * to use.
     */
    private Context context = MyApplication.getInstance();
    /**
     * The fields from loginType to userPic are key names inside the preferences file, not stored
     * values. Changing one leaves data already saved under the old key unread.
     */
    private String loginType = "loginType";
    private String userid = "userid";
    private String displaywidth = "displaywidth";
    private static String PREFS_NAME = "cn.ecook";
    /**
     * Login type codes stored by saveLoginType. QUIT (-1) is also what getLoginType returns when
     * nothing is stored.
     */
    public int QUIT = -1;
    public int PASSWORD = 2;
    public int PHONE = 4;
    private String wechatOpenId = "wechatOpenId";
    private String wechatToken = "wechatToken";
    private String wechatExpires = "wechatExpires";
    private String wechatRefreshToken = "wechatRefreshToken";
    private String session = "sission";
    private String userPic = "userPic";
    private  String GoogleProtocolFlag="GoogleProtocolFlag";
    public static Context mContext = MyApplication.getInstance();
    public static String isNewUser="isNewUser";
    private static final String isSlidableRemind = "isSlidableRemind";
    private static final String isCollectionButNoLogin = "isCollectionButNoLogin";
    //首次使用点菜单
    private static final String isFirstUseBasket = "isFirstUseBasket";

    /**
     * 滑动提醒：当天首次调用时返回 true
     * @param ctx
     */
    public static boolean isSlidableRemind(Context ctx){
        // Returns true on the first call of each calendar day and false on later calls that day,
        // because every call overwrites the stored date with today's. On a first-ever call the
        // stored value is empty, so it differs and the result is true. The date comes from the
        // device's default time zone.
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String lastRemindTime = preferences.getString(isSlidableRemind, "");
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        preferences.edit().putString(isSlidableRemind, currentTime).apply();
        return (lastRemindTime != null && !lastRemindTime.equals(currentTime)) ? true : false;
    }

    /**
     * Same once-per-day check as isSlidableRemind under its own key, so the two reminders are
     * counted separately.
     */
    public static boolean isCollectionNoLogin(Context ctx){
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String lastRemindTime = preferences.getString(isCollectionButNoLogin, "");
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        preferences.edit().putString(isCollectionButNoLogin, currentTime).apply();
        return (lastRemindTime != null && !lastRemindTime.equals(currentTime)) ? true : false;
    }

    public void saveProtocolAgree(boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(GoogleProtocolFlag, value);
        editor.apply();
    }
    public boolean getProtocolAgree() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(GoogleProtocolFlag, false);
    }

    public static void setNewUser(Context ctx,boolean isNew){
        // Uses a preferences file named after the key instead of PREFS_NAME, so this flag is
        // stored outside the main file.
        SharedPreferences preferences = ctx.getSharedPreferences(isNewUser, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(isNewUser, isNew).apply();
    }

    public void saveSession(String value) { //存一个Session值
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(session, value);
        editor.apply();
    }

    public String getSession() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(session, "");
    }

    public void saveUserPic(String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userPic, value);
        editor.apply();
    }

    public String getUserPic() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(userPic, "");
    }

    public void saveUserid(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userid, value);
        editor.apply();
    }

    public String getUserid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(userid, "");
    }

    public void removeWechatToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The tokens are set to empty strings and the expiry to 0 rather than removed, so later
        // reads get those values, not the getters' defaults.
        editor.putString(wechatToken, "");
        editor.putString(wechatOpenId, "");
        editor.putLong(wechatExpires, 0);
        editor.putString(wechatRefreshToken, "");
        editor.apply();
    }

    public void saveLoginType(Context context, int value) { //存一个登录类型（loginType）
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(loginType, value);
        // For QUIT, the user id and the third-party token fields are cleared through their own
        // editors before this editor applies. The login type itself is written on apply.
        if (value == QUIT) {
            saveUserid(context, "");
            removeWechatToken(context);
        }
        editor.apply();
    }

    public int getLoginType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(loginType, -1);
    }

    public void saveDisplaywidth(Activity context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(displaywidth, value);
        editor.apply();
    }

    public int getDisplaywidth(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no width has been saved.
        return preferences.getInt(displaywidth, 0);
    }

    /**
     * 是否是第一次使用购物篮点单
     * @param ctx
     * @param isFirst
     */
    public static void saveIsFirstUseBasket(Context ctx, boolean isFirst){
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isFirstUseBasket, isFirst);
        editor.apply();
    }

    /**
     * 是否是第一次使用购物篮点单
     * @param ctx
     * @return
     */
    public static boolean isFirstUseBasket(Context ctx){
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as first use until saveIsFirstUseBasket(ctx,
        // false) is called.
        return preferences.getBoolean(isFirstUseBasket, true);
    }

    public static void clearUserInfo() {
        // saveLoginType with QUIT already empties the user id and the third-party token fields;
        // the calls after it also blank the session and the avatar.
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        sp.saveLoginType(MyApplication.getInstance(), sp.QUIT);
        sp.saveSession("");
        sp.saveUserid(MyApplication.getInstance(), "");
        sp.saveUserPic("");
    }

}
