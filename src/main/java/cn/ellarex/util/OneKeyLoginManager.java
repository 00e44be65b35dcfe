package cn.ellarex.util;

import android.app.Activity;

/**
 * Stand-in for carrier one-key login, a sign-in service of the mobile operators that is not
 * available to this app. It reports itself not available: isInit is false, so the login screen
 * keeps its one-key button hidden and the user logs in with a phone code.
 */
public class OneKeyLoginManager {
    private static OneKeyLoginManager instance;

    private OneKeyLoginManager() {
    }

    public static synchronized OneKeyLoginManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /**
     * There is no carrier service to prepare.
     */
    public void initLogin() {
    }

    public boolean isInit() {
        return false;
    }

    public void startLogin() {
        ToastUtil.show("一键登录不可用，请使用手机验证码登录");
    }
}
