/*
 * Runs the app's home screen: a bottom tab bar whose tabs show one of four fragments in
 * R.id.content and whose basket button opens NewBasketActivity. Each tab fragment is created the
 * first time its tab is chosen, then hidden and shown on later switches, so it keeps its state.
 * setChoiceItem is the single path for switching tabs, whether from a click, from restored state,
 * from an intent extra or from a sticky EventBus event. The index in curPos is saved on recreation
 * and read back into selectedTab. Back is handled as press-twice-to-exit within three seconds.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ellarex.R;
import cn.ellarex.event.GoMActivityModel;
import cn.ellarex.event.HomeScrollToTopEvent;
import cn.ellarex.fragment.MoreFragment;
import cn.ellarex.fragment.NewCollectionFragmentV2;
import cn.ellarex.fragment.TabHomeFragment;
import cn.ellarex.fragment.yumi.NewRecipeListFragment;
import cn.ellarex.ui.activities.yumi.NewBasketActivity;
import cn.ellarex.util.DisplayTool;
import cn.ellarex.util.OneKeyLoginManager;
import cn.ellarex.util.SchemeUtil;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.ThemeUtil;
import cn.ellarex.view.CustomProgressDialog;
import cn.jzvd.JzvdStd;

import com.dalletia.app.updater.utils.AppUpdaterAction;
import com.dalletia.operating.OperatingSdk;
import com.dalletia.operating.listener.SimpleMaterialListener;
import com.dalletia.operating.material.InterstitialMaterial;
import com.dalletia.operating.material.MaterialType;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {


    /**
     * Key under which onSaveInstanceState stores curPos and setFragment reads it back into
     * selectedTab.
     */
    private static final String PRV_SEL_TAB = "PREV_SEL_INDEX";

    private SharedPreferencesUtil sharedPreferencesUtil;
    private RelativeLayout homepage_layout, mine_layout, shop_layout, course_layout;
    private RelativeLayout basket_layout;



    private TextView homepage_text, shop_text, course_text, mine_text;


    private ImageView homepage_image, shop_image, course_image, mine_image;

    private FragmentManager fragmentManager;
    private Fragment homeFragment;

    private Fragment collectFragment;

    private Fragment recipeListFragment;
    private MoreFragment mineFragment;

    /**
     * Tab shown when the activity starts; stays 0 on a fresh start and is replaced by the saved
     * index on recreation.
     */
    private int selectedTab = 0;

    /**
     * Indexes here match the tab indexes used by setChoiceItem: 0 home, 1 shop, 2 course, 4 mine;
     * these are the only entries the shown code uses as tags.
     */
    private static final String[] FRAGMENT_TAG = {
            "HOME_FRG"
            , "SHOP_FRG"
            , "COURSE_FRG"
            , "TALK_FRG"
            , "MINE_FRG"
            , "BASKET_FRG"
            , "STORY_FRG"
            , "VIDEO_FRG"};
    private CustomProgressDialog cpreDialog;
    /**
     * Replaced on every setChoiceItem call, so it only ever holds the last tab switch.
     */
    private FragmentTransaction transaction;
    /**
     * Index of the tab currently shown; the home click compares against it, and
     * onSaveInstanceState persists it.
     */
    private int curPos = 0;
    private DisplayTool displayTool;


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so callers can start the activity from a non-activity Context
     * such as a service or the application.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //启动标记存储
        SharedPreferences sp = getSharedPreferences("Ji", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("In", 1);
        editor.apply();

        // When the launch only brought an existing task forward, this new instance closes before
        // inflating any layout, and the existing screen stays in front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        //透明化状态栏及控制状态栏字体颜色
        ThemeUtil.setStatusBarTransparent(this, true, false);

        // displayTool is needed later by exitBy2Click to size the toast padding.
        displayTool = new DisplayTool(this);
        sharedPreferencesUtil = new SharedPreferencesUtil();
        initViewsV2();
        // The screen width is measured and stored only while the saved value reads 0, so later
        // launches reuse the first measurement.
        if (sharedPreferencesUtil.getDisplaywidth(this) == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mScreenWidth = dm.widthPixels;
            sharedPreferencesUtil.saveDisplaywidth(this, mScreenWidth);
        }
        // Must follow initViewsV2: setChoiceItem writes to the tab image and text fields, which
        // are null until they are bound.
        setFragment(savedInstanceState);
        // Registered once the tabs exist, because a sticky event is delivered during register and
        // calls setChoiceItem. The early finish above skips it; onDestroy's unregister then only
        // logs.
        EventBus.getDefault().register(this);
        if (getIntent().getBooleanExtra("talklist", false) && curPos != 3) setChoiceItem(3);
        initAppUpdater();

        //一键登录初始化
        OneKeyLoginManager.getInstance(this).initLogin();

        //运营广告
        initOperation();

        //通知的跳转
        checkNotificationJump();

    }

    private void checkNotificationJump() {
        SchemeUtil.channelPushScheme(getIntent(), this);
    }

    /**
     * Asks the operating SDK for an interstitial under the "opening" key, handing it this
     * activity's lifecycle. If material arrives it is shown over this activity, and a floating
     * item is started under the "floating" key.
     */
    private void initOperation() {
        OperatingSdk.getInstance()
                .getOperatingMaterial(MaterialType.INTERSTITIAL)
                .getMaterialInfo("opening", getLifecycle(), new SimpleMaterialListener<InterstitialMaterial>() {
                    @Override
                    public void onMaterialSuccess(InterstitialMaterial material) {
                        material.show(MainActivity.this);
                    }
                });

        OperatingSdk.getInstance().startFloating("floating");
    }

    /**
     * On recreation, the fragment manager has already re-added the tagged fragments, so they are
     * looked up by tag instead of being created again; onAttachFragment may have filled some
     * fields first. Example: the user is on tab 4 and rotates the device. curPos 4 was saved,
     * selectedTab becomes 4, mineFragment is found under "MINE_FRG", and setChoiceItem(4) shows it
     * rather than adding a second MoreFragment.
     */
    private void setFragment(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(PRV_SEL_TAB, selectedTab);
            homeFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG[0]);
            collectFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG[1]);
            recipeListFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG[2]);
            mineFragment = (MoreFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[4]);


        }
        setChoiceItem(selectedTab);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves curPos rather than selectedTab, because selectedTab is only the starting tab and
        // is not updated by later clicks.
        outState.putInt(PRV_SEL_TAB, curPos);
        super.onSaveInstanceState(outState);
    }

    /**
     * Any earlier dialog is cancelled before a new one replaces the reference, so the previous
     * dialog is not left showing with nothing pointing at it.
     */
    protected void showProgress(Context mContext) {

        if (cpreDialog != null) {
            cpreDialog.cancel();
        }

        cpreDialog = new CustomProgressDialog(mContext);
        cpreDialog.show();
    }

    // 关闭加载状态条
    protected void dismissProgress() {

        // Only dismisses a dialog that is showing; the instance stays in cpreDialog until the next
        // showProgress replaces it.
        if (cpreDialog != null && cpreDialog.isShowing()) {
            cpreDialog.dismiss();
        }
    }


    public void initViewsV2() {

        homepage_image = findViewById(R.id.homepage_image);
        shop_image = findViewById(R.id.shop_image);
        course_image = findViewById(R.id.course_image);
        mine_image = findViewById(R.id.mine_image);
        homepage_text = findViewById(R.id.text_homepage_image);
        shop_text = findViewById(R.id.text_shop_image);
        course_text = findViewById(R.id.text_course_image);
        mine_text = findViewById(R.id.text_mine_image);
        homepage_layout = findViewById(R.id.homepage_layout);
        shop_layout = findViewById(R.id.shop_layout);
        course_layout = findViewById(R.id.course_layout);
        mine_layout = findViewById(R.id.mine_layout);
        basket_layout = findViewById(R.id.recipe_basket_layout);
        // The listener field is set by its initializer when the activity object is constructed, so
        // it is already non-null when onCreate reaches this point.
        basket_layout.setOnClickListener(listener);
        homepage_layout.setOnClickListener(listener);
        shop_layout.setOnClickListener(listener);
        course_layout.setOnClickListener(listener);
        mine_layout.setOnClickListener(listener);

    }


    /**
     * Every click is reported to MobclickAgent as a "tabclick" event, with a "type" value naming
     * the button that was pressed.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HashMap<String, String> map = new HashMap<>();
            switch (v.getId()) {
                case R.id.homepage_layout://首页
                    map.put("type", "home");
                    // Tapping home while home is already shown does not switch tabs; it posts
                    // HomeScrollToTopEvent instead, for whoever subscribes to scroll back up.
                    if (curPos != 0) setChoiceItem(0);
                    else EventBus.getDefault().post(new HomeScrollToTopEvent());
                    break;
                case R.id.recipe_basket_layout://菜谱篮
                    map.put("type", "basket_layout");
                    // The basket opens a separate activity and leaves curPos and the selected tab
                    // unchanged.
                    startActivity(new Intent(MainActivity.this, NewBasketActivity.class));
                    break;
                case R.id.shop_layout://商城
                    map.put("type", "button_click_mall");
                    setChoiceItem(1);
                    break;
                case R.id.course_layout://课程
                    map.put("type", "course_layout");
                    setChoiceItem(2);
                    break;

                case R.id.mine_layout://我的
                    map.put("type", "mine");
                    setChoiceItem(4);
                    // After the mine tab is selected, an intent with action "refresh_mine" is
                    // broadcast for any registered receiver.
                    sendBroadcast(new Intent("refresh_mine"));
                    break;

            }

            MobclickAgent.onEvent(MainActivity.this, "tabclick", map);

        }
    };


    /**
     * Resets every tab to its unselected look and hides every fragment that exists, then styles
     * the chosen tab and adds its fragment, or shows it if it already exists, all in one
     * transaction. curPos is set only inside the matching case. commitAllowingStateLoss lets the
     * switch go through even when it runs after the state has been saved, for example from a
     * sticky event; such a change may then be missing from the saved state.
     */
    public void setChoiceItem(final int index) {

        transaction = fragmentManager.beginTransaction();

        clearChioceV2();
        int color = getResources().getColor(R.color.primary);
        hideFragments(transaction);
        switch (index) {
            case 0://首页
                homepage_image.setImageResource(R.mipmap.tab_tj_sel);
                homepage_text.setTextColor(color);
                if (homeFragment == null) {
                    homeFragment = new TabHomeFragment();
                    // The tag lets setFragment find this fragment again by FRAGMENT_TAG[0] after
                    // recreation.
                    transaction.add(R.id.content, homeFragment, FRAGMENT_TAG[0]);
                } else {

                    transaction.show(homeFragment);
                }
                curPos = 0;
                break;
            case 1://商城
                shop_image.setImageResource(R.mipmap.tab_sc_sel);
                shop_text.setTextColor(color);
                if (collectFragment == null) {
                    collectFragment = new NewCollectionFragmentV2();
                    transaction.add(R.id.content, collectFragment, FRAGMENT_TAG[1]);
                } else {

                    transaction.show(collectFragment);
                }
                curPos = 1;
                break;
            case 2://课程
                course_image.setImageResource(R.mipmap.tab_fl_sel);
                course_text.setTextColor(color);
                if (recipeListFragment == null) {
                    recipeListFragment = new NewRecipeListFragment();
                    transaction.add(R.id.content, recipeListFragment, FRAGMENT_TAG[2]);
                } else {
                    transaction.show(recipeListFragment);
                }
                curPos = 2;
                break;
            case 4://我的
                mine_image.setImageResource(R.mipmap.tab_more_sel);
                mine_text.setTextColor(color);
                if (mineFragment == null) {
                    mineFragment = new MoreFragment();
                    transaction.add(R.id.content, mineFragment, FRAGMENT_TAG[4]);
                } else {

                    transaction.show(mineFragment);
                }
                curPos = 4;
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each null check is needed because fragments are only created when their tab is first chosen,
     * so on a fresh start some of them do not exist yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment);
        }
        if (recipeListFragment != null) {
            transaction.hide(recipeListFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }


    }


    /**
     * Returns all four tabs to their unselected icon and text color; setChoiceItem calls it first
     * and then highlights only the chosen tab.
     */
    public void clearChioceV2() {
        homepage_image.setImageResource(R.mipmap.tab_tj);
        shop_image.setImageResource(R.mipmap.tab_sc);
        course_image.setImageResource(R.mipmap.tab_fl);
        mine_image.setImageResource(R.mipmap.tab_more);

        homepage_text
                .setTextColor(getResources().getColor(R.color.main_text_unselected));
        shop_text
                .setTextColor(getResources().getColor(R.color.main_text_unselected));
        course_text
                .setTextColor(getResources().getColor(R.color.main_text_unselected));
        mine_text
                .setTextColor(getResources().getColor(R.color.main_text_unselected));

    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key's down action is consumed here, so it never reaches onBackPressed; every
        // other key goes on to the views.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Down events are consumed here, so onBackPressed never runs for the back key.
            exitBy2Click(); // 调用双击退出函数
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Set to true by the first back press and cleared by a timer 3000 ms later; a second press
     * while it is true exits.
     */
    private Boolean isExit = false;
    private Toast mToast = null;


    /**
     * Fragments restored by the fragment manager attach during super.onCreate, before setFragment
     * runs. This fills each field by type, and only while it is still empty, so a field that is
     * already set is never overwritten by a later attach.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (this.homeFragment == null && fragment instanceof TabHomeFragment)
            this.homeFragment = fragment;
        else if (collectFragment == null && fragment instanceof NewCollectionFragmentV2)
            this.collectFragment = fragment;

        else if (recipeListFragment == null && fragment instanceof NewRecipeListFragment)
            this.recipeListFragment = fragment;

        else if (mineFragment == null && fragment instanceof MoreFragment)
            this.mineFragment = (MoreFragment) fragment;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request and result code pair closes the activity and then ends the whole process.
        if (requestCode == 510 && resultCode == 511) {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Releases all Jzvd video players each time this screen comes back to the foreground.
        JzvdStd.releaseAllVideos();
    }


    /**
     * Sticky and delivered on the main thread, because it runs a fragment transaction and changes
     * views. A GoMActivityModel posted before this activity registered is still delivered at
     * registration, and it switches to tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void goModel(GoMActivityModel goMActivityModel) {
        setChoiceItem(2);
    }

//初始化应用更新

    private void initAppUpdater() {

        AppUpdaterAction.autoCheckUpdate();
    }


    /**
     * Example: a back press at 0 s shows the toast and sets isExit. A second press at 2 s finishes
     * the activity and calls System.exit(0). A second press at 4 s comes after the TimerTask has
     * cleared isExit, so it only shows the toast again. A new Timer is created for each first
     * press.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            // The toast uses a custom centered TextView as its view instead of the standard toast
            // layout.
            mToast = new Toast(getApplicationContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);

            TextView tvToastInfo = new TextView(this);
            tvToastInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvToastInfo.setTextColor(getResources().getColor(R.color.title));
            tvToastInfo.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_textview));
            tvToastInfo.setText("再按一次退出");
            tvToastInfo.setGravity(Gravity.CENTER);
            tvToastInfo.setPadding(displayTool.dip2px(15), displayTool.dip2px(10), displayTool.dip2px(15), displayTool.dip2px(10));
            mToast.setView(tvToastInfo);
            mToast.show();

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 3000);
        } else {
            finish();
            System.exit(0);
        }
    }

}
