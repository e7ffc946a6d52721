/*
 * Binds second-level categories by label, selecting the label and showing the tag view only for
 * the row whose layout position equals position; the value is read during binding, so rows change
 * only when rebound.
 */
package com.galnoza.roulian.view.newadapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.FirstCategoryBean

class NewCategorySecondAdapter : BaseQuickAdapter<FirstCategoryBean.Data, BaseViewHolder>(R.layout.item_second_category) {
    var position = 0
    override fun convert(holder: BaseViewHolder, item: FirstCategoryBean.Data) {
        holder.getView<TextView>(R.id.categoryName).text = item.label
        // Each branch resets both selection and tag visibility, so recycled rows don't keep stale
        // state.
        if (position == holder.layoutPosition) {
            holder.getView<TextView>(R.id.categoryName).isSelected = true
            holder.getView<View>(R.id.tag).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.categoryName).isSelected = false
            holder.getView<View>(R.id.tag).visibility = View.GONE
        }
    }
}
