package cn.ellarex.replace;

import android.content.ContentResolver;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.ellarex.MyApplication;

import com.ecook.mcabtest.support.utils.MachineManager;

/**
 * 获取机器码 重新sdk imei
 */
public class ReplaceMethod {

    private static final String TAG = "ReplaceMethod...";

    /**
     * The parameter list matches Settings.Secure.getString, but both arguments are ignored.
     */
    public static String getString(ContentResolver resolver, String name) {
        Log.d(TAG, "getString");
        // All four methods return the same MachineManager value, so device id, subscriber id, SIM
        // serial and this string are always equal.
        return MachineManager.instance().getMachine(MyApplication.getInstance());
    }

    public static String getDeviceId(TelephonyManager telephonyManager) {
        Log.d(TAG, "getDeviceId");
        return MachineManager.instance().getMachine(MyApplication.getInstance());
    }

    //imsi
    public static String getSubscriberId(TelephonyManager telephonyManager) {
        Log.d(TAG, "getSubscriberId");
        return MachineManager.instance().getMachine(MyApplication.getInstance());
    }

    //sim card
    public static String getSimSerialNumber(TelephonyManager telephonyManager) {
        Log.d(TAG, "getSimSerialNumber");
        return MachineManager.instance().getMachine(MyApplication.getInstance());
    }

}
