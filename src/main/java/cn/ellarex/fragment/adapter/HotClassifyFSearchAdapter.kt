/*
 * Binds each hot-category search entry to a row: its name fills the name view and its cover is
 * loaded through GlideUtils from a fixed base path plus the item's imageid. Tapping a row records
 * a tracking event with the category name, then opens NewSecondClassficationActivityV2 with the
 * category's id and name.
 */
package cn.ellarex.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import cn.ellarex.R
import cn.ellarex.bean.HotClassify
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2
import cn.ellarex.util.GlideUtils
import cn.ellarex.util.TrackHelper

class HotClassifyFSearchAdapter(val resid:Int):
BaseQuickAdapter<HotClassify.DataBean, BaseViewHolder>(resid) {

    override fun convert(helper: BaseViewHolder?, item: HotClassify.DataBean?) {

        helper?.let {
            it.setText(R.id.name, item?.name)
            GlideUtils.loadImage(it.getView<RoundedImageView>(R.id.cover), "http://img.recipes.example/web/",  item?.imageid, ".jpg!m1")
            it.itemView.setOnClickListener {
                // A null name is tracked as an empty string, so the map never holds null.
                TrackHelper.track(mContext, "search_page_hot_classify_tag_click", mapOf("name" to (item?.name ?: "")))
                if(mContext != null){
                    NewSecondClassficationActivityV2.start(mContext, item!!.id, item!!.name, "recommend_search_classify_list")
                }
            }
        }
    }
}
