/*
 * Binds each FirstCategoryBean.Data item into an item_first_viewpager row, showing its label and
 * an optional tag, and highlights only the row whose layout position equals the mutable position
 * field. convert is the only reader of position, so after changing it a caller has to get the
 * affected rows rebound before the highlight moves.
 */
package com.galnoza.roulian.view.newadapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.FirstCategoryBean
import com.galnoza.roulian.utils.StringUtil

class ViewPagerListLeftAdapter : BaseQuickAdapter<FirstCategoryBean.Data, BaseViewHolder>(R.layout.item_first_viewpager, null) {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until a caller
     * changes it.
     */
    var position = 0

    override fun convert(holder: BaseViewHolder, item: FirstCategoryBean.Data) {
        holder.getView<TextView>(R.id.categoryName).text = item.label
        val tipTv = holder.getView<TextView>(R.id.text)
        // The tip view is hidden whenever StringUtil.isEmpty reports the tag empty, so rows
        // without a tag take no space for it.
        if (StringUtil.isEmpty(item.tag)) {
            tipTv.visibility = View.GONE
        } else {
            tipTv.visibility = View.VISIBLE
            tipTv.text = item.tag
        }
        if (position == holder.layoutPosition) {//这里判断一下position 是否和当前保存的position 一致，如果一致 就说明是咱么选中的项目
            holder.getView<ConstraintLayout>(R.id.firstCategoryP).isSelected = true
            holder.getView<TextView>(R.id.categoryName).isSelected = true
            holder.getView<View>(R.id.tag).visibility = View.VISIBLE
        } else {
            // Every selection property is reset in this branch too, because a recycled holder
            // would otherwise keep the highlight of the row it showed before.
            holder.getView<ConstraintLayout>(R.id.firstCategoryP).isSelected = false

            holder.getView<TextView>(R.id.categoryName).isSelected = false
            holder.getView<View>(R.id.tag).visibility = View.GONE
        }
    }

}
