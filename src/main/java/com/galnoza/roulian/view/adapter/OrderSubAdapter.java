/*
 * Binds each order in the order list to a row showing the merchant, a status label and colour, the
 * payable total, up to three product images and the summed item quantity. The constructor builds
 * one click listener that dispatches on the clicked view's id to cancel, buy again, pay, or open
 * the order detail. Cancel, buy again and pay go through the owning OrderSubFragment. bindData
 * puts a ListenerData holding the order on each clickable view, and the listener reads it back
 * from the view tag. When isRefund is set, rows show a fixed completed status and a refund-total
 * label and hide all action buttons.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.OrderDetailActivity;
import com.galnoza.roulian.view.fragment.OrderSubFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderSubAdapter extends BaseRecyclerAdapter<OrderBean.Data> {
    /**
     * Single listener shared by every bound row, so each click must carry its own order through
     * the view tag rather than through adapter state.
     */
    private OnItemClickListener mListener;
    private OrderSubFragment mFragment;
    private boolean isRefund = false;//是否是找退款tab转过来的

    public OrderSubAdapter(Context context, List<OrderBean.Data> datas, int layoutId, OrderSubFragment fragment, boolean isRefund) {
        super(context, datas, layoutId);
        this.mFragment = fragment;
        this.isRefund = isRefund;
        mListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every view wired in bindData gets a ListenerData tag before its click listener
                // is set, so this cast finds the order that was bound to the row.
                ListenerData data = (ListenerData) view.getTag();
                switch (view.getId()) {
                    case R.id.cancelOrder://取消订单
                        // With no fragment attached, cancel, buy again and pay do nothing, while
                        // the row click below still opens the detail screen.
                        if (mFragment != null) {
                            mFragment.cancelOrder(data.getOrderCode(), position);
                        }
                        break;
                    case R.id.buyAgain://再次购买
                        if (mFragment != null) {
                            // Reordering is only allowed when the order's merchant code equals the
                            // logged-in merchant's code; otherwise a toast is shown and the click
                            // ends here.
                            if (!TextUtils.equals(UserInfoHelper.getMerchantInfo().getCode(), data.getData().getMerchantCode())) {
                                ToastUtil.showToast("该笔订单中的商品不属于登录店铺无法购买");
                                return;
                            }
                            mFragment.buyAgain(data.getData());
                        }
                        break;
                    case R.id.payNow://立即支付
                        if (mFragment != null) {
                            mFragment.clickToPay(data.getData());
                        }
                        break;
                    case R.id.rootP://订单item
                        OrderDetailActivity.startSelf(context, data.getOrderCode());
                        break;
                }
            }
        };
    }

    /**
     * Non-refund variant: rows show the real order status and keep their action buttons.
     */
    public OrderSubAdapter(Context context, List<OrderBean.Data> datas, int layoutId, OrderSubFragment fragment) {
        this(context, datas, layoutId, fragment,false);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final TextView merchantTv = holder.getView(R.id.orderNum);
        TextView statusTv = holder.getView(R.id.orderStatus);
        TextView count = holder.getView(R.id.count);
        TextView amountText = holder.getView(R.id.orderAmountText);
        TextView price = holder.getView(R.id.price);
        TextView buyAgain = holder.getView(R.id.buyAgain);
        TextView cancelOrder = holder.getView(R.id.cancelOrder);
        TextView payNow = holder.getView(R.id.payNow);
        View payingP = holder.getView(R.id.payingP);
        View rootP = holder.getView(R.id.rootP);
        ImageView picture1 = holder.getView(R.id.img1);
        ImageView picture2 = holder.getView(R.id.img2);
        ImageView picture3 = holder.getView(R.id.img3);
        final OrderBean.Data data = datas.get(position);
        merchantTv.setText("订单号 " + data.getOrderCode());
        merchantTv.setText(data.getMerchantName());
        // The cleaned status string drives both the label lookup and the pending-payment check
        // below, so both use the same form.
        String status = StringUtil.wipeDouble(data.getOrderStatus());
        if(isRefund){
            statusTv.setText("已完成");
            amountText.setText("退款总额：");
        }else{
            // The status must parse as an integer or Integer.valueOf throws; dividing by 10 turns
            // a code such as "20" into table index 2 for both the name and colour arrays.
            Integer index = Integer.valueOf(status)/10;
            statusTv.setText(Const.ORDER_STATUS_NAME[index]);
            statusTv.setTextColor(mResources.getColor(Const.ORDER_STATUS_COLOR[index]));//根据不同的状态设置不同的颜色
            amountText.setText("合计：");
        }
        price.setText("￥" + StringUtil.wipeDouble(data.getPayable()));
        // Rows awaiting payment show the payment group and hide buy again; every other status does
        // the reverse.
        if (Const.ORDER_STATUS_CODE[1].equals(status)) {//待支付
            payingP.setVisibility(View.VISIBLE);
            buyAgain.setVisibility(View.GONE);
        } else {
            payingP.setVisibility(View.GONE);
            buyAgain.setVisibility(View.VISIBLE);
        }
        List<OrderBean.Item> itemList = data.getItemList();
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(picture1);
        imageViews.add(picture2);
        imageViews.add(picture3);
        // All three image slots are hidden first, because a recycled row may still show images
        // from a previous order with more items.
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(View.GONE);
        }
        // Shows at most three images: with 5 items, slots 0 to 2 are filled; with 1 item, only
        // slot 0 becomes visible.
        for (int i = 0; i < (itemList.size() > 3 ? 3 : itemList.size()); i++) {
            OrderBean.Item item = itemList.get(i);
            ImageView imageView = imageViews.get(i);
            imageView.setVisibility(View.VISIBLE);
            GlideRequestOptionHelper.bindUrl(imageView, item.getDefaultImage(),
                    context, 2, null, transformAll);
        }
        // Quantities are summed with BigDecimal over all items, not just the three imaged ones, so
        // fractional amounts add exactly, e.g. 1.5 and 2 give 3.5.
        BigDecimal b = new BigDecimal("0");
        for (int i = 0; i < itemList.size(); i++) {
            OrderBean.Item item = itemList.get(i);
            String num = StringUtil.wipeDoubleNum(item.getNum());
            b =  b.add(new BigDecimal(num));
        }
        count.setText("共" + StringUtil.wipeDoubleNumTwo(b.toString()) + "件");
        ListenerData listenerData = new ListenerData();
        listenerData.setOrderCode(data.getOrderCode());
        listenerData.setData(data);
        cancelOrder.setTag(listenerData);
        // The lambda captures the position from this bind and passes it to the fragment along with
        // the tagged order.
        cancelOrder.setOnClickListener(view -> mListener.onItemClick(view, position));
        buyAgain.setTag(listenerData);
        buyAgain.setOnClickListener(view -> mListener.onItemClick(view, position));
        payNow.setTag(listenerData);
        payNow.setOnClickListener(view -> mListener.onItemClick(view, position));
        rootP.setTag(listenerData);
        rootP.setOnClickListener(view -> mListener.onItemClick(view, position));
        if(isRefund){
            cancelOrder.setVisibility(View.GONE);
            buyAgain.setVisibility(View.GONE);
            payNow.setVisibility(View.GONE);
        }else{
            cancelOrder.setVisibility(View.VISIBLE);
            // Repeats the pending-payment rule so buy again stays hidden for orders awaiting
            // payment after the refund branch is skipped.
            buyAgain.setVisibility(Const.ORDER_STATUS_CODE[1].equals(status) ? View.GONE : View.VISIBLE);
            payNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback used internally by the adapter's shared listener, given the clicked view and the
     * row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Tag payload tying a clickable view to its order; RefundAdapter also uses it and sets only
     * the code.
     */
    public static class ListenerData {
        private OrderBean.Data data;
        private String orderCode;

        public OrderBean.Data getData() {
            return data;
        }

        public void setData(OrderBean.Data data) {
            this.data = data;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
