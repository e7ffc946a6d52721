/*
 * Binds one goods item per row into a product card: rounded image, composed name, minimum-sale and
 * presale notes, price, stock, cart count and purchase limit. The merchant's smart supply chain
 * flag from UserInfoHelper drives both pricing and the cart badge. When the flag is 1, prices come
 * from the SKU list and the badge can show; otherwise the item's own preferential and list prices
 * apply and the badge stays hidden. Numeric fields arrive as strings and pass through
 * StringUtil.wipeDouble before they are shown or compared.
 */
package com.galnoza.roulian.view.newadapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.load.MultiTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.CalGoodsNameBean
import com.galnoza.roulian.bean.GoodsItemsBean
import com.galnoza.roulian.helper.GlideRequestOptionHelper
import com.galnoza.roulian.helper.GalnoZaHelper
import com.galnoza.roulian.helper.UserInfoHelper
import com.galnoza.roulian.utils.DensityUtil
import com.galnoza.roulian.utils.StringUtil

import java.math.BigDecimal

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class NewCategoryThreeProductAdapter : BaseQuickAdapter<GoodsItemsBean.Item, BaseViewHolder>(R.layout.item_three_category) {
    override fun convert(holder: BaseViewHolder, item: GoodsItemsBean.Item) {
        val pic: ImageView = holder.getView(R.id.goodsPic)
        val goodsName: TextView = holder.getView(R.id.goodsName)
        val goodsDesc: TextView = holder.getView(R.id.goodsDesc)
        val price: TextView = holder.getView(R.id.price)
        val unit: TextView = holder.getView(R.id.unit)
        val oldPrice: TextView = holder.getView(R.id.oldPrice)
        val limitText: TextView = holder.getView(R.id.limitText)
        val stockTV: TextView = holder.getView(R.id.stockTV)
        val llYuLayout: LinearLayoutCompat = holder.getView(R.id.ll_yu_layout)
        val tvYuInfo: TextView = holder.getView(R.id.tv_yu_info)
        val tvSaleNum: TextView = holder.getView(R.id.tv_sale_num)
        val defaultIMG: ImageView = holder.getView(R.id.default_img)
        val car: View = holder.getView(R.id.car)
        val carNum: TextView = holder.getView(R.id.carNum)
        val rootP: View = holder.getView(R.id.rootP)

        // The minimum-sale label shows only when the value converts to an integer above 1, as that
        // count followed by deputyUnit and a fixed suffix; toInt() throws if the wiped text is not
        // a whole number.
        if (!TextUtils.isEmpty(item.minSaleNum)) {
            val minSaleNum = StringUtil.wipeDouble(item.minSaleNum).toInt()
            if (minSaleNum > 1) {
                tvSaleNum.visibility = View.VISIBLE
                tvSaleNum.text = "${StringUtil.wipeDouble(item.minSaleNum).toInt()}${item.deputyUnit}起售"
            } else {
                tvSaleNum.visibility = View.GONE
            }
        } else {
            tvSaleNum.visibility = View.GONE
        }

        // The presale row is visible only when a presale rule exists, and its text is set only
        // then; without a rule, any earlier text stays but is hidden.
        if (item.goodsRulePresellDTO == null) {
            llYuLayout.visibility = View.GONE
        } else {
            llYuLayout.visibility = View.VISIBLE
        }
        if (item.goodsRulePresellDTO != null) {
            tvYuInfo.text = item.goodsRulePresellDTO.sendOutGoodsDesc
        }
        // The corner radius is six times the pixel value DensityUtil gives for 1dp, so it scales
        // with screen density.
        GlideRequestOptionHelper.bindUrl(pic, item.defaultImage, context, 2, null,
                MultiTransformation(RoundedCornersTransformation(DensityUtil.dip2px(context, 1F) * 6, 0, RoundedCornersTransformation.CornerType.ALL)))
        // GalnoZaHelper.setGoodsName produces the name view's text from these four fields, not
        // from item.name alone.
        val calGoodsNameBean = CalGoodsNameBean()
        calGoodsNameBean.setName(item.name)
        calGoodsNameBean.setSalesPromotionTitle(item.salesPromotionTitle)
        calGoodsNameBean.setBrandName(item.brandName)
        calGoodsNameBean.setSpecDesc(item.specDesc)

        GalnoZaHelper.setGoodsName(goodsName, calGoodsNameBean)

        // The promotion title is still bound, but this view is always hidden here.
        goodsDesc.text = item.salesPromotionTitle
        goodsDesc.visibility = View.GONE

        // When the flag is 1, prices come from the SKU list. With a null or empty list, price and
        // unit are left empty in this branch.
        if (UserInfoHelper.getMerchantInfo() != null
                && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            price.text = ""
            unit.text = ""
            if (item.getSkuInfos() != null) {
                val dataSkuInfos = item.getSkuInfos()
                if (!dataSkuInfos.isEmpty()) {
                    // Both trackers start at the first SKU; a single SKU shows its own
                    // preferential price and deputy unit.
                    var priceMaxSkuInfosDTO = item.getSkuInfos().get(0)
                    var priceMinSkuInfosDTO = item.getSkuInfos().get(0)
                    if (item.getSkuInfos().size <= 1) {
                        val preferentialPrice = StringUtil.wipeDouble(priceMaxSkuInfosDTO.getPreferentialPrice())
                        val deputyUnit = priceMaxSkuInfosDTO.getDeputyUnit()
                        price.setText(preferentialPrice)
                        unit.setText(deputyUnit)
                    } else {
                        // Finds the SKUs with the largest and smallest unitRatio. Strict
                        // comparisons keep the earliest SKU on ties, and every unitRatio must
                        // parse as a number or parseDouble throws.
                        for (i in 0 until item.getSkuInfos().size) {
                            if (java.lang.Double.parseDouble(StringUtil.wipeDouble(item.getSkuInfos().get(i).getUnitRatio())) > java.lang.Double.parseDouble(StringUtil.wipeDouble(priceMaxSkuInfosDTO.getUnitRatio()))) {
                                priceMaxSkuInfosDTO = item.getSkuInfos().get(i)
                            }
                            if (java.lang.Double.parseDouble(StringUtil.wipeDouble(item.getSkuInfos().get(i).getUnitRatio())) < java.lang.Double.parseDouble(StringUtil.wipeDouble(priceMinSkuInfosDTO.getUnitRatio()))) {
                                priceMinSkuInfosDTO = item.getSkuInfos().get(i)
                            }
                        }
                        // The range pairs the smallest-ratio SKU's price with the largest-ratio
                        // one's, e.g. ratios 1 and 10, prices reading 5 and 45 and units A and B
                        // give price 5 and unit text A~￥45/B.
                        val preferentialPrice = StringUtil.wipeDouble(priceMinSkuInfosDTO.getPreferentialPrice())
                        unit.setText(priceMinSkuInfosDTO.getDeputyUnit() + "~" + "￥" + StringUtil.wipeDouble(priceMaxSkuInfosDTO.getPreferentialPrice()) + "/" + priceMaxSkuInfosDTO.getDeputyUnit())
                        price.setText(preferentialPrice)
                        oldPrice.setVisibility(View.GONE)
                    }
                }
            }
        } else {
            val mPrice = StringUtil.wipeDouble(item.preferentialPrice)

            price.text = mPrice
            unit.text = item.deputyUnit

            val mPrice1 = StringUtil.wipeDouble(item.price)
            // BigDecimal throws unless both wiped prices are numeric. The struck-through list
            // price shows only when the preferential price is strictly lower, e.g. 8 against 10
            // shows ￥10, and equal prices hide it.
            if (BigDecimal(mPrice).compareTo(BigDecimal(mPrice1)) < 0) {
                oldPrice.visibility = View.VISIBLE
                oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                oldPrice.text = "￥$mPrice1"

            } else {
                oldPrice.visibility = View.GONE

            }
        }


        // The stock text is always set, but the view shows only when the wiped stock is non-empty
        // and GalnoZaHelper.isFirstThan returns false for stock against notificationNum.
        val availableStock = StringUtil.wipeDouble(item.availableStock)
        val notificationNum = StringUtil.wipeDouble(item.notificationNum)
        if (TextUtils.isEmpty(availableStock) || GalnoZaHelper.isFirstThan(availableStock, notificationNum)) {
            stockTV.visibility = View.GONE
        } else {
            stockTV.visibility = View.VISIBLE
        }
        stockTV.text = "库存：$availableStock"
        // The sold-out image shows only when the wiped stock is exactly the string 0.
        if (TextUtils.equals(availableStock, "0")) {
            defaultIMG.visibility = View.VISIBLE
        } else {
            defaultIMG.visibility = View.GONE
        }


        val isBuyLimit = StringUtil.wipeDouble(item.isBuyLimit)
        val buyLimitNum = StringUtil.wipeDouble(item.buyLimitNum)

        if (TextUtils.equals(availableStock, "0")) {
            defaultIMG.visibility = View.VISIBLE
        } else {
            defaultIMG.visibility = View.GONE
        }

        if (UserInfoHelper.getMerchantInfo() != null
                && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            // The cart badge shows only in smart supply mode with a positive count, and it is
            // capped: 1200 shows 999+ while 999 shows 999.
            if (item.getmTotalSpuNum() > 0) {
                carNum.visibility = View.VISIBLE
                if (item.getmTotalSpuNum() > 999) {
                    carNum.text = "999+"
                } else {
                    carNum.text = "" + item.getmTotalSpuNum()
                }
            } else {
                carNum.visibility = View.GONE
            }
        } else {
            carNum.visibility = View.GONE
        }

        // isLimitBuy decides from the wiped isBuyLimit value, and the label then embeds the wiped
        // buyLimitNum, e.g. 5 gives 限购5件.
        if (GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            limitText.text = "限购" + buyLimitNum + "件"
            limitText.visibility = View.VISIBLE
        } else {
            limitText.visibility = View.GONE
        }
    }
}
