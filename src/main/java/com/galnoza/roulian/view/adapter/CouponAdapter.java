/*
 * Binds coupon rows in one of two modes chosen at construction. In list mode a row is activated
 * when its status is "0"; in select mode only available coupons are activated and clickable, and a
 * click passes the coupon to SelectCouponActivity when that is the hosting context.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.utils.DateUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.SelectCouponActivity;

import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponsBean.Data> {
    public static final int type_coupon_list = 1;
    public static final int type_coupon_select = 2;
    /**
     * Holds the mode; a value other than type_coupon_list or type_coupon_select skips both
     * branches in bindData, so a recycled row keeps its previous activated state.
     */
    private int type = type_coupon_list;
    private View.OnClickListener mListener;

    public CouponAdapter(Context context, List<CouponsBean.Data> datas, int layoutId, int type) {
        super(context, datas, layoutId);
        this.type = type;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponsBean.Data item = (CouponsBean.Data) v.getTag();
                switch (v.getId()) {
                    case R.id.itemP:
                        // Under any other host context the click is a no-op.
                        if (context instanceof SelectCouponActivity) {
                            ((SelectCouponActivity) context).clickUsableItem(item);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView usableTime = holder.getView(R.id.usableTime);
        TextView couponCondition = holder.getView(R.id.couponCondition);
        TextView couponAmount = holder.getView(R.id.couponAmount);
        View itemP = holder.getView(R.id.itemP);

        CouponsBean.Data item = datas.get(position);
        // Start and end times get "000" appended, turning seconds into milliseconds before
        // formatting, so "1234" becomes "1234000".
        usableTime.setText("使用期限：" + DateUtil.formatTimeStamp(item.getCouponStartTime() + "000", "yyyy-MM-dd HH:mm") + " - " + DateUtil.formatTimeStamp(item.getCouponEndTime() + "000", "yyyy-MM-dd HH:mm"));
        couponCondition.setText("满" + StringUtil.wipeDouble(item.getCouponUseCondition()) + "元立减");
        couponAmount.setText(StringUtil.wipeDouble(item.getCouponDiscountAmount()));

        if (type == type_coupon_select) {
            if ("1".equals(StringUtil.wipeDouble(item.getAvailable()))) {
                itemP.setActivated(true);
                itemP.setTag(item);
                itemP.setOnClickListener(mListener);
            } else {
                itemP.setActivated(false);
                itemP.setTag(null);
                itemP.setOnClickListener(null);
            }
        } else if (type == type_coupon_list) {
            // List mode attaches no listener, so these rows are display-only.
            if ("0".equals(StringUtil.wipeDouble(item.getStatus()))) {
                itemP.setActivated(true);
            } else {
                itemP.setActivated(false);
            }
        }
    }
}
