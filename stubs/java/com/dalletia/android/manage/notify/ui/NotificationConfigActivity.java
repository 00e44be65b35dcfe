// Stand-in for the unserved notification-management SDK: a page that switches the app's notifications on or off, stored on the phone.
package com.dalletia.android.manage.notify.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class NotificationConfigActivity extends Activity {

    private static final String PREFS_NAME = "notify_config";
    private static final String KEY_PUSH_ENABLED = "push_enabled";

    public static void startNotificationConfigActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NotificationConfigActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("推送通知");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        Switch pushSwitch = new Switch(this);
        pushSwitch.setText("接收推送通知");
        pushSwitch.setPadding(0, padding, 0, padding);
        pushSwitch.setChecked(prefs.getBoolean(KEY_PUSH_ENABLED, true));
        pushSwitch.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putBoolean(KEY_PUSH_ENABLED, checked).apply());
        root.addView(pushSwitch);

        TextView hint = new TextView(this);
        hint.setText("关闭后将不再收到菜谱推荐等通知消息");
        root.addView(hint);

        setContentView(root);
    }
}
