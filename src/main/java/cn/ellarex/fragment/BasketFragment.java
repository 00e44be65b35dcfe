/*
 * Shows the basket screen: a two-page pager with recipes at index 0 and materials at index 1, or a
 * login prompt when no user is found. onActivityCreated finds the views, opens the database
 * adapter, builds the child pages and then calls initLogin to choose between pager and prompt.
 * onResume and the "Login_action" broadcast both rerun initLogin and initEvent, so the screen
 * follows the current login state. Tapping a tab or swiping a page restyles both labels with the
 * yellow and white underline drawables. Clearing deletes the basket data and sends "update_basket"
 * so both child pages reload their lists.
 */
package cn.ellarex.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.R;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.ui.adapter.BasketViewPagerAdapter;
import cn.ellarex.util.DisplayTool;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.ShowToast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Every action except back requires po to be non-null; otherwise the user sees a "请先登录" toast, or
 * the login flow starts from the state button.
 */
public class BasketFragment extends Fragment implements View.OnClickListener {

    private View layoutView;

    private TextView tvMaterial;//原料
    private TextView tvRecipe;//套餐

    private ViewPager viewPager;

    /**
     * List order fixes the page indexes that onClick and onPageSelected rely on: the recipe page
     * is 0 and the material page is 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private BasketViewPagerAdapter adapter;

    private BasketRecipeFragment basketRecipeFragment;
    private BasketMaterialFragment basketMaterialFragment;

    /**
     * Shared underline drawables for the two labels. setCompoundDrawables draws with the
     * drawable's existing bounds, so initDrawable must set those bounds before any label is
     * restyled.
     */
    private Drawable whiteLine;
    private Drawable yellowLine;

    private DisplayTool displayTool;

    //数据库
    private MaterialDbAdapter dbAdapter;

    /**
     * Null means no logged-in user. Only initLogin reassigns it, and it reads the user again on
     * every call.
     */
    private UsersPo po;//登录

