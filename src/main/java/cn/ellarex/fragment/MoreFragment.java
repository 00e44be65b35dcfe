/*
 * Builds the "more" tab. It has a header that shows either a login prompt or the signed-in user's
 * title and avatar, rows that open other screens, an information-flow ad slot, logout and a dialog
 * for revoking privacy consent. The header is rebuilt by reset, which reads the user through
 * GetUser and, when one exists, fetches profile data over HTTP and passes it to refreshData. reset
 * runs on every resume, after certain activity results and on each broadcast action the receiver
 * handles; the login-type broadcasts also push locally stored data to the server. Setup happens in
 * onActivityCreated, and onDestroyView releases the ad loader and the receiver.
 */
package cn.ellarex.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.ecook.xcsufeedback.XCSUFeedbackSDK;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.ad.CstInformationLastLoadStrategy;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.MinePageBean;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.data.User;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.PermissionListActivity;
import cn.ellarex.ui.activities.AboutActivity;
import cn.ellarex.ui.activities.NewHistoryActivityV2;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.ui.activities.yumi.NewBasketActivity;
import cn.ellarex.util.DisplayTool;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.util.JsonTool;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.Synchronous;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;
import cn.ellarex.view.DeleteAccountDialog;

import com.dalletia.android.manage.notify.ui.NotificationConfigActivity;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends MyFragment implements View.OnClickListener {
    private Activity activity;
    private View layoutView;
    private RelativeLayout loginRl;
    private TextView frag_tv_hint;
    private TextView frag_tv_login;
    private ImageView userImage;
    private Button quitLogin;
    private Api api;
    /**
     * User read by the most recent reset. Null means no one is signed in, and the login row starts
     * a login only while it is null.
     */
    private UsersPo po;
    /**
     * ORMLite DAO for locally stored users; synSaveData walks every row it returns.
     */
    private Dao mUserDao;
    private DisplayTool displayTool;
    private RelativeLayout mBasketRl;
    private CollectDelegate mCollectDelegate;

    private View relPush;
    private View relCancelAuthorize;

    //信息流广告
    private FrameLayout flContainer;
    /**
     * Built in initInformationAdLoad and destroyed in onDestroyView when it exists.
     */
    private CstInformationLastLoadStrategy<AdMultiItem<Object>> informationAdLoader;
    /**
     * Item list handed to the ad loader's loadAd call.
     */
    private List<AdMultiItem<Object>> adMultiItemList = new ArrayList<>();
    private GetUser getuser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is cached here because the framework calls onCreateView before
        // onActivityCreated, where it is used for the database, the receiver and the API setup.
        activity = getActivity();
        layoutView = inflater.inflate(R.layout.frg_more, container, false);
        mCollectDelegate = new CollectDelegate(activity);
        return layoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        displayTool = new DisplayTool(activity);
        mUserDao = DbOpenHelper.getsIntance(activity.getApplicationContext()).getUserDao();
        api = new Api();
        // initData runs before initView, and the receiver is registered last. So a broadcast that
        // arrives at once finds getuser set and every header view bound when it calls reset.
        initData();
        initView();
        registerBoradcastReceiver();
    }

    private void initData() {
        getuser = new GetUser(activity);
        initInformationAdLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume keeps the header current after returning from login or from
        // other screens.
        reset();
    }

    @Override
    public void onDestroyView() {
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        // Pairs with the one registration made in onActivityCreated. Both happen once per view, so
        // each unregistration matches a registration.
        activity.unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    private void initView() {
        flContainer = layoutView.findViewById(R.id.flContainer);

        RelativeLayout historyRl = layoutView.findViewById(R.id.frag_more_history_rl);
        RelativeLayout evaluateRl = layoutView.findViewById(R.id.frag_more_evaluate_rl);
        View aboutRl = layoutView.findViewById(R.id.frag_about);
        View feedbackRl = layoutView.findViewById(R.id.frag_feedback);
        relPush = layoutView.findViewById(R.id.rel_push);
        relCancelAuthorize = layoutView.findViewById(R.id.rel_cancel_authorize);
        loginRl = layoutView.findViewById(R.id.frag_more_login_rl);
        mBasketRl = layoutView.findViewById(R.id.frag_more_basket_rl);
        frag_tv_login = layoutView.findViewById(R.id.frag_tv_login);
        frag_tv_hint = layoutView.findViewById(R.id.frag_tv_hint);
        userImage = layoutView.findViewById(R.id.user_more_Image);
        quitLogin = layoutView.findViewById(R.id.frg_more_quit_login);
        layoutView.findViewById(R.id.rlPermissionList).setOnClickListener(this);
        layoutView.findViewById(R.id.nove_1).setOnClickListener(this);
        layoutView.findViewById(R.id.nove_2).setOnClickListener(this);
        mBasketRl.setOnClickListener(this);
        quitLogin.setOnClickListener(this);
        loginRl.setOnClickListener(this);
        historyRl.setOnClickListener(this);
        evaluateRl.setOnClickListener(this);
        aboutRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        relPush.setOnClickListener(this);
        relCancelAuthorize.setOnClickListener(this);
    }

    /**
     * Returns early while getuser is still null, that is, before initData has run. With no user,
     * the header falls back to the login prompt and the default avatar and hides logout. With a
     * user, logout is shown and the title and avatar are left to the asynchronous getUserInfo
     * request.
     */
    private void reset() {
        if (getuser == null) {
            return;
        }
        po = getuser.selectUserFromPhone();
        if (po == null) {
            frag_tv_login.setText("登录／注册帐号");
            frag_tv_hint.setText("云端同步功能、收藏内容不丢失");
            quitLogin.setVisibility(View.GONE);
            userImage.setImageResource(R.mipmap.tx_def);
        } else {
            quitLogin.setVisibility(View.VISIBLE);
            getUserInfo();
        }
    }

    /**
     * Starts one Synchronous thread per locally stored user, passing that user's ids and an empty
     * second argument; a null list ends the method with no work. A SQLException from the query
     * goes up to the broadcast receiver, which prints it.
     */
    public void synSaveData() throws SQLException {
        List<User> list = mUserDao.queryForAll();
        if (list == null) {
            return;
        }
        User user;
        for (int i = 0; i < list.size(); i++) {
            user = list.get(i);
            new Synchronous(user.getIds(), "", getActivity()).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request 2 picks its toast from the "enabled" extra, which reads as 0 when absent;
        // request 4 only refreshes the header.
        if (requestCode == 2) {
            //登录
            if (data.getIntExtra("enabled", 0) == 0) {
                ToastUtil.show("帐号或密码错误。");
            } else {
                ToastUtil.show("系统无法连接网络");
            }
        } else if (requestCode == 4) {
            reset();
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Every handled action ends in reset. The three login-type actions also run
            // synSaveData, and only Login_action first reports locally saved collections to the
            // server.
            if (action.equals("broadcast_comment_atme") ||
                    action.equals("broadcast_secret")) {
                reset();
            } else if (action.equals("broadcast_fans")) {
                reset();
            }

            if (action.equals("Login_action")) {
                reset();
                try {
                    // A failing local query is printed and swallowed, so the header refresh done
                    // just above still stands.
                    mCollectDelegate.reportLocalCollectToServer();
                    synSaveData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (action.equals("Phone_action")) {
                reset();
                try {
                    synSaveData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (action.equals("Phone_login")) {
                reset();
                try {
                    synSaveData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (action.equals("Exit_login")) {
                reset();
            }
            if (action.equals("refresh_mine")) {
                reset();
            }
        }
    };

    private void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // An action checked in onReceive must also be added to this filter, or the receiver never
        // gets it.
        filter.addAction("broadcast_common");
        filter.addAction("broadcast_fans");
        filter.addAction("broadcast_secret");
        filter.addAction("broadcast_comment_atme");
        filter.addAction("Login_action");
        filter.addAction("Phone_action");
        filter.addAction("Phone_login");
        filter.addAction("Exit_login");
        filter.addAction("refresh_mine");
        // Registered on the activity rather than the fragment, so onDestroyView has to unregister
        // it or the receiver outlives the view.
        activity.registerReceiver(mBroadcastReceiver, filter);
    }

    private void getUserInfo() {
        String url = "https://api.kitchen.example/cook/getMinePageData.shtml";
        // Only success is handled. The body is parsed with JsonTool, and refreshData runs only
        // when parsing yields a bean whose state string equals "200". A failure goes to the
        // superclass handler alone, so the header keeps its previous text.
        HttpRequestUtils.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MinePageBean pageBean = JsonTool.jsonToMinePageBean(content);
                if (pageBean != null) {
                    if (pageBean.getState().equals("200")) {
                        MinePageBean.MinePagePro minePagePro = pageBean.getData();
                        refreshData(minePagePro);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    /**
     * An empty title leaves the login prompt text unchanged. An image id that is null or empty
     * falls back to the default avatar; otherwise the avatar is loaded from the network at 100dp
     * converted to pixels.
     */
    private void refreshData(MinePageBean.MinePagePro minePagePro) {
        String imageid = minePagePro.getImageid();
        String title = minePagePro.getTitle();
        if (!title.isEmpty()) {
            frag_tv_login.setText(title);
            frag_tv_hint.setText("你收藏的菜谱已经同步到云端，永不丢失");
        }
        if (imageid != null && imageid.length() > 0) {
            ImageUtil.setWidgetNetImageWithSize(imageid, displayTool.dip2px(100.0), userImage, true);
        } else {
            userImage.setImageResource(R.mipmap.tx_def);
        }
    }

    @Override
    public void onClick(View v) {
        Intent hIntent = null;
        switch (v.getId()) {
            case R.id.frag_about://关于
                TrackHelper.track(getActivity(), "page_more_about_click");
                hIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(hIntent);
                break;
            case R.id.frag_feedback://反馈
                TrackHelper.track(getActivity(), "page_more_feedback_click");
                // Feedback opens with the signed-in user's id when both the login flag and the
                // user info are present, and with the id "0" otherwise.
                if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo() != null) {
                    XCSUFeedbackSDK.openFeedBack(activity, UserManager.getInstance().getUserInfo().getId());
                } else {
                    XCSUFeedbackSDK.openFeedBack(activity, "0");
                }
                break;
            case R.id.frag_more_basket_rl://购物篮
                TrackHelper.track(getActivity(), "more_tab_basket_click");
                Intent intent = new Intent(getActivity(), NewBasketActivity.class);
                startActivity(intent);
                break;
            case R.id.frag_more_evaluate_rl://应用市场评分
                TrackHelper.track(getActivity(), "more_tab_use_click");
                try {
                    Uri uri = Uri.parse("market://details?id=" + MyApplication.getInstance().getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                } catch (Exception e) {
                    showToast("感谢您的支持~");
                }
                break;
            case R.id.frag_more_login_rl://登录
                TrackHelper.track(getActivity(), "more_tab_login_click");
                // Tapping the header while signed in only records the tracking event.
                if (po == null) {
                    LoginManager.startLogin(getActivity());
                }
                break;
            case R.id.frg_more_quit_login://退出登录
                ClearUserInfo();
                break;
            case R.id.frag_more_history_rl://浏览记录
                TrackHelper.track(getActivity(), "more_tab_history_click");
                NewHistoryActivityV2.start(getActivity(), "more_history_list");
                break;
            case R.id.rel_push://推送通知
                NotificationConfigActivity.startNotificationConfigActivity(activity);
                break;
            case R.id.rel_cancel_authorize://撤回隐私协议授权
                cancelAuthorize();
                break;
            case R.id.rlPermissionList:
                Intent permissionIntent = new Intent(v.getContext(), PermissionListActivity.class);
                startActivity(permissionIntent);
                break;
        }
    }

    /**
     * Logout runs in this order. It clears the push device, deletes every row through
     * UserDbAdapter, stores the quit login type and empty session and user id, logs out
     * UserManager and unbinds the machine through Api. The HTTP client is then re-created, and
     * initView and reset rebind the views and redraw the header from the state these steps leave.
     */
    private void ClearUserInfo() {
        // 清除push
        api.clearPushDevice();
        UserDbAdapter userDb = new UserDbAdapter(getContext());
        userDb.open();
        userDb.deleteAll();
        userDb.close();

        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        sharedPreferencesUtil.saveLoginType(activity, sharedPreferencesUtil.QUIT);
        sharedPreferencesUtil.saveSession("");
        sharedPreferencesUtil.saveUserid(activity, "");
        UserManager.getInstance().logout();
        api.unbundlingMachine();

        HttpRequestUtils.initClient();
        initView();
        reset();
    }

    /**
     * 加载信息流广告
     */
    private void initInformationAdLoad() {
        // The builder needs a host activity. Without one, no loader is created and onDestroyView
        // skips destroying it.
        if (getActivity() == null) {
            return;
        }
        // An anonymous AdMultiItem subclass is instantiated only for its Class object, which the
        // builder takes as the item type.
        informationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(getActivity(), new AdMultiItem<Object>() {
        }.getClass())
                .setAdIndex(2)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Object>>() {
                    @Override
                    public void onRenderUI() {
                    }

                    @Override
                    public void onAdManualInsert(AdMultiItem<Object> adMultiItem) {
                        // The ad is drawn straight into flContainer, the field that initView looks
                        // up, rather than inserted into a list.
                        adMultiItem.renderAdView(flContainer);
                    }

                    @Override
                    public void onAdClose(int position) {

                    }

                    @Override
                    public void onAdClick(int position) {

                    }
                })
                .build();
        if (informationAdLoader == null) {
            return;
        }
        // 开关是否显示广告
        if (ADSuyiADManager.isShowAd()) {
            informationAdLoader.resetConfig();
            informationAdLoader.loadAd(adMultiItemList);
        }
    }

    /**
     * Created on first use in cancelAuthorize and reused for later taps.
     */
    private DeleteAccountDialog recallDialog;

    private void cancelAuthorize() {
        if (recallDialog == null) {
            recallDialog = new DeleteAccountDialog(getActivity());
            recallDialog.setContent("如您撤回隐私协议授权，将无法体验应用的全部功能。系统将切换到基本浏览模式。");
            recallDialog.setPositiveText("取消");
            recallDialog.setNegativeText("确定");
            // Revocation happens in onCancel. The user is logged out, the protocol agreement is
            // stored as false and the app restarts at the splash screen through startWithClear;
            // onConfirm does nothing.
            recallDialog.setOnResultCallback(new DeleteAccountDialog.OnResultCallback() {
                @Override
                public void onCancel() {
                    UserManager.getInstance().logout();
                    SharedPreferencesUtil util = new SharedPreferencesUtil();
                    util.saveProtocolAgree(false);
                    SplashActivity.startWithClear(getActivity());
                }

                @Override
                public void onConfirm() {

                }
            });
        }
        recallDialog.show();
    }
}
