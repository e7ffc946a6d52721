/*
 * Renders each refund record as a card showing its code, a status-based label, colour and note,
 * the total fee, up to three goods thumbnails and a summed item count. Tapping the card opens
 * AfterSaleDetailActivity with the record's code. The code is passed through an
 * OrderSubAdapter.ListenerData tag that the shared listener reads back. The order-action buttons
 * in the row are hidden, and the status text is fixed.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.RefundBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.AfterSaleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleAdapter extends BaseRecyclerAdapter<RefundBean.Item> {
    private View.OnClickListener mListener;

    public AfterSaleAdapter(Context context, List<RefundBean.Item> datas, int layoutId) {
        super(context, datas, layoutId);
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rootP gets this listener, so the tag is always the ListenerData set in
                // bindData.
                OrderSubAdapter.ListenerData data = (OrderSubAdapter.ListenerData) view.getTag();
                switch (view.getId()) {
                    case R.id.rootP:
                        AfterSaleDetailActivity.startSelf(context, data.getOrderCode());
                        break;
                }
            }
        };

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView orderNum = holder.getView(R.id.orderNum);
        TextView orderStatus = holder.getView(R.id.orderStatus);
        TextView count = holder.getView(R.id.count);
        TextView orderAmountText = holder.getView(R.id.orderAmountText);
        TextView price = holder.getView(R.id.price);
        TextView buyAgain = holder.getView(R.id.buyAgain);
        TextView cancelOrder = holder.getView(R.id.cancelOrder);
        TextView payNow = holder.getView(R.id.payNow);
        TextView statusDesc = holder.getView(R.id.statusDesc);
        View payingP = holder.getView(R.id.payingP);
        View rootP = holder.getView(R.id.rootP);
        ImageView img1 = holder.getView(R.id.img1);
        ImageView img2 = holder.getView(R.id.img2);
        ImageView img3 = holder.getView(R.id.img3);
        RefundBean.Item item = datas.get(position);
        orderNum.setText("售后单编号 " + item.getCode());
        //退款状态：退款中(1)、已退款(2)、退款失败(3)
        if (item.getStatus().equals(Const.REFUND_STATUS[1])) {
            orderAmountText.setText("退款中:");
            orderAmountText.setTextColor(mResources.getColor(R.color._FF9147));
            statusDesc.setVisibility(View.GONE);
        } else if (item.getStatus().equals(Const.REFUND_STATUS[2])) {
            orderAmountText.setText("已退款:");
            orderAmountText.setTextColor(mResources.getColor(R.color._ABCF37));
            statusDesc.setVisibility(View.VISIBLE);
            statusDesc.setText("退回方式: " + item.getRefundRecvAccout());
        } else if (item.getStatus().equals(Const.REFUND_STATUS[3])) {
            orderAmountText.setText("退款失败:");
            orderAmountText.setTextColor(mResources.getColor(R.color._F65466));
            statusDesc.setVisibility(View.VISIBLE);
            statusDesc.setText(mResources.getString(R.string.refund_fail_reason));
        }
        // The card's status always reads as completed, and the refund state is shown by the amount
        // label instead.
        orderStatus.setText("已完成");
        price.setText("￥" + StringUtil.wipeDouble(item.getTotalFee()));
        List<RefundBean.ItemInfo> itemInfoList = item.getItemInfoList();
        List<ImageView> imgStaList = new ArrayList<>();
        imgStaList.add(img1);
        imgStaList.add(img2);
        imgStaList.add(img3);
        // All three thumbnails are hidden first so a reused row does not keep images from a longer
        // list.
        for (ImageView imgSta : imgStaList) {
            imgSta.setVisibility(View.GONE);
        }
        int countNum = 0;
        for (int i = 0; i < itemInfoList.size(); i++) {
            RefundBean.ItemInfo itemInfo = itemInfoList.get(i);
            // Only the first three goods get a thumbnail, but every item's quantity is counted;
            // e.g. five goods with quantities 1, 2, 1, 3, 1 show three images and a total of 8.
            if (i < 3) {
                ImageView imageView = imgStaList.get(i);
                imageView.setVisibility(View.VISIBLE);
                GlideRequestOptionHelper.bindUrl(imageView, itemInfo.getGoodsDefaultImage(), context, 2, null, transformAll);
            }
            String num = StringUtil.wipeDouble(itemInfo.getNum());
            countNum += Integer.valueOf(num);
        }
        count.setText("共" + countNum + "件");
        OrderSubAdapter.ListenerData listenerData = new OrderSubAdapter.ListenerData();
        listenerData.setOrderCode(item.getCode());
        rootP.setTag(listenerData);
        rootP.setOnClickListener(mListener);
        // Cancel, buy-again and pay-now are never shown on a refund card.
        cancelOrder.setVisibility(View.GONE);
        buyAgain.setVisibility(View.GONE);
        payNow.setVisibility(View.GONE);
    }
}