    private LinearLayout basketNoLogin;//未登录页面
    private Button btnBasketLogin;//登录
    private ImageView ivBack;
    private TextView basketEmpty;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_basket, container, false);
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be created before initDrawable, which uses it to turn the 75dp underline width into
        // pixels.
        displayTool = new DisplayTool(getContext());
        dbAdapter = new MaterialDbAdapter(getContext());
        // Opened here and closed in onDestroyView, so the clear action stays usable while the view
        // lives.
        dbAdapter.open();
        initDrawable();
        initView();
        basketRecipeFragment = new BasketRecipeFragment();
        basketMaterialFragment = new BasketMaterialFragment();
        // The list is a field that outlives the view, so clearing it stops a recreated view from
        // ending up with four pages instead of two.
        fragments.clear();
        fragments.add(basketRecipeFragment);
        fragments.add(basketMaterialFragment);
        //ViewPager设置Adapter
        adapter = new BasketViewPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // Runs after initView and setAdapter because it toggles the pager's visibility and
        // attaches a listener to it.
        initLogin();
        initEvent();

        receiver = new BasketReceiver();
        IntentFilter intentFilter = new IntentFilter("Login_action");
        // Registered on the activity, so the unregister in onDestroyView must use the same
        // activity and receiver.
        getActivity().registerReceiver(receiver,intentFilter);
    }

    /**
     * 登录回来时改变
     */
    private void initLogin(){
        // The user is looked up again on each call, so a login finished elsewhere is picked up on
        // the next onResume or "Login_action" broadcast.
        GetUser getUser = new GetUser(getActivity());
        po = getUser.selectUserFromPhone();
        if (null != po) {
            viewPager.setVisibility(View.VISIBLE);
            basketNoLogin.setVisibility(View.GONE);
            // initLogin runs repeatedly (onActivityCreated, every onResume, every login
            // broadcast); clearing first keeps exactly one page listener instead of stacking
            // copies.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.e("vvvvvv","onPageSelected");
                    // Keeps the labels in step when the user swipes instead of tapping. Position 0
                    // is the recipe page, so the recipe label gets the yellow underline and orange
                    // text.
                    if(position==0){
                        tvRecipe.setCompoundDrawables(null,null,null,yellowLine);
                        tvRecipe.setTextColor(getResources().getColor(R.color.orange_yellow));
                        tvMaterial.setCompoundDrawables(null,null,null,whiteLine);
                        tvMaterial.setTextColor(getResources().getColor(R.color.black));
                        Log.e("vvvvvv","onPage1111");
                    }else if(position==1){
                        tvMaterial.setCompoundDrawables(null,null,null,yellowLine);
                        tvMaterial.setTextColor(getResources().getColor(R.color.orange_yellow));
                        tvRecipe.setCompoundDrawables(null,null,null,whiteLine);
                        tvRecipe.setTextColor(getResources().getColor(R.color.black));
                        Log.e("vvvvvv","onPage0000");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }else {
            // When logged out the pager is hidden entirely and only the login prompt layout is
            // shown.
            viewPager.setVisibility(View.GONE);
            basketNoLogin.setVisibility(View.VISIBLE);
        }
    }

    private void initDrawable() {
        whiteLine = getResources().getDrawable(R.mipmap.ic_white_line);
        // Both lines get the same width and keep their own minimum height, so switching tabs never
        // changes the label layout.
        whiteLine.setBounds(0, 0, displayTool.dip2px(75), whiteLine.getMinimumHeight());
        yellowLine = getResources().getDrawable(R.mipmap.ic_yellow_line);
        yellowLine.setBounds(0, 0, displayTool.dip2px(75), yellowLine.getMinimumHeight());
    }

    private void initView() {
        btnBasketLogin = layoutView.findViewById(R.id.btn_basket_state);
        basketNoLogin = layoutView.findViewById(R.id.ll_basket_no_login);
        tvMaterial = layoutView.findViewById(R.id.frg_tv_basket_material);
        tvRecipe = layoutView.findViewById(R.id.frg_tv_basket_recipe);
        viewPager = layoutView.findViewById(R.id.basket_viewpager);
        ivBack = layoutView.findViewById(R.id.iv_back);
        basketEmpty = layoutView.findViewById(R.id.btn_basket_empty);
        // In onActivityCreated this runs before initLogin, so po still holds its earlier value,
        // which is null on first creation.
        if(po==null){
            Log.e("ttttt","未登录状态");
        }else {
            Log.e("ttttt","登录状态");
        }
        basketEmpty.setText("清空");
    }

    /**
     * setOnClickListener replaces any earlier listener, so the repeated calls from onResume and
     * the receiver do not register duplicates.
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
        tvMaterial.setOnClickListener(this);
        tvRecipe.setOnClickListener(this);
        basketEmpty.setOnClickListener(this);
        btnBasketLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.frg_tv_basket_material://原料
                if (po != null){
                    //切换菜篮子原料的标签并变色
                    tvMaterial.setCompoundDrawables(null,null,null,yellowLine);
                    tvMaterial.setTextColor(getResources().getColor(R.color.orange_yellow));

                    tvRecipe.setCompoundDrawables(null,null,null,whiteLine);
                    tvRecipe.setTextColor(getResources().getColor(R.color.black));

                    //设置当前ViewPager当前页
                    viewPager.setCurrentItem(1, true);
                }else{
                    ShowToast showToast = new ShowToast(getActivity());
                    showToast.showToast("请先登录");
                }
                break;

            case R.id.frg_tv_basket_recipe://套餐
                if(po!=null){
                    //切换菜篮子套餐的标签并变色
                    tvRecipe.setCompoundDrawables(null, null, null, yellowLine);
                    tvRecipe.setTextColor(getResources().getColor(R.color.orange_yellow));

                    tvMaterial.setCompoundDrawables(null, null, null, whiteLine);
                    tvMaterial.setTextColor(getResources().getColor(R.color.black));

                    //设置当前ViewPager当前页
                    viewPager.setCurrentItem(0, true);
                }else {
                    ShowToast showToast = new ShowToast(getActivity());
                    showToast.showToast("请先登录");
                }
                break;

            case R.id.btn_basket_empty://清空
                if(po!=null) {
                    // A null negative listener just dismisses the dialog; only the positive button
                    // clears anything.
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("确定清空菜篮子吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes through the adapter opened in onActivityCreated. The
                                    // child pages keep their own lists, so the "update_basket"
                                    // broadcast that follows is what makes them query again.
                                    dbAdapter.deleteData();
                                    //刷新
                                    getActivity().sendBroadcast(new Intent("update_basket"));
                                }
                            }).create();
                    dialog.show();
                }else{
                    ShowToast showToast = new ShowToast(getActivity());
                    showToast.showToast("请先登录");
                }
                break;

            case R.id.btn_basket_state://登陆
                if (po==null){
                    // Only starts login when logged out; the return is handled by onResume or the
                    // "Login_action" broadcast rerunning initLogin.
                    LoginManager.startLogin(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the adapter and unregisters the receiver, undoing the open and register done in
        // onActivityCreated.
        dbAdapter.close();
        getActivity().unregisterReceiver(receiver);
    }

    private BasketReceiver receiver;

    @Override
    public void onResume() {
        super.onResume();
        // The class name is the page key; onPause ends the same key, so every start is paired with
        // an end.
        MobclickAgent.onPageStart(this.getClass().getName());
        if(po==null){
            Log.e("ttttt","未登录状态");
        }else {
            Log.e("ttttt","登录状态");
        }
        Log.e("ttttt","basketFragment onResume");
        // Re-checks login each time the fragment resumes, for example after returning from the
        // login screen.
        initLogin();
        initEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * Registered only with the "Login_action" filter. On that action it rebuilds the
     * login-dependent state so the pager can replace the prompt.
     */
    class BasketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "update_basket")) {
            }
            if(TextUtils.equals(intent.getAction(), "Login_action")){
                initLogin();
                initEvent();
            }
        }
    }

}
