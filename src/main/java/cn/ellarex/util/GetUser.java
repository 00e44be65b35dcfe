package cn.ellarex.util;

import android.content.Context;
import android.database.Cursor;

import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.UserDbAdapter;

/**
 * Reads the logged-in user: the row login saved in the user database (phone or email, password,
 * nickname), joined with the user id, session and avatar kept in SharedPreferencesUtil. Logout
 * deletes the row, so no row means nobody is logged in.
 */
public class GetUser {
    private final Context context;

    public GetUser(Context context) {
        this.context = context;
    }

    /**
     * Returns null when nobody is logged in or the database can't be read.
     */
    public UsersPo selectUserFromPhone() {
        UserDbAdapter userDbAdapter = new UserDbAdapter(context);
        Cursor cursor = null;
        try {
            userDbAdapter.open();
            cursor = userDbAdapter.getAllNotes();
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            UsersPo usersPo = new UsersPo();
            usersPo.setUsername(cursor.getString(cursor.getColumnIndexOrThrow(UserDbAdapter.EMAIL)));
            usersPo.setPassword(cursor.getString(cursor.getColumnIndexOrThrow(UserDbAdapter.PASSWORD)));
            usersPo.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(UserDbAdapter.TITLE)));
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil();
            usersPo.setId(preferencesUtil.getUserid(context));
            usersPo.setSession(preferencesUtil.getSession());
            usersPo.setPic(preferencesUtil.getUserPic());
            return usersPo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            userDbAdapter.close();
        }
    }

    public boolean isLogin() {
        return selectUserFromPhone() != null;
    }
}
