/*
 * Shows each coupon on a goods detail page as one text line, "满" followed by the spending
 * threshold, then "减" followed by the discount, for example "满100减10", joined directly from the
 * coupon's two getters.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.GoodsDetailBean;

import java.util.List;

public class GoodsDetailTopCouponAdapter extends BaseRecyclerAdapter<GoodsDetailBean.CouponInfo> {
    public GoodsDetailTopCouponAdapter(Context context, List<GoodsDetailBean.CouponInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        GoodsDetailBean.CouponInfo info = (GoodsDetailBean.CouponInfo)datas.get(position);
        TextView content = holder.getView(R.id.content);

        content.setText("满" + info.getUseCondition() + "减" + info.getDiscountAmount());
    }
}
