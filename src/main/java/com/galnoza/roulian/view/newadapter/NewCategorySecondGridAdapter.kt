/*
 * Shows each FirstCategoryBean.Data label in a grid cell and marks exactly one cell as active by
 * comparing the cell's layout position with position.
 */
package com.galnoza.roulian.view.newadapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.FirstCategoryBean

/**
 * Grid form of [NewCategorySecondAdapter]: all second-level categories, three to a row. The cell
 * at [position] is highlighted.
 */
class NewCategorySecondGridAdapter : BaseQuickAdapter<FirstCategoryBean.Data, BaseViewHolder>(R.layout.item_all_second_category) {
    /**
     * Adapter position of the highlighted cell. The default 0 marks the first cell.
     */
    var position = 0
    /**
     * Called for each bound cell. Setting position alone does not move the highlight: the old and
     * the new cell must both be rebound, for example by calling notifyItemChanged on each, before
     * convert compares layoutPosition again.
     */
    override fun convert(holder: BaseViewHolder, item: FirstCategoryBean.Data) {
        val categoryName = holder.getView<TextView>(R.id.categoryName)
        categoryName.text = item.label
        // The grid cell layout shows its selected look through the activated state.
        categoryName.isActivated = position == holder.layoutPosition
    }
}
