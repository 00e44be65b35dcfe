/*
 * Process-wide holder for the logged-in user and two in-memory hint flags. The user is read from
 * storage through GetUser when first needed and then cached. Login state, the user id and the auth
 * header are all derived from that cache.
 */
package cn.ellarex.util;

import android.util.Base64;

import cn.ellarex.MyApplication;
import cn.ellarex.bean.UsersPo;

public class UserManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile UserManager instance;

    private   UsersPo userInfo;

    private UserManager() {}

    private GetUser getUser = new GetUser(MyApplication.getContext());

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public UsersPo getUserInfo() {
        if (userInfo == null) {
            // Loaded lazily. If storage has no user, userInfo stays null and each later call
            // queries storage again.
            userInfo = getUser.selectUserFromPhone();
        }
        return userInfo;
    }

    public  boolean isLogin() {
        return getUserInfo() != null;
    }

    public   void logout() {
        // Clears only the cache. If a user is still stored, the next getUserInfo reloads it.
        this.userInfo = null;
    }


    public   String getAuth() {
        if (isLogin()){
            // The header value is 'SESSION ' plus the session in Base64 without line breaks, so
            // session 'abc' gives 'SESSION YWJj'.
            return "SESSION " + Base64.encodeToString(getInstance().getUserInfo().getSession().getBytes(), Base64.NO_WRAP).trim();
        }else {
            return null;
        }
    }



    public   String getUserId() {
        return getUserInfo() == null ? null : getUserInfo().getId();
    }

  /**
   * 从搜索进入收藏时是否提示过
   */
  private boolean isFromSearchCollectionHinted;

  /**
   * Both hint flags live only in memory, so they start as false again after the process restarts.
   */
  public boolean isFromSearchCollectionHinted() {
    return isFromSearchCollectionHinted;
  }

  public void setFromSearchCollectionHinted(boolean fromCollectionHinted) {
    isFromSearchCollectionHinted = fromCollectionHinted;
  }

  /**
   * 其他地方进入收藏时是否提示过
   */
  private boolean isFromOtherCollectionHinted;

  public boolean isFromOtherCollectionHinted() {
    return isFromOtherCollectionHinted;
  }

  public void setFromOtherCollectionHinted(boolean fromOtherCollectionHinted) {
    isFromOtherCollectionHinted = fromOtherCollectionHinted;
  }


}
