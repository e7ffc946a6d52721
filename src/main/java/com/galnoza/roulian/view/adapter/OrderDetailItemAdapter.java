/*
 * Binds each order line to a row showing its image, composed name, auxiliary price with the
 * secondary unit, ordered quantity and storage label. Each Data pairs an order item with its
 * order's status string. Status codes at indexes 3 and 4 of Const.ORDER_STATUS_CODE choose between
 * shipped and received figures. The item's standard-goods flag decides whether weight in the
 * primary unit is shown beside the count.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.utils.StringUtil;

import java.util.List;

public class OrderDetailItemAdapter extends BaseRecyclerAdapter<OrderDetailItemAdapter.Data> {

    public OrderDetailItemAdapter(Context context, List<Data> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView picView = holder.getView(R.id.goodsPic);
        TextView goodsNameText = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView price = holder.getView(R.id.price);
        TextView unit = holder.getView(R.id.unit);
        TextView count = holder.getView(R.id.count);
        TextView itemTitleText = holder.getView(R.id.itemTitle);
        TextView itemContentText = holder.getView(R.id.itemContent);
        TextView property = holder.getView(R.id.tv_property);
        View countAndWeightP = holder.getView(R.id.countAndWeightP);
        Data data = datas.get(position);
        OrderBean.Item item = data.getItem();
        GlideRequestOptionHelper.bindUrl(picView, item.getDefaultImage(), context, 2, null, transformAll);
        // The displayed name is assembled from goods name, promotion title, brand and spec by
        // GalnoZaHelper.setGoodsName rather than set directly.
        CalGoodsNameBean calGoodsNameBean = new CalGoodsNameBean();
        calGoodsNameBean.setName(item.getGoodsName());
        calGoodsNameBean.setSalesPromotionTitle(item.getSkuSalesPromotionTitle());
        calGoodsNameBean.setBrandName(item.getBrandName());
        calGoodsNameBean.setSpecDesc(item.getGoodsSpec());
        GalnoZaHelper.setGoodsName(goodsNameText, calGoodsNameBean);

        goodsDesc.setText(item.getSkuSalesPromotionTitle());
        // INVISIBLE keeps the description's layout space while hiding its text, unlike GONE.
        goodsDesc.setVisibility(View.INVISIBLE);

        String skuAuxiliaryPrice = StringUtil.wipeDouble(item.getAuxiliaryPrice());   // 商品价格
        String memberDiscount = StringUtil.wipeDouble(item.getMemberDiscount());

        // The price is the auxiliary price paired with the secondary unit, and the ordered count
        // is prefixed with "x".
        price.setText(StringUtil.wipeDoubleNumTwo(skuAuxiliaryPrice));
        unit.setText(item.getDeputyUnit());
        count.setText("x" + StringUtil.wipeDoubleNumTwo(item.getNum()));

        String receiveNum = StringUtil.wipeDouble(item.getReceiveNum());
        String receiveWeightStr = StringUtil.wipeDouble(item.getReceiveWeight());
        String consignNumStr = StringUtil.wipeDouble(item.getConsignNum());
        String consignWeightStr = StringUtil.wipeDouble(item.getConsignWeight());
        // Only the exact string "false" marks non-standard goods, which show count and weight. Any
        // other value, including null, is treated as standard and shows the count only.
        if ("false".equals(item.getStandardGoods())) {//true:标品，false：非标品
            // Index 3 shows shipped figures and index 4 shows received figures. Any other status
            // hides the line so a recycled row keeps no old numbers. Calling equals on the
            // constant lets a null status fall through to hidden.
            if (Const.ORDER_STATUS_CODE[3].equals(data.getOrderStatus())) {
                countAndWeightP.setVisibility(View.VISIBLE);
                itemTitleText.setText("发货数量 / 发货重量: ");
                itemContentText.setText(StringUtil.wipeDoubleNumTwo(consignNumStr) + item.getDeputyUnit() + " / " + StringUtil.wipeDoubleNumTwo(consignWeightStr) + item.getPrimaryUnit());
            } else if (Const.ORDER_STATUS_CODE[4].equals(data.getOrderStatus())) {
                countAndWeightP.setVisibility(View.VISIBLE);
                itemTitleText.setText("收货数量 / 收货重量: ");
                itemContentText.setText(StringUtil.wipeDoubleNumTwo(receiveNum) + item.getDeputyUnit() + " / " + StringUtil.wipeDoubleNumTwo(receiveWeightStr) + item.getPrimaryUnit());
            } else {
                countAndWeightP.setVisibility(View.GONE);
            }
        } else {
            if (Const.ORDER_STATUS_CODE[3].equals(data.getOrderStatus())) {
                countAndWeightP.setVisibility(View.VISIBLE);
                itemTitleText.setText("发货数量: ");
                itemContentText.setText(StringUtil.wipeDoubleNumTwo(consignNumStr) + item.getDeputyUnit());
            } else if (Const.ORDER_STATUS_CODE[4].equals(data.getOrderStatus())) {
                countAndWeightP.setVisibility(View.VISIBLE);
                itemTitleText.setText("收货数量: ");
                itemContentText.setText(StringUtil.wipeDoubleNumTwo(receiveNum) + item.getDeputyUnit());
            } else {
                countAndWeightP.setVisibility(View.GONE);
            }
        }

        //  *  0-常温 1-冷冻 2-冰鲜
        property.setVisibility(View.VISIBLE);
        // Storage codes "1", "2" and "0" pick the frozen, chilled and ambient labels; any other
        // value, including null, hides the label.
        if (TextUtils.equals("1", item.getStorage())) {
            property.setText("冷冻");
        } else if (TextUtils.equals("2", item.getStorage())) {
            property.setText("冰鲜");
        } else if (TextUtils.equals("0", item.getStorage())) {
            property.setText("常温");
        } else {
            property.setVisibility(View.GONE);
        }
    }

    /**
     * Row model for one order line; orderStatus is copied from the parent order so every line of
     * that order shows the same shipped or received view.
     */
    public static class Data {
        private String orderStatus;
        private OrderBean.Item item;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public OrderBean.Item getItem() {
            return item;
        }

        public void setItem(OrderBean.Item item) {
            this.item = item;
        }
    }

}
