/*
 * Builds the about screen: the app version, a block of clickable agreement and registration links,
 * and log-out and delete-account actions that appear only for a logged-in user. The layout goes
 * into BaseActivity's root frame, and tvTitle comes from BaseActivity's title bar. Log-out resets
 * remote, database, preference and in-memory login state in one handler, then closes the screen.
 * Delete-account goes through a confirmation dialog to DeleteAccountDelegate.
 */
package cn.ellarex.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.util.DeleteAccountDelegate;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.ProtocolUtils;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;
import cn.ellarex.view.DeleteAccountDialog;

import com.binaryfork.spanny.Spanny;
import com.ecook.control.DIManager;

public class AboutActivity extends BaseActivity {

    private TextView mTvAppVersion;
    private TextView mTvProtocol;
    private ProtocolUtils mProtocolUtils;
    private TextView mTvDeleteAccount;
    private DeleteAccountDialog mDeleteAccountDialog;
    private DeleteAccountDelegate mDeleteAccountDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        tvTitle.setText("关于我们");
        mDeleteAccountDelegate = new DeleteAccountDelegate(this);
        mProtocolUtils = ProtocolUtils.getInstance(getApplicationContext());
        mTvAppVersion = findViewById(R.id.tv_app_version);
        mTvProtocol = findViewById(R.id.tv_protocol);
        mTvDeleteAccount = findViewById(R.id.mTvDeleteAccount);

        DIManager.getInstance().bindView(this, mTvAppVersion);
        // Shows just "v" when package info is unavailable, e.g. "v2.3.1" otherwise.
        mTvAppVersion.setText(String.format("v%s", MyApplication.getPackageInfo() != null ? MyApplication.getPackageInfo().versionName : ""));
        Spanny spanny = new Spanny();
        // Each line is a black clickable span that opens one document screen through
        // ProtocolUtils; the "\n" separators put every link on its own row.
        spanny.append("用户协议", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mProtocolUtils.startUserProtocolActivity(AboutActivity.this);
            }
        }).append("\n").append("隐私协议", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mProtocolUtils.startPrivacyProtocolActivity(AboutActivity.this);
            }
        }).append("\n").append("《第三方SDK类服务商目录》", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mProtocolUtils.startThirdPartSdkListActivity(AboutActivity.this);
            }
        }).append("\n").append("《个人信息清单》", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mProtocolUtils.startUserInfoListActivity(AboutActivity.this);
            }
        }).append("\n").append("浙ICP备18000609号-4A", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mProtocolUtils.startZheIcpActivity(AboutActivity.this);
            }
        });

        mTvProtocol.setMovementMethod(new LinkMovementMethod());//不设置将不会响应ClickableSpan事件
        mTvProtocol.setText(spanny);

        final Api api = new Api();
        // Login state is read only once here, so the two account buttons do not change while this
        // screen stays open.
        boolean isLogin = new GetUser(this).isLogin();
        mTvDeleteAccount.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        findViewById(R.id.mTvLogOutAccount).setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getApplicationContext(), "page_more_logoff_click");
                deleteAccount();
            }
        });
        findViewById(R.id.mTvLogOutAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getApplicationContext(), "page_more_logout_click");
                // Log-out order: the two api calls are issued, the local user table is emptied,
                // the stored login type, session and user id are reset, UserManager logs out, and
                // the HTTP client is rebuilt before the screen closes.
                api.clearPushDevice();

                UserDbAdapter mUserDbAdapter = new UserDbAdapter(AboutActivity.this.getApplicationContext());
                // The adapter is opened only for the wipe and closed right after it.
                mUserDbAdapter.open();
                mUserDbAdapter.deleteAll();
                mUserDbAdapter.close();


                SharedPreferencesUtil spUtil = new SharedPreferencesUtil();
                spUtil.saveLoginType(getApplicationContext(), spUtil.QUIT);
                spUtil.saveSession("");
                spUtil.saveUserid(getApplicationContext(), "");

                UserManager.getInstance().logout();
                api.unbundlingMachine();

                // Re-initialised after the session and user id are cleared, so later requests
                // start from a freshly built client.
                HttpRequestUtils.initClient();

                finish();
            }
        });
    }

    /**
     * The dialog is created on first use and reused afterwards; confirm hands off to
     * DeleteAccountDelegate, and cancel takes no action here.
     */
    private void deleteAccount() {
        if (mDeleteAccountDialog == null) {
            mDeleteAccountDialog = new DeleteAccountDialog(this);
            mDeleteAccountDialog.setOnResultCallback(new DeleteAccountDialog.OnResultCallback() {
                @Override
                public void onConfirm() {
                    mDeleteAccountDelegate.deleteAccount();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        mDeleteAccountDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
