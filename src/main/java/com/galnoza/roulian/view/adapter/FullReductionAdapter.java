/*
 * Binds one row of a goods list: a select indicator, a rank badge, the name, prices, stock,
 * purchase-limit and minimum-order labels, and a quantity stepper with add and subtract buttons.
 * bindData reads the RecordBean inside each Data item and works out three numbers: the most the
 * user may buy, the minimum-order step and the current cart count. It packs these with the goods
 * id and SKU code into a ListenerData, which it sets as the tag on each clickable view. All those
 * views share the listener given to the constructor, which tells rows apart by that tag.
 * positionNum, fixed at construction, picks the layout mode, while the public fields tag and
 * selectBoolean are only read at bind time, so changing them takes effect when rows are bound
 * again.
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

public class FullReductionAdapter extends BaseRecyclerAdapter<FullReductionAdapter.Data> {
    /**
     * Click handler shared by the stepper, cart button, select button, root view and cart icon of
     * every row; it must read the ListenerData tag to know which row and which limits apply.
     */
    private View.OnClickListener mListener;
    /**
     * Any value other than 1 or 2, including the default 0, hides both the rank badge and the
     * bought-count label.
     */
    public int tag = 0;//tag 1 显示热销角标
    //tag2 显示购买次数
    private int positionNum = 0;
    /**
     * Only read when positionNum is 2, where true shows the select indicator and its button on
     * every row and false hides both.
     */
    public boolean selectBoolean = false;

    public FullReductionAdapter(Context context, List<Data> datas, int layoutId, View.OnClickListener listener, int positionNum) {
        super(context, datas, layoutId);
        mListener = listener;
        this.positionNum = positionNum;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        View select = holder.getView(R.id.select);
        View selectBtn = holder.getView(R.id.selectBtn);
        if (positionNum == 2) {
            if (selectBoolean) {
                select.setVisibility(View.VISIBLE);
                selectBtn.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
                selectBtn.setVisibility(View.GONE);
            }
        } else {
            select.setVisibility(View.VISIBLE);
            selectBtn.setVisibility(View.VISIBLE);
        }


        View subP = holder.getView(R.id.subP);
        View subP2 = holder.getView(R.id.subP2);

        View addP = holder.getView(R.id.addP);

        View conViewCar = holder.getView(R.id.conViewCar);
        TextView carNum = holder.getView(R.id.carNum);

        View sub1 = holder.getView(R.id.sub1);
        View add1 = holder.getView(R.id.add1);

        View add2 = holder.getView(R.id.add2);

        View carCountBtn = holder.getView(R.id.carCountBtn);

        View rootP = holder.getView(R.id.rootP);

        View saleOver = holder.getView(R.id.saleOver);
        View noSale = holder.getView(R.id.noSale);

        TextView qianFuHao = holder.getView(R.id.qianFuHao);
        ImageView goodsPic = holder.getView(R.id.goodsPic);

        ImageView reXiao = holder.getView(R.id.reXiao);
        // Positions 0 to 4 map to re_xiao_1 through re_xiao_5, and positions 5 and later hide the badge.
        if (tag == 1) {
            reXiao.setVisibility(View.VISIBLE);
            if (position == 0) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_1);
            } else if (position == 1) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_2);
            } else if (position == 2) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_3);
            } else if (position == 3) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_4);
            } else if (position == 4) {
                reXiao.setBackgroundResource(R.mipmap.re_xiao_5);
            } else {
                reXiao.setVisibility(View.GONE);
            }
        } else {
            reXiao.setVisibility(View.GONE);
        }
        TextView limitText = holder.getView(R.id.limitText);

        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView stock = holder.getView(R.id.tv_stock);
        TextView price = holder.getView(R.id.price);
        TextView unit = holder.getView(R.id.unit);
        TextView oldPrice = holder.getView(R.id.oldPrice);

        TextView carCount = holder.getView(R.id.carCount);

        LinearLayoutCompat llYuInLayout = holder.getView(R.id.ll_yu_in_layout);
        TextView tvYuInfo = holder.getView(R.id.tv_yu_info);
        LinearLayout llYuLayout = holder.getView(R.id.ll_yu_layout);
        TextView tvProperty = holder.getView(R.id.tv_property);
        TextView tvSaleNum = holder.getView(R.id.tv_sale_num);
        TextView tvBuyNum = holder.getView(R.id.tv_buy_num);

        LinearLayout linAdd = holder.getView(R.id.linAdd);
        View zheGai = holder.getView(R.id.viewZheGai);

        // Each Data item must carry a non-null record, since its getters are called right away.
        Data data = datas.get(position);
        OftenBuyGoodsBean.DataBean.RecordBean recordBean = data.getRecordBean();

        llYuLayout.setVisibility(View.VISIBLE);
        // The pre-sale block shows the shipping description only when the record has a pre-sale
        // rule, and is hidden otherwise.
        if(recordBean.getGoodsRulePresellDTO()!=null){
            llYuInLayout.setVisibility(View.VISIBLE);
            tvYuInfo.setText(recordBean.getGoodsRulePresellDTO().getSendOutGoodsDesc());
        }else {
            llYuInLayout.setVisibility(View.GONE);
        }
        // For example, a minimum order of 3 with unit 箱 shows "3箱起售", while 1 or less hides the
        // label; Integer.valueOf throws if the normalised text is not a whole number.
        if (!TextUtils.isEmpty(recordBean.getMinSaleNum())) {//  起售数量 字段
            if (Integer.valueOf(StringUtil.wipeDouble(recordBean.getMinSaleNum())) > 1) {
                tvSaleNum.setVisibility(View.VISIBLE);
                tvSaleNum.setText(Integer.valueOf(StringUtil.wipeDouble(recordBean.getMinSaleNum())) + recordBean.getUnit() + "起售");
                if(recordBean.getGoodsRulePresellDTO()==null){
                    llYuInLayout.setVisibility(View.GONE);
                }
            } else {
                tvSaleNum.setVisibility(View.GONE);
            }
        } else {
            tvSaleNum.setVisibility(View.GONE);
        }
        tvProperty.setVisibility(View.VISIBLE);
        // 1 shows frozen, 2 chilled and 0 room temperature; any other value, null included, hides
        // the label.
        if (TextUtils.equals("1", recordBean.getStorageProperty())) {
            tvProperty.setText("冷冻");
        } else if (TextUtils.equals("2", recordBean.getStorageProperty())) {
            tvProperty.setText("冰鲜");
        } else if (TextUtils.equals("0", recordBean.getStorageProperty())) {
            tvProperty.setText("常温");
        } else {
            tvProperty.setVisibility(View.GONE);
        }
        // The activated state comes from Data.selected, while the background set further down
        // decides whether that state is drawn as selectable or as disabled.
        select.setActivated(data.isSelected());
        GlideRequestOptionHelper.bindUrl(goodsPic, recordBean.getThumbnailUrl(), context, 2, null, transformAll);
        //最大购买量
        String buyLimitNumStr = StringUtil.wipeDouble(recordBean.getBuyLimitNum());
        String availableStockStr = StringUtil.wipeDouble(recordBean.getAvailableStock());
        // Stock as a double, compared later against the cart count plus one minimum-order step to
        // decide whether adding would exceed stock.
        double notRealKC = Double.parseDouble(availableStockStr);
        Integer mMaxBuyCount = 0;
        String isBuyLimit = recordBean.getIsBuyLimit();
        // The most the user may buy is the stock when there is no purchase limit, and otherwise
        // the smaller of stock and limit.
        if (!GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            //无限购
            mMaxBuyCount = Double.valueOf(availableStockStr).intValue();
        } else {
            //有限购 ,哪个购买量的最小即为最大购买量
            //库存是否 ≤限购量
            //若库存≤限购量，库存为最大购买量
            BigDecimal kuCunBig = new BigDecimal(availableStockStr);
            BigDecimal xianGouBig = new BigDecimal(buyLimitNumStr);

            // With stock 10 and limit 5 the stock is larger, so 5 is used; with stock 3 and limit
            // 5, or both 5, the stock value is used; the result is truncated to an int.
            if (kuCunBig.compareTo(xianGouBig) > 0) {
                mMaxBuyCount = Double.valueOf(buyLimitNumStr).intValue();
            } else {
                mMaxBuyCount = Double.valueOf(availableStockStr).intValue();
            }
        }
        // A limit of 5 shows "限购5件"; the text uses the normalised limit string as it is.
        if (!GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            limitText.setVisibility(View.GONE);
        } else {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText("限购" + buyLimitNumStr + "件");
        }
        // Mode 2 overrides the two labels set above, so they never show there whatever the record
        // says.
        if (positionNum == 2) {
            limitText.setVisibility(View.GONE);
            tvSaleNum.setVisibility(View.GONE);
        }
        goodsName.setText(recordBean.getSkuNameSpec());

        // The stock label shows only in mode 1 and only when the stock text is not empty.
        if (!TextUtils.isEmpty(availableStockStr)) {
            if (positionNum == 1) {
                stock.setVisibility(View.VISIBLE);
            } else {
                stock.setVisibility(View.GONE);
            }

        } else {
            stock.setVisibility(View.GONE);
        }
        // goodsDesc shows the stock text in every mode, unlike the stock label, which is also
        // filled in every mode but only visible in mode 1.
        goodsDesc.setText("库存：" + availableStockStr);
        stock.setText("库存：" + availableStockStr);
        // Long.valueOf throws NumberFormatException if the record id is not numeric text.
        long goodsId = Long.valueOf(recordBean.getId());
        String skuBuyCount = StringUtil.wipeDoubleNum(recordBean.getSkuBuyCount());
        Integer skuBuyCountI = Double.valueOf(skuBuyCount).intValue();

        // The stepper step comes from overallSaleNum, not from the minSaleNum used for the label
        // above; it decides when subtract is enabled and whether one more step would exceed stock
        // or the limit.
        Integer minSaleNumI = Integer.valueOf(StringUtil.wipeDouble(recordBean.getOverallSaleNum()));


        // One ListenerData object is the tag of every clickable view in this row; the over-stock,
        // over-limit and spu id values set after setTag land on the same object, so the listener
        // still sees them.
        ListenerData listenerData = new ListenerData();
        listenerData.setPosition(position);
        listenerData.setGoodsId(goodsId);
        listenerData.setBuyLimitNumI(mMaxBuyCount);
        listenerData.setMinSaleNumI(minSaleNumI);
        listenerData.setCarNumI(skuBuyCountI);
        listenerData.setSkuCode(recordBean.getSkuCode());

        // "Not for sale" wins over "sold out": a record with available 0 shows the no-sale mark
        // even if its stock is also 0.
        if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailable()))) {
            noSale.setVisibility(View.VISIBLE);
            saleOver.setVisibility(View.GONE);
            if (positionNum != 2) {
                // Outside mode 2 the select indicator is drawn as disabled for rows that can't be
                // bought; mode 2 keeps the normal selector.
                select.setBackgroundResource(R.drawable.ic_unselect_disable);
            } else {
                select.setBackgroundResource(R.drawable.selector_selected);
            }

        } else if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailableStock()))) {
            noSale.setVisibility(View.GONE);
            saleOver.setVisibility(View.VISIBLE);
            if (positionNum != 2) {
                select.setBackgroundResource(R.drawable.ic_unselect_disable);
            } else {
                select.setBackgroundResource(R.drawable.selector_selected);
            }

        } else {
            noSale.setVisibility(View.GONE);
            saleOver.setVisibility(View.GONE);
            select.setBackgroundResource(R.drawable.selector_selected);
        }

        // Only tag 2 shows "买过N次", and only when the buy count is above zero; for example, 3 shows
        // "买过3次".
        if (tag == 2) {
            if (recordBean.getBuyCount() > 0) {
                tvBuyNum.setVisibility(View.VISIBLE);
                tvBuyNum.setText(String.format("买过%d次", recordBean.getBuyCount()));
            } else {
                tvBuyNum.setVisibility(View.GONE);
            }

        } else {
            tvBuyNum.setVisibility(View.GONE);
        }


        // Setting an empty click listener makes the overlay clickable, so taps on it are consumed
        // instead of reaching the stepper or the row beneath.
        if (zheGai != null) {
            zheGai.setOnClickListener(v -> {
            });
        }


        // Tags are set before the stepper enabled states are decided below, so the listener gets
        // this row's data whether or not a button ends up enabled.
        subP.setTag(listenerData);
        subP.setOnClickListener(mListener);

        addP.setTag(listenerData);
        addP.setOnClickListener(mListener);

        carCountBtn.setTag(listenerData);
        carCountBtn.setOnClickListener(mListener);

        selectBtn.setTag(listenerData);
        selectBtn.setOnClickListener(mListener);

        rootP.setTag(listenerData);
        rootP.setOnClickListener(mListener);

        // Smart-supply-chain merchants in mode 2 get a cart icon with a count badge instead of the
        // stepper; a count of 1200 shows "999+", and 0 or less hides the badge.
        if (positionNum == 2 && UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            subP.setVisibility(View.GONE);
            subP2.setVisibility(View.GONE);
            addP.setVisibility(View.GONE);
            conViewCar.setVisibility(View.VISIBLE);
            if (recordBean.getmTotalSpuNum() > 0) {
                carNum.setVisibility(View.VISIBLE);
                if (recordBean.getmTotalSpuNum() > 999) {
                    carNum.setText("999+");
                } else {
                    carNum.setText("" + recordBean.getmTotalSpuNum());
                }
            } else {
                carNum.setVisibility(View.GONE);
            }
            qianFuHao.setVisibility(View.GONE);
            // This mode shows a price-range text with no currency sign, and the unit view stays
            // visible with whatever text it held before.
            price.setText(recordBean.getPreferentialPriceTextScope());
            unit.setVisibility(View.VISIBLE);
            // The record must have at least one child, and the first must be a ChildListDTO; its
            // spu id goes into the shared tag before the cart icon gets its listener.
            listenerData.setSquId(((OftenBuyGoodsBean.DataBean.RecordBean.ChildListDTO) recordBean.getChildList().get(0)).getSpuId());
            conViewCar.setTag(listenerData);
            conViewCar.setOnClickListener(mListener);
            oldPrice.setVisibility(View.GONE);
        } else if (positionNum == 1 && UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            subP.setVisibility(View.VISIBLE);
            subP2.setVisibility(View.VISIBLE);
            addP.setVisibility(View.VISIBLE);
            conViewCar.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);

            // Mode 1 for smart-supply-chain merchants shows the stepper with the preferential
            // price and unit.
            String preferentialPriceStr = StringUtil.wipeDouble(recordBean.getPreferentialPrice());
            String priceStr = StringUtil.wipeDouble(recordBean.getPrice());

            qianFuHao.setVisibility(View.VISIBLE);
            price.setText(preferentialPriceStr);
            unit.setVisibility(View.VISIBLE);
            unit.setText(recordBean.getUnit());
            //  price原价  PreferentialPrice优惠价格
            if (priceStr != null && preferentialPriceStr != null) {
                BigDecimal oldPriceBig = new BigDecimal(priceStr);

                BigDecimal priceBig = new BigDecimal(preferentialPriceStr);

                // The original price is struck through only when it is higher; for example, price
                // 12.5 and preferential 10 show "￥12.5", while equal prices hide it.
                if (oldPriceBig.compareTo(priceBig) > 0) {
                    // setFlags replaces every paint flag with exactly anti-aliasing plus
                    // strike-through.
                    oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPrice.setText("￥" + priceStr);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }
            } else {
                oldPrice.setVisibility(View.GONE);
            }
            carCount.setText(StringUtil.wipeDoubleNumTwo(skuBuyCount));
            // Subtract is enabled only if removing one step still leaves at least one minimum
            // order: with a step of 2, a count of 4 enables it and a count of 3 disables it.
            if (skuBuyCountI >= minSaleNumI * 2) {
                // 移除数量≥起售量2倍，移除按钮可用
                subP.setEnabled(true);
                sub1.setEnabled(true);
            } else {
                subP.setEnabled(false);
                sub1.setEnabled(false);
            }
            // For example, with count 8 and step 2 the next total is 10, so stock 9 marks
            // over-stock; with stock 20 but a most-buyable count of 9 it marks over-limit; only
            // when neither applies are the add buttons enabled.
            if (skuBuyCountI + minSaleNumI > notRealKC) {//总购买量>库存时标记超库存
                listenerData.setOver(true);
            } else if (skuBuyCountI + minSaleNumI > mMaxBuyCount) {//总购买量>限购量时标记超限购
                listenerData.setBuyLimit(true);
            } else {
                addP.setEnabled(true);
                add1.setEnabled(true);
                add2.setEnabled(true);
            }

        } else {
            // Every other combination, including mode 2 without a smart-supply-chain merchant,
            // uses the same price and stepper rules as the mode-1 branch.
            subP.setVisibility(View.VISIBLE);
            subP2.setVisibility(View.VISIBLE);
            addP.setVisibility(View.VISIBLE);
            conViewCar.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);

            String preferentialPriceStr = StringUtil.wipeDouble(recordBean.getPreferentialPrice());
            String priceStr = StringUtil.wipeDouble(recordBean.getPrice());

            qianFuHao.setVisibility(View.VISIBLE);
            price.setText(preferentialPriceStr);
            unit.setVisibility(View.VISIBLE);
            unit.setText(recordBean.getUnit());
            //  price原价  PreferentialPrice优惠价格
            if (priceStr != null && preferentialPriceStr != null) {
                BigDecimal oldPriceBig = new BigDecimal(priceStr);

                BigDecimal priceBig = new BigDecimal(preferentialPriceStr);

                if (oldPriceBig.compareTo(priceBig) > 0) {
                    oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPrice.setText("￥" + priceStr);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }
            } else {
                oldPrice.setVisibility(View.GONE);
            }
            carCount.setText(StringUtil.wipeDoubleNumTwo(skuBuyCount));
            if (skuBuyCountI >= minSaleNumI * 2) {
                // 移除数量≥起售量2倍，移除按钮可用
                subP.setEnabled(true);
                sub1.setEnabled(true);
            } else {
                subP.setEnabled(false);
                sub1.setEnabled(false);
            }
            if (skuBuyCountI + minSaleNumI > notRealKC) {//总购买量>库存时标记超库存
                listenerData.setOver(true);
            } else if (skuBuyCountI + minSaleNumI > mMaxBuyCount) {//总购买量>限购量时标记超限购
                listenerData.setBuyLimit(true);
            } else {
                addP.setEnabled(true);
                add1.setEnabled(true);
                add2.setEnabled(true);
            }
        }

        // This runs after the stepper block, so in mode 1 it overrides any enabled state: rows not
        // for sale or sold out get all stepper controls disabled and the overlay shown, while
        // other modes only hide the overlay and keep the earlier enabled states.
        if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailable()))) {
            //不可售
            if (zheGai != null) {

                if (positionNum == 1) {
                    subP.setEnabled(false);
                    sub1.setEnabled(false);
                    addP.setEnabled(false);
                    add1.setEnabled(false);
                    add2.setEnabled(false);
                    zheGai.setVisibility(View.VISIBLE);
                } else {
                    zheGai.setVisibility(View.GONE);
                }


            }

        } else if ("0".equals(StringUtil.wipeDouble(recordBean.getAvailableStock()))) {
            //售完
            if (zheGai != null) {

                if (positionNum == 1) {
                    subP.setEnabled(false);
                    sub1.setEnabled(false);
                    addP.setEnabled(false);
                    add1.setEnabled(false);
                    add2.setEnabled(false);
                    zheGai.setVisibility(View.VISIBLE);
                } else {
                    zheGai.setVisibility(View.GONE);
                }

            }

        } else {
            //可售
            if (zheGai != null) {
                zheGai.setVisibility(View.GONE);
            }

        }


    }

    /**
     * The row data handed to the click listener through view tags: adapter position, cart count,
     * minimum-order step, most-buyable count, goods id and SKU code, plus flags set when one more
     * step would exceed stock or the limit.
     */
    public static class ListenerData {
        private int position;
        private int carNumI;
        private int minSaleNumI;
        private int buyLimitNumI;//最大购买量
        private long goodsId;
        private String skuCode;
        /**
         * Stays false when the over-stock flag is set, because the checks are exclusive and stock
         * is checked first.
         */
        private boolean isBuyLimit;//是不是超限制了
        private boolean isOver;//超库存
        /**
         * Only set in the mode-2 smart-supply-chain branch, from the first child's spu id;
         * otherwise it stays null.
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

    /**
     * A list item: the goods record plus a selection flag that bindData copies into the select
     * indicator's activated state, so changing it shows only after the row is bound again.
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
}
