/*
 * Binds basket rows in a RecyclerView: each NewBasketModel row shows its recipe name as a title
 * above a nested vertical list of that recipe's materials. The nested list is filled by the inner
 * MaterialAdapter from the row's material list.
 */
package cn.ellarex.ui.activities.yumi.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.model.Material;
import cn.ellarex.ui.activities.yumi.model.NewBasketModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewBasketAdapter extends BaseQuickAdapter<NewBasketModel, BaseViewHolder> {
    public NewBasketAdapter(int layoutResId, List<NewBasketModel> data) {
        super(layoutResId, data);
    }

    /**
     * Row views are recycled, so the nested list gets a new layout manager and adapter on every
     * bind. A row with no material list gets a null adapter, so materials bound for an earlier row
     * are not left showing.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewBasketModel item) {
        if(item.getRecipe() != null){
            helper.setText(R.id.title,item.getRecipe().getName());
        }
        if(item.getMaterialList() != null){
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(new MaterialAdapter(R.layout.adapter_new_basket_child_item, item.getMaterialList()));
        } else {
            ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(null);
        }

    }

    /**
     * Adapter for the nested list of one recipe, one row per Material.
     */
    class MaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

        public MaterialAdapter(int layoutResId, List<Material> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Material item) {

            // Only the name and dosage text are shown; a Material's other fields are not bound
            // here.
            helper.setText(R.id.material_text, item.getName());
            helper.setText(R.id.material_num, item.getDosage());
        }
    }
}
