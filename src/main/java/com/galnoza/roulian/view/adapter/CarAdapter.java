/*
 * Binds shopping cart rows, where each Data wraps one cart goods record and a selection flag.
 * bindData reads the goods detail info to fill image, name, storage label, presale note,
 * minimum-sale note, limit, stock, price with a struck-through original price, cart quantity and
 * activity tiers. From the quantity, the overall sale number and the purchasable maximum it
 * decides which minus and plus controls are enabled. It tags the clickable views with a
 * ListenerData snapshot of those numbers and gives them all the host's listener. Goods that are
 * off sale or sold out get an overlay that absorbs clicks.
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
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class CarAdapter extends BaseRecyclerAdapter<CarAdapter.Data> {
    /**
     * Host listener shared by subP, addP, carCountBtn, selectBtn and rootP of every row, each
     * tagged with that row's ListenerData.
     */
    private View.OnClickListener mListener;

    /**
     * The selected flag also switches the shown price to the second preferential price when one
     * exists.
     */
    public static class Data {
        private CarBean.CarGoods carGoods;
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public CarBean.CarGoods getCarGoods() {
            return carGoods;
        }

        public void setCarGoods(CarBean.CarGoods carGoods) {
            this.carGoods = carGoods;
        }

    }

    /**
     * Snapshot taken on each bind: position, goods id, purchasable maximum, overall sale number,
     * cart quantity, and isOver when one more overall sale number would pass the maximum. It is
     * only refreshed when the row is bound again.
     */
    public static class ListenerData {
        private int position;
        private long goodsId;
        private int buyLimitNumI;
        private int minSaleNumI;
        private int carNumI;
        private boolean isOver;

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
    }

    public CarAdapter(Context context, List<Data> list, int layoutId, View.OnClickListener listener) {
        super(context, list, layoutId);
        this.mListener = listener;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        /**
         * select 选中
         * selectBtn 选中点击
         * subP 减
         * sub1 减
         * addP 加
         * add1 加
         * add2 加
         * carCountBtn 购物车数量
         * rootP 最外层p
         * saleOver 售完
         * noSale 下架
         */
        View select = holder.getView(R.id.select);
        View selectBtn = holder.getView(R.id.selectBtn);
        View subP = holder.getView(R.id.subP);
        View sub1 = holder.getView(R.id.sub1);
        View addP = holder.getView(R.id.addP);
        View add1 = holder.getView(R.id.add1);
        View add2 = holder.getView(R.id.add2);
        View carCountBtn = holder.getView(R.id.carCountBtn);
        View rootP = holder.getView(R.id.rootP);
        View saleOver = holder.getView(R.id.saleOver);
        View noSale = holder.getView(R.id.noSale);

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
        LinearLayout linAdd = holder.getView(R.id.linAdd);
        View viewZheGai = holder.getView(R.id.viewZheGai);
        TextView huoDongText = holder.getView(R.id.huoDongText);
        TextView huoDongText2 = holder.getView(R.id.huoDongText2);
        LinearLayout activity = holder.getView(R.id.activity);
        // carGoods and its goods center info are read without null checks, so both must be present
        // for every row.
        Data data = datas.get(position);
        CarBean.CarGoods carGoods = data.getCarGoods();
        CarBean.GoodsCenterInfo goodsCenterInfo = carGoods.getGoodsCenterInfo();
        // Visibility is set in every branch because holders are recycled, and a state left from
        // one goods would otherwise show on the next.
        llYuLayout.setVisibility(View.VISIBLE);
        if (goodsCenterInfo.getGoodsRulePresellDTO() != null){
            llYuInLayout.setVisibility(View.VISIBLE);
            tvYuInfo.setText(goodsCenterInfo.getGoodsRulePresellDTO().getSendOutGoodsDesc());
        }else{
            // INVISIBLE keeps the presale line's space; the minimum-sale branch below may still
            // remove it as GONE.
            llYuInLayout.setVisibility(View.INVISIBLE);
        }

        tvProperty.setVisibility(View.VISIBLE);
        // Storage property codes 1, 2 and 0 map to fixed labels; any other value, null included,
        // hides the label.
        if(TextUtils.equals("1",goodsCenterInfo.getStorageProperty())){//冷冻
            tvProperty.setText("冷冻");
        }else if (TextUtils.equals("2",goodsCenterInfo.getStorageProperty())){
            tvProperty.setText("冰鲜");//冰鲜
        }else if (TextUtils.equals("0",goodsCenterInfo.getStorageProperty())){
            tvProperty.setText("常温");
        }else{
            tvProperty.setVisibility(View.GONE);
        }
        select.setActivated(data.isSelected());
        // Loads the goods image with the base class's all-corner rounding.
        GlideRequestOptionHelper.bindUrl(goodsPic, goodsCenterInfo.getDefaultImage(), context, 2, null, transformAll);
        String limitNum = StringUtil.wipeDouble(goodsCenterInfo.getResidueBuyLimitNum());
        String buyLimitNum = StringUtil.wipeDouble(goodsCenterInfo.getBuyLimitNum());
        String stock = StringUtil.wipeDouble(goodsCenterInfo.getAvailableStock());
        String BuyLimit = goodsCenterInfo.getIsBuyLimit();
        Integer buyLimitNumI;
        // buyLimitNumI is the most that can be bought. For limited goods it is the smaller of
        // stock and the remaining limit; otherwise it is stock. Stock 50 with remaining 10 gives
        // 10; stock 5 with remaining 10 gives 5. Fractions are truncated, so 12.5 becomes 12.
        // Absent stock counts as 0.
        if (GalnoZaHelper.isLimitBuy(BuyLimit)) {
            if (TextUtils.isEmpty(limitNum)) {
                buyLimitNumI = Double.valueOf(StringUtil.wipeDoubleNum(stock)).intValue();
            } else {
                BigDecimal stockD = new BigDecimal(StringUtil.wipeDoubleNum(stock));
                BigDecimal buyLimitNumD = new BigDecimal(limitNum);
                if (stockD.compareTo(buyLimitNumD) > 0) {//库存》限购
                    buyLimitNumI = Double.valueOf(limitNum).intValue();
                } else {
                    buyLimitNumI = Double.valueOf(StringUtil.wipeDoubleNum(stock)).intValue();
                }
            }
        } else {
            buyLimitNumI = Double.valueOf(StringUtil.wipeDoubleNum(stock)).intValue();
        }
        // The minimum-sale note appears only when the number is above 1, e.g. 3 with unit 箱 shows
        // "3箱起售"; without a presale rule the presale line is then removed entirely rather than
        // left blank.
        if (!TextUtils.isEmpty(goodsCenterInfo.getMinSaleNum())&&Integer.valueOf(StringUtil.wipeDouble(goodsCenterInfo.getMinSaleNum()))> 1){
            tvSaleNum.setVisibility(View.VISIBLE);
            int minSalNum = Integer.valueOf(StringUtil.wipeDouble(goodsCenterInfo.getMinSaleNum()));
            tvSaleNum.setText(minSalNum+goodsCenterInfo.getDeputyUnit()+"起售");
            if (goodsCenterInfo.getGoodsRulePresellDTO() == null){
                llYuInLayout.setVisibility(View.GONE);
            }
        }else {
            tvSaleNum.setVisibility(View.GONE);
        }
        // The limit text shows the configured buy limit, not the remaining limit that buyLimitNumI
        // was derived from.
        if (GalnoZaHelper.isLimitBuy(BuyLimit)) {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText("限购" + buyLimitNum + "件");
        } else {
            limitText.setVisibility(View.GONE);
        }
        CalGoodsNameBean goodsNameBean = new CalGoodsNameBean();
        goodsNameBean.setSpecDesc(goodsCenterInfo.getSpecDesc());
        goodsNameBean.setBrandName(goodsCenterInfo.getBrandName());
        goodsNameBean.setSalesPromotionTitle(goodsCenterInfo.getSalesPromotionTitle());
        goodsNameBean.setName(goodsCenterInfo.getName());

        GalnoZaHelper.setGoodsName(goodsName,goodsNameBean);

        // goodsDesc shows stock rounded to the nearest whole number, e.g. 12.6 as 13, and is
        // visible only when stock is non-empty; tvStock stays invisible in both branches.
        if (!TextUtils.isEmpty(stock)) {
            goodsDesc.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.INVISIBLE);
        } else {
            tvStock.setVisibility(View.INVISIBLE);
            goodsDesc.setVisibility(View.GONE);
        }
        goodsDesc.setText("库存:" + Math.round(Double.valueOf(StringUtil.wipeDoubleNum(stock))));
        tvStock.setText("库存:" + stock);


        String prePrice = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice());
        String prePrice2 = StringUtil.wipeDouble(goodsCenterInfo.getPreferentialPrice2());
        String oldPri = StringUtil.wipeDouble(goodsCenterInfo.getPrice());
        // With preferential prices 10 and 9, an unselected row shows 10 and a selected one shows
        // 9; an empty second price falls back to the first.
        String curPrice = data.isSelected() && !TextUtils.isEmpty(prePrice2) ? prePrice2 : prePrice;
        price.setText(curPrice);
        // The original price is shown struck through only when strictly above the shown price;
        // equal, lower or empty hides it. curPrice must parse as a number here.
        if (!TextUtils.isEmpty(oldPri)) {
            BigDecimal curD = new BigDecimal(curPrice);
            BigDecimal old = new BigDecimal(oldPri);
            if (old.compareTo(curD) > 0) {
                // setFlags replaces all paint flags, so anti-aliasing is set together with
                // strike-through.
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPrice.setText("￥" + oldPri);
                oldPrice.setVisibility(View.VISIBLE);
            } else {
                oldPrice.setVisibility(View.GONE);
            }

        } else {
            oldPrice.setVisibility(View.GONE);
        }


        unit.setText(goodsCenterInfo.getDeputyUnit());


        // The cart quantity is truncated to a whole number, e.g. 2.9 becomes 2.
        String carCountStr = StringUtil.wipeDoubleNum(carGoods.getNum());
        Integer carNum = Double.valueOf(carCountStr).intValue();
        Integer minSaleNum = Integer.valueOf(StringUtil.wipeDouble(goodsCenterInfo.getOverallSaleNum()));
        carCount.setText(StringUtil.wipeDoubleNumTwo(carCountStr));
        // Minus is enabled only at two or more times the overall sale number: with 5, quantity 10
        // enables it and 9 does not.
        if (carNum >= minSaleNum * 2) {
            subP.setEnabled(true);
            sub1.setEnabled(true);
        } else {
            subP.setEnabled(false);
            sub1.setEnabled(false);
        }

        // The goods id must be numeric text for Long.valueOf.
        long goodsId = Long.valueOf(goodsCenterInfo.getId());
        ListenerData listenerData = new ListenerData();
        listenerData.setPosition(position);
        listenerData.setGoodsId(goodsId);
        listenerData.setBuyLimitNumI(buyLimitNumI);
        listenerData.setMinSaleNumI(minSaleNum);
        listenerData.setCarNumI(carNum);
        // With quantity 8, overall sale number 5 and maximum 12, the sum 13 exceeds 12, so isOver
        // is set. Otherwise the three plus controls are enabled; in the over case this code leaves
        // their enabled state as it is.
        if (carNum + minSaleNum > buyLimitNumI) {
            listenerData.setOver(true);
        } else {
            addP.setEnabled(true);
            add1.setEnabled(true);
            add2.setEnabled(true);
        }

        String available = StringUtil.wipeDouble(goodsCenterInfo.getAvailable());
        String availableStock = StringUtil.wipeDouble(goodsCenterInfo.getAvailableStock());

        // Availability 0 is checked before stock 0. Either case disables every quantity control
        // and shows the overlay, and the select box gets the normal selector background only in
        // edit mode, otherwise a disabled unselect image.
        if ("0".equals(available)) {//没有售卖
            noSale.setVisibility(View.VISIBLE);
            saleOver.setVisibility(View.GONE);
            if (Const.EDIT_FLAG) {
                select.setBackgroundResource(R.drawable.selector_selected);

            } else {
                select.setBackgroundResource(R.drawable.ic_unselect_disable);

            }
            subP.setEnabled(false);
            sub1.setEnabled(false);
            addP.setEnabled(false);
            add1.setEnabled(false);
            add2.setEnabled(false);
            viewZheGai.setVisibility(View.VISIBLE);
        } else if ("0".equals(availableStock)) {//售完
            noSale.setVisibility(View.GONE);
            saleOver.setVisibility(View.VISIBLE);
            if (Const.EDIT_FLAG) {
                select.setBackgroundResource(R.drawable.selector_selected);
            } else {
                select.setBackgroundResource(R.drawable.ic_unselect_disable);
            }
            subP.setEnabled(false);
            sub1.setEnabled(false);
            addP.setEnabled(false);
            add1.setEnabled(false);
            add2.setEnabled(false);
            viewZheGai.setVisibility(View.VISIBLE);

        } else {//正常售卖
            noSale.setVisibility(View.GONE);
            saleOver.setVisibility(View.GONE);
            select.setBackgroundResource(R.drawable.selector_selected);
            viewZheGai.setVisibility(View.GONE);
        }

        // 遮盖层吞掉点击
        viewZheGai.setOnClickListener(v -> {
        });
        // Every clickable control gets the same ListenerData instance, reset on each bind so that
        // a recycled view never reports an old position.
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

        // Activity names longer than 8 characters are cut to their first 8 plus "...", so a
        // 10-character name loses its last 2.
        if (StringUtil.isNotEmpty(goodsCenterInfo.getActivityName())) {
            activity.setVisibility(View.VISIBLE);
            if (goodsCenterInfo.getActivityName().length()<=8){
                huoDongText.setText(goodsCenterInfo.getActivityName());
            }else {
                huoDongText.setText(goodsCenterInfo.getActivityName().substring(0,8)+"...");
            }
            // At most the first two tiers are shown, each as "满<full>减<discount>" and joined by a
            // space; a null or empty tier list clears the text so a recycled row shows none.
            if (goodsCenterInfo.getTieredPriceList() != null && !goodsCenterInfo.getTieredPriceList().isEmpty()) {
                String tierText = "满" + StringUtil.wipeDouble(goodsCenterInfo.getTieredPriceList().get(0).getFullAmount()) + "减" + StringUtil.wipeDouble(goodsCenterInfo.getTieredPriceList().get(0).getDiscountAmount());

                if (goodsCenterInfo.getTieredPriceList().size()>1){
                    tierText = tierText + " 满" + StringUtil.wipeDouble(goodsCenterInfo.getTieredPriceList().get(1).getFullAmount()) + "减" + StringUtil.wipeDouble(goodsCenterInfo.getTieredPriceList().get(1).getDiscountAmount());
                }
                huoDongText2.setText(tierText);
            } else {
                huoDongText2.setText("");
            }
        } else {
            activity.setVisibility(View.GONE);
        }

    }
}
