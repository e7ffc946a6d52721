/*
 * Binds each goods item on the sales detail screen to a row with its image, composed name, storage
 * tag, current price and unit. When the list price is higher than the price shown, the row also
 * shows a struck-through original price. The quantity shown is read from the hosting
 * SalesDetailActivity by goods id, so this adapter only works with that activity as its context.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.SalesDetailActivity;

import java.math.BigDecimal;
import java.util.List;

public class SalesAdapter extends BaseRecyclerAdapter<GoodsItemsBean.Item> {
    public SalesAdapter(Context context, List<GoodsItemsBean.Item> orderItems, int itemLayoutId) {
        super(context, orderItems, itemLayoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int pos) {
        ImageView goodsPic = holder.getView(R.id.goodsPic);
        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView price = holder.getView(R.id.price);
        TextView unit = holder.getView(R.id.unit);
        TextView count = holder.getView(R.id.count);
        TextView itemTitle = holder.getView(R.id.itemTitle);
        TextView itemContent = holder.getView(R.id.itemContent);
        TextView tv_property = holder.getView(R.id.tv_property);
        TextView oldPrice = holder.getView(R.id.oldPrice);
        View countAndWeightP = holder.getView(R.id.countAndWeightP);
        GoodsItemsBean.Item item = datas.get(pos);
        GlideRequestOptionHelper.bindUrl(goodsPic, item.getDefaultImage(),
                context, 2, null, transformAll);
        CalGoodsNameBean nameBean = new CalGoodsNameBean();
        nameBean.setName(item.getName());
        nameBean.setSalesPromotionTitle(item.getSalesPromotionTitle());
        nameBean.setBrandName(item.getBrandName());
        nameBean.setSpecDesc(item.getSpecDesc());
        GalnoZaHelper.setGoodsName(goodsName, nameBean);
        if(!StringUtil.isEmpty(item.getDeputyUnit())) {
            unit.setText(item.getDeputyUnit());
        }

        // The cast requires the adapter's context to be SalesDetailActivity; any other context
        // throws ClassCastException at bind time.
        count.setText("x" + StringUtil.wipeDoubleNumTwo(  ((SalesDetailActivity)context).getBuyCountByGoodsId(item.getId()) +""));
        // The refund count and weight row from the shared layout is never used here.
        countAndWeightP.setVisibility(View.GONE);
        //0常温  1冷冻  2冰鲜
        tv_property.setVisibility(View.VISIBLE);
        if (TextUtils.equals("1", item.getStorageProperty())) {
            //冷冻
            tv_property.setText("冷冻");
        } else if (TextUtils.equals("2", item.getStorageProperty())) {
            //冰鲜
            tv_property.setText("冰鲜");
        }else if (TextUtils.equals("0", item.getStorageProperty())) {
            //常温
            tv_property.setText("常温");
        }else {
            // Any storage value other than "0", "1" or "2", including null, hides the tag.
            tv_property.setVisibility(View.GONE);
        }
        String main_price = StringUtil.wipeDouble(item.getPreferentialPrice());
        String auxiliary_price = StringUtil.wipeDouble(item.getPreferentialPrice2());
        String original_price = StringUtil.wipeDouble(item.getPrice());

        // A non-empty second preferential price replaces the first as the displayed price, e.g. 18
        // and 15 show 15.
        if (!TextUtils.isEmpty(auxiliary_price)) {
            main_price = auxiliary_price;
        }
        price.setText(main_price);

        unit.setText(item.getDeputyUnit());

        // The original price is shown only when it exceeds the displayed price, e.g. 20 against 15
        // shows it, 15 against 15 hides it; main_price must parse as a number whenever
        // original_price is non-empty.
        if (!TextUtils.isEmpty(original_price) && new BigDecimal(original_price).compareTo(new BigDecimal(main_price)) > 0) {

            // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
            // set again alongside the strike-through.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            oldPrice.setText("￥" + original_price + "/" + item.getDeputyUnit());
            oldPrice.setVisibility(View.VISIBLE);
        } else {
            oldPrice.setVisibility(View.GONE);
        }
    }
}
