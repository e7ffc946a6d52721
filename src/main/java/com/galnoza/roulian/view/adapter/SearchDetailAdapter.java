/*
 * Binds product rows of search results for a RecyclerView and handles taps on them. For each
 * SearchDetailBean.Item, bindData fills in the picture, a composed name, the promotional price and
 * a struck-through tag price, and a sold-out or not-on-sale overlay. It also sets a presale badge
 * and either a plain cart icon or a minimum-quantity cart bar, each with a capped cart count.
 * Every clickable view carries its item as a tag, so one shared listener can recover it and open
 * the goods detail page or start an add-to-cart flow. The context passed in must be a
 * SearchDetailActivity, because the listener casts it to that type.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.SearchDetailBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.WindowUtil;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.SearchDetailActivity;
import com.galnoza.roulian.view.dialog.CarAndBuyDialog;

import java.math.BigDecimal;
import java.util.List;

public class SearchDetailAdapter extends BaseRecyclerAdapter<SearchDetailBean.Item> {

    /**
     * Side length in pixels of the square goods picture; picW and picH are always equal and are
     * computed once in the constructor.
     */
    private int picW;
    private int picH;

    public SearchDetailAdapter(Context context,List<SearchDetailBean.Item> data, int bindLayoutId) {
        super(context,data,bindLayoutId);
        // Fits three pictures per row after 12dp plus 60dp of the window width is set aside; with
        // a 1080 px window and dp1 = 3 this gives (1080 - 36 - 180) / 3 = 288 px.
        picH =  (WindowUtil.getWindowWidth() -dp1*12-dp1*60)/3;
        picW =  picH ;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView goodsPic = holder.getView(R.id.goodsPic);
        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView nowPrice = holder.getView(R.id.nowPrice);
        TextView unit = holder.getView(R.id.unit);
        TextView price = holder.getView(R.id.price);
        View car = holder.getView(R.id.car);
        View rootP = holder.getView(R.id.rootP);
        holder.getView(R.id.goodsPicP);
        holder.getView(R.id.contentP);
        RelativeLayout rl_sale_status = holder.getView(R.id.rl_sale_status);
        ImageView saleOver = holder.getView(R.id.saleOver);
        ImageView noSale = holder.getView(R.id.noSale);
        LinearLayout ll_bottom_car = holder.getView(R.id.ll_bottom_car);
        View view_car = holder.getView(R.id.view_car);
        TextView tv_sale_num = holder.getView(R.id.tv_sale_num);
        TextView saleTag = holder.getView(R.id.saleTag);
        TextView preSaleTag  = holder.getView(R.id.preSaleTag);
        TextView carNum  = holder.getView(R.id.carNum);
        TextView carNum2  = holder.getView(R.id.carNum2);


        SearchDetailBean.Item item = datas.get(position);
        GlideRequestOptionHelper.bindUrl(goodsPic,item.getDefaultImage(),context,2,null,transformTop);

        // The shown name is composed by GalnoZaHelper from spec, brand, promotion title and name,
        // the same inputs SearchRelativeAdapter uses for its rows.
        CalGoodsNameBean calGoodsNameBean = new CalGoodsNameBean();
        calGoodsNameBean.setSpecDesc(item.getSpecDesc());
        calGoodsNameBean.setBrandName(item.getBrandName());
        calGoodsNameBean.setSalesPromotionTitle(item.getSalesPromotionTitle());
        calGoodsNameBean.setName(item.getName());
        GalnoZaHelper.setGoodsName(goodsName,calGoodsNameBean);
        goodsDesc.setText(item.getSalesPromotionTitle());
        // The promotion text is set but kept INVISIBLE, so it still takes up its space in the
        // layout.
        goodsDesc.setVisibility(View.INVISIBLE);
        // Both prices go through StringUtil.wipeDouble and are later parsed as BigDecimal, so the
        // results must be numeric strings.
        String sprice = StringUtil.wipeDouble(item.getPreferentialPrice());//促销
        String oprice = StringUtil.wipeDouble(item.getPrice());//吊牌
        nowPrice.setText(sprice);
        unit.setText("/"+item.getDeputyUnit());

        //可售库存,可售数量
        if ("0".equals(StringUtil.wipeDouble(item.getAvailableStock())) ){
            saleOver.setVisibility(View.VISIBLE);
            noSale.setVisibility(View.GONE);
            rl_sale_status.setVisibility(View.VISIBLE);
        } else if("0".equals(StringUtil.wipeDouble(item.getAvailable())) ){
            saleOver.setVisibility(View.GONE);
            noSale.setVisibility(View.VISIBLE);
            rl_sale_status.setVisibility(View.VISIBLE);
        }else{
            rl_sale_status.setVisibility(View.GONE);
        }

        // A zero available count also hides the row's whole content view, on top of the overlay
        // chosen above.
        if ("0".equals(StringUtil.wipeDouble(item.getAvailable())) ){
            rootP.setVisibility(View.GONE);
        }else{
            rootP.setVisibility(View.VISIBLE);
        }


        // The tag price is shown struck through only when the promotional price is lower; 8.5
        // against 10 shows "￥10", while an equal or higher promotional price hides it.
        BigDecimal s = new BigDecimal(sprice);
        BigDecimal o = new BigDecimal(oprice);
        if (s.compareTo(o) < 0){
            price.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, so anti-aliasing has to be set again together
            // with strike-through.
            price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
            price.setText("￥"+StringUtil.wipeDouble(oprice));
        }else{
            price.setVisibility(View.GONE);
        }

        //动销上新等 角标
        saleTag.setVisibility(View.GONE);

        //预售 角标
        if (!TextUtils.isEmpty(item.getPresellId())){
            // A non-empty presell id turns the corner tag into a 30dp-high image badge with no
            // text.
            preSaleTag.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams llPs = (FrameLayout.LayoutParams)preSaleTag.getLayoutParams();
            llPs.height = AppUtil.dp2px(context,30);
            preSaleTag.setLayoutParams(llPs);
            preSaleTag.setBackgroundResource(R.drawable.icon_sale_tag4);
            preSaleTag.setText("");
        }else{
            preSaleTag.setVisibility(View.GONE);
        }

        // Each clickable view carries the item itself, so mListener can recover it without looking
        // up the adapter position.
        car.setTag(item);
        car.setOnClickListener(mListener);
        rootP.setTag(item);
        rootP.setOnClickListener(mListener);
        view_car.setTag(item);
        view_car.setOnClickListener(mListener);

        // A minimum sale quantity above 1 swaps the cart icon for a bottom bar showing quantity,
        // unit and "起售"; for example minSaleNum "5" with deputy unit "kg" shows "5kg起售". The value
        // must parse as an int after wipeDouble.
        if (!TextUtils.isEmpty(item.getMinSaleNum()) && Integer.valueOf(StringUtil.wipeDouble(item.getMinSaleNum()))>1){
            //起售按钮
            ll_bottom_car.setVisibility(View.VISIBLE);
            view_car.setVisibility(View.VISIBLE);
            tv_sale_num.setText(Integer.valueOf(StringUtil.wipeDouble(item.getMinSaleNum()))+""+item.getDeputyUnit()+"起售");
            car.setVisibility(View.GONE);

            // The count badge appears only when merchant info exists, its smart supply chain flag
            // is 1 and the item's cart count is above zero; counts above 999 show "999+". This
            // branch uses carNum2, the badge that belongs to the bottom bar.
            if(  UserInfoHelper.getMerchantInfo() != null &&
                    com.galnoza.roulian.helper.UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1){
                if (item.getmTotalSpuNum() > 0){
                    carNum.setVisibility(View.GONE);
                    carNum2.setVisibility(View.VISIBLE);
                    if (item.getmTotalSpuNum() > 999){
                        carNum2.setText(999+"+");
                    }else{
                        carNum2.setText(item.getmTotalSpuNum()+"");
                    }
                }else{
                    carNum.setVisibility(View.GONE);
                    carNum2.setVisibility(View.GONE);
                }
            }else{
                carNum.setVisibility(View.GONE);
                carNum2.setVisibility(View.GONE);
            }


        }else{
            ll_bottom_car.setVisibility(View.GONE);
            view_car.setVisibility(View.GONE);
            car.setVisibility(View.VISIBLE);
            // Same badge rule as the minimum-quantity branch, but applied to carNum on the plain
            // cart icon.
            if( UserInfoHelper.getMerchantInfo() != null &&
                    com.galnoza.roulian.helper.UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1){
                if (item.getmTotalSpuNum() > 0){
                    carNum.setVisibility(View.VISIBLE);
                    carNum2.setVisibility(View.GONE);
                    if (item.getmTotalSpuNum() > 999){
                        carNum.setText(999+"+");
                    }else{
                        carNum.setText(item.getmTotalSpuNum()+"");
                    }
                }else{
                    carNum.setVisibility(View.GONE);
                    carNum2.setVisibility(View.GONE);
                }
            }else{
                carNum.setVisibility(View.GONE);
                carNum2.setVisibility(View.GONE);
            }
        }

    }

    /**
     * One listener is shared by every row and chooses its action by the tapped view's id.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SearchDetailBean.Item item = (SearchDetailBean.Item) v.getTag();
            // A view without an item tag is ignored.
            if (item == null) return;
            String goodsId = item.getId();
            // Throws ClassCastException unless the adapter was built with a SearchDetailActivity
            // as its context.
            SearchDetailActivity ac = (SearchDetailActivity)context;
            switch (v.getId()){
                case R.id.rootP:
                    // For smart-supply-chain merchants a zero-stock item opens nothing. Otherwise
                    // the detail page opens with the id parsed as a long, and the tap is skipped
                    // when the id is empty.
                    if( UserInfoHelper.getMerchantInfo() != null &&
                            com.galnoza.roulian.helper.UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1){
                        if ("0".equals(StringUtil.wipeDouble(item.getAvailableStock()))){
                            return;
                        }
                    }

                    if (!TextUtils.isEmpty(goodsId)){
                        long productId = Long.valueOf(goodsId);
                        GoodsDetailActivity.startSelf(context, productId);
                    }

                    break;
                case R.id.car:
                case R.id.view_car:
                    // For smart-supply-chain merchants, a zero-stock item ignores the tap and
                    // other items open CarAndBuyDialog with their spu id and goods id. Other
                    // merchants get the activity's own add-to-cart dialog.
                    if(  UserInfoHelper.getMerchantInfo() != null &&
                            com.galnoza.roulian.helper.UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1){
                        if ("0".equals(StringUtil.wipeDouble(item.getAvailableStock()))){
                            return;
                        }else{
                            new CarAndBuyDialog().newInstance(item.getSpuId(),item.getId()).show(ac.getSupportFragmentManager(),"CarAndBuyDialog");
                        }
                    }else {
                        ac.showAddCartDialog(item);
                    }


                    break;

            }
        }
    };
}
