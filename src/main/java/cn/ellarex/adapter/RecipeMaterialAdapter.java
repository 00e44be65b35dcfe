/*
 * Shows recipe material entries, each row with a trimmed name and dosage, through the ListView
 * view-holder pattern. getView inflates a row once, caches its two text views in a tagged
 * ViewHolder and reuses them when the row is recycled. A click on any row goes to the optional
 * OnItemClickListener with the clicked view.
 */
package cn.ellarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.bean.RecipeDetailsJSON;

import java.util.List;

public class RecipeMaterialAdapter extends EcookArrayAdapter<RecipeDetailsJSON.RecipeMaterialListBean> {

    // 菜谱配料表和调料配料表列表
    private List<RecipeDetailsJSON.RecipeMaterialListBean> materialPoList;

    private LayoutInflater inflater;

    private Context context;

    private ViewHolder viewHolder;
    private OnItemClickListener onItemClickListener;


    public RecipeMaterialAdapter(Context context, List<RecipeDetailsJSON.RecipeMaterialListBean> materialPoList) {
        super(context, 0, materialPoList);
        // Precondition: the context must be an Activity, because getContext() is cast to one for
        // its inflater.
        this.inflater = ((Activity) getContext()).getLayoutInflater();
        this.context = context;
        this.materialPoList = materialPoList;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor, which is the same list passed to the
        // superclass.
        return materialPoList.size();
    }

    @Override
    public RecipeDetailsJSON.RecipeMaterialListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecipeDetailsJSON.RecipeMaterialListBean material = getItem(position);
        if (convertView == null) {
            // Inflated without a parent; getView picks the row layout itself, so the 0 resource
            // given to the superclass plays no part here.
            convertView = inflater.inflate(R.layout.material_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.materialName = convertView.findViewById(R.id.materialName);
            viewHolder.material_dosage = convertView.findViewById(R.id.material_dosage);
            convertView.setTag(viewHolder);

            // Set only when the view is first created; the listener receives the row view, not its
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v);
                    }
                }
            });

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Name and dosage must be non-null, since both are trimmed.
        viewHolder.materialName.setText(material.getName().trim());

        viewHolder.material_dosage.setText(material.getDosage().trim());

        return convertView;

    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private class ViewHolder {
        private TextView materialName;
        private TextView material_dosage;

    }

}
