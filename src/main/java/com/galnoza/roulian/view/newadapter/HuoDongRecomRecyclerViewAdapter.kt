/*
 * Binds each rule entry's name into a tab row, and highlights the row whose layout position equals
 * selectPosition with 17sp bold text, the selected state and a visible tag view; every other row
 * gets 14sp normal text and a hidden tag.
 */
package com.galnoza.roulian.view.newadapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.GetSelectPromptRuleBean

class HuoDongRecomRecyclerViewAdapter :
        BaseQuickAdapter<GetSelectPromptRuleBean.Data.ContentItem, BaseViewHolder>(R.layout.item_recom_huo_dong) {
    /**
     * This is read only while a row binds, so after changing it the caller must rebind the
     * affected rows for the highlight to move; 0 highlights the first row.
     */
    var selectPosition = 0
    override fun convert(holder: BaseViewHolder, item: GetSelectPromptRuleBean.Data.ContentItem) {
        var name = item.name
        // Names longer than four characters are cut to four plus an ellipsis, e.g. ABCDEF shows as
        // ABCD..., while a name of exactly four stays whole.
        if (name.length > 4) {
            name = name.substring(0, 4)
            name = "$name..."
        }
        holder.getView<TextView>(R.id.categoryName).text = name
        if (holder.layoutPosition == selectPosition) {
            holder.getView<TextView>(R.id.categoryName).isSelected = true
            holder.getView<TextView>(R.id.categoryName).textSize = 17F
            holder.getView<TextView>(R.id.categoryName).setTypeface(null, Typeface.BOLD)
            holder.getView<View>(R.id.tag).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.categoryName).isSelected = false
            holder.getView<TextView>(R.id.categoryName).textSize = 14F
            holder.getView<TextView>(R.id.categoryName).setTypeface(null, Typeface.NORMAL)
            holder.getView<View>(R.id.tag).visibility = View.GONE
        }
    }
}
