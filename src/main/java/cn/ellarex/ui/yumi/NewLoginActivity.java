/*
 * Signs a user in with a phone number and an SMS code: the number must be 11 characters and the
 * code 4. The code button requests a code and starts a 60-second countdown, and the next button
 * posts the number and code to the server. Both actions wait on a privacy-agreement flag; if it is
 * unset a dialog appears, and agreeing sets the flag and runs the waiting action. A successful
 * login stores the account locally and in preferences, sends a "Phone_login" broadcast and
 * finishes the activity. A cover view is shown on each resume and hidden by almost any tap.
 */
package cn.ellarex.ui.yumi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellarex.R;
import cn.ellarex.bean.NewUserPo;
import cn.ellarex.bean.NewUserResult;
import cn.ellarex.bean.Result;
import cn.ellarex.bean.SaveLoginPo;
import cn.ellarex.bean.VerificationResult;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.ui.EcookActivity;
import cn.ellarex.ui.activities.Setting;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.OneKeyLoginManager;
import cn.ellarex.util.PhoneNumberUtil;
import cn.ellarex.util.ProtocolUtils;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.ThemeUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.widget.dialog.ProtocolHintDialog;

import com.binaryfork.spanny.Spanny;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证码登录
 */
public class NewLoginActivity extends EcookActivity {

    private ProtocolUtils mProtocolUtils;

    private EditText phone;
    private EditText editVerificationCode;
    private TextView btnVerificationCode;

    private TextView nextbtn;

    private TextView mPrivacyText;
    private ImageView provimage;

    private Context context;
    /**
     * Cover view made visible in onResume; nearly every click, touch-down or link tap on this
     * screen hides it again.
     */
    private View mban;//可点击
    private Api api = new Api();
    /**
     * Last user returned by the login reply; set to a stub with enabled 2 when the reply carries
     * no data.
     */
    private NewUserPo po;
    private String machine = "";
    private View mOnKeyBtn;
    /**
     * Starts false each time the activity is created, is toggled by the agreement text and the
     * checkbox image, and is forced true by the dialog's agree button. Both the code request and
     * the login are held until it is true.
     */
    private boolean privacyAgreed = false;

    /**
     * Replaced with a new timer on every successful code request.
     */
    private MyCount myCount; //倒计时 秒

    /**
     * Validates before logging in: the number must have exactly 11 characters, then the code
     * exactly 4. Each failure shows a toast that differs for empty and wrong-length input, e.g. a
     * 10-digit number gives the "incorrect number" message and an empty field the "cannot be
     * empty" one.
     */
    private View.OnClickListener loginListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mban.setVisibility(View.GONE);
            String mobile = phone.getText().toString();
            if(TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                if (phone.getText().toString().length() != 0) {
                    showToast("手机号码不正确");
                } else {
                    showToast("手机号码不能为空");
                }
                return;
            }

