/*
 * Receives WeChat SDK callbacks. Each intent, whether it starts the activity or is re-delivered to
 * it, goes to the IWXAPI, which calls back into onResp. A login answer is broadcast locally under
 * ACTION_ECOOK_WECHAT_LOGIN, carrying a status code and either the auth code or a failure text.
 * Each path through onResp finishes the activity.
 */
package cn.ellarex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.ellarex.util.WxManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 微信登录AppID
     */
    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 微信登录广播
     */
    public static final String ACTION_ECOOK_WECHAT_LOGIN = "cn.ellarex.wechatlogin";
    /**
     * The status extra carries the SDK errCode as an int, and KEY_AUTHO_CODE carries a String.
     */
    public static final String KEY_STATUS_CODE = "key_status_code";
    public static final String KEY_AUTHO_CODE = "key_autho_code";
    /**
     * Created in onCreate; onNewIntent reuses it and relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A share's result also comes here; only a login answer is broadcast.
        if (!(baseResp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        Intent intent = new Intent(ACTION_ECOOK_WECHAT_LOGIN);
        // On failure the broadcast carries the errCode and a fixed failure text in place of the
        // code, so receivers must check the status before using the code.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            intent.putExtra(KEY_STATUS_CODE, baseResp.errCode);
            intent.putExtra(KEY_AUTHO_CODE, "授权失败");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            // ignore responses whose state does not match this app's login request
            if (!resp.state.equals(WxManager.UUID)) {
                // On a mismatch the activity finishes without broadcasting anything.
                finish();
                return;
            }
            intent.putExtra(KEY_STATUS_CODE, baseResp.errCode);
            intent.putExtra(KEY_AUTHO_CODE, resp.code);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Reached after either broadcast, so the activity never stays open.
        finish();
    }
}
