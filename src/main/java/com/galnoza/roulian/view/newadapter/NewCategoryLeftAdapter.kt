/*
 * Binds first-level categories by label, and marks the row whose layout position matches position
 * as selected on both its container and label, with the tag view shown.
 */
package com.galnoza.roulian.view.newadapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.FirstCategoryBean

class NewCategoryLeftAdapter : BaseQuickAdapter<FirstCategoryBean.Data, BaseViewHolder>(R.layout.item_first_category) {
    /**
     * The selected row index is checked only at bind time, so a new value reaches rows only once
     * they are rebound.
     */
    var position = 0
    override fun convert(holder: BaseViewHolder, item: FirstCategoryBean.Data) {
        holder.getView<TextView>(R.id.categoryName).text = item.label
        // Both branches set every state, so a recycled holder never keeps a previous row's
        // selection.
        if (position == holder.layoutPosition) {
            holder.getView<FrameLayout>(R.id.firstCategoryP).isSelected = true
            holder.getView<TextView>(R.id.categoryName).isSelected = true
            holder.getView<View>(R.id.tag).visibility = View.VISIBLE
        } else {
            holder.getView<FrameLayout>(R.id.firstCategoryP).isSelected = false
            holder.getView<TextView>(R.id.categoryName).isSelected = false
            holder.getView<View>(R.id.tag).visibility = View.GONE
        }
    }
}
