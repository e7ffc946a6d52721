/*
 * Binds each ThreeCategoryGoodsBean.Data label into a row and decides on every bind whether that
 * row shows the selected text state and the tag view, so one field, position, drives the look of
 * the whole strip.
 */
package com.galnoza.roulian.view.newadapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean

/**
 * Horizontal strip of the page's second-level labels. The row at [position] is highlighted.
 */
class ViewPageSecondAdapter : BaseQuickAdapter<ThreeCategoryGoodsBean.Data, BaseViewHolder>(R.layout.item_second_category) {

    /**
     * Index of the highlighted row. convert() compares it with layoutPosition, so after changing
     * it both the old and new rows must be rebound for the highlight to move.
     */
    var position = 0

    /**
     * Example: with position 2, row 2 gets a selected label and a visible tag, while rows 0, 1 and
     * 3 get an unselected label and a tag that is GONE.
     */
    override fun convert(holder: BaseViewHolder, item: ThreeCategoryGoodsBean.Data) {
        holder.getView<TextView>(R.id.categoryName).text = item.labelName
        // Both branches set the state because recycled holders keep what the previous row left.
        if (position == holder.layoutPosition) {
            // The selected state lets the label's state-based resources show the chosen look. The
            // tag view is the second marker of the chosen row.
            holder.getView<TextView>(R.id.categoryName).isSelected = true
            holder.getView<View>(R.id.tag).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.categoryName).isSelected = false
            // GONE rather than INVISIBLE, so a hidden tag takes up no space in the row.
            holder.getView<View>(R.id.tag).visibility = View.GONE
        }
    }
}
