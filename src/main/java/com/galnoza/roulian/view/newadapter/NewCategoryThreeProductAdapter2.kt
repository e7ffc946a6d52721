/*
 * Binds one goods item per row into a product card with an activity or presale note, image,
 * standard name, price, stock, cart count and divider. The merchant's smart supply chain flag
 * selects the pricing path. When the flag is 1, a preformatted price range is shown alone, and its
 * measured width picks one of two cart layouts. Otherwise a single price is shown with unit,
 * symbols and an optional struck-through list price. Both cart badges are filled identically, so
 * whichever layout is visible shows the same count.
 */
package com.galnoza.roulian.view.newadapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.MultiTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.GoodsItemsBean
import com.galnoza.roulian.helper.GlideRequestOptionHelper
import com.galnoza.roulian.helper.GalnoZaHelper
import com.galnoza.roulian.helper.UserInfoHelper
import com.galnoza.roulian.utils.CommonUtils
import com.galnoza.roulian.utils.DensityUtil
import com.galnoza.roulian.utils.StringUtil

import java.math.BigDecimal

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class NewCategoryThreeProductAdapter2 : BaseQuickAdapter<GoodsItemsBean.Item, BaseViewHolder>(R.layout.item_three_category2) {
    override fun convert(holder: BaseViewHolder, item: GoodsItemsBean.Item) {
        val pic: ImageView = holder.getView(R.id.goodsPic)
        val goodsName: TextView = holder.getView(R.id.goodsName)
        val goodsDesc: TextView = holder.getView(R.id.goodsDesc)
        val price: TextView = holder.getView(R.id.price)
        val xieGang: TextView = holder.getView(R.id.xieGang)
        val qianFuHao: TextView = holder.getView(R.id.qianFuHao)
        val unit: TextView = holder.getView(R.id.unit)
        val oldPrice: TextView = holder.getView(R.id.oldPrice)
        val limitText: TextView = holder.getView(R.id.limitText)
        val stockTV: TextView = holder.getView(R.id.stockTV)
        val llYuLayout: LinearLayoutCompat = holder.getView(R.id.ll_yu_layout)
        val tvYuInfo: TextView = holder.getView(R.id.tv_yu_info)
        val defaultIMG: ImageView = holder.getView(R.id.default_img)
        val activityLayout: LinearLayout = holder.getView(R.id.activity)

        var huoDongText: TextView = holder.getView(R.id.huoDongText)
        val carLayout: ConstraintLayout = holder.getView(R.id.carLayout)
        val carLayout2: ConstraintLayout = holder.getView(R.id.carLayout2)
        val car: View = holder.getView(R.id.car)
        val carNum: TextView = holder.getView(R.id.carNum)
        val carNum2: TextView = holder.getView(R.id.carNum2)
        val rootP: View = holder.getView(R.id.rootP)

        // A non-empty activity name takes precedence: the presale row is hidden even when a
        // presale rule exists.
        if (StringUtil.isNotEmpty(item.activityName)) {
            activityLayout.visibility = View.VISIBLE
            llYuLayout.visibility = View.GONE
            huoDongText.text = item.activityName
        } else {
            activityLayout.visibility = View.GONE
            if (item.goodsRulePresellDTO == null) {
                llYuLayout.visibility = View.GONE
            } else {
                llYuLayout.visibility = View.VISIBLE
            }
            if (item.goodsRulePresellDTO != null) {
                tvYuInfo.text = item.goodsRulePresellDTO.sendOutGoodsDesc
            }
        }


        GlideRequestOptionHelper.bindUrl(pic, item.defaultImage, context, 2, null,
                MultiTransformation(RoundedCornersTransformation(DensityUtil.dip2px(context, 1F) * 6, 0, RoundedCornersTransformation.CornerType.ALL)))
        goodsName.text = item.goodsStandardName

        goodsDesc.text = item.salesPromotionTitle
        goodsDesc.visibility = View.GONE

        // The first cart layout is the default, and only the smart supply branch may switch to the
        // second.
        carLayout.visibility = View.VISIBLE
        carLayout2.visibility = View.GONE

        if (UserInfoHelper.getMerchantInfo() != null
                && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {

            // preferentialPriceTextScope is shown as-is, and the unit, currency sign, slash and
            // old price are hidden so only that text appears.
            val mPrice=item.preferentialPriceTextScope

            price.text = mPrice

            unit.visibility = View.GONE
            qianFuHao.visibility = View.GONE
            xieGang.visibility = View.GONE
            oldPrice.visibility = View.GONE


            // Switch to the second cart layout when the price text is too wide for the space left
            var isChange = false
            if (StringUtil.isNotEmpty(mPrice)) {
                var width = price.paint.measureText(mPrice)
                // The space left is the screen width minus 250dp in pixels, compared with the
                // text's width under the price view's paint. For example, a 1080px screen where
                // 250dp is 750px leaves 330px, so a price measuring 400px switches layouts. When
                // no space is left at all, no switch happens.
                val left = CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(context, 250)
                if (left > 0) {
                    if (width > left) {
                        isChange = true
                    }
                }
            }
            if (isChange) {
                carLayout.visibility = View.GONE
                carLayout2.visibility = View.VISIBLE

            } else {
                carLayout.visibility = View.VISIBLE
                carLayout2.visibility = View.GONE
            }
        } else {
            // The unit, sign and slash are shown again here, undoing what a recycled smart supply
            // row hid.
            val mPrice = StringUtil.wipeDouble(item.preferentialPrice)

            unit.visibility = View.VISIBLE
            qianFuHao.visibility = View.VISIBLE
            xieGang.visibility = View.VISIBLE

            price.text = mPrice

            unit.text = item.deputyUnit

            val mPrice1 = StringUtil.wipeDouble(item.price)
            // BigDecimal throws unless both wiped prices are numeric. The list price shows struck
            // through only when the preferential price is strictly lower, e.g. 8 against 10 shows
            // ￥10.
            if (BigDecimal(mPrice).compareTo(BigDecimal(mPrice1)) < 0) {
                oldPrice.visibility = View.VISIBLE
                oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                oldPrice.text = "￥$mPrice1"

            } else {
                oldPrice.visibility = View.GONE
            }
        }


        val availableStock = StringUtil.wipeDouble(item.availableStock)
        val notificationNum = StringUtil.wipeDouble(item.notificationNum)
        // The stock text is always set, but the view is shown only for non-empty stock where
        // GalnoZaHelper.isFirstThan of stock against notificationNum is false.
        if (TextUtils.isEmpty(availableStock) || GalnoZaHelper.isFirstThan(availableStock, notificationNum)) {
            stockTV.visibility = View.GONE
        } else {
            stockTV.visibility = View.VISIBLE
        }
        stockTV.text = "库存：$availableStock"



        val isBuyLimit = StringUtil.wipeDouble(item.isBuyLimit)
        val buyLimitNum = StringUtil.wipeDouble(item.buyLimitNum)

        // This check uses the raw availableStock, so only the exact string 0 shows the sold-out
        // image.
        if (TextUtils.equals(item.availableStock, "0")) {
            defaultIMG.visibility = View.VISIBLE
        } else {
            defaultIMG.visibility = View.GONE
        }

        if (UserInfoHelper.getMerchantInfo() != null
                && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            // Both badges get the same value, capped at 999+ (e.g. 1200 shows 999+), and they show
            // only in smart supply mode with a positive count.
            if (item.getmTotalSpuNum() > 0) {
                carNum.visibility = View.VISIBLE
                carNum2.visibility = View.VISIBLE
                if (item.getmTotalSpuNum() > 999) {
                    carNum.text = "999+"
                    carNum2.text = "999+"
                } else {
                    carNum.text = "" + item.getmTotalSpuNum()
                    carNum2.text = "" + item.getmTotalSpuNum()
                }
            } else {
                carNum.visibility = View.GONE
                carNum2.visibility = View.GONE
            }
        } else {
            carNum.visibility = View.GONE
            carNum2.visibility = View.GONE
        }

        if (UserInfoHelper.getMerchantInfo() != null) {
            UserInfoHelper.getMerchantInfo().getSmartSupplyChain()
        }

        // The row's content is hidden only when available wipes to 0; any other wiped value keeps
        // it visible.
        if ("0" != StringUtil.wipeDouble(item.available)) {
            rootP.visibility = View.VISIBLE
        } else {
            rootP.visibility = View.GONE
        }

        // The divider under the row is hidden for the item at the last data index and shown for
        // all others.
        if (holder.layoutPosition == data.size - 1) {
            holder.getView<View>(R.id.line).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.line).visibility = View.VISIBLE

        }
    }
}
