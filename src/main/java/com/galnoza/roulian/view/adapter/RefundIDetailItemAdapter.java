/*
 * Binds each product line in a refund detail to a row with its image, composed name, a price equal
 * to the auxiliary price minus the member discount, the unit and ordered quantity. It also shows
 * the refunded amount when one is present. Non-standard goods show the refund weight in the
 * primary unit. All other goods show the refund count in the deputy unit.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 退款详情商品列表
 */
public class RefundIDetailItemAdapter extends BaseRecyclerAdapter<RefundDetailBean.Item> {

    public RefundIDetailItemAdapter(Context cxt, List<RefundDetailBean.Item> list, int layoutId) {
        super(cxt, list, layoutId);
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
        GlideRequestOptionHelper.bindUrl(goodsPic, item.getGoodsDefaultImage(),
                context, 2, null, transformAll);
        CalGoodsNameBean nameBean = new CalGoodsNameBean();
        nameBean.setName(item.getGoodsName());
        nameBean.setSalesPromotionTitle(item.getGoodsOtherName());
        nameBean.setBrandName(item.getBrandName());
        nameBean.setSpecDesc(item.getGoodsSpec());
        GalnoZaHelper.setGoodsName(goodsName, nameBean);
        // The gift description slot in this layout is never used for refund lines, so it is kept
        // INVISIBLE to preserve spacing.
        goodsDesc.setVisibility(View.INVISIBLE);//隐藏赠品描述文字
        String consWeightStr = StringUtil.wipeDouble(item.getAuxiliaryPrice());
        String memberPriceStr = StringUtil.wipeDouble(item.getMemberDiscount());
        // Both cleaned strings must parse as numbers or the BigDecimal constructor throws; e.g.
        // 12.5 and 2 yield 10.5, shown as is with no currency sign.
        BigDecimal consPrice = new BigDecimal(consWeightStr).subtract(new BigDecimal(memberPriceStr));
        price.setText(consPrice + "");//计算显示金额
        unit.setText(item.getDeputyUnit());
        count.setText("x" + StringUtil.wipeDouble(item.getNum()));
        String consNumStr = StringUtil.wipeDouble(item.getRefundNum());
        String consWeightStrCal = StringUtil.wipeDouble(item.getRefundWeight());
        // Only the exact string "false" counts as non-standard goods; any other value, including
        // null, takes the standard branch.
        if("false".equals(item.getStandardGoods())){//非标品
            // An empty refund weight hides the whole count and weight row rather than showing a
            // blank value.
            if(TextUtils.isEmpty(consWeightStrCal)){ //退货重量为空时隐藏
                countAndWeightP.setVisibility(View.GONE);
            }else{
                itemTitle.setText("退货重量: ");
                itemContent.setText(consWeightStrCal + item.getPrimaryUnit());
                countAndWeightP.setVisibility(View.VISIBLE);
            }
        }else{//标品
            // Same rule for standard goods: no refund count means the row is hidden.
            if(TextUtils.isEmpty(consNumStr)){
                countAndWeightP.setVisibility(View.GONE);
            }else{
                itemTitle.setText("退货数量: ");
                itemContent.setText(consNumStr + item.getDeputyUnit());
                countAndWeightP.setVisibility(View.VISIBLE);
            }
        }


    }
}
