package cn.ellarex.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.util.WxManager;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends AppTest {

    @Test
    public void loginResponseReachesTheBroadcastWithItsCode() {
        MyApplication app = MyApplication.getInstance();
        Intent[] received = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(WXEntryActivity.ACTION_ECOOK_WECHAT_LOGIN));

        // WeChat answers the app's login request through the SDK's message channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-7";
        resp.state = WxManager.UUID;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wx-auth-7", received[0].getStringExtra(WXEntryActivity.KEY_AUTHO_CODE));
        assertEquals(BaseResp.ErrCode.ERR_OK, received[0].getIntExtra(WXEntryActivity.KEY_STATUS_CODE, -1));
        assertTrue(entry.isFinishing());
    }
}
