/*
 * Fills each account-book row with order code, creation time, a trade-type label and an amount.
 * The trade type, passed through StringUtil.wipeDouble, is parsed as an index into
 * Const.ACCOUNT_BOOK. Only a positive amount sets the status view activated, and the shown price
 * drops the minus sign.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.AccountBookBean;
import com.galnoza.roulian.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class AccountBookAdapter extends BaseRecyclerAdapter<AccountBookBean.Item> {


    public AccountBookAdapter(Context context, List<AccountBookBean.Item> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView orderNum = holder.getView(R.id.orderNum);
        TextView time = holder.getView(R.id.time);
        TextView price = holder.getView(R.id.price);
        TextView orderStatus = holder.getView(R.id.orderStatus);
        AccountBookBean.Item item = datas.get(position);
        orderNum.setText("订单号：" + item.getBizOrderCode());
        time.setText(item.getGmtCreate());
        String value = StringUtil.wipeDouble(item.getTotalFee());
        orderStatus.setText(Const.ACCOUNT_BOOK[Integer.valueOf(StringUtil.wipeDouble(item.getTradeType()))]);
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal zero = new BigDecimal("0");
        orderStatus.setActivated(bigDecimal.compareTo(zero) > 0);
        // E.g. if wipeDouble yields "-12.5", the price reads "12.5" and the status is not
        // activated; for "12.5" it is activated; zero is not.
        price.setText(value.replace("-",""));
    }
}
