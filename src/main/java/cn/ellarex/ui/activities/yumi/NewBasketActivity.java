/*
 * Shows the user's basket of recipes and their materials, read from a local database through
 * MaterialDbAdapter, in a pull-to-refresh list. On create, on resume and on each refresh the
 * current user is looked up again; with a user the list is shown and reloaded, otherwise the empty
 * layout is shown instead. getData rebuilds the shared basketRecipeList from the
 * recipe-to-materials map and ends the refresh animation. The database is opened in initView and
 * closed in onDestroy, so it must be opened before the first getData call.
 */
package cn.ellarex.ui.activities.yumi;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.model.Material;
import cn.ellarex.model.Recipe;
import cn.ellarex.ui.activities.yumi.adapter.NewBasketAdapter;
import cn.ellarex.ui.activities.yumi.model.NewBasketModel;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.ThemeUtil;
import cn.ellarex.view.yumi.YMDialog;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewBasketActivity extends AppCompatActivity {

    private UsersPo po;
    private RecyclerView recyclerView;

    private View noDataLayout;
    private MaterialHeader materialHeader;

    /**
     * Shared with the adapter; getData and the clear dialog change it in place and then hand it
     * back through setNewData.
     */
    private List<NewBasketModel> basketRecipeList = new ArrayList<>();

    private NewBasketAdapter adapter;

    private MaterialDbAdapter dbAdapter;

    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setStatusBarTransparent(this, true, false);
        setContentView(R.layout.activity_new_basket);
        initView();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_layout);
        materialHeader = findViewById(R.id.material_header);
        recyclerView = findViewById(R.id.basket_recyclerview);
        noDataLayout = findViewById(R.id.no_data_layout);

        materialHeader.setColorSchemeColors(0xFFFC7600);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NewBasketAdapter(R.layout.adapter_new_basket_parent_item, basketRecipeList);
        recyclerView.setAdapter(adapter);

        // Opened before initListener and getData because getData reads from it straight away.
        dbAdapter = new MaterialDbAdapter(this);
        dbAdapter.open();

        initListener();

        GetUser user = new GetUser(NewBasketActivity.this);
        po = user.selectUserFromPhone();
        // Runs before the user check, so the list is filled from the database even when no user is
        // found, although the list view is then hidden.
        getData();

        if (po != null) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Starts the refresh listener below, which loads the data again and ends the
            // animation.
            smartRefreshLayout.autoRefresh();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        GetUser user = new GetUser(NewBasketActivity.this);
        po = user.selectUserFromPhone();
        if (po != null) {
            if (recyclerView != null && noDataLayout != null) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }
            // onResume also follows onCreate, so a first launch with a user requests autoRefresh
            // from both places.
            smartRefreshLayout.autoRefresh();
        } else {
            if (recyclerView != null && noDataLayout != null) {
                noDataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        findViewById(R.id.backbut).setOnClickListener(v -> NewBasketActivity.this.finish());
        findViewById(R.id.clear_all).setOnClickListener(v -> NewBasketActivity.this.clearBasketAll());
        findViewById(R.id.login).setOnClickListener(v -> NewBasketActivity.this.login());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetUser user = new GetUser(NewBasketActivity.this.getApplicationContext());
                po = user.selectUserFromPhone();
                if (po != null) {
                    if (recyclerView != null && noDataLayout != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    }
                    getData();
                } else {
                    if (recyclerView != null && noDataLayout != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // getData is skipped on this branch, so the refresh animation has to be ended
                    // here or it would keep spinning.
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void getData() {
        // Cleared first so that repeated refreshes do not add each recipe twice.
        basketRecipeList.clear();

        Map<Recipe, List<Material>> basketMap = dbAdapter.getRecipeBasketMap();
        // When the map is null the cleared list is not handed to the adapter again, but the
        // refresh is still ended below.
        if (basketMap != null) {

            // Builds one model per recipe, in the map's key iteration order, each paired with that
            // recipe's material list.
            for (Recipe recipe : basketMap.keySet()) {
                List<Material> list = basketMap.get(recipe);
                NewBasketModel bean = new NewBasketModel(recipe, list);
                basketRecipeList.add(bean);
            }
            adapter.setNewData(basketRecipeList);
        }

        // Reached on both branches, so every refresh ends here whether or not data was found.
        smartRefreshLayout.finishRefresh();
    }

    private void clearBasketAll() {

        YMDialog.Builder(this)
                .setMsg("确认清空菜篮子")
                .setCancelText("取消")
                .setConfirmText("清空")
                .setListener(new YMDialog.YMDialogListener() {
                    @Override
                    public void YMConfirm(YMDialog dialog) {
                        // Runs only on confirm; the in-memory list, the adapter and the stored
                        // basket are all emptied, and the empty layout replaces the list.
                        basketRecipeList.clear();
                        adapter.setNewData(basketRecipeList);
                        dbAdapter.deleteData();
                        if (noDataLayout != null && recyclerView != null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void YMCancel(YMDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Without a user this opens the login flow; with a user it closes the screen only when the
     * basket is empty, and otherwise does nothing.
     */
    private void login() {
        if (po == null) {
            LoginManager.startLogin(NewBasketActivity.this);
        } else {
            if (basketRecipeList.size() == 0)
                NewBasketActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in initView.
        dbAdapter.close();
    }
}
