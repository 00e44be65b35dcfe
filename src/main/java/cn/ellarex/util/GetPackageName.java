package cn.ellarex.util;

import cn.ellarex.MyApplication;

/**
 * The app's own version name, as the manifest declares it.
 */
public class GetPackageName {

    public String getVersionName() {
        return AppUtils.getAppVersionName(MyApplication.getInstance(), MyApplication.getInstance().getPackageName());
    }
}
