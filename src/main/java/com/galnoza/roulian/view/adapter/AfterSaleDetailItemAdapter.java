/*
 * Binds each goods line of a refund detail: image, composed goods name, unit price after member
 * discount, secondary unit, quantity and the refunded amount. The name comes from copying four
 * item fields into a CalGoodsNameBean and passing it with the name view to
 * GalnoZaHelper.setGoodsName.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.RefundDetailBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class AfterSaleDetailItemAdapter extends BaseRecyclerAdapter<RefundDetailBean.Item> {


    public AfterSaleDetailItemAdapter(Context context, List<RefundDetailBean.Item> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView goodsPic = holder.getView(R.id.goodsPic);
        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView price = holder.getView(R.id.price);
        TextView unit = holder.getView(R.id.unit);
        TextView count = holder.getView(R.id.count);
        TextView itemTitle = holder.getView(R.id.itemTitle);
        TextView itemContent = holder.getView(R.id.itemContent);
        View countAndWeightP = holder.getView(R.id.countAndWeightP);
        RefundDetailBean.Item item = datas.get(position);
        GlideRequestOptionHelper.bindUrl(goodsPic, item.getGoodsDefaultImage(), context, 2, null, transformAll);
        CalGoodsNameBean goodsNameBean = new CalGoodsNameBean();
        goodsNameBean.setName(item.getGoodsName());
        goodsNameBean.setSalesPromotionTitle(item.getGoodsOtherName());
        goodsNameBean.setBrandName(item.getBrandName());
        goodsNameBean.setSpecDesc(item.getGoodsSpec());
        GalnoZaHelper.setGoodsName(goodsName, goodsNameBean);
        // INVISIBLE keeps the description line's space in the row, unlike GONE.
        goodsDesc.setVisibility(View.INVISIBLE);
        String auxiliaryPrice = StringUtil.wipeDouble(item.getAuxiliaryPrice());
        String memberDiscount = StringUtil.wipeDouble(item.getMemberDiscount());
        // BigDecimal keeps the subtraction exact: e.g. 0.3 minus 0.1 gives 0.2, where double
        // subtraction gives 0.19999999999999998.
        BigDecimal auxiliaryPriceBig = new BigDecimal(auxiliaryPrice);
        BigDecimal memberDiscountBig = new BigDecimal(memberDiscount);
        BigDecimal priceBig = auxiliaryPriceBig.subtract(memberDiscountBig);
        //商品价格（辅单位价格减会员优惠）、单位（辅单位）
        price.setText(priceBig + "");
        unit.setText(item.getDeputyUnit());
        String num = StringUtil.wipeDouble(item.getNum());
        count.setText("x" + num);
        countAndWeightP.setVisibility(View.VISIBLE);

        // The row's generic title and content pair carries the refunded fee with a yuan suffix.
        itemTitle.setText("售后金额: ");
        itemContent.setText(StringUtil.wipeDouble(item.getFee()) + "元");
    }
}
