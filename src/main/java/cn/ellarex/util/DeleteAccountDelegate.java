/*
 * Deletes the user's account with a server request while a progress dialog is shown. The response
 * is parsed with fastjson. A state of 200 toasts the server message, logs out through
 * LogoutDelegate and opens MainActivity. Any other state, or a transport failure, dismisses the
 * dialog and toasts the message.
 */
package cn.ellarex.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.ui.activities.MainActivity;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class DeleteAccountDelegate {


    private LogoutDelegate mLogoutDelegate;
    private ProgressDialog mLoadingDialog;
    private Context mContext;


    public DeleteAccountDelegate(Context context) {
        mLogoutDelegate = new LogoutDelegate(context);
        mContext = context;
        mLoadingDialog = new ProgressDialog(context);

    }


    /**
     * 账号注销
     */
    public void deleteAccount() {

        // The dialog is shown before the request starts, and both the success and failure paths
        // dismiss it.
        mLoadingDialog.show();
        HttpRequestUtils.get("https://api.recipes.example/ecook/deleteAccount.shtml", null, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                int state = jsonObject.getInteger("state");
                String message = jsonObject.getString("message");

                // A non-200 state is sent through this handler's own onFailure with the server
                // message, so it gets the same dismissal and toast as a network error. An empty
                // message falls back to the default failure text.
                if (state != 200) {
                    //失败
                    onFailure(null, message);
                } else {
                    ToastUtil.show(message);
                    // Logout runs before the dialog closes and before MainActivity is started.
                    mLogoutDelegate.logout();
                    mLoadingDialog.dismiss();
                    //成功，跳转首页
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                mLoadingDialog.dismiss();
                ToastUtil.show(TextUtils.isEmpty(content) ? "注销失败" : content);
            }
        });
    }

}