            // A 4-character code passes whatever its characters; the length > 0 test is already
            // implied by length == 4.
            if (editVerificationCode.getText().toString().length() > 0
                    && editVerificationCode.getText().toString().length() == 4) {
                // Passing false makes the dialog resume with login rather than a code request once
                // the user agrees.
                if(!privacyAgreed) {
                    showPrivacyCheckDialog(false);
                    return;
                }
                loginByMobileAndCode(mobile, editVerificationCode.getText().toString());
            } else {

                if (editVerificationCode.getText().toString().length() != 0) {
                    showToast("验证码不正确");
                } else {
                    showToast("验证码不能为空");
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ThemeUtil.setStatusBarTransparent(this, false, false);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        Map<String, Object> param = new HashMap<>(1);
        param.put("ab", "a");
        TrackHelper.track(this,"page_login_create_open_count",param);
        // Registered first so a Phone_login or Phone_action broadcast closes this screen; it is
        // unregistered in onDestroy.
        registerBoradcastReceiver();
        context = NewLoginActivity.this;
        nextbtn = findViewById(R.id.next);
        mPrivacyText = findViewById(R.id.privacy_text);
        provimage = findViewById(R.id.is_privacy_policy);
        mban = findViewById(R.id.mengban);
        btnVerificationCode = findViewById(R.id.btn_verification_code);
        phone = findViewById(R.id.phone);
        editVerificationCode = findViewById(R.id.edit_verification_code);
        mOnKeyBtn = findViewById(R.id.onkeyLoginBtn);
        nextbtn.setOnClickListener(loginListener);
        nextbtn.setClickable(true);

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mban.setVisibility(View.GONE);
            }
        });
        editVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mban.setVisibility(View.GONE);
            }
        });

        btnVerificationCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mban.setVisibility(View.GONE);
                String mobile = phone.getText().toString();
                if(TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    if (phone.getText().toString().length() != 0) {
                        showToast("手机号码不正确");
                    } else {
                        showToast("手机号码不能为空");
                    }
                    return;
                }

                if(!privacyAgreed) {
                    showPrivacyCheckDialog(true);
                } else {
                    getVerificationEncode(mobile);
                }
            }
        });
        // setOnClickListener marks a view clickable, so disabling must come after it; the code
        // button stays unclickable until the number watcher sees 11 characters.
        btnVerificationCode.setClickable(false);
        // Returns false so the touch still reaches normal handling; only the cover view is hidden
        // on press-down.
        findViewById(R.id.comm_bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    mban.setVisibility(View.GONE);
                }
                return false;
            }
        });

        mban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mban.setVisibility(View.GONE);
            }
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly 11 characters enables the code button and switches the next button's
                // background, but only the code watcher changes the next button's clickability.
                // While a countdown runs, its next tick makes the code button unclickable again.
                if (charSequence.length() == 11) {
                    btnVerificationCode.setClickable(true);
                    nextbtn.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
                } else {
                    btnVerificationCode.setClickable(false);
                    nextbtn.setBackground(getResources().getDrawable(R.drawable.shape_no_login_btn));
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        editVerificationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rechecks the number length because this watcher runs only on code edits, e.g. a
                // 4-character code with a 10-digit number leaves the button disabled.
                if ((phone.getText().length() == 11) && (charSequence.length() == 4)) {
                    nextbtn.setClickable(true);

                    nextbtn.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
                } else {
                    nextbtn.setClickable(false);
                    nextbtn.setBackground(getResources().getDrawable(R.drawable.shape_no_login_btn));
                }

            }

            public void afterTextChanged(Editable editable) {
            }

        });

        mPrivacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(NewLoginActivity.this, "login_page_yinsixieyi_dialog_tongyi_click_count");
                mban.setVisibility(View.GONE);
                // Toggles the flag the same way as the image does, and the image follows the flag.
                privacyAgreed = !privacyAgreed;
                provimage.setImageResource(privacyAgreed ? R.mipmap.sc_sel : R.mipmap.login_del);
            }
        });
        provimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mban.setVisibility(View.GONE);
                privacyAgreed = !privacyAgreed;
                provimage.setImageResource(privacyAgreed ? R.mipmap.sc_sel : R.mipmap.login_del);
            }
        });
        initmPrivacy();
        // 一键登录初始化完成时显示一键登录按钮
        if (OneKeyLoginManager.getInstance(this).isInit()) {
            mOnKeyBtn.setVisibility(View.VISIBLE);
        }
        mOnKeyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OneKeyLoginManager.getInstance(NewLoginActivity.this).startLogin();
            }
        });
    }

    /**
     * Builds the agreement sentence with two clickable links, the user agreement and the privacy
     * protocol, each opening its page through ProtocolUtils and hiding the cover view.
     * updateDrawState colours each link and removes its underline.
     */
    private void initmPrivacy() {
        mProtocolUtils = ProtocolUtils.getInstance(context);
        ClickableSpan privacyP = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mProtocolUtils.startPrivacyProtocolActivity(context);
                mban.setVisibility(View.GONE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8014"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyU = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mProtocolUtils.startUserProtocolActivity(context);
                mban.setVisibility(View.GONE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8014"));
                ds.setUnderlineText(false);
            }
        };
        Spanny spanny = new Spanny()
                .append("已阅读并同意菜谱大全")
                .append("《用户协议》", new ForegroundColorSpan(Color.parseColor("#FC8014")), privacyU)
                .append("和")
                .append(context.getString(R.string.privacy_protocol), new ForegroundColorSpan(Color.parseColor("#FC8014")), privacyP);
        mPrivacyText.setText(spanny);
        // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
        mPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private ProtocolHintDialog protocolHintDialog;
    /**
     * getVerCode picks the action resumed after agreement: true requests a code, false logs in.
     * The fields are read when the user agrees, not when the dialog opens, so edits made in
     * between are used. Any earlier dialog is dismissed first, so protocolHintDialog holds only
     * the current one.
     */
    private void showPrivacyCheckDialog(boolean getVerCode) {
        TrackHelper.track(NewLoginActivity.this, "login_page_yinsixieyi_dialog_click_count");
        dismissProtocolHintDialog();
        protocolHintDialog = new ProtocolHintDialog(this) {
            @Override
            protected void onAgree() {
                privacyAgreed = true;
                provimage.setImageResource(R.mipmap.sc_sel);
                if(getVerCode) {
                    getVerificationEncode(phone.getText().toString());
                } else {
                    loginByMobileAndCode(phone.getText().toString(), editVerificationCode.getText().toString());
                }
            }

        };
        protocolHintDialog.show();
    }

    /**
     * The null check lets this be called when no dialog exists, as onDestroy does.
     */
    private void dismissProtocolHintDialog() {
        if(protocolHintDialog != null) {
            protocolHintDialog.dismiss();
            protocolHintDialog = null;
        }
    }

    /**
     * Requests an SMS code, sending the number through PhoneNumberUtil.phoneEncrypt rather than as
     * typed. A reply with code 0 starts a 60000 ms countdown ticking every 1000 ms; another code
     * toasts the server message; an empty body or an unparsable reply only closes the progress
     * dialog.
     */
    private void getVerificationEncode(String mobile) {

        RequestParams params = new RequestParams();
        params.put("mobile", PhoneNumberUtil.phoneEncrypt(mobile));

        HttpRequestUtils.get("https://api.ecook.xiaochushuo.com/pub/send/mobile/login/code", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress(context);
            }

            @Override
            public void onSuccess(String content) {
                dismissProgress();
                if (content == null || content.length() == 0) return;
                VerificationResult verificationResult = JsonToObject.jsonToVerificationResult(content);
                if (verificationResult != null && verificationResult.getCode() == 0) {
                    myCount = new MyCount(60000, 1000);
                    myCount.start();
                } else if(verificationResult != null) {
                    Toast.makeText(context, verificationResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure shows a fixed message and leaves the button state unchanged.
            @Override
            public void onFailure(Throwable error, String content) {
                dismissProgress();
                super.onFailure(error, content);
                Toast.makeText(context, "网络连接有误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The String parameter phone shadows the EditText field of the same name, so inside the
     * handler phone is the typed number. The reply's data.enabled decides the outcome: 1 logs in,
     * 0 shows a server message, any other value does nothing; a reply without data toasts the
     * reply's msg or a fallback text.
     */
    private void loginByMobileAndCode(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", PhoneNumberUtil.phoneEncrypt(phone));
        params.put("code", code);

        HttpRequestUtils.post(this, "https://api.ecook.xiaochushuo.com/pub/user/register", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress(context);
            }


            @Override
            public void onSuccess(String content) {
                dismissProgress();
                if (content == null || content.length() == 0) return;
                NewUserResult newUserResult = JsonToObject.jsonToNewUserPo(content);
                if (newUserResult != null && newUserResult.getData() != null) {
                    po = newUserResult.getData();
                    // Success order: local user row, then login type, user id, session and picture
                    // in preferences, then setResult so the caller gets RESULT_OK with title,
                    // enabled and the number under "email".
                    if (po.getEnabled() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("title", po.getTitle());
                        intent.putExtra("enabled", po.getEnabled());
                        intent.putExtra("email", phone);
                        UserDbAdapter dbAdapter = new UserDbAdapter(context);
                        dbAdapter.open();
                        dbAdapter.insertContent(phone, "", po.getTitle());
                        dbAdapter.close();
                        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil();
                        preferencesUtil.saveLoginType(context, preferencesUtil.PHONE);
                        preferencesUtil.saveUserid(context, po.getId());
                        preferencesUtil.saveSession(po.getSession());
                        preferencesUtil.saveUserPic(po.getPic());
                        setResult(RESULT_OK, intent);
                        // Links the push key to the user id on the server; the response is not
                        // used.
                        bindingMachin(machine,po.getId());
                        SaveLoginPo saveLoginPo = new SaveLoginPo();
                        saveLoginPo.setPassword("");
                        saveLoginPo.setUserCode(phone);
                        Intent rel = new Intent("Phone_login");
                        api.checkMachineByUser(context);
                        // This activity's own receiver also matches Phone_login, so the broadcast
                        // closes this screen as well as the finish below.
                        sendBroadcast(rel);
                        // fromwhere "100" marks a new account: the new-user flag is stored and
                        // Setting opens with isNewUser before this screen closes; any other value
                        // clears the flag.
                        if (po.getFromwhere().equals("100")) {
                            SharedPreferencesUtil.setNewUser(getApplicationContext(), true);
                            Intent it = new Intent(context, Setting.class);
                            it.putExtra("isNewUser", true);
                            startActivity(it);
                        } else {
                            SharedPreferencesUtil.setNewUser(getApplicationContext(), false);
                        }
                        finish();
                    } else if (po.getEnabled() == 0) {
                        // Parses the same body again as a plain Result to get its message, and
                        // uses a fixed text if that parse returns null.
                        Result result = JsonToObject.jsonToNewResult(content);
                        if (result != null) {
                            showToast(result.getMessage());
                        } else {
                            showToast("帐号或密码错误..");
                        }
                    }
                } else {
                    // Stub with enabled 2 records that no user came back.
                    po = new NewUserPo();
                    po.setEnabled(2);
                    String msg = "系统无法连接网络";
                    if(newUserResult != null && newUserResult.getMsg() != null) {
                        msg = newUserResult.getMsg();
                    }
                    showToast(msg);
                }
            }


            @Override
            public void onFailure(Throwable error, String content) {
                dismissProgress();
                super.onFailure(error, content);
                Toast.makeText(context, "网络连接有误", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; the catch keeps onDestroy
        // from failing then.
        try {
            dismissProtocolHintDialog();
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press of a held key; the progress dialog
        // closes and default back handling still runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            dismissProgress();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the push key and user id; both callbacks only call through to the base handler.
     */
    private void bindingMachin(String pushkey, String uid) {
        RequestParams params = new RequestParams();
        params.put("pushkey", pushkey);
        params.put("uid", uid);
        HttpRequestUtils.post("https://api.ecook.xiaochushuo.com/public/insertPushMessage.shtml", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * Finishes this activity on Phone_action or Phone_login, including the Phone_login this class
     * sends itself after a login.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("Phone_action".equals(action) || "Phone_login".equals(action)) {
                NewLoginActivity.this.finish();
            }

        }
    };

    private void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Phone_action");
        filter.addAction("Phone_login");
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * The cover view reappears each time the screen comes to the front; the analytics page start
     * here pairs with the page end in onPause, both keyed by class name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mban.setVisibility(View.VISIBLE);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 定义一个倒计时的内部类
     */
    class MyCount extends CountDownTimer {
        /**
         * Runs on the main thread; the only caller passes 60000 and 1000 for a one-minute wait in
         * one-second steps.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Makes the code button clickable again with a retry label.
         */
        @Override
        public void onFinish() {
            btnVerificationCode.setText("重新获取");
            btnVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnVerificationCode.setClickable(false);
            btnVerificationCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
