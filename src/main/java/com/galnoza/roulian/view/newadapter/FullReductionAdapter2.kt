/*
 * Binds one product record into an item_car2 row of a RecyclerView list. The owner sets
 * selectBoolean and tag before binding: selectBoolean shows the selection controls, tag 1 adds
 * rank badges to the first rows, and tag 2 adds a bought-count label. Merchant info from
 * UserInfoHelper picks one of two layouts. A merchant with smartSupplyChain 1 gets a cart icon
 * with a total-count badge and a price range text, and any other merchant gets per-unit prices and
 * a quantity stepper. Holders are recycled, so each view this code touches is set visible or gone
 * on every bind, not only when it is needed.
 */
package com.galnoza.roulian.view.newadapter

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.OftenBuyGoodsBean
import com.galnoza.roulian.helper.GlideRequestOptionHelper
import com.galnoza.roulian.helper.GalnoZaHelper
import com.galnoza.roulian.helper.UserInfoHelper
import com.galnoza.roulian.utils.DensityUtil
import com.galnoza.roulian.utils.StringUtil

import java.math.BigDecimal

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Both flags are plain fields read inside convert, so changing them after rows are shown takes
 * effect only when the rows are bound again, for example after notifyDataSetChanged.
 */
class FullReductionAdapter2 : BaseQuickAdapter<OftenBuyGoodsBean.DataBean.RecordBean, BaseViewHolder>(R.layout.item_car2) {
    var transformAll: Transformation<Bitmap>? = null
    var selectBoolean: Boolean = false
    /**
     * Any value other than 1 or 2 hides both the rank badge and the bought-count label.
     */
    var tag: Int = 0

