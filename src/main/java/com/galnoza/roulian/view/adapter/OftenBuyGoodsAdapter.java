/*
 * Binds each often-bought goods record to a list row: its labels, price, stock, purchase limits
 * and cart stepper state. The layout depends on the mode number passed to the constructor (2, 1 or
 * any other value). In modes 1 and 2 it also depends on the merchant's smart supply chain flag.
 * Each row wraps its record in Data, whose selected flag drives the select control and the mode-1
 * pricing. During binding, one ListenerData per row is filled with the row position, goods id,
 * cart count and limits. It becomes the tag of every clickable control, and all of them share the
 * single click listener from the constructor.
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
 * Rows are filled only in bindData, which reads the inherited datas list and context; every
 * visible piece of a row is set on each bind so that a recycled view carries nothing over from its
 * previous row.
 */
public class OftenBuyGoodsAdapter extends BaseRecyclerAdapter<OftenBuyGoodsAdapter.Data> {


    /**
     * Shared by every clickable control in every row; each click arrives at it from a view whose
     * tag is that row's ListenerData.
     */
    private View.OnClickListener mListener;
    /**
     * Display mode: 2 and 1 get dedicated branches in bindData; any other value falls through to
     * the default layout and pricing.
     */
    private int positionNum;
    /**
     * Read only in mode 2, where it shows or hides the select controls; other modes always show
     * them. A change reaches a row only when that row is next bound.
     */
    public boolean selectBoolean=false;
    public OftenBuyGoodsAdapter(Context context, List<OftenBuyGoodsAdapter.Data> datas, int layoutRes, View.OnClickListener listener, int num) {
        super(context, datas, layoutRes);
        mListener = listener;
        this.positionNum = num;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        View select = holder.getView(R.id.select);
        View selectBtn = holder.getView(R.id.selectBtn);
        if(positionNum==2){
            if(selectBoolean){
                select.setVisibility(View.VISIBLE);
                selectBtn.setVisibility(View.VISIBLE);
            }else {
                select.setVisibility(View.GONE);
                selectBtn.setVisibility(View.GONE);
            }
        }else {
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
        TextView limitText = holder.getView(R.id.limitText);
        TextView goodsName = holder.getView(R.id.goodsName);

        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView tvStock = holder.getView(R.id.tv_stock);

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
        LinearLayout linAdd=holder.getView(R.id.linAdd);
        View viewZheGai=holder.getView(R.id.viewZheGai);
        //满折
        LinearLayout activity=holder.getView(R.id.activity);
        TextView huoDongText=holder.getView(R.id.huoDongText);
        TextView huoDongText2=holder.getView(R.id.huoDongText2);
        // Every later step dereferences item, so each Data in the list must carry a non-null
        // record.
        Data data = datas.get(position);
        OftenBuyGoodsBean.DataBean.RecordBean item = data.getRecordBean();
        // In mode 2 the activity block and the presale block replace each other: a named activity
        // hides the presale layout entirely, otherwise presale shows. Other modes keep the presale
        // layout visible and add the activity block alongside it when present.
        if(positionNum==2){
            if(StringUtil.isNotEmpty(item.getActivityName())){
                activity.setVisibility(View.VISIBLE);
                llYuLayout.setVisibility(View.GONE);
                // Names longer than eight characters are cut to eight followed by "...", e.g. a
                // ten-character name keeps its first eight characters; names of eight or fewer are
                // shown whole.
                if(item.getActivityName().length() <= 8){
                    huoDongText.setText(item.getActivityName());
                } else {
                    huoDongText.setText(item.getActivityName().substring(0, 8) + "...");
                }
                // Only the first two tiers are rendered, each as a 满…减… pair built from the tier's
                // full and discount amounts through StringUtil.wipeDouble. With one tier the
                // second pair is omitted; with none the text is cleared so a recycled row shows no
                // stale tiers.
                if(item.getTieredPriceList()!=null && !item.getTieredPriceList().isEmpty()){
                    String textString="满"+StringUtil.wipeDouble(item.getTieredPriceList().get(0).getFullAmount())
                            +"减"+StringUtil.wipeDouble(item.getTieredPriceList().get(0).getDiscountAmount());
                    if(item.getTieredPriceList().size()>1){
                        textString = textString+" 满"+StringUtil.wipeDouble(item.getTieredPriceList().get(1).getFullAmount())
                                +"减"+StringUtil.wipeDouble(item.getTieredPriceList().get(1).getDiscountAmount());
                    }
                    huoDongText2.setText(textString);
                }else {
                    huoDongText2.setText("");
                }
            }else {
                activity.setVisibility(View.GONE);
                llYuLayout.setVisibility(View.VISIBLE);
                if(item.getGoodsRulePresellDTO()!=null){
                    llYuInLayout.setVisibility(View.VISIBLE);
                    tvYuInfo.setText(item.getGoodsRulePresellDTO().getSendOutGoodsDesc());
                }else {
                    llYuInLayout.setVisibility(View.GONE);
                }
            }
        }else {
            llYuLayout.setVisibility(View.VISIBLE);
            if(item.getGoodsRulePresellDTO()!=null){
                llYuInLayout.setVisibility(View.VISIBLE);
                tvYuInfo.setText(item.getGoodsRulePresellDTO().getSendOutGoodsDesc());
            }else {
                llYuInLayout.setVisibility(View.GONE);
            }

            if(StringUtil.isNotEmpty(item.getActivityName())){
                activity.setVisibility(View.VISIBLE);
                if(item.getActivityName().length() <= 8){
                    huoDongText.setText(item.getActivityName());
                } else {
                    huoDongText.setText(item.getActivityName().substring(0, 8) + "...");
                }

                if(item.getTieredPriceList()!=null && !item.getTieredPriceList().isEmpty()){
                    String textString="满"+StringUtil.wipeDouble(item.getTieredPriceList().get(0).getFullAmount())
                            +"减"+StringUtil.wipeDouble(item.getTieredPriceList().get(0).getDiscountAmount());
                    if(item.getTieredPriceList().size()>1){
                        textString = textString+" 满"+StringUtil.wipeDouble(item.getTieredPriceList().get(1).getFullAmount())
                                +"减"+StringUtil.wipeDouble(item.getTieredPriceList().get(1).getDiscountAmount());
                    }
                    huoDongText2.setText(textString);
                }else {
                    huoDongText2.setText("");
                }
            }else {
                activity.setVisibility(View.GONE);
            }
        }
        // The minimum-sale tag appears only when the value exceeds 1, e.g. 3 with unit 箱 gives
        // 3箱起售, while 1 or empty hides it. The result of StringUtil.wipeDouble must be an integer
        // string, or Integer.valueOf throws.
        if(!TextUtils.isEmpty(item.getMinSaleNum()) && Integer.valueOf(StringUtil.wipeDouble(item.getMinSaleNum()))>1){
            tvSaleNum.setVisibility(View.VISIBLE);
            tvSaleNum.setText(Integer.valueOf(StringUtil.wipeDouble(item.getMinSaleNum())) + item.getUnit() + "起售");
            if(item.getGoodsRulePresellDTO()==null) {
                llYuInLayout.setVisibility(View.GONE);
            }
        }else {
            tvSaleNum.setVisibility(View.GONE);
        }
        // Storage codes "1", "2" and "0" each map to a label; any other value, null included,
        // hides the tag.
        tvProperty.setVisibility(View.VISIBLE);
        if(TextUtils.equals("1", item.getStorageProperty())){
            tvProperty.setText("冷冻");
        }else if (TextUtils.equals("2", item.getStorageProperty())){
            tvProperty.setText("冰鲜");
        }else if (TextUtils.equals("0", item.getStorageProperty())){
            tvProperty.setText("常温");
        } else {
            tvProperty.setVisibility(View.GONE);
        }
        // The activated state carries the selection, so the select drawable assigned further down
        // can render it as checked or unchecked.
        select.setActivated(data.isSelected());

        GlideRequestOptionHelper.bindUrl(goodsPic, item.getThumbnailUrl(), context
                , 2, null, transformAll);
        // The stock string must parse as a number, or Double.parseDouble throws before the rest of
        // the row is bound.
        final String buyLimitNumStr = StringUtil.wipeDouble(item.getBuyLimitNum());
        final String availableStockStr = StringUtil.wipeDouble(item.getAvailableStock());
        final double availableStockNum = Double.parseDouble(availableStockStr);
        final String isBuyLimit = item.getIsBuyLimit();
        // maxBuyNum is the effective ceiling. Without an active limit it is the stock. With one it
        // is the smaller of stock and limit, compared through BigDecimal. E.g. stock 50 and limit
        // 10 give 10, while stock 5 and limit 10 give 5. intValue truncates, so 12.7 becomes 12.
        Integer maxBuyNum;
        if (!GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            maxBuyNum = Double.valueOf(availableStockStr).intValue();
        } else if (new BigDecimal(availableStockStr).compareTo(new BigDecimal(buyLimitNumStr)) > 0) {
            maxBuyNum = Double.valueOf(buyLimitNumStr).intValue();
        } else {
            maxBuyNum = Double.valueOf(availableStockStr).intValue();
        }
        if (!GalnoZaHelper.isLimitBuy(isBuyLimit)) {
            limitText.setVisibility(View.GONE);
        } else {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText("限购" + buyLimitNumStr + "件");
        }

        // Mode 2 overrides the limit and minimum-sale tags set above, hiding both whatever the
        // record holds.
        if (positionNum == 2) {
            limitText.setVisibility(View.GONE);
            tvSaleNum.setVisibility(View.GONE);
        }
        goodsName.setText(item.getSkuNameSpec());
        // goodsDesc shows stock only in mode 1 with a non-empty stock string; every other path
        // hides it.
        if (!TextUtils.isEmpty(availableStockStr)) {
            if (positionNum == 1) {
                tvStock.setVisibility(View.GONE);
                goodsDesc.setVisibility(View.VISIBLE);
            } else {
                tvStock.setVisibility(View.GONE);
                goodsDesc.setVisibility(View.GONE);
            }
        } else {
            tvStock.setVisibility(View.GONE);
            goodsDesc.setVisibility(View.GONE);
        }
        // tvStock ends hidden on every path, so only goodsDesc can show stock. It is rounded to
        // the nearest whole number, e.g. 12.6 shows as 库存：13.
        tvStock.setVisibility(View.GONE);
        goodsDesc.setText("库存："+Math.round(Double.valueOf(availableStockStr)));
        tvStock.setText("库存：" + availableStockStr);
        // The id must be a numeric string; a non-numeric id makes Long.valueOf throw out of
        // bindData.
        final long goodsId = Long.valueOf(item.getId());
        String carNumStr = StringUtil.wipeDoubleNum(item.getSkuBuyCount());
        // intValue truncates toward zero, so a fractional cart count such as 2.9 counts as 2 in
        // every comparison below.
        final Integer carNumI = Double.valueOf(carNumStr).intValue();

        // This value is both the minimum and the size of one stepper step in the minus and plus
        // checks below; it must be an integer string.
        final Integer minSaleNumI = Integer.valueOf(StringUtil.wipeDouble(item.getOverallSaleNum()));//(起购件数)

        // The tag is attached to the controls before the cart branches run, and those branches
        // still change it (squId, isOver, isBuyLimit). The views hold this same instance, so the
        // listener sees the final values; a fresh instance per bind keeps the flags from leaking
        // between rows.
        ListenerData listenerData = new ListenerData();
        listenerData.setPosition(position);
        listenerData.setGoodsId(goodsId);
        // Stores maxBuyNum, the smaller of stock and the active limit, not the configured limit
        // itself.
        listenerData.setBuyLimitNumI(maxBuyNum);
        listenerData.setMinSaleNumI(minSaleNumI);
        listenerData.setCarNumI(carNumI);
        listenerData.setSkuCode(item.getSkuCode());
        // Unavailable takes precedence over out of stock: an item with available 0 shows only the
        // noSale overlay even if its stock is also 0. Outside mode 2 both cases switch the select
        // background to the disabled drawable.
        if ("0".equals(StringUtil.wipeDouble(item.getAvailable()))) {
            noSale.setVisibility(View.VISIBLE);
            saleOver.setVisibility(View.GONE);
            if(positionNum!=2) {
                select.setBackgroundResource(R.drawable.ic_unselect_disable);
            }else {
                select.setBackgroundResource(R.drawable.selector_selected);
            }
        } else if ("0".equals(StringUtil.wipeDouble(item.getAvailableStock()))) {
            noSale.setVisibility(View.GONE);
            saleOver.setVisibility(View.VISIBLE);
            if(positionNum!=2) {
                select.setBackgroundResource(R.drawable.ic_unselect_disable);
            }else {
                select.setBackgroundResource(R.drawable.selector_selected);
            }
        } else {
            noSale.setVisibility(View.GONE);
            saleOver.setVisibility(View.GONE);
            select.setBackgroundResource(R.drawable.selector_selected);
        }
        //购买过
        if(item.getBuyCount()>0){
            tvBuyNum.setVisibility(View.VISIBLE);
            tvBuyNum.setText(String.format("买过%d次", item.getBuyCount()));
        } else {
            tvBuyNum.setVisibility(View.GONE);
        }
        if(viewZheGai!=null){
            // The empty listener makes the cover consume taps, so they do not reach the controls
            // beneath it while it is visible.
            viewZheGai.setOnClickListener(view -> {});
        }
        //条目中的按钮（增减与选中）需要记录条目索引与其商品id
        subP.setTag(listenerData);
        subP.setOnClickListener(mListener);
        addP.setTag(listenerData);
        addP.setOnClickListener(mListener);
        carCountBtn.setTag(listenerData);
        carCountBtn.setOnClickListener(mListener);
        selectBtn.setTag(listenerData);
        selectBtn.setOnClickListener(mListener);
        // The row body carries the same tag, so a tap anywhere on the row reaches mListener with
        // the same data as the buttons.
        rootP.setTag(listenerData);
        rootP.setOnClickListener(mListener);


        // Mode 2 for a merchant whose smart supply chain flag is 1 replaces the +/- stepper with a
        // single cart button and a count badge. The badge is capped, so 1200 shows as 999+ and 0
        // hides it.
        if(positionNum==2 && UserInfoHelper.getMerchantInfo()!=null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain()==1){
            subP.setVisibility(View.GONE);
            subP2.setVisibility(View.GONE);
            addP.setVisibility(View.GONE);
            conViewCar.setVisibility(View.VISIBLE);
            if (item.getmTotalSpuNum()>0) {
                carNum.setVisibility(View.VISIBLE);
                if(item.getmTotalSpuNum()>999){
                    carNum.setText(999 + "+");
                } else {
                    carNum.setText(item.getmTotalSpuNum() + "");
                }
            }else {
                carNum.setVisibility(View.GONE);
            }

            qianFuHao.setVisibility(View.GONE);
            // The price view shows the record's text scope unchanged, which is why the currency
            // sign and the struck-through old price are hidden here.
            price.setText(item.getPreferentialPriceTextScope());
            unit.setVisibility(View.VISIBLE);
            // Requires a non-empty child list; the first child's spu id is what the cart button's
            // click receives through the tag.
            listenerData.setSquId(item.getChildList().get(0).getSpuId());

            conViewCar.setTag(listenerData);
            conViewCar.setOnClickListener(mListener);

            oldPrice.setVisibility(View.GONE);

        }else if(positionNum==1 && UserInfoHelper.getMerchantInfo()!=null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain()==1){
            subP.setVisibility(View.VISIBLE);
            subP2.setVisibility(View.VISIBLE);
            addP.setVisibility(View.VISIBLE);
            conViewCar.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);
            final String preferentialPriceStr = StringUtil.wipeDouble(item.getPreferentialPrice());
            final String preferentialPrice2 = StringUtil.wipeDouble(item.getPreferentialPrice2());
            // 原价
            final String priceStr = StringUtil.wipeDouble(item.getPrice());
            String priceResult=preferentialPriceStr;
            if(data.isSelected() && !TextUtils.isEmpty(preferentialPrice2)){
                priceResult=preferentialPrice2;
            }
            qianFuHao.setVisibility(View.VISIBLE);
            price.setText(priceResult);
            unit.setVisibility(View.VISIBLE);
            unit.setText(item.getUnit());

            // The original price is struck through only when it is strictly greater than the price
            // actually shown, so comparing against priceResult keeps it consistent with the
            // selected price.
            if (priceStr != null && preferentialPriceStr != null) {
                if (new BigDecimal(priceStr).compareTo(new BigDecimal(priceResult)) > 0) {
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    oldPrice.setText("￥" + priceStr);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }

            } else {
                oldPrice.setVisibility(View.GONE);
            }

//处理初始化购物车数量
            carCount.setText(StringUtil.wipeDoubleNumTwo(carNumStr));
            //设置增减图片
            //按钮减少（carNumStr<1） (carNumStr==起购数量<2)都设置为减少灰色按钮
            if (carNumI >= minSaleNumI * 2) {
                subP.setEnabled(true);
                sub1.setEnabled(true);
            } else {
                subP.setEnabled(false);
                sub1.setEnabled(false);
            }
            //((buyLimitNumI==购物车数量+起购数量)>库存)则库存不足
            //处理加号
            if ((carNumI + minSaleNumI) > availableStockNum) {
                listenerData.setOver(true);
            } else if ((carNumI + minSaleNumI) > maxBuyNum) {
                listenerData.setBuyLimit(true);
            } else {
                addP.setEnabled(true);
                add1.setEnabled(true);
                add2.setEnabled(true);
            }

         }else {
            subP.setVisibility(View.VISIBLE);
            subP2.setVisibility(View.VISIBLE);
            addP.setVisibility(View.VISIBLE);
            conViewCar.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);
            final String preferentialPriceStr = StringUtil.wipeDouble(item.getPreferentialPrice());
            // 原价
            final String priceStr = StringUtil.wipeDouble(item.getPrice());
            qianFuHao.setVisibility(View.VISIBLE);
            price.setText(preferentialPriceStr);
            unit.setVisibility(View.VISIBLE);
            unit.setText(item.getUnit());

            if (priceStr != null && preferentialPriceStr != null) {
                if (new BigDecimal(priceStr).compareTo(new BigDecimal(preferentialPriceStr)) > 0) {
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    oldPrice.setText("￥" + priceStr);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }

            } else {
                oldPrice.setVisibility(View.GONE);
            }

//处理初始化购物车数量
            carCount.setText(StringUtil.wipeDoubleNumTwo(carNumStr));
            //设置增减图片
            //按钮减少（carNumStr<1） (carNumStr==起购数量<2)都设置为减少灰色按钮
            if (carNumI >= minSaleNumI * 2) {
                subP.setEnabled(true);
                sub1.setEnabled(true);
            } else {
                subP.setEnabled(false);
                sub1.setEnabled(false);
            }
            //((buyLimitNumI==购物车数量+起购数量)>库存)则库存不足
            //处理加号
            if ((carNumI + minSaleNumI) > availableStockNum) {
                listenerData.setOver(true);
            } else if ((carNumI + minSaleNumI) > maxBuyNum) {
                listenerData.setBuyLimit(true);
            } else {
                addP.setEnabled(true);
                add1.setEnabled(true);
                add2.setEnabled(true);
            }
        }
        // Runs after the stepper branches so it can override their enabled states. In mode 1 an
        // unavailable or out-of-stock row gets every stepper control disabled and the cover shown;
        // other modes hide the cover. Rows whose layout lacks the cover skip this step entirely.
        if ("0".equals(StringUtil.wipeDouble(item.getAvailable()))) {
            if(viewZheGai!=null){
                if(positionNum==1){
                    subP.setEnabled(false);
                    sub1.setEnabled(false);
                    addP.setEnabled(false);
                    add1.setEnabled(false);
                    add2.setEnabled(false);
                    viewZheGai.setVisibility(View.VISIBLE);
                }else {
                    viewZheGai.setVisibility(View.GONE);
                }
            }
        } else if ("0".equals(StringUtil.wipeDouble(item.getAvailableStock()))) {
            if(viewZheGai!=null){
                if(positionNum==1){
                    subP.setEnabled(false);
                    sub1.setEnabled(false);
                    addP.setEnabled(false);
                    add1.setEnabled(false);
                    add2.setEnabled(false);
                    viewZheGai.setVisibility(View.VISIBLE);
                }else {
                    viewZheGai.setVisibility(View.GONE);
                }
            }
        }else {
            if(viewZheGai!=null){
                viewZheGai.setVisibility(View.GONE);
            }
        }
    }


    //list点击事件数据
    public static class ListenerData {

        /**
         * Set when the next step would pass maxBuyNum while stock still allows it.
         */
        private boolean isBuyLimit;
        /**
         * Set when the next step would pass the available stock; bindData checks this before the
         * buy limit.
         */
        private boolean isOver;
        /**
         * Adapter position at bind time, used to find the row's Data again.
         */
        private int position;
        private int carNumI;
        private int minSaleNumI;
        /**
         * Holds maxBuyNum from bindData, the effective ceiling after comparing stock and limit.
         */
        private int buyLimitNumI;
        private long goodsId;
        private String skuCode;
        /**
         * Filled only in the mode-2 smart supply chain branch and null otherwise.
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
     * Pairs a record with its row's selection state. The selection drives the select control's
     * activated state and, for smart supply chain merchants in mode 1, which preferential price is
     * shown.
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
