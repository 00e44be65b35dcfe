/*
 * Sends WeChat responses into the app through the OpenSDK's MMessageActV2 channel. The test then
 * builds WXEntryActivity from the intent that send started, because Robolectric only records it. A
 * login response must reach local broadcast listeners with its code and status. A share response
 * must send no login broadcast. In both cases the entry screen finishes.
 */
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends AppTest {

    /** Listens for the login broadcast; the first element holds the last one received. */
    private static Intent[] loginBroadcasts() {
        // The one-element array lets the anonymous receiver store what it gets. It stays null
        // until a broadcast arrives, and each later broadcast overwrites it.
        Intent[] received = new Intent[1];
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(WXEntryActivity.ACTION_ECOOK_WECHAT_LOGIN));
        return received;
    }

    /** WeChat answers the app through the SDK's message channel, which opens the entry screen. */
    private static WXEntryActivity answer(BaseResp resp) {
        MyApplication app = MyApplication.getInstance();
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle the entry screen reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must report success. The entry screen is then built from the intent recorded on the
        // application.
        assertTrue(MMessageActV2.send(app, args));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling the main looper runs posted work, such as delivery of a local broadcast, before
        // the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void loginResponseReachesTheBroadcastWithItsCode() {
        Intent[] received = loginBroadcasts();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-7";
        // The state is set to the app's own WxManager.UUID constant.
        resp.state = WxManager.UUID;
        WXEntryActivity entry = answer(resp);
        assertEquals("wx-auth-7", received[0].getStringExtra(WXEntryActivity.KEY_AUTHO_CODE));
        // -1 is only the default for a missing status extra, so a missing extra fails this
        // comparison with ERR_OK.
        assertEquals(BaseResp.ErrCode.ERR_OK, received[0].getIntExtra(WXEntryActivity.KEY_STATUS_CODE, -1));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aShareResultClosesTheEntryWithoutALoginBroadcast() {
        Intent[] received = loginBroadcasts();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = answer(resp);
        // received[0] is still null, so the share response sent no login broadcast, yet the screen
        // still finished.
        assertNull(received[0]);
        assertTrue(entry.isFinishing());
    }
}
