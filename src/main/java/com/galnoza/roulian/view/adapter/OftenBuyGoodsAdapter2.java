/*
 * Binds each row of a goods list to one product record and fills in its picture, name, storage
 * label, promotion or presale band, price, purchase limits and cart quantity controls. Each row is
 * a Data item that pairs the record with a selection flag. The constructor's position argument
 * picks a display mode that changes which controls appear: 1, 2 or any other value. In mode 2,
 * when the merchant's smart supply chain value is 1, a single cart view replaces the plus and
 * minus buttons. Every tappable view in a row shares one click listener and carries a freshly
 * built ListenerData tag, so the listener learns the item, its limits and its cart count from the
 * tag alone.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows live in the inherited datas list as Data items, and bindData reads them by adapter
 * position.
 */
public class OftenBuyGoodsAdapter2 extends BaseRecyclerAdapter<OftenBuyGoodsAdapter2.Data> {

    /**
     * One handler serves every tappable view of every row, so it can tell rows apart only through
     * the ListenerData tag on the clicked view.
     */
    private View.OnClickListener mListener;
    /**
     * Display mode from the constructor: bindData tests for 1 and 2 and treats any other value as
     * the default layout.
     */
    private int positionNum;

    /**
     * Only read in mode 2, where it shows or hides both selection views; a change takes effect
     * only when rows are bound again.
     */
    public boolean selectBoolean = false;

