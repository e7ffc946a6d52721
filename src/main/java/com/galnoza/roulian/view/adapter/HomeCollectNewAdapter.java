/*
 * Binds goods rows for NewHomeFragment. Each row shows an image, a composed name, the preferential
 * price and the struck-through original price, the unit, stock overlays and optional recommend and
 * presell tags. One click listener, built in the constructor, serves every row: bindData stores
 * the row's item as the view tag, and the listener reads it back and routes by view id to the
 * fragment's add-to-cart dialog or to the goods detail. The type passed in decides whether
 * recommend tags are drawn, since s_collect skips them and any other value shows them.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.fragment.NewHomeFragment;

import java.math.BigDecimal;
import java.util.List;

public class HomeCollectNewAdapter extends BaseRecyclerAdapter<GoodsItemsBean.Item> {
    private NewHomeFragment mHomeFragment;
    private View.OnClickListener mListener;
    /**
     * Recommend type ids compared against getRecommendTypeId in bindData; each one selects a
     * single tag drawable.
     */
    public static final String forSale="1"; //特卖
    public static final String hot="2"; //热销
    public static final String newest="3"; //最新
    /**
     * Display mode, compared only against s_collect; s_recom is the other value declared here.
     */
    private int type=0;
    public static final int s_collect = 0;
    public static final int s_recom = 1;

    public HomeCollectNewAdapter(Context context, List<GoodsItemsBean.Item> datas, int layoutId, NewHomeFragment fragment, int type) {
        super(context, datas, layoutId);
        mHomeFragment = fragment;
        this.type=type;
        // Shared by all rows, so it carries no position; the item comes from the clicked view's
        // tag, which bindData sets on both car and itemP.
        mListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsItemsBean.Item tag = (GoodsItemsBean.Item)view.getTag();
                switch (view.getId()){
                    case R.id.car:
                        mHomeFragment.showAddCarDialog(tag);
                        break;

                    case R.id.itemP:
                        // The id must reduce to a plain integer string after wipeDouble, since
                        // Long.valueOf throws NumberFormatException otherwise.
                        String ID = StringUtil.wipeDouble(tag.getId());
                        long id = Long.valueOf(ID);
                        mHomeFragment.goGoodsDetail(id);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        View itemP = holder.getView(R.id.itemP);
        final GoodsItemsBean.Item addonsBean = datas.get(position);

        /**
         * 只有一个item时设置全圆角背景，第一个item左圆角，最后一个item右圆角，其余为白色背景
         */
        if (datas.size() == 1){
            itemP.setBackgroundResource(R.drawable.shape_white_radius_6);
        } else{
            // With three rows, position 0 gets the left-rounded shape, 1 plain white and 2 the
            // right-rounded shape; a single row takes the full-radius shape because it is both
            // first and last.
            if (position == 0){
                itemP.setBackgroundResource(R.drawable.shape_white_left_radius_6);
            }

            else if (position == datas.size()-1){
                itemP.setBackgroundResource(R.drawable.shape_white_right_radius_6);
            }
            else {
                itemP.setBackgroundResource(R.color.white);
            }
        }



        ImageView goodsPic = holder.getView(R.id.goodsPic);

        GlideRequestOptionHelper.bindUrl(goodsPic
                , addonsBean.getDefaultImage()
                , context, 2, null,transformAll);
        TextView goodsNameT = holder.getView(R.id.goodsName);
        TextView goodsDescT = holder.getView(R.id.goodsDesc);
        TextView nowPriceT = holder.getView(R.id.nowPrice);
        TextView priceT = holder.getView(R.id.price);
        TextView unitT = holder.getView(R.id.unit);
        TextView saleTag = holder.getView(R.id.saleTag);
        FrameLayout flSaleOver = holder.getView(R.id.fl_sale_over);
        FrameLayout flNoSale  = holder.getView(R.id.fl_no_sale);
        TextView preSaleTag = holder.getView(R.id.preSaleTag);
        // The displayed name is composed by GalnoZaHelper from the promotion title, name, brand
        // and spec together, not from getName alone.
        CalGoodsNameBean nameBean=new CalGoodsNameBean();
        nameBean.setSalesPromotionTitle(addonsBean.getSalesPromotionTitle());
        nameBean.setName(addonsBean.getName());
        nameBean.setBrandName(addonsBean.getBrandName());
        nameBean.setSpecDesc(addonsBean.getSpecDesc());
        GalnoZaHelper.setGoodsName(goodsNameT,nameBean );
        String nowPrice = StringUtil.wipeDouble(addonsBean.getPreferentialPrice());
        String price = StringUtil.wipeDouble(addonsBean.getPrice());
        nowPriceT.setText(nowPrice);
        // setFlags replaces all paint flags, so anti-aliasing has to be passed along with
        // strike-through.
        priceT.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        priceT.setText("\uffe5"+price);
        unitT.setText("/"+addonsBean.getDeputyUnit());
        // Prices are compared as BigDecimal, so 8.5 against 10 shows the struck original while 10
        // against 10 hides it; each string must parse as a decimal or the constructor throws
        // NumberFormatException.
        BigDecimal nowPriceB = new BigDecimal(nowPrice);
        BigDecimal priceB = new BigDecimal(price);
        if (nowPriceB.compareTo(priceB) <0)
            priceT.setVisibility(View.VISIBLE);
        else
            priceT.setVisibility(View.GONE);

        // Both overlays are reset first because holders are reused; a stock of 0 shows the
        // sold-out overlay even if the item is also unavailable, and the off-sale overlay appears
        // only when stock is nonzero and available is 0.
        flSaleOver.setVisibility(View.GONE);
        flNoSale.setVisibility(View.GONE);
        if ("0".equals(StringUtil.wipeDouble(addonsBean.getAvailableStock()))){
            flSaleOver.setVisibility(View.VISIBLE);
            flNoSale.setVisibility(View.GONE);
        }else if ("0".equals(StringUtil.wipeDouble(addonsBean.getAvailable()))){
            flSaleOver.setVisibility(View.GONE);
            flNoSale.setVisibility(View.VISIBLE);
        }
        if (type!=HomeCollectNewAdapter.s_collect){//不是 历史收藏
            // A null id becomes an empty string before the switch, because switching on a null
            // String throws NullPointerException; the empty string then falls to default and hides
            // the tag.
            String rt=TextUtils.isEmpty(addonsBean.getRecommendTypeId())?"":addonsBean.getRecommendTypeId();
            switch (rt){
                case forSale:
                    saleTag.setVisibility(View.VISIBLE);
                    saleTag.setBackgroundResource(R.drawable.icon_sale_tag1);
                    saleTag.setText("");
                    break;
                case hot:
                    saleTag.setVisibility(View.VISIBLE);
                    saleTag.setBackgroundResource(R.drawable.icon_sale_tag2);
                    saleTag.setText("");
                    break;
                case newest:
                    saleTag.setVisibility(View.VISIBLE);
                    saleTag.setBackgroundResource(R.drawable.icon_sale_tag3);
                    saleTag.setText("");
                    break;
                default:
                    saleTag.setVisibility(View.GONE);
                    break;
            }
        }
        if (addonsBean.getGoodsRulePresellDTO()==null){//商品 是否开启预售 规则  为空-未开启预售 隐藏 预售标识
            preSaleTag.setVisibility(View.GONE);
        }else {
            preSaleTag.setVisibility(View.VISIBLE);

            // The cast requires preSaleTag to sit in a FrameLayout; its height is forced to 30dp
            // each time the tag is shown.
            FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams)preSaleTag.getLayoutParams();
            lp.height = AppUtil.dp2px(context,30);
            preSaleTag.setLayoutParams(lp);

            preSaleTag.setBackgroundResource(R.drawable.icon_sale_tag4);
            preSaleTag.setText("");
        }

        View carP = holder.getView(R.id.car);

        // Tags are refreshed on every bind so that a reused holder's click reports the item it now
        // shows.
        carP.setTag(addonsBean);
        carP.setOnClickListener(mListener);
        itemP.setTag(addonsBean);
        itemP.setOnClickListener(mListener);

    }
}
