/*
 * Binds each refund record to a row that reuses the order row layout, showing the merchant, a
 * status-specific amount label and colour, the refund total, up to three product images and the
 * total item count. All order action buttons are hidden. Only a row tap is handled: it opens the
 * refund detail screen for the record's code, passed through a ListenerData view tag.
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
import com.galnoza.roulian.view.RefundDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款列表
 */
public class RefundAdapter extends BaseRecyclerAdapter<RefundBean.Item> {


    /**
     * One listener instance is shared by all rows; the target record comes from each row's tag,
     * not from a captured position.
     */
    private View.OnClickListener mListener;

    public RefundAdapter(Context cxt, List<RefundBean.Item> list, int layoutId) {
        super(cxt, list, layoutId);
        mListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {

                    case R.id.rootP:
                        // Only rootP is wired to this listener, and its tag is always a
                        // ListenerData set in bindData, so the cast and getOrderCode hold.
                        OrderSubAdapter.ListenerData data = (OrderSubAdapter.ListenerData) view.getTag();
                        RefundDetailActivity.startSelf(cxt, data.getOrderCode());
                        break;
                }

            }
        };
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final TextView merchantTv = holder.getView(R.id.orderNum);
        TextView statusTv = holder.getView(R.id.orderStatus);
        TextView countTv = holder.getView(R.id.count);
        TextView amountText = holder.getView(R.id.orderAmountText);
        TextView priceTv = holder.getView(R.id.price);
        TextView buyAgain = holder.getView(R.id.buyAgain);
        TextView cancelOrder = holder.getView(R.id.cancelOrder);
        TextView payNow = holder.getView(R.id.payNow);
        TextView statusDesc = holder.getView(R.id.statusDesc);
        holder.getView(R.id.payingP);
        View rootP = holder.getView(R.id.rootP);
        ImageView picture1 = holder.getView(R.id.img1);
        ImageView picture2 = holder.getView(R.id.img2);
        ImageView picture3 = holder.getView(R.id.img3);
        RefundBean.Item item = datas.get(position);
        merchantTv.setText("退款单编号 " + item.getCode());
        merchantTv.setText(item.getMerchantName());

        // Three refund states each set their own label, colour and description; a status that
        // matches none of them leaves these views as they were.
        if(item.getStatus().equals(Const.REFUND_STATUS[1])){//退款中
            amountText.setText("退款中:");
            amountText.setTextColor(mResources.getColor(R.color._FF9147));
            statusDesc.setVisibility(View.GONE);
        }else if(item.getStatus().equals(Const.REFUND_STATUS[2])){//已退款
            amountText.setText("已退款:");
            amountText.setTextColor(mResources.getColor(R.color._ABCF37));
            statusDesc.setVisibility(View.VISIBLE);
            // For completed refunds the description names where the money was returned.
            statusDesc.setText("退回方式: " + item.getRefundRecvAccout());
        }else if(item.getStatus().equals(Const.REFUND_STATUS[3])){//退款失败
            amountText.setText("退款失败:");
            amountText.setTextColor(mResources.getColor(R.color._F65466));
            statusDesc.setVisibility(View.VISIBLE);
            statusDesc.setText(mResources.getString(R.string.refund_fail_reason));
        }
        statusTv.setText("已完成");


        priceTv.setText("￥" + StringUtil.wipeDouble(item.getTotalFee()));
        List<RefundBean.ItemInfo> itemList = item.getItemInfoList();
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(picture1);
        imageViews.add(picture2);
        imageViews.add(picture3);
        int totalCount = 0;
        // Hides only the unused slots, starting after the last item, e.g. 1 item makes slots 1 and
        // 2 INVISIBLE; with three or more items the loop does nothing. INVISIBLE keeps the row
        // width steady.
        for (int i = itemList.size(); i < 3; i++) {
            imageViews.get(i).setVisibility(View.INVISIBLE);
        }
        // Every item counts toward the total, but only the first three get an image.
        for (int i = 0; i < itemList.size(); i++) {
            RefundBean.ItemInfo itemInfo = itemList.get(i);
            if(i < 3){
                ImageView imageView = imageViews.get(i);
                imageView.setVisibility(View.VISIBLE);
                GlideRequestOptionHelper.bindUrl(imageView, itemInfo.getGoodsDefaultImage(),
                        context, 2, null, transformAll);
            }
            // Each cleaned quantity must parse as an integer or Integer.valueOf throws, e.g. "2"
            // and "3" give a count of 5.
            totalCount += Integer.valueOf(StringUtil.wipeDouble(itemInfo.getNum()));
        }

        countTv.setText("共" + totalCount + "件");
        // Only the refund code is stored, since the row click needs nothing else.
        OrderSubAdapter.ListenerData listenerData = new OrderSubAdapter.ListenerData();
        listenerData.setOrderCode(item.getCode());
        rootP.setTag(listenerData);
        rootP.setOnClickListener(mListener);
        cancelOrder.setVisibility(View.GONE);
        buyAgain.setVisibility(View.GONE);
        payNow.setVisibility(View.GONE);

    }
}
