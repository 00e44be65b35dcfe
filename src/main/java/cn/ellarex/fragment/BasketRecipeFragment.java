/*
 * Lists basket recipes as a flat run of recipe header rows, each followed by that recipe's
 * material rows, built from the database adapter's recipe map. onActivityCreated binds the adapter
 * to the shared list, opens the database and loads once. A receiver on the activity calls getData
 * again on every "update_basket" broadcast. getData empties and refills the same list in place and
 * notifies the adapter. onDestroyView closes the database and unregisters the receiver.
 */
package cn.ellarex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.ellarex.R;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.model.BasketRecipe;
import cn.ellarex.model.BasketType;
import cn.ellarex.model.Material;
import cn.ellarex.model.Recipe;
import cn.ellarex.ui.adapter.BasketRecipeAdapter;
import cn.ellarex.util.GetUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 套餐
 */
public class BasketRecipeFragment extends Fragment {

    private ListView listView;

    private BasketRecipeAdapter adapter;

    private ImageView ivEmpty;//空菜篮子图片

    private LinearLayout llEmpty;//菜篮子为空的布局

    //数据库
    private MaterialDbAdapter dbAdapter;

    //菜篮子展示数据类
    private List<BasketRecipe> basketRecipeList = new ArrayList<>();

    private Button btnBasketState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_basket_recipe, container, false);
        listView = view.findViewById(R.id.lv_basket_recipe);
        ivEmpty = view.findViewById(R.id.iv_basket_recipe_empty);
        llEmpty = view.findViewById(R.id.ll_basket_recipe_empty);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The user lookup here only feeds the log lines below; it does not change what the page
        // loads or shows.
        GetUser getUser = new GetUser(getActivity());
        UsersPo po = getUser.selectUserFromPhone();
        if(po==null){
            Log.e("ttttt","未登录状态");
        }else {
            Log.e("ttttt","登录状态");
        }

        // Created before getData runs, because getData ends by notifying this adapter.
        adapter = new BasketRecipeAdapter(getActivity(), basketRecipeList);
        listView.setAdapter(adapter);

        //数据库
        dbAdapter = new MaterialDbAdapter(getActivity());
        // The database must be open before getData queries it, and it is closed again in
        // onDestroyView.
        dbAdapter.open();
        getData();

        receiver = new BasketRecipeReceiver();
        IntentFilter filter = new IntentFilter("update_basket");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 获取数据
     */
    private void getData() {

        //先清空
        basketRecipeList.clear();
        //临时
        List<BasketRecipe> basketRecipes = new ArrayList<>();
        //总数据
        Map<Recipe, List<Material>> map = dbAdapter.getRecipeBasketMap();

        //组装成大集合我本身和集合
        for (Recipe head : map.keySet()) {
            // One header row per recipe key, then one content row per material. For example, two
            // recipes with three and one materials give six rows in that order. The type field
            // carries the enum ordinal.
            BasketRecipe basketRecipe = new BasketRecipe();
            basketRecipe.setType(BasketType.ITEM_HEAD.ordinal());
            basketRecipe.setRecipe(head);
            basketRecipes.add(basketRecipe);

            List<Material> materials = map.get(head);
            for (Material container : materials) {
                BasketRecipe basketMaterial = new BasketRecipe();
                basketMaterial.setType(BasketType.ITEM_CONTENT.ordinal());
                basketMaterial.setMaterial(container);
                basketRecipes.add(basketMaterial);
            }
        }

        //如果数据为空
        if (basketRecipes.size() == 0) {
            // Zero rows shows the empty layout; otherwise it is hidden, and the list view stays
            // visible either way.
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // The rows are built first and copied in only after the empty check, so the shared list is
        // refilled in one step.
        basketRecipeList.addAll(basketRecipes);

        //刷新
        adapter.notifyDataSetChanged();

    }

    private BasketRecipeReceiver receiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the open and register done in onActivityCreated.
        dbAdapter.close();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Reloads on "update_basket", the broadcast BasketFragment sends after clearing the basket.
     */
    class BasketRecipeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "update_basket")) {
                getData();
            }
        }
    }

}
