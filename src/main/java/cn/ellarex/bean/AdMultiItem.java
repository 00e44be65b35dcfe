/*
 * Adapts data items and ad views to the list adapter's multi-item contract by reporting the ad
 * bean's own type as the item view type.
 */
package cn.ellarex.bean;

import android.view.View;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AdMultiItem<T> extends AdTypeBean<T> implements MultiItemEntity {

    public AdMultiItem() {
    }

    public AdMultiItem(T t) {
        super(t);
    }

    public AdMultiItem(View view, int type) {
        super(view, type);
    }

    /**
     * A null input list gives an empty list, and null elements are skipped. For example, [a, null,
     * b] yields two wrappers, in their original order.
     */
    public static<E> List<AdMultiItem<E>> createAdMultiItemList(List<E> data){
        if(data == null){
            data = new ArrayList<>();
        }
        List<AdMultiItem<E>> list = new ArrayList<>(data.size());
        for(E e : data){
            if(e != null){
                list.add(new AdMultiItem(e));
            }
        }
        return list;
    }

    @Override
    public int getItemType() {
        // The view type comes straight from the inherited getType, so the adapter's layout choice
        // follows whatever type the superclass holds.
        return getType();
    }
}
