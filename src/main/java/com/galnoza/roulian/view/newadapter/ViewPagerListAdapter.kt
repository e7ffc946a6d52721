/*
 * Binds category tabs, each with a label and an image loaded through Glide with the caller's
 * circular transformation. The row whose layout position equals position is marked selected on
 * both its container and its title. Callers change position and refresh the adapter to move the
 * highlight.
 */
package com.galnoza.roulian.view.newadapter

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.Transformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.FirstCategoryBean
import com.galnoza.roulian.helper.GlideRequestOptionHelper

class ViewPagerListAdapter (var transformCircle: Transformation<Bitmap>) : BaseQuickAdapter<FirstCategoryBean.Data, BaseViewHolder>(R.layout.item_rank_tab2){
    /**
     * Index of the selected tab. The default 0 selects the first row.
     */
    var position = 0
    override fun convert(helper: BaseViewHolder, item: FirstCategoryBean.Data) {
        val title: TextView = helper.getView(R.id.title)
        val con: ConstraintLayout = helper.getView<ConstraintLayout>(R.id.con)
        val iv: ImageView = helper.getView<ImageView>(R.id.iv)
        title.text = item.label
        // The same transformation instance is applied to every tab image.
        GlideRequestOptionHelper.bindUrlCircle(iv, item.labelUrl, context, 2, null,transformCircle)
        // Both branches set the selection so recycled holders never keep an old highlight.
        if (position == helper.layoutPosition) {
            con.isSelected = true
            title.isSelected = true
        } else {
            con.isSelected = false
            title.isSelected = false
        }
    }

}
