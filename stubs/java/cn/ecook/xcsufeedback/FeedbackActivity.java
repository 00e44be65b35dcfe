// Stand-in for the unserved feedback SDK: the page where the user writes feedback and POSTs it, with the user id, to the app's feedback endpoint.
package cn.ecook.xcsufeedback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ecook.xcsufeedback.widget.TitleBar;
import cn.ellarex.http.ServerSetting;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FeedbackActivity extends Activity {

    static final String EXTRA_USER_ID = "userId";
    private static final String FEEDBACK_URL = "http://api.kitchen.example/public/setFeedback.shtml";

    private EditText etContent;
    private EditText etContact;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("意见反馈");
        root.addView(titleBar);

        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding, padding, padding);
        etContent = new EditText(this);
        etContent.setHint("请描述您遇到的问题或建议");
        etContent.setMinLines(5);
        etContent.setGravity(Gravity.TOP | Gravity.START);
        body.addView(etContent);
        etContact = new EditText(this);
        etContact.setHint("联系方式（选填）");
        etContact.setSingleLine(true);
        body.addView(etContact);
        btnSubmit = new Button(this);
        btnSubmit.setText("提交");
        btnSubmit.setOnClickListener(v -> submit());
        body.addView(btnSubmit);
        root.addView(body);

        setContentView(root);
    }

    private void submit() {
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        final String contact = etContact.getText().toString().trim();
        final String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        btnSubmit.setEnabled(false);
        new Thread(() -> {
            final boolean sent = send(content, contact, userId);
            runOnUiThread(() -> {
                Toast.makeText(getApplicationContext(), sent ? "提交成功，感谢您的反馈" : "提交失败，请稍后重试",
                        Toast.LENGTH_SHORT).show();
                if (sent) {
                    finish();
                } else {
                    btnSubmit.setEnabled(true);
                }
            });
        }).start();
    }

    /**
     * POSTs the form (feedback, email, type, userid) and reports whether the server answered 2xx.
     */
    private static boolean send(String content, String contact, String userId) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(ServerSetting.route(FEEDBACK_URL)).openConnection();
            con.setConnectTimeout(6000);
            con.setReadTimeout(13000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            String form = "feedback=" + URLEncoder.encode(content, "UTF-8")
                    + "&email=" + URLEncoder.encode(contact, "UTF-8")
                    + "&type=1"
                    + "&userid=" + URLEncoder.encode(userId == null ? "0" : userId, "UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            int code = con.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
