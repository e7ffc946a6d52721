/*
 * Binds ThreeCategoryGoodsBean.Data labels into grid cells and sets the activated state on only
 * the cell whose layout position equals position; the strip adapter keeps its own separate
 * position.
 */
package com.galnoza.roulian.view.newadapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean

/**
 * Grid of the page's second-level labels, shown when the strip is expanded. The cell at
 * [position] is highlighted.
 */
class ViewPageSecondGridAdapter : BaseQuickAdapter<ThreeCategoryGoodsBean.Data, BaseViewHolder>(R.layout.item_all_second_category) {

    /**
     * Index of the highlighted cell. Both the old and new cells must be rebound after a change.
     */
    var position = 0

    /**
     * The text and activated state are both set on every bind, so a recycled cell never keeps the
     * previous row's label or highlight. Example: with position 0, the first cell is activated and
     * every other cell is cleared.
     */
    override fun convert(holder: BaseViewHolder, item: ThreeCategoryGoodsBean.Data) {
        val categoryName = holder.getView<TextView>(R.id.categoryName)
        categoryName.text = item.labelName
        // The grid cell layout shows its selected look through the activated state.
        categoryName.isActivated = position == holder.layoutPosition
    }
}
