/*
 * Opens NewLoginActivity from the given context only when UserManager reports no logged-in user,
 * and otherwise does nothing.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.Intent;

import cn.ellarex.ui.yumi.NewLoginActivity;

public class LoginManager {
    public static void startLogin(Context context) {
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, NewLoginActivity.class);
            context.startActivity(intent);
        }

    }
}
