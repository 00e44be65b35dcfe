package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ellarex.http.ServerSetting;
import cn.ellarex.ui.WebViewDetail;

/**
 * Opens the agreement and disclosure pages in the app's web page screen.
 */
public class ProtocolUtils {
    /**
     * The national register of website filings, where the ICP number shown in About is looked up.
     */
    private static final String ICP_URL = "https://beian.miit.gov.cn/";

    private static ProtocolUtils instance;

    private ProtocolUtils() {
    }

    public static synchronized ProtocolUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ProtocolUtils();
        }
        return instance;
    }

    public void startUserProtocolActivity(Context context) {
        startWebActivity(context, Constant.USER_PROTOCOL_URL, "用户协议");
    }

    public void startPrivacyProtocolActivity(Context context) {
        startWebActivity(context, Constant.PRIVACY_PROTOCOL_URL, "隐私协议");
    }

    public void startThirdPartSdkListActivity(Context context) {
        startWebActivity(context, Constant.THIRD_PART_LIST_URL, "第三方SDK类服务商目录");
    }

    public void startUserInfoListActivity(Context context) {
        startWebActivity(context, Constant.UER_INFO_LIST_URL, "个人信息清单");
    }

    public void startZheIcpActivity(Context context) {
        startWebActivity(context, ICP_URL, "ICP备案查询");
    }

    /**
     * A context that is not an activity (e.g. the application) starts the page in a new task.
     */
    private void startWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewDetail.class);
        intent.putExtra("shopurl", ServerSetting.route(url));
        intent.putExtra("shoptitle", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
