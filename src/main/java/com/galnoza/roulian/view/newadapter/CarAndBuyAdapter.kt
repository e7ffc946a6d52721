/*
 * Binds each purchasable unit of a product to a row showing price, minimum sale, purchase limit,
 * stock and an editable quantity, and keeps the item's cartNum in step with the add button, delete
 * button and typed input. Each path that changes cartNum keeps it at or above zero and within
 * stock. When a limit applies, each path also keeps it within the purchase limit. Each bind
 * removes the TextWatcher left on a recycled EditText before setting text, so edits only reach the
 * item now bound.
 */
package com.galnoza.roulian.view.newadapter

import android.app.Activity
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.NewGetAddCarDetailBean
import com.galnoza.roulian.utils.StringUtil
import com.galnoza.roulian.utils.ToastUtil

class CarAndBuyAdapter :
    BaseQuickAdapter<NewGetAddCarDetailBean.Data, BaseViewHolder>(R.layout.item_car_and_buy, null) {
    /**
     * Applied to every row alike: any nonzero value marks every row container selected.
     */
    var position = 0
    /**
     * Grows only while it holds fewer views than the data list has items.
     */
    private val editTextList = ArrayList<EditText>()

    protected override fun convert(
        holder: BaseViewHolder,
        item: NewGetAddCarDetailBean.Data,
    ) {
        val avavilalbe = item.available
        // Anything not marked available with 1, null included, has its cart quantity reset to 0 on
        // each bind.
        if (null == avavilalbe || avavilalbe != 1)
            item.cartNum = 0
        val availableStock = item.availableStock
        holder.getView<ConstraintLayout>(R.id.firstCategoryP).isSelected = position != 0

        holder.getView<TextView>(R.id.money).text =
            "￥" + StringUtil.wipeDoubleNumTwo(item.preferentialPrice.toString()) + "/" + item.deputyUnit
        if (item.preferentialPrice.toDouble() < item.price.toDouble()) {
            holder.getView<TextView>(R.id.money2).visibility = View.VISIBLE
            //设置划线效果
            holder.getView<TextView>(R.id.money2).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            holder.getView<TextView>(R.id.money2).text =
                "￥" + StringUtil.wipeDoubleNumTwo(item.price.toString()) + "/" + item.deputyUnit
        } else {
            holder.getView<TextView>(R.id.money2).visibility = View.GONE
        }


        //起售数量
        if (item.minSaleNum > 1) {
            holder.getView<TextView>(R.id.qiShou).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.qiShou).text = item.minSaleNum.toString() +
                    "" + item.deputyUnit + "起售"

        } else {
            holder.getView<TextView>(R.id.qiShou).visibility = View.GONE
        }


        // A limit applies only when isBuyLimit is 0 and buyLimitNum is neither empty nor "0"; the
        // add button and the watcher use the same test.
        if (item.isBuyLimit != null && item.isBuyLimit == 0 && StringUtil.isNotEmpty(item.buyLimitNum) && item.buyLimitNum!="0") {
            holder.getView<TextView>(R.id.xianGou).text =
                "限购" + StringUtil.wipeDouble(item.buyLimitNum) + "件"

            holder.getView<TextView>(R.id.xianGou).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.xianGou).visibility = View.GONE
        }


        holder.getView<TextView>(R.id.kuCun).text =
            "库存:" + StringUtil.wipeDoubleNumTwo(availableStock.toString())
        // Zero or negative stock hides the quantity controls and shows the sold-out image.
        if (availableStock <= 0) {
            holder.getView<ImageView>(R.id.yiShouQing).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.lin).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.yiShouQing).visibility = View.GONE

            holder.getView<LinearLayout>(R.id.lin).visibility = View.VISIBLE

        }

        // Step for the add and delete buttons; overallSaleNum replaces the default of 1 when
        // present.
        var num = 1
        val numText = holder.getView<EditText>(R.id.numText)
        val delImg = holder.getView<ImageView>(R.id.delImg)
        (numText.getTag(R.id.numText) as? TextWatcher)?.let { numText.removeTextChangedListener(it) }

        // The old watcher was removed just above, and the new one is attached only later, so this
        // setText writes into no item.
        if (item.cartNum > 0 && availableStock > 0) {
            // A stored quantity above stock is cut down, e.g. cartNum 8 with stock 5 becomes 5.
            if (item.cartNum > availableStock) {
                item.cartNum = availableStock.toLong()
            }
            numText.visibility = View.VISIBLE
            delImg.visibility = View.VISIBLE
            numText.setText(item.cartNum.toString())
        } else {
            numText.visibility = View.GONE
            delImg.visibility = View.GONE
        }




        if (editTextList.size < data.size){
            editTextList.add(numText)
        }
        if (item.overallSaleNum != null) {
            num = item.overallSaleNum
        }
        holder.getView<ConstraintLayout>(R.id.firstCategoryP).setOnClickListener {
            //隐藏键盘
            val imm =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                holder.getView<ConstraintLayout>(R.id.firstCategoryP).windowToken,
                0
            )
        }
        holder.getView<ImageView>(R.id.delImg).setOnClickListener {
            // With cartNum 3 and step 2, one tap gives 1 and the next gives 0 rather than -1;
            // setText then runs the watcher, which hides the field and this button.
            item.cartNum = maxOf(0L, item.cartNum - num)
            numText.setText(item.cartNum.toString())
        }
        holder.getView<ImageView>(R.id.addImg).setOnClickListener {

            if (item.isBuyLimit != null &&  item.isBuyLimit == 0 && StringUtil.isNotEmpty(item.buyLimitNum) && item.buyLimitNum!="0") {
                // With cartNum 4, step 2 and limit 5, the sum 6 exceeds 5, so a toast shows and
                // nothing changes.
                if (((item.cartNum + num).toDouble()) > item.buyLimitNum.toDouble()) {
                    ToastUtil.showToast("本商品限购，剩余可购数量" + StringUtil.wipeDouble(item.buyLimitNum.toString()))
                    return@setOnClickListener
                }
            }
            // The limit is tested first, so when both bounds would be exceeded only the limit
            // toast appears.
            if ((item.cartNum + num).toDouble() > item.availableStock) {
                ToastUtil.showToast("库存不足")
                return@setOnClickListener
            }
            item.cartNum += num
            if (item.cartNum > 0 && numText.visibility == View.GONE) {
                delImg.visibility = View.VISIBLE
                numText.visibility = View.VISIBLE

            }
            numText.setText(item.cartNum.toString())
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // The setText below runs this method again; on that pass the text already equals
            // endnum, so no further rewrite happens.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                // Strips every non-digit, so typing "12a" yields "12".
                var endnum = str.replace("\\D".toRegex(), "")

                // An emptied field means quantity 0 but stays visible for further typing.
                if (StringUtil.isEmpty(endnum)){
                    item.cartNum = 0L
                    return
                }
                item.cartNum = endnum.toLong()


                // Stock is checked before the limit: with stock 10, limit 6 and input 12, cartNum
                // becomes 10 and then 6.
                if (endnum.toLong() > availableStock) {
                    ToastUtil.showToast("超过最大库存")
                    item.cartNum = availableStock.toLong()
                    endnum = StringUtil.wipeDouble(availableStock.toString())
                }

                if (item.isBuyLimit != null && item.isBuyLimit == 0 && StringUtil.isNotEmpty(item.buyLimitNum) && item.buyLimitNum!="0") {
                    if (endnum.toLong() > item.buyLimitNum.toDouble()) {
                        ToastUtil.showToast("本商品限购，剩余可购数量" + StringUtil.wipeDouble(item.buyLimitNum.toString()))
                        item.cartNum = item.buyLimitNum.toDouble().toLong()
                        endnum = StringUtil.wipeDouble(item.buyLimitNum)

                    }
                }

                // The field is rewritten only when stripping or clamping changed the text, with
                // the cursor placed after the last digit.
                if (str != endnum) {
                    numText.setText(endnum)
                    numText.setSelection(endnum.length)
                }
                // The field and delete button stay hidden until the add button brings the quantity
                // above zero.
                if (item.cartNum <= 0) {
                    numText.visibility = View.GONE
                    delImg.visibility = View.GONE

                }
            }
        }
        numText.addTextChangedListener(watcher)
        // Kept in the tag so the next bind of this view can remove it.
        numText.setTag(R.id.numText, watcher)
        val zhiLiang = holder.getView<TextView>(R.id.zhiLiang)
        if(data.size>0) {
            // The weight label is built from the first data item's ratios.
            if (item.nonStandard!=null &&  item.nonStandard == 0) {
                // For the first item, e.g. statisticalToPrimaryRatio 0.5 and unitRatio 2 give 1.0.
                var money = data[0].statisticalToPrimaryRatio * data[0].unitRatio
                var unit1 =
                    StringUtil.wipeDoubleNumTwo(money.toString())
                if (StringUtil.isNotEmpty(unit1)) {
                    if (holder.getLayoutPosition() == 0) {
                        //第一个
                        zhiLiang.text = "${unit1}KG" + "/" + item.deputyUnit
                        // Blanked when the label would read one KG per KG.
                        if (unit1 == "1" && "KG" == item.deputyUnit) {
                            zhiLiang.text = ""
                        }

                    } else {
                        // How many first-row units make one of this row's units, e.g. unitRatio 10
                        // against 2 gives 5.0.
                        var moneyT = item.unitRatio / data[0].unitRatio
                        var unit2 =
                            StringUtil.wipeDoubleNumTwo(moneyT.toString())
                        if (StringUtil.isNotEmpty(unit2)) {
                            zhiLiang.text =
                                "${unit1}KG" + "*" + unit2 + data[0].deputyUnit + "/" + item.deputyUnit
                        } else {
                            zhiLiang.text = ""
                        }
                    }

                } else {
                    zhiLiang.text = ""
                }
            }
        }
    }
    /**
     * Drops focus from each EditText gathered during binding.
     */
    fun clearFocusFromEditTexts() {
        for (editText in editTextList) {
            editText.clearFocus()
        }
    }


}
