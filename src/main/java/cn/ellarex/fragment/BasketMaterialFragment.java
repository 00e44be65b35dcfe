/*
 * Lists basket materials as a flat run of header rows, each followed by its material rows, built
 * from the database adapter's material map. onActivityCreated opens the database, binds the
 * adapter to the shared list and loads once. A receiver on the activity then calls getData again
 * on every "update_basket" broadcast. getData empties and refills that same list in place and
 * notifies the adapter. onDestroyView closes the database and unregisters the receiver.
 */
package cn.ellarex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.ellarex.R;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.model.BasketMaterial;
import cn.ellarex.model.BasketType;
import cn.ellarex.model.Material;
import cn.ellarex.ui.adapter.BasketMaterialAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 原料
 */
public class BasketMaterialFragment extends Fragment {

    private ListView listView;

    private ImageView ivEmpty;//空菜篮子图片

    private LinearLayout llEmpty;//菜篮子为空的布局

    private BasketMaterialAdapter adapter;
    //菜篮子展示数据类
    private List<BasketMaterial> basketMaterialList = new ArrayList<>();

    //数据库
    private MaterialDbAdapter dbAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_basket_material, container, false);
        listView = view.findViewById(R.id.lv_basket_material);
        ivEmpty = view.findViewById(R.id.iv_basket_material_empty);
        llEmpty = view.findViewById(R.id.ll_basket_material_empty);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //数据库
        dbAdapter = new MaterialDbAdapter(getActivity());
        // Opened before getData runs and closed in onDestroyView.
        dbAdapter.open();

        // Must be set before getData, which ends by calling notifyDataSetChanged on it.
        adapter = new BasketMaterialAdapter(getActivity(), basketMaterialList);
        listView.setAdapter(adapter);

        getData();

        receiver = new BasketMaterialReceiver();
        IntentFilter filter = new IntentFilter("update_basket");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 获取数据
     */
    private void getData() {
        //先清空
        basketMaterialList.clear();
        //临时
        List<BasketMaterial> basketMaterials = new ArrayList<>();
        //总数据
        Map<Material, List<Material>> map = dbAdapter.getMaterialBasketMap();
        //组装成大集合我本身和集合
        for (Material head : map.keySet()) {
            // Each map key becomes one header row. For example, one key holding two materials
            // yields three rows: HEAD, CONTENT, CONTENT. The type field carries the enum ordinal.
            BasketMaterial head1 = new BasketMaterial();
            head1.setMaterialHead(head);
            head1.setType(BasketType.ITEM_HEAD.ordinal());
            basketMaterials.add(head1);

            List<Material> materials = map.get(head);
            for (Material container : materials) {
                BasketMaterial container1 = new BasketMaterial();
                container1.setMaterialContent(container);
                container1.setType(BasketType.ITEM_CONTENT.ordinal());
                basketMaterials.add(container1);
            }
        }

        //如果数据为空
        if (basketMaterials.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // Rows are built in a temporary list and copied in only after the empty check, so the
        // shared list changes in one step just before the adapter is notified.
        basketMaterialList.addAll(basketMaterials);

        //刷新
        adapter.notifyDataSetChanged();

    }

    private BasketMaterialReceiver receiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the open and register from onActivityCreated.
        dbAdapter.close();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Registered for "update_basket", which BasketFragment sends after clearing the basket, so
     * this page reloads from the database.
     */
    class BasketMaterialReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "update_basket")) {
                getData();
            }
        }
    }

}