    /**
     * All views are looked up by id first; the visibility decisions further down depend only on
     * the item, the two flags, layoutPosition and merchant info.
     */
    override fun convert(holder: BaseViewHolder, item: OftenBuyGoodsBean.DataBean.RecordBean) {
        val select: View = holder.getView(R.id.select)
        val selectBtn: View = holder.getView(R.id.selectBtn)
        if (selectBoolean) {
            select.visibility = View.VISIBLE
            selectBtn.visibility = View.VISIBLE
        } else {
            select.visibility = View.GONE
            selectBtn.visibility = View.GONE
        }
        val subP: View = holder.getView(R.id.subP)
        val subP2: View = holder.getView(R.id.subP2)
        val addP: View = holder.getView(R.id.addP)
        val conViewCar: View = holder.getView(R.id.conViewCar)
        val carNum: TextView = holder.getView(R.id.carNum)
        val sub1: View = holder.getView(R.id.sub1)
        val add1: View = holder.getView(R.id.add1)
        val add2: View = holder.getView(R.id.add2)
        val carCountBtn: View = holder.getView(R.id.carCountBtn)
        val rootP: View = holder.getView(R.id.rootP)
        var saleOver: View = holder.getView(R.id.saleOver)
        var noSale: View = holder.getView(R.id.noSale)
        val qianFuHao: TextView = holder.getView(R.id.qianFuHao)
        val goodsPic: ImageView = holder.getView(R.id.goodsPic)
        val reXiao: ImageView = holder.getView(R.id.reXiao)
        // The badge depends on the row's layoutPosition, not on the item: positions 0 to 4 get
        // re_xiao_1 to re_xiao_5, and position 5 hides the badge.
        if (tag == 1) {
            reXiao.visibility = View.VISIBLE
            if (holder.layoutPosition == 0) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_1)
            } else if (holder.layoutPosition == 1) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_2)
            } else if (holder.layoutPosition == 2) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_3)
            } else if (holder.layoutPosition == 3) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_4)
            } else if (holder.layoutPosition == 4) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_5)
            } else if (holder.layoutPosition == 5) {
                reXiao.visibility = View.GONE
            }
        } else {
            reXiao.visibility = View.GONE
        }
        var limitText: TextView = holder.getView(R.id.limitText)
        val goodsName: TextView = holder.getView(R.id.goodsName)
        val goodsDesc: TextView = holder.getView(R.id.goodsDesc)
        val tvStock: TextView = holder.getView(R.id.tv_stock)
        val price: TextView = holder.getView(R.id.price)
        val unit: TextView = holder.getView(R.id.unit)
        val oldPrice: TextView = holder.getView(R.id.oldPrice)
        val carCount: TextView = holder.getView(R.id.carCount)
        val llYuInLayout: LinearLayoutCompat = holder.getView(R.id.ll_yu_in_layout)//预售
        val tvYuInfo: TextView = holder.getView(R.id.tv_yu_info)
        val llYuLayout: LinearLayout = holder.getView(R.id.ll_yu_layout)//起售规格和预售
        val tvProperty: TextView = holder.getView(R.id.tv_property)
        val tvSaleNum: TextView = holder.getView(R.id.tv_sale_num)
        val tvBuyNum: TextView = holder.getView(R.id.tv_buy_num)
        val linAdd: LinearLayout = holder.getView(R.id.linAdd)



        llYuLayout.visibility = View.VISIBLE
        // The pre-sale strip shows the delivery description only when the item carries a presell
        // rule; the outer strip is always visible.
        if (item.goodsRulePresellDTO != null) {
            llYuInLayout.visibility = View.VISIBLE
            tvYuInfo.text = item.goodsRulePresellDTO.sendOutGoodsDesc
        } else {
            llYuInLayout.visibility = View.GONE
        }

        //起售规格
        if (!TextUtils.isEmpty(item.minSaleNum)) {
            val minSaleNumStr = StringUtil.wipeDouble(item.minSaleNum)
            if (minSaleNumStr.toInt() > 1) {
                tvSaleNum.visibility = View.VISIBLE
                val minSaleNumStr = StringUtil.wipeDouble(item.minSaleNum)
                tvSaleNum.text = "" + minSaleNumStr.toInt() + item.unit + "起售"
                if (item.goodsRulePresellDTO == null) {
                    llYuInLayout.visibility = View.GONE
                }
            } else {
                //小于2
                tvSaleNum.visibility = View.GONE
            }
        } else {
            tvSaleNum.visibility = View.GONE
        }
        //冷冻 冰鲜 常温
        tvProperty.visibility = View.VISIBLE
        // storageProperty codes 1, 2 and 0 map to frozen, chilled and ambient labels;
        // TextUtils.equals accepts null, so a missing or unknown code just hides the label.
        if (TextUtils.equals("1", item.storageProperty)) {
            tvProperty.text = "冷冻"
        } else if (TextUtils.equals("2", item.storageProperty)) {
            tvProperty.text = "冰鲜"
        } else if (TextUtils.equals("0", item.storageProperty)) {
            tvProperty.text = "常温"
        } else {
            tvProperty.visibility = View.GONE
        }



        // The corner radius is six density-scaled units, e.g. 18 px on a 3x screen, applied to all
        // four corners.
        GlideRequestOptionHelper.bindUrl(
                goodsPic,
                item.thumbnailUrl,
                context,
                2,
                null,
                MultiTransformation<Bitmap>(RoundedCornersTransformation(DensityUtil.dip2px(context, 1f) * 6, 0, RoundedCornersTransformation.CornerType.ALL))
        )
        var buyLimitNum: String?

        buyLimitNum = StringUtil.wipeDouble(item.buyLimitNum)
        var stock =
                StringUtil.wipeDouble(item.availableStock)
        stock.toDouble()
        val isBuyLineId = item.isBuyLimit
        if (!GalnoZaHelper.isLimitBuy(isBuyLineId)) {
            stock.toDouble()
        } else {
            if (BigDecimal(stock).compareTo(BigDecimal(buyLimitNum)) > 0) {
                buyLimitNum!!.toDouble()
            } else {
                stock.toDouble()
            }
        }

        //限购
        if (!GalnoZaHelper.isLimitBuy(isBuyLineId)) {
            limitText.visibility = View.GONE
        } else {
            limitText.visibility = View.VISIBLE
            limitText.text = "限购$buyLimitNum" + "件"
        }
        limitText.visibility = View.GONE
        tvSaleNum.visibility = View.GONE

        goodsName.text = item.skuNameSpec
        if (!TextUtils.isEmpty(stock)) {
            tvStock.visibility = View.GONE
        } else {
            tvStock.visibility = View.GONE
        }
        // goodsDesc and tvStock both show the stock text after the 库存 (stock) prefix, e.g. 库存：20.
        goodsDesc.setText("库存：$stock")
        tvStock.text = "库存：$stock"

        //sku
        val skuId = item.id!!
        var skuIdInt = skuId.toLong()
        val skuBuyCount: String = StringUtil.wipeDoubleNum(item.skuBuyCount)
        val skuCount: Int = skuBuyCount.toDouble().toInt()

        // overallSaleNum, not minSaleNum, sets the threshold used by the minus buttons at the end
        // of convert.
        val minSaleNumStr = StringUtil.wipeDouble(item.overallSaleNum)
        val minSaleNum = minSaleNumStr.toInt()

        // The checks run in order, so an item marked unavailable shows the noSale overlay even
        // when its stock is also 0; the selection background is the same in all three cases.
        if ("0" == StringUtil.wipeDouble(item.available)) {
            noSale.visibility = View.VISIBLE
            saleOver.visibility = View.GONE
            select.setBackgroundResource(R.drawable.selector_selected)

        } else if ("0" == StringUtil.wipeDouble(item.availableStock)) {
            noSale.visibility = View.GONE
            saleOver.visibility = View.VISIBLE
            select.setBackgroundResource(R.drawable.selector_selected)
        } else {
            noSale.visibility = View.GONE
            saleOver.visibility = View.GONE
            select.setBackgroundResource(R.drawable.selector_selected)
        }
        if (tag == 2) {
            // buyCount is converted to Int because %d needs an integer argument; a count of 3
            // gives 买过3次 (bought 3 times).
            if (item.buyCount > 0) {
                tvBuyNum.visibility = View.VISIBLE
                val buyCount = String.format("买过%d次", item.buyCount.toInt())
                tvBuyNum.text = buyCount
            } else {
                tvBuyNum.visibility = View.GONE
            }
        } else {
            tvBuyNum.visibility = View.GONE
        }
        // getMerchantInfo is null-checked before smartSupplyChain is read; with no merchant info,
        // the stepper layout is used.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().smartSupplyChain == 1) {
            subP.visibility = View.GONE
            subP2.visibility = View.GONE
            addP.visibility = View.GONE
            conViewCar.visibility = View.VISIBLE
            if (item.getmTotalSpuNum() > 0) {
                carNum.visibility = View.VISIBLE
                // Badge counts above 999 are capped: 1200 shows 999+, 42 shows 42, and 0 or less
                // hides the badge.
                if (item.getmTotalSpuNum() > 999) {
                    carNum.text = "999+"
                } else {
                    carNum.text = "" + item.getmTotalSpuNum()
                }

            } else {
                carNum.visibility = View.GONE
            }
            qianFuHao.visibility = View.GONE
            price.setText(item.preferentialPriceTextScope)
            unit.visibility = View.VISIBLE
            oldPrice.visibility = View.GONE
        } else {
            subP.visibility = View.VISIBLE
            subP2.visibility = View.VISIBLE
            addP.visibility = View.VISIBLE
            conViewCar.visibility = View.GONE
            carNum.visibility = View.GONE
            val preferentialStr: String? = StringUtil.wipeDouble(item.preferentialPrice)
            val priceStr: String? = StringUtil.wipeDouble(item.price)
            qianFuHao.visibility = View.VISIBLE
            price.text = preferentialStr
            unit.visibility = View.VISIBLE
            unit.text = item.unit
            // The struck-through original price appears only when it is strictly above the
            // preferential price, e.g. 12.5 against 10 shows ￥12.5, and equal prices hide it;
            // assigning flags replaces any paint flags set before.
            if ((priceStr != null && preferentialStr != null) && BigDecimal(priceStr).compareTo(BigDecimal(preferentialStr)) > 0) {
                oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                oldPrice.text = "￥" + priceStr
                oldPrice.visibility = View.VISIBLE
            } else {
                oldPrice.visibility = View.GONE
            }
            carCount.setText(StringUtil.wipeDoubleNumTwo(skuBuyCount))
            // Both minus controls are enabled only while the count is at least twice
            // overallSaleNum: with 3, a count of 6 enables them and 5 disables them; an
            // overallSaleNum of 0 leaves them enabled for any count of 0 or more.
            if (skuCount >= (minSaleNum * 2)) {
                subP.isEnabled = true
                sub1.isEnabled = true
            } else {
                subP.isEnabled = false
                sub1.isEnabled = false
            }
        }
    }


}
