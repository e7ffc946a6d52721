/*
 * Binds one goods category section per row: a title with a divider, hidden on the first row, above
 * a nested vertical list of that category's goods. Each bind builds a fresh non-scrolling layout
 * manager and a new product adapter, chosen by the merchant's smartSupplyChain flag, then fills it
 * with the row's goodsList. Taps on the cart buttons and item roots inside the nested list are
 * forwarded to the DialogItemListener2 given through setDialogItemListener, which returns the
 * adapter so calls can be chained.
 */
package com.galnoza.roulian.view.newadapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.GoodsItemsBean
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean
import com.galnoza.roulian.helper.UserInfoHelper
import com.galnoza.roulian.widget.DialogItemListener2

class NewCategoryThreeTitleAdapter(private var recycledViewPool : RecyclerView.RecycledViewPool ) : BaseQuickAdapter<ThreeCategoryGoodsBean.Data, BaseViewHolder>(R.layout.item_three_category_title_new, null){
    /**
     * Shared by every nested list's click handler and read only when a tap happens, so a listener
     * set after rows are bound still receives their clicks; while it is null, taps are ignored.
     */
    private var dialogItemListener: DialogItemListener2? = null
    fun setDialogItemListener(dialogItemListener: DialogItemListener2?): NewCategoryThreeTitleAdapter {
        this.dialogItemListener = dialogItemListener
        return this
    }
    override fun convert(holder: BaseViewHolder, item: ThreeCategoryGoodsBean.Data) {
        var categoryName=holder.getView<TextView>(R.id.categoryName)
        val view_1=holder.getView<View>(R.id.view_1)
        // The header of the first section is hidden. Both branches set visibility so a recycled
        // holder never keeps the state of its earlier row.
        if(holder.layoutPosition==0){
            categoryName.visibility=View.GONE
            view_1.visibility=View.GONE
        }else{
            categoryName.visibility=View.VISIBLE
            view_1.visibility=View.VISIBLE
        }
        categoryName.text=item.labelName
        var threeProductRecyclerView=holder.getView<RecyclerView>(R.id.threeProductRecyclerView)
        // Vertical scrolling is refused so the nested list lays out all of its goods and the outer
        // list does all the scrolling; disabling nested scrolling below serves the same purpose.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        threeProductRecyclerView.layoutManager=layoutManager
        threeProductRecyclerView.setHasFixedSize(true)
        threeProductRecyclerView.isNestedScrollingEnabled = false
        var adapter: BaseQuickAdapter<GoodsItemsBean.Item, BaseViewHolder>
        // A flag value of 1 selects NewCategoryThreeProductAdapter2. A null merchant or any other
        // value falls back to NewCategoryThreeProductAdapter.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().smartSupplyChain == 1) {
            adapter = NewCategoryThreeProductAdapter2()
        } else {
            adapter = NewCategoryThreeProductAdapter();
        }
        threeProductRecyclerView.adapter=adapter
        adapter.setNewInstance(item.goodsList as MutableList<GoodsItemsBean.Item>?)

        // Only children with these ids report taps to the handler registered below.
        adapter.addChildClickViewIds(R.id.car,R.id.car2,R.id.rootP)
        // The position is an index into the nested list. It matches item.goodsList because that
        // same list was handed to setNewInstance.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.car -> {
                    if (dialogItemListener != null) {
                        dialogItemListener!!.clickToAddCar(item.goodsList[position] as GoodsItemsBean.Item?)
                    }
                }
                // Both cart buttons pass the same goods item to clickToAddCar.
                R.id.car2 -> {
                    if (dialogItemListener != null) {
                        dialogItemListener!!.clickToAddCar(item.goodsList[position] as GoodsItemsBean.Item?)
                    }
                }
                R.id.rootP -> {
                    if (dialogItemListener != null) {
                        // A tap on the row root passes only the goods id to itemClick.
                        dialogItemListener!!.itemClick((item.goodsList[position] as GoodsItemsBean.Item).id)
                    }
                }
            }
        }
    }
}
