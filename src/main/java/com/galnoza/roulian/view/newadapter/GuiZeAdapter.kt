/*
 * Shows each TieredPrice tier as one line in the form 满X减Y (spend X, get Y off), with both amounts
 * passed through StringUtil.wipeDoubleNumTwo before the text is joined.
 */
package com.galnoza.roulian.view.newadapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.TieredPrice
import com.galnoza.roulian.utils.StringUtil

class GuiZeAdapter : BaseQuickAdapter<TieredPrice, BaseViewHolder>(R.layout.item_gui_ze) {
    override fun convert(holder: BaseViewHolder, item: TieredPrice) {
        val fullAmount = StringUtil.wipeDoubleNumTwo(item.fullAmount)
        val discountAmount = StringUtil.wipeDoubleNumTwo(item.discountAmount)
        var text = holder.getView<TextView>(R.id.text)
        text.text = "满" + fullAmount + "减" + discountAmount
    }
}
