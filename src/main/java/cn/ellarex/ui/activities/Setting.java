/*
 * Lets the signed-in user edit their profile: nickname, sex, region, introduction and avatar. A
 * new avatar comes back through onActivityResult from the camera or gallery and is handed to
 * WeiboPhotoTools. upLoad then sends the file at FileTool.url/upload.jpg to the server, keeps the
 * returned id in imageid and shows the image. Submit copies the form fields and imageid into po
 * and runs SendSettingAsyncTask, which updates the profile, reloads the user into po and
 * SharedPreferences, and on success broadcasts refresh_mine and finishes with RESULT_OK. A
 * receiver registered in onCreate and removed in onDestroy closes the page on an Exit_login
 * broadcast.
 */
package cn.ellarex.ui.activities;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellarex.R;
import cn.ellarex.bean.Result;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.http.Api;
import cn.ellarex.http.Constant;
import cn.ellarex.popwindow.PhotoTopWindow;
import cn.ellarex.ui.EcookActivity;
import cn.ellarex.util.FileTool;
import cn.ellarex.util.ImageDeal;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.ShowToast;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.WeiboPhotoTools;
import cn.ellarex.view.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 个人资料设置
 */
public class Setting extends EcookActivity {

    private LinearLayout resetImage; // 修改头像
    private CircleImageView userimage;
    private RadioGroup sexGroup;// 选择性别
    private RadioButton male;
    private RadioButton female;
    private Button submit; // 提交
    private EditText name; // 用户名
    private EditText region; // 所在地
    private EditText profile; // 简介
    private UsersPo po;
    private ImageView back;
    /**
     * Request codes checked in onActivityResult; the camera case reads the photo from FileTool.url
     * plus /upload.jpg instead of from the result Intent.
     */
    private final int CAMERA_REQUEST = 1;
    private final int SELECT_PHOTO_IN_PHONE = 2;
    private Handler handler = new Handler();
    SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
    /**
     * 1 for male and 0 for female, as set by the sex listener; it stays 0 until the selection
     * changes, which matches the female default checked in onCreate.
     */
    private int sex;
    /**
     * Server id of the uploaded avatar, written on the worker thread in upLoad and sent with the
     * profile on submit; it stays null if no upload finished in this session.
     */
    private String imageid;
    /**
     * Read from the isNewUser extra; it only changes the nickname hint to mark the field as
     * required.
     */
    private boolean isNewUser = false;// 是否是新用户

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_setting);

        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        // A fresh object that the submit handler fills; after a successful update
        // SendSettingAsyncTask replaces it with the server's copy.
        po = new UsersPo();
        userimage = findViewById(R.id.userimage);

        resetImage = findViewById(R.id.resetImage);
        resetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoTopWindow photoWindow = new PhotoTopWindow(Setting.this, R.id.userimage);
                photoWindow.showTopWindow();
            }
        });

        region = findViewById(R.id.region);
        profile = findViewById(R.id.profile);
        name = findViewById(R.id.title);
        submit = findViewById(R.id.submit);

        sexGroup = findViewById(R.id.sex);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);

        // Female is checked before the listener is attached, so the listener does not run for it
        // and sex keeps its default 0, which also means female.
        sexGroup.check(female.getId());

        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swaps the button drawables and text colours so the chosen option is highlighted
                // and the other is greyed.
                if (checkedId == male.getId()) {
                    sex = 1;
                    // 设置控件男和女
                    male.setButtonDrawable(R.drawable.me_boy_true);
                    female.setButtonDrawable(R.drawable.sex_famale_grey);
                    male.setTextColor(getResources().getColor(R.color.title_normal));
                    female.setTextColor(getResources().getColor(R.color.title_second));
                } else {
                    sex = 0;
                    male.setTextColor(getResources().getColor(R.color.title_second));
                    female.setTextColor(getResources().getColor(R.color.title_normal));
                    male.setButtonDrawable(R.drawable.me_boy_false);
                    female.setButtonDrawable(R.drawable.sex_famale_red);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the nickname is required; region and introduction may be submitted as empty
                // strings.
                if(TextUtils.isEmpty(name.getText().toString())){
                    ToastUtil.show("请输入用户昵称");
                }else {
                    po.setSex(sex);
                    // imageid is still null here if no avatar upload has completed.
                    po.setPic(imageid);
                    po.setTitle(name.getText().toString());
                    po.setRegion(region.getText().toString());
                    po.setProfile(profile.getText().toString());
                    // Runs on the shared thread pool instead of the serial executor, so it is not
                    // queued behind AsyncTasks started with execute(), such as the avatar upload.
                    new SendSettingAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        back = findViewById(R.id.backbut);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(isNewUser){
            name.setHint("请输入用户昵称(必填)");
        }
        // Registered here and unregistered in onDestroy, so an Exit_login broadcast can close this
        // page while it exists.
        registerBoradcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so that case is caught and only logged.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the calls in onPause so analytics records the time this page is visible,
        // keyed by the class name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Shows a long toast built from the custom toast layout, with con as its only text.
     */
    protected void showNoNetToast(String con) {
        View layout = this.inflateView(R.layout.toast);
        TextView textViewContent = layout
                .findViewById(R.id.content);
        textViewContent.setText(con);

        // 创建Toast并显示
        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private View inflateView(int resourceId) {

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so layout params on the root of the XML are not applied.
        return inflater.inflate(resourceId, null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; the result Intent is only read in the gallery
        // case.
        if (resultCode != RESULT_OK) {
            return;
        }

        ContentResolver resolver = getContentResolver();
        // The gallery result carries the image Uri; any exception, including a null Intent, is
        // only logged and upLoad is then not called.
        if (requestCode == SELECT_PHOTO_IN_PHONE) {
            try {
                Uri originalUri = data.getData();
                // image处理
                WeiboPhotoTools weiboPhotoTools = new WeiboPhotoTools();
                weiboPhotoTools.reSetImage(originalUri, resolver);
                upLoad();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The camera case builds a file Uri for FileTool.url/upload.jpg, the same path that upLoad
        // reads.
        if (requestCode == CAMERA_REQUEST) {
            try {
                String path = FileTool.url+"/upload.jpg";
                File picture = new File(path);
                Uri originalUri = Uri.fromFile(picture);
                // image处理
                WeiboPhotoTools weiboPhotoTools = new WeiboPhotoTools();
                weiboPhotoTools.reSetImage(originalUri, resolver);
                upLoad();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads FileTool.url/upload.jpg after Exif rotation and shows it in the avatar view. The id
     * returned by uploadFile is both the task result and the new imageid; on an exception the
     * result stays empty and imageid keeps its previous value.
     */
    private void upLoad() {
        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected void onPreExecute() {
                showProgress(Setting.this);
            }

            protected String doInBackground(Integer... params) {
                String resultStr = "";
                ContentResolver resolver = getContentResolver();
                String path = FileTool.url + "/upload.jpg";
                try {
                    // rotateImageFileByExif returns the path to use, which may differ from its
                    // input, so the File is built from the returned path.
                    path = ImageDeal.rotateImageFileByExif(path);
                    File picture = new File(path);
                    Uri originalUri = Uri.fromFile(picture);
                    // The file Uri is parsed back from its string form and opened through the
                    // ContentResolver, and the stream is cast to FileInputStream because
                    // uploadFile takes that type.
                    Uri uri = Uri.parse(originalUri.toString());
                    InputStream iStream = resolver.openInputStream(uri);

                    Api api = new Api();
                    String img = api.uploadFile("android", (FileInputStream) iStream,
                            "https://api.recipeapp.example/app/uploadServlet",Setting.this);
                    resultStr = img;
                    // Written on the worker thread; the submit handler reads it later on the UI
                    // thread.
                    imageid = img;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resultStr;
            }

            @Override
            protected void onPostExecute(String result) {
                dismissProgress();

                // The progress dialog is dismissed even for a cancelled task; only the image
                // update is skipped.
                if(isCancelled())
                    return;
                // The URL is Constant.RECIPEPIC, then the returned id, then the fixed suffix
                // .jpg!s3; for example, id abc gives RECIPEPIC + abc.jpg!s3.
                ImageUtil.setImageByUrl(Constant.RECIPEPIC + result + ".jpg!s3", userimage);// 图片展示
            }
        }.execute();
    }

    // 注册广播监听登录退出的广播，本页面需要关闭。
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("Exit_login"); //只有持有相同的action的接受者才能接收此广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    //需要在onDestroy里面注销广播接收者，否则会出现内存泄露问题.
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds one action, but the action is still compared before finishing.
            if (intent.getAction().equals("Exit_login")) {
                finish();
            }
        }
    };

    /**
     * Sends po to the server, then refreshes the cached user and reports the outcome. The profile
     * response string is the task result. The follow-up user-info fetch only updates po and the
     * stored id and picture, and its failures are logged without changing that result.
     */
    private class SendSettingAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            showProgress(Setting.this);
        }

        @Override
        protected String doInBackground(Integer... params) {
            String result = "";
            try {
                Api api = new Api();
                result = api.updateUserProfile(po,Setting.this);
                // A null response skips the user refresh and is returned unchanged.
                if (result != null) {
                    //获取返回json，更新客户信息，存储客户id到sp
                    String userinfo=api.getUserInformation(Setting.this);
                    if(null!=userinfo){
                        try {
                            if (userinfo.length()>0) {
                                JSONObject jsonObject = new JSONObject(userinfo);
                                // po is replaced with the server's copy, so the stored id and
                                // picture come from the server and not from the form.
                                po = JsonToObject.jsonToUserPo(jsonObject);
                                //将客户id保存本地
                                sharedPreferencesUtil.saveUserid(Setting.this,po.getId());
                                sharedPreferencesUtil.saveUserPic(po.getPic());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure of the update call gives onPostExecute an empty result to parse.
                result = "";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // If the activity was destroyed first, no progress, toast or finish is attempted.
            if(isDestroyed()){
                return;
            }
            dismissProgress();
            Result result2 = JsonToObject.jsonToNewResult(result);
            ShowToast toastHelper = new ShowToast(Setting.this);
            // A parsed result's message is shown whatever its state; only state 1 counts as
            // success.
            if (result2 != null) {
                toastHelper.showToast(result2.getMessage());
                if (result2.getState() == 1) {
                    Intent intent = new Intent();
                    Setting.this.setResult(RESULT_OK, intent);
                    // Asks listeners for refresh_mine to reload, after returning RESULT_OK to the
                    // caller.
                    sendBroadcast(new Intent("refresh_mine"));// 刷新我的界面数据
                    finish();
                }
            } else {
                // Shown when the response could not be turned into a Result.
                showToast("网络异常，请稍后再试");
            }
        }
    }
}
