/*
 * Logs out by wiping local user state in a fixed sequence. It clears the push device, deletes
 * every row through UserDbAdapter, clears stored user info, rebuilds the HTTP client and logs out
 * UserManager. It then broadcasts "Exit_login" and requests machine unbinding through Api.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.Intent;

import cn.ellarex.MyApplication;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.http.HttpRequestUtils;

public class LogoutDelegate implements ILogoutDelegate {

    private Context context;
    private Api api = new Api();

    public LogoutDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void logout() {
        clearLocalUserData();
    }

    private void clearLocalUserData() {
        api.clearPushDevice();

        UserDbAdapter userDbAdapter = new UserDbAdapter(MyApplication.getInstance());
        userDbAdapter.open();
        userDbAdapter.deleteAll();
        userDbAdapter.close();

        //清空本地存储的用户信息
        SharedPreferencesUtil.clearUserInfo();
        HttpRequestUtils.initClient();//重新初始化网络请求实例

        UserManager.getInstance().logout();

        Intent intent = new Intent("Exit_login");
        // Receivers registered for the "Exit_login" action are notified once local data is already
        // gone.
        context.sendBroadcast(intent);
        api.unbundlingMachine();
    }

}