    public OftenBuyGoodsAdapter2(Context context, List<Data> datas, int layoutId, View.OnClickListener listener, int position) {
        super(context, datas, layoutId);
        mListener = listener;
        positionNum = position;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        View selectBtn = holder.getView(R.id.select);
        View selectBtnP = holder.getView(R.id.selectBtn);
        // In mode 2 both selection views follow selectBoolean, and in every other mode they are
        // always visible.
        if (positionNum == 2) {
            if (selectBoolean) {
                selectBtn.setVisibility(View.VISIBLE);
                selectBtnP.setVisibility(View.VISIBLE);
            } else {
                selectBtn.setVisibility(View.GONE);
                selectBtnP.setVisibility(View.GONE);
            }
        } else {
            selectBtn.setVisibility(View.VISIBLE);
            selectBtnP.setVisibility(View.VISIBLE);
        }

        View subBtnTemp = holder.getView(R.id.subP);
        View subBtn2Temp = holder.getView(R.id.subP2);
        View addBtnTemp = holder.getView(R.id.addP);
        View conViewCar = holder.getView(R.id.conViewCar);
        TextView carNum = holder.getView(R.id.carNum);
        View sub1 = holder.getView(R.id.sub1);
        View add1 = holder.getView(R.id.add1);
        View add2 = holder.getView(R.id.add2);
        View carCountBtn = holder.getView(R.id.carCountBtn);
        View rootView = holder.getView(R.id.rootP);
        View mSaleOver = holder.getView(R.id.saleOver);
        View mNoSale = holder.getView(R.id.noSale);
        TextView symbol = holder.getView(R.id.qianFuHao);
        ImageView goodsPic = holder.getView(R.id.goodsPic);
        TextView limitText = holder.getView(R.id.limitText);
        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView stockNum = holder.getView(R.id.tv_stock);
        TextView price = holder.getView(R.id.price);
        TextView unit = holder.getView(R.id.unit);
        TextView oldPrice = holder.getView(R.id.oldPrice);
        TextView carCount = holder.getView(R.id.carCount);
        LinearLayoutCompat mYuInLayout = holder.getView(R.id.ll_yu_in_layout);
        TextView mYuInfo = holder.getView(R.id.tv_yu_info);
        LinearLayout mYuLayout = holder.getView(R.id.ll_yu_layout);
        TextView property = holder.getView(R.id.tv_property);
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        TextView buyNum = holder.getView(R.id.tv_buy_num);
        LinearLayout linAdd = holder.getView(R.id.linAdd);
        View viewZheGai = holder.getView(R.id.viewZheGai);
        LinearLayout mActivity = holder.getView(R.id.activity);
        TextView mHuoDongText = holder.getView(R.id.huoDongText);
        TextView mHuoDongText2 = holder.getView(R.id.huoDongText2);
        // The record must be non-null, because almost every following step dereferences it.
        Data data = datas.get(position);
        OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();

        // An activity name switches the row to the promotion band and hides the presale band;
        // without one, the presale line shows only when a presale object exists.
        if (StringUtil.isNotEmpty(recordBean.getActivityName())) {
            mActivity.setVisibility(View.VISIBLE);
            mYuLayout.setVisibility(View.GONE);
            // Names longer than 8 characters are cut to their first 8 followed by "...", so a
            // 10-character name keeps 8 characters and loses 2.
            if (recordBean.getActivityName().length() <= 8) {
                mHuoDongText.setText(recordBean.getActivityName());
            } else {
                mHuoDongText.setText(recordBean.getActivityName().substring(0, 8) + "...");
            }
            // At most the first two tiers are shown, each as a full-amount and discount pair. A
            // null or empty list clears the text so a recycled row does not keep an earlier item's
            // tiers.
            if (recordBean.getTieredPriceList() != null && !recordBean.getTieredPriceList().isEmpty()) {
                String str = "满" + StringUtil.wipeDouble(recordBean.getTieredPriceList().get(0).getFullAmount()) + "减" + StringUtil.wipeDouble(recordBean.getTieredPriceList().get(0).getDiscountAmount());
                if (recordBean.getTieredPriceList().size() > 1) {
                    str += " 满" + StringUtil.wipeDouble(recordBean.getTieredPriceList().get(1).getFullAmount()) + "减" + StringUtil.wipeDouble(recordBean.getTieredPriceList().get(1).getDiscountAmount());
                }
                mHuoDongText2.setText(str);
            } else {
                mHuoDongText2.setText("");
            }
        } else {
            mActivity.setVisibility(View.GONE);
            mYuLayout.setVisibility(View.VISIBLE);
            if (recordBean.getGoodsRulePresellDTO() != null) {//预售信息
                mYuInLayout.setVisibility(View.VISIBLE);
                mYuInfo.setText(recordBean.getGoodsRulePresellDTO().getSendOutGoodsDesc());
            } else {
                mYuInLayout.setVisibility(View.GONE);
            }
        }
        // Minimum-sale text appears only for a minimum above 1. The processed value must parse as
        // an int or Integer.valueOf throws. A minimum of 5 shows "5", then the unit, then the
        // starting-sale suffix.
        if (TextUtils.isEmpty(recordBean.getMinSaleNum()) || Integer.valueOf(StringUtil.wipeDouble(recordBean.getMinSaleNum())) <= 1) {
            saleNum.setVisibility(View.GONE);
        } else {
            saleNum.setVisibility(View.VISIBLE);
            saleNum.setText(String.valueOf(Integer.valueOf(StringUtil.wipeDouble(recordBean.getMinSaleNum()))) + recordBean.getUnit() + "起售");
            // When the minimum is shown and there is no presale data, the presale line is hidden
            // as well.
            if (recordBean.getGoodsRulePresellDTO() == null) {
                mYuInLayout.setVisibility(View.GONE);
            }
        }

        //  *  0-常温 1-冷冻 2-冰鲜
        property.setVisibility(View.VISIBLE);
        // Storage codes "1", "2" and "0" pick the frozen, chilled and ambient labels; any other
        // value, including null, hides the label.
        if (TextUtils.equals("1", recordBean.getStorageProperty())) {
            property.setText("冷冻");
        } else if (TextUtils.equals("2", recordBean.getStorageProperty())) {
            property.setText("冰鲜");
        } else if (TextUtils.equals("0", recordBean.getStorageProperty())) {
            property.setText("常温");
        } else {
            property.setVisibility(View.GONE);
        }

        selectBtn.setActivated(data.isSelected());
        GlideRequestOptionHelper.bindUrl(goodsPic, recordBean.getThumbnailUrl(), context, 2, null, transformAll);

        // buyLimitNum1 becomes the quantity cap: available stock when there is no limit, otherwise
        // the smaller of stock and limit. With stock 50 and limit 20 the cap is 20. With stock 10
        // and limit 20 it is 10, and equal values also take the stock branch. Both values are
        // truncated to int.
        String buyLimitNum = StringUtil.wipeDouble(recordBean.getBuyLimitNum());                        // 限购
        String total = StringUtil.wipeDouble(recordBean.getAvailableStock());                      // 可售数
        // The available stock must be numeric or parseDouble throws; totalD is later the upper
        // bound for adding to the cart.
        double totalD = Double.parseDouble(total);
        String isBuyLimit = recordBean.getIsBuyLimit();                                                          // 是否限购
        int buyLimitNum1;
        if (!GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            buyLimitNum1 = Double.valueOf(total).intValue();           // 没有限购
        } else {
            BigDecimal totalBig = new BigDecimal(total);
            BigDecimal limitBig = new BigDecimal(buyLimitNum);
            if (totalBig.compareTo(limitBig) > 0) {                                                            // 限购
                buyLimitNum1 = Double.valueOf(buyLimitNum).intValue();
            } else {
                buyLimitNum1 = Double.valueOf(total).intValue();
            }
        }
        if (!GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            limitText.setVisibility(View.GONE);
        } else {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText("限购" + buyLimitNum + "件");
        }
        // Mode 2 hides the limit and minimum-sale texts whatever the earlier branches decided, so
        // this block must stay after them.
        if (positionNum == 2) {
            limitText.setVisibility(View.GONE);
            saleNum.setVisibility(View.GONE);
        }

        goodsName.setText(recordBean.getSkuNameSpec());
        // goodsDesc ends up visible only in mode 1 with a non-empty stock value. The stock view is
        // hidden on every path, because of the unconditional call that follows.
        if (!TextUtils.isEmpty(total)) {
            if (positionNum == 1) {
                stockNum.setVisibility(View.GONE);
                goodsDesc.setVisibility(View.VISIBLE);
            } else {
                stockNum.setVisibility(View.GONE);
                goodsDesc.setVisibility(View.GONE);
            }
        } else {
            stockNum.setVisibility(View.GONE);
            goodsDesc.setVisibility(View.GONE);
        }
        stockNum.setVisibility(View.GONE);
        // Math.round turns a stock of 12.6 into 13 for display.
        goodsDesc.setText("库存：" + Math.round(Double.valueOf(total)));
        stockNum.setText("库存：" + total);

        // The record id must parse as a long, or Long.valueOf throws.
        long goodsId = Long.valueOf(recordBean.getId());
        final String buyCount = StringUtil.wipeDoubleNum(recordBean.getSkuBuyCount());
        int buyCountNum = Double.valueOf(buyCount).intValue();
        // minNum acts as the quantity step in the checks below, and it must parse as an int.
        int minNum = Integer.valueOf(StringUtil.wipeDouble(recordBean.getOverallSaleNum()));

        // A new tag is built on every bind so a recycled view never carries an earlier row's data.
        // The over and limit flags and squId are set on it after it is attached, which is fine
        // because clicks arrive only after binding finishes.
        ListenerData listenerData = new ListenerData();
        listenerData.setPosition(position);
        listenerData.setGoodsId(goodsId);
        listenerData.setBuyLimitNumI(buyLimitNum1);
        listenerData.setMinSaleNumI(minNum);
        listenerData.setCarNumI(buyCountNum);
        listenerData.setSkuCode(recordBean.getSkuCode());

        //销售状态：0：下架，1：上架
        if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailable()))) {
            mNoSale.setVisibility(View.VISIBLE);
            mSaleOver.setVisibility(View.GONE);
            if (positionNum != 2)
                selectBtn.setBackgroundResource(R.drawable.ic_unselect_disable);
            else
                selectBtn.setBackgroundResource(R.drawable.selector_selected);
        } else if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailableStock()))) {
            mNoSale.setVisibility(View.GONE);
            mSaleOver.setVisibility(View.VISIBLE);
            if (positionNum != 2)
                selectBtn.setBackgroundResource(R.drawable.ic_unselect_disable);
            else
                selectBtn.setBackgroundResource(R.drawable.selector_selected);
        } else {
            mNoSale.setVisibility(View.GONE);
            mSaleOver.setVisibility(View.GONE);
            selectBtn.setBackgroundResource(R.drawable.selector_selected);
        }
        if (recordBean.getBuyCount() > 0) {
            buyNum.setVisibility(View.VISIBLE);
            // The purchase count is formatted with %d, so getBuyCount must return an integer type.
            buyNum.setText(String.format("买过%d次", recordBean.getBuyCount()));
        } else {
            buyNum.setVisibility(View.GONE);
        }
        // An empty click listener makes the cover clickable, so it takes the taps instead of
        // passing them to the controls behind it.
        if (viewZheGai != null)
            viewZheGai.setOnClickListener((View v1) -> {
            });

        // All five views share one tag instance and one listener, so the listener must tell the
        // actions apart by view id.
        subBtnTemp.setTag(listenerData);
        subBtnTemp.setOnClickListener(mListener);
        addBtnTemp.setTag(listenerData);
        addBtnTemp.setOnClickListener(mListener);
        carCountBtn.setTag(listenerData);
        carCountBtn.setOnClickListener(mListener);
        selectBtnP.setTag(listenerData);
        selectBtnP.setOnClickListener(mListener);
        rootView.setTag(listenerData);
        rootView.setOnClickListener(mListener);
        // Mode 2 with smart supply chain 1 hides the plus and minus controls and shows the cart
        // view. The price is the scope text with no currency symbol. squId comes from the first
        // child, so the child list must not be empty here.
        if (positionNum == 2 && UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            subBtnTemp.setVisibility(View.GONE);
            subBtn2Temp.setVisibility(View.GONE);
            addBtnTemp.setVisibility(View.GONE);
            conViewCar.setVisibility(View.VISIBLE);
            // The badge shows counts up to 999 as numbers, so 1200 becomes "999+" and 0 hides the
            // badge.
            if (recordBean.getmTotalSpuNum() > 0) {
                carNum.setVisibility(View.VISIBLE);
                if (recordBean.getmTotalSpuNum() > 999)
                    carNum.setText("999+");
                else
                    carNum.setText(recordBean.getmTotalSpuNum() + "");
            } else {
                carNum.setVisibility(View.GONE);
            }
            symbol.setVisibility(View.GONE);
            price.setText(recordBean.getPreferentialPriceTextScope());
            unit.setVisibility(View.VISIBLE);
            listenerData.setSquId(recordBean.getChildList().get(0).getSpuId());
            conViewCar.setTag(listenerData);
            conViewCar.setOnClickListener(mListener);
            oldPrice.setVisibility(View.GONE);
        } else if (positionNum == 1 && UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            subBtnTemp.setVisibility(View.VISIBLE);
            subBtn2Temp.setVisibility(View.VISIBLE);
            addBtnTemp.setVisibility(View.VISIBLE);
            conViewCar.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);
            String preferentialPrice = StringUtil.wipeDouble(recordBean.getPreferentialPrice());        // 优惠价
            String preferentialPrice2 = StringUtil.wipeDouble(recordBean.getPreferentialPrice2());        // 辅助优惠价
            String shopPrice = StringUtil.wipeDouble(recordBean.getPrice());   // 商品价格
            if (!data.isSelected() || TextUtils.isEmpty(preferentialPrice2)) {
                preferentialPrice2 = preferentialPrice;
            }

            symbol.setVisibility(View.VISIBLE);
            price.setText(preferentialPrice2);
            unit.setVisibility(View.VISIBLE);
            unit.setText(recordBean.getUnit());

            // The original price is struck through and shown only when it is greater than the
            // displayed price. With 12 against 10, the row shows "￥12" struck through. With equal
            // prices, the original is hidden.
            if (shopPrice != null && preferentialPrice != null) {
                BigDecimal shopPriceBig = new BigDecimal(shopPrice);
                BigDecimal preferentialPriceBig = new BigDecimal(preferentialPrice2);
                if (shopPriceBig.compareTo(preferentialPriceBig) > 0) {
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    oldPrice.setText("￥" + shopPrice);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }
            } else {
                oldPrice.setVisibility(View.GONE);
            }
            carCount.setText(StringUtil.wipeDoubleNumTwo(buyCount));

            // Minus is enabled only when one step can be removed without dropping below the
            // minimum. With a step of 3, a cart of 6 allows it and a cart of 5 does not.
            if (buyCountNum >= minNum * 2) {//购买数不小于起售量*2时可减
                subBtnTemp.setEnabled(true);
                sub1.setEnabled(true);
            } else {
                subBtnTemp.setEnabled(false);
                sub1.setEnabled(false);
            }

            // The stock check comes first, so when one more step would exceed both stock and cap,
            // only isOver is set. With a cart of 8, a step of 3 and stock of 10, 11 is over stock.
            // With a cart of 4, stock of 10 and a cap of 6, 7 is over the cap. The add buttons are
            // enabled only when a full step fits both.
            if (buyCountNum + minNum > totalD) {
                listenerData.setOver(true);
            } else if (buyCountNum + minNum > buyLimitNum1) {
                listenerData.setBuyLimit(true);
            } else {
                addBtnTemp.setEnabled(true);
                add1.setEnabled(true);
                add2.setEnabled(true);
            }
        } else {
            // Default layout: the same quantity rules as mode 1, but the price is always the
            // regular preferential price.
            subBtnTemp.setVisibility(View.VISIBLE);
            subBtn2Temp.setVisibility(View.VISIBLE);
            addBtnTemp.setVisibility(View.VISIBLE);
            conViewCar.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);
            String preferentialPrice = StringUtil.wipeDouble(recordBean.getPreferentialPrice());        // 优惠价
            String shopPrice = StringUtil.wipeDouble(recordBean.getPrice());   // 商品价格

            symbol.setVisibility(View.VISIBLE);
            price.setText(preferentialPrice);
            unit.setVisibility(View.VISIBLE);
            unit.setText(recordBean.getUnit());

            if (shopPrice != null && preferentialPrice != null) {
                BigDecimal shopPriceBig = new BigDecimal(shopPrice);
                BigDecimal preferentialPriceBig = new BigDecimal(preferentialPrice);
                if (shopPriceBig.compareTo(preferentialPriceBig) > 0) {
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    oldPrice.setText("￥" + shopPrice);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }
            } else {
                oldPrice.setVisibility(View.GONE);
            }
            carCount.setText(StringUtil.wipeDoubleNumTwo(buyCount));

            if (buyCountNum >= minNum * 2) {//购买数不小于起售量*2时可减
                subBtnTemp.setEnabled(true);
                sub1.setEnabled(true);
            } else {
                subBtnTemp.setEnabled(false);
                sub1.setEnabled(false);
            }

            if (buyCountNum + minNum > totalD) {
                listenerData.setOver(true);
            } else if (buyCountNum + minNum > buyLimitNum1) {
                listenerData.setBuyLimit(true);
            } else {
                addBtnTemp.setEnabled(true);
                add1.setEnabled(true);
                add2.setEnabled(true);
            }
        }
        // This runs after the price branches and overrides them. For off-shelf or sold-out rows in
        // mode 1 it disables every quantity button and shows the cover, while in other modes it
        // hides the cover. A layout without the cover view skips all of it.
        if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailable()))) {
            if (viewZheGai != null) {
                if (positionNum == 1) {
                    subBtnTemp.setEnabled(false);
                    sub1.setEnabled(false);
                    addBtnTemp.setEnabled(false);
                    add1.setEnabled(false);
                    add2.setEnabled(false);
                    viewZheGai.setVisibility(View.VISIBLE);
                } else
                    viewZheGai.setVisibility(View.GONE);
            }
        } else if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailableStock()))) {
            if (viewZheGai != null) {
                if (positionNum == 1) {
                    subBtnTemp.setEnabled(false);
                    sub1.setEnabled(false);
                    addBtnTemp.setEnabled(false);
                    add1.setEnabled(false);
                    add2.setEnabled(false);
                    viewZheGai.setVisibility(View.VISIBLE);
                } else
                    viewZheGai.setVisibility(View.GONE);
            }
        } else {
            if (viewZheGai != null)
                viewZheGai.setVisibility(View.GONE);
        }
    }

    /**
     * List item pairing a record with a selection flag; the flag drives the activated state and
     * the mode 1 price choice when the row is bound.
     */
    public static class Data {
        private boolean selected;
        private OftenBuyGoodsBean.DataBean.RecordBean recordBean;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public OftenBuyGoodsBean.DataBean.RecordBean getRecordBean() {
            return recordBean;
        }

        public void setRecordBean(OftenBuyGoodsBean.DataBean.RecordBean recordBean) {
            this.recordBean = recordBean;
        }
    }

    /**
     * Tag attached to a row's clickable views: a snapshot of the item's id, position, step, cap,
     * cart count and add-blocking flags, taken at bind time.
     */
    public static class ListenerData {
        private long goodsId;
        /**
         * Minimum step read from the record's overall sale number.
         */
        private int minSaleNumI;
        /**
         * The cap computed in bindData, the smaller of stock and purchase limit when a limit
         * applies.
         */
        private int buyLimitNumI;
        /**
         * Cart quantity at bind time, truncated to int.
         */
        private int carNumI;
        private int position;
        /**
         * Set when one more step would exceed available stock.
         */
        private boolean isOver;
        /**
         * Set only when stock allows one more step but the cap does not.
         */
        private boolean isBuyLimit;
        private String skuCode;
        /**
         * Filled only in the mode 2 smart supply chain branch; otherwise it stays null.
         */
        private String squId;

        public String getSquId() {
            return squId;
        }

        public void setSquId(String squId) {
            this.squId = squId;
        }

        public boolean isBuyLimit() {
            return isBuyLimit;
        }

        public void setBuyLimit(boolean buyLimit) {
            isBuyLimit = buyLimit;
        }

        public boolean isOver() {
            return isOver;
        }

        public void setOver(boolean over) {
            isOver = over;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getCarNumI() {
            return carNumI;
        }

        public void setCarNumI(int carNumI) {
            this.carNumI = carNumI;
        }

        public int getMinSaleNumI() {
            return minSaleNumI;
        }

        public void setMinSaleNumI(int minSaleNumI) {
            this.minSaleNumI = minSaleNumI;
        }

        public int getBuyLimitNumI() {
            return buyLimitNumI;
        }

        public void setBuyLimitNumI(int buyLimitNumI) {
            this.buyLimitNumI = buyLimitNumI;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }

}
