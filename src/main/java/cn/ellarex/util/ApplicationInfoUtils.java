/*
 * Reads the application's own manifest meta-data bundle and looks up string values in it.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApplicationInfoUtils {

    public static Bundle getApplicationMetaData(Context context) {
        String packageName = context.getPackageName();
        Bundle bundle = null;
        try {
            bundle = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static String getApplicationMetaDataValue(Context context,String key) {
        Bundle bundle = getApplicationMetaData(context);
        // A missing bundle gives an empty string, while a missing key gives Bundle.getString's
        // null, so callers may see either.
        if(bundle==null) return "";
        return bundle.getString(key);
    }
}
