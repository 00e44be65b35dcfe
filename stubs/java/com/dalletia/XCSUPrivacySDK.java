// Stand-in for the unserved privacy SDK: asks for consent in a dialog and reports flag 1 (agreed) and flag 5 (go on).
package com.dalletia;

import android.app.Activity;
import android.app.AlertDialog;

public class XCSUPrivacySDK {

    private static final int FLAG_AGREE = 1;
    private static final int FLAG_CONTINUE = 5;

    private static final XCSUPrivacySDK INSTANCE = new XCSUPrivacySDK();

    public static XCSUPrivacySDK instance() {
        return INSTANCE;
    }

    /**
     * With consent already stored, flag 5 is reported at once. Otherwise a dialog asks: agreeing
     * reports flag 1 then 5; refusing goes on in tourist mode with flag 5 only. The caller stores
     * the consent itself.
     */
    public void startWithTourist(Activity activity, boolean isUserAgree, OnPrivacyListener listener) {
        if (isUserAgree) {
            listener.onEvent(new PrivacyEvent(FLAG_CONTINUE));
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！我们会依据《用户协议》和《隐私政策》处理您的个人信息，用于提供菜谱浏览、搜索、收藏等服务。"
                        + "点击“同意”即表示您已阅读并同意上述条款；不同意时您仍可进入基础浏览模式。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    listener.onEvent(new PrivacyEvent(FLAG_AGREE));
                    listener.onEvent(new PrivacyEvent(FLAG_CONTINUE));
                })
                .setNegativeButton("不同意，仅浏览", (dialog, which) ->
                        listener.onEvent(new PrivacyEvent(FLAG_CONTINUE)))
                .show();
    }

    public interface OnPrivacyListener {
        void onEvent(PrivacyEvent event);
    }

    public static class PrivacyEvent {
        private final int flag;

        PrivacyEvent(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }
}
