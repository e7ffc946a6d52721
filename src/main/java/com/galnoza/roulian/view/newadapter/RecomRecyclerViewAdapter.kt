/*
 * Binds category tabs, each at least a quarter of the screen wide, with names cut to four
 * characters. Exactly one tab is highlighted. It is the one whose id equals positionString, or the
 * first row when positionString is empty. Callers change positionString and refresh the adapter to
 * move the highlight.
 */
package com.galnoza.roulian.view.newadapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.RecomGoodsPageBean
import com.galnoza.roulian.utils.StringUtil
import com.wuhenzhizao.titlebar.utils.ScreenUtils

class RecomRecyclerViewAdapter : BaseQuickAdapter<RecomGoodsPageBean.GgenerationSQLParamsBean.ModuleListBean, BaseViewHolder>(R.layout.item_recom){

    /**
     * Id of the selected module. Empty means no choice has been made, and row 0 is highlighted
     * instead.
     */
    var positionString=""
    override fun convert(holder: BaseViewHolder, item: RecomGoodsPageBean.GgenerationSQLParamsBean.ModuleListBean) {
        var name: String = item.name
        // Longer names keep their first four characters plus "...": "ABCDEFG" becomes "ABCD...".
        if (name.length > 4) {
            name = name.substring(0, 4)
            name = "$name..."
        }
        holder.getView<TextView>(R.id.categoryName).text =name
        // For example, a 1080-pixel-wide screen gives a minimum width of 270 pixels.
        holder.getView<ConstraintLayout>(R.id.firstCategoryP).minWidth=ScreenUtils.getScreenWidth(context)/4
        if (StringUtil.isNotEmpty(positionString)) {
            // A selected tab gets isSelected true, 17sp text and a visible tag. Any other tab gets
            // 14sp and a hidden tag. Every branch sets all three so recycled holders lose stale
            // styling.
            if (item.id == positionString) {
                holder.getView<TextView>(R.id.categoryName).isSelected = true
                holder.getView<TextView>(R.id.categoryName).textSize = 17f
                holder.getView<View>(R.id.tag).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.categoryName).isSelected = false
                holder.getView<TextView>(R.id.categoryName).textSize = 14f
                holder.getView<View>(R.id.tag).visibility = View.GONE
            }
        } else {
            // This fallback applies only while no id has been chosen.
            if (holder.layoutPosition ==0) {
                holder.getView<TextView>(R.id.categoryName).isSelected = true
                holder.getView<TextView>(R.id.categoryName).textSize = 17f
                holder.getView<View>(R.id.tag).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.categoryName).isSelected = false
                holder.getView<TextView>(R.id.categoryName).textSize = 14f
                holder.getView<View>(R.id.tag).visibility = View.GONE
            }
        }
    }
}
