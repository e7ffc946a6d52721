/*
 * Binds one cart line: the preferential price per deputy unit, the image, a storage label, the
 * goods name, the quantity, and a struck-through original price shown only when it is higher. Rows
 * whose cartNum is zero or less are still bound but their con container is hidden. The name comes
 * from goodsStandardName for smart-supply-chain merchants, otherwise from item.position and
 * GalnoZaHelper.
 */
package com.galnoza.roulian.view.newadapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.CalGoodsNameBean
import com.galnoza.roulian.bean.NewGetAddCarDetailBean
import com.galnoza.roulian.helper.GlideRequestOptionHelper
import com.galnoza.roulian.helper.GalnoZaHelper
import com.galnoza.roulian.helper.UserInfoHelper
import com.galnoza.roulian.utils.StringUtil
import java.math.BigDecimal

class SalesAdapter2 : BaseQuickAdapter<NewGetAddCarDetailBean.Data, BaseViewHolder>(R.layout.item_sales_detail2) {
    override fun convert(helper: BaseViewHolder, item: NewGetAddCarDetailBean.Data) {
        // The container is hidden for a zero or negative quantity and made visible again
        // otherwise, because holders are reused.
        if (item.cartNum<=0){
            helper.getView<ConstraintLayout>(R.id.con).visibility=View.GONE
        }else{
            helper.getView<ConstraintLayout>(R.id.con).visibility=View.VISIBLE
        }
        //售卖价格
        val price: TextView = helper.getView(R.id.price)
        // The price text has the form "￥<formatted preferentialPrice>/<deputyUnit>".
        price.text = "￥" + StringUtil.wipeDoubleNumTwo(item.preferentialPrice.toString()) + "/" + item.deputyUnit

        //进货单图片
        val goodsPic: ImageView = helper.getView(R.id.goodsPic)
        GlideRequestOptionHelper.bindUrl(goodsPic, item.defaultImage, context, 2, null)

        //属性
        val property: TextView = helper.getView(R.id.tv_property)
        // The label is first made visible and then hidden only for unknown codes: "1" is frozen,
        // "2" is chilled, "0" is room temperature. TextUtils.equals handles null, so a null
        // storageProperty also hides it.
        property.visibility = View.VISIBLE
        if (TextUtils.equals("1", item.storageProperty)){
            property.text = "冷冻"
        } else if (TextUtils.equals("2", item.storageProperty)){
            property.text = "冰鲜"
        } else if (TextUtils.equals("0", item.storageProperty)){
            property.text = "常温"
        } else {
            property.visibility = View.GONE
        }

        //商品名称
        val goodsName: TextView = helper.getView(R.id.goodsName)
        // A merchant with flag 1 sees the standard name. Any other merchant, or no merchant info,
        // gets a name composed from the bean built below.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().smartSupplyChain == 1) {
            goodsName.text = item.goodsStandardName
        } else {
            val calGoodsNameBean = CalGoodsNameBean()
            calGoodsNameBean.name = item.name
            calGoodsNameBean.salesPromotionTitle = item.salesPromotionTitle
            calGoodsNameBean.brandName = item.brandName
            calGoodsNameBean.specDesc = item.specDesc
            // A position of 1 shows the bare name. A null position or any other value lets
            // GalnoZaHelper.setGoodsName build the text from name, promotion title, brand and
            // spec.
            if(item?.position!=null){
                if(item?.position==1){
                    goodsName.text = item.name
                }else{
                    GalnoZaHelper.setGoodsName(goodsName, calGoodsNameBean)
                }

            }else{
                GalnoZaHelper.setGoodsName(goodsName, calGoodsNameBean)
            }
        }

        //商品数量
        val count: TextView = helper.getView(R.id.count)
        count.text ="x"+StringUtil.wipeDoubleNumTwo(item.cartNum.toString())

        //原价
        val preferentialPrice = StringUtil.wipeDouble(item.preferentialPrice)
        val price11 = StringUtil.wipeDouble(item.price)
        val priceP: TextView = helper.getView(R.id.oldPrice)
        if (BigDecimal(price11).compareTo(BigDecimal(preferentialPrice)) > 0) {
            // Assigning the flags replaces the paint's earlier flags with strike-through plus
            // anti-aliasing.
            priceP.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            priceP.text = "￥$price11/" + item.deputyUnit
            priceP.visibility = View.VISIBLE
        } else {
            priceP.visibility = View.GONE
        }
    }


}
