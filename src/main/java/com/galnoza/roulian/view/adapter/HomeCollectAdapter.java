/*
 * Binds goods cards for a HomeFragment: the image, the composed name, the current and
 * struck-through original price, the stock overlays, and the recommendation and presale tags. One
 * click listener built in the constructor branches on the view id. A tap on the card opens the
 * goods detail and a tap on the car view opens the add-to-cart dialog; both read the item from the
 * view tag that bindData sets. The type field decides whether recommendation tags are drawn, and
 * s_collect skips that block.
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
import com.galnoza.roulian.view.fragment.HomeFragment;

import java.math.BigDecimal;
import java.util.List;

public class HomeCollectAdapter extends BaseRecyclerAdapter<GoodsItemsBean.Item> {

    private HomeFragment mHomeFragment;

    /**
     * Starts as s_collect and is replaced by the constructor argument.
     */
    private int type = s_collect;
    private View.OnClickListener mListener;

    public HomeCollectAdapter(Context context, List<GoodsItemsBean.Item> datas, int layoutResId, HomeFragment fragment, int type) {
        super(context, datas, layoutResId);

        mHomeFragment = fragment;
        this.type = type;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodsItemsBean.Item item = (GoodsItemsBean.Item) v.getTag();

                switch (v.getId()) {
                    case R.id.itemP:
                        // Long.valueOf throws NumberFormatException unless the id returned by
                        // wipeDouble is a plain integer string.
                        long goodsId = Long.valueOf(StringUtil.wipeDouble(item.getId()));
                        mHomeFragment.goGoodsDetail(goodsId);
                        break;
                    case R.id.car:

                        mHomeFragment.showAddCarDialog(item);


                        break;

                }
            }
        };
    }


    @Override
    protected void bindData(BaseViewHolder holder, int postion) {

        View itemP = holder.getView(R.id.itemP);

        GoodsItemsBean.Item item = datas.get(postion);

        // Corner shapes follow the position: a lone item is rounded on all sides, the first on the
        // left, the last on the right and middle items are plain. With 3 items the result is left,
        // white, right.
        if (datas.size() == 1)
            itemP.setBackgroundResource(R.drawable.shape_white_radius_6);
        else if (postion == 0)
            itemP.setBackgroundResource(R.drawable.shape_white_left_radius_6);
        else if (postion == datas.size() - 1)
            itemP.setBackgroundResource(R.drawable.shape_white_right_radius_6);
        else
            itemP.setBackgroundResource(R.color.white);

        ImageView goodsPic = holder.getView(R.id.goodsPic);
        GlideRequestOptionHelper.bindUrl(goodsPic, item.getDefaultImage(), context, 2, null, transformAll);

        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView now = holder.getView(R.id.nowPrice);
        TextView price = holder.getView(R.id.price);
        TextView unit = holder.getView(R.id.unit);
        TextView saleTag = holder.getView(R.id.saleTag);
        FrameLayout overP = holder.getView(R.id.fl_sale_over);
        FrameLayout noSale = holder.getView(R.id.fl_no_sale);
        TextView preTag = holder.getView(R.id.preSaleTag);

        // The name parts are collected into a CalGoodsNameBean so GalnoZaHelper.setGoodsName can
        // compose the title.
        CalGoodsNameBean bean = new CalGoodsNameBean();
        bean.setSalesPromotionTitle(item.getSalesPromotionTitle());
        bean.setName(item.getName());
        bean.setBrandName(item.getBrandName());
        bean.setSpecDesc(item.getSpecDesc());

        GalnoZaHelper.setGoodsName(goodsName, bean);

        String nowpc = StringUtil.wipeDouble(item.getPreferentialPrice());
        String pric = StringUtil.wipeDouble(item.getPrice());
        now.setText(nowpc);
        // setFlags replaces all paint flags with strike-through and anti-alias.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
        price.setText("￥" + pric);
        unit.setText("/" + item.getDeputyUnit());

        // BigDecimal compares the prices exactly. The original price is shown only when the
        // current price is strictly lower: 8.5 against 10 shows it, and 10 against 10 hides it.
        BigDecimal now2 = new BigDecimal(nowpc);
        BigDecimal pric2 = new BigDecimal(pric);

        if (now2.compareTo(pric2) < 0) {
            price.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.GONE);
        }


        // Both overlays are reset first so a recycled view drops the state of its previous item.
        // Zero stock takes priority over unavailable.
        overP.setVisibility(View.GONE);
        noSale.setVisibility(View.GONE);

        if ("0".equals(StringUtil.wipeDouble(item.getAvailableStock()))) {
            overP.setVisibility(View.VISIBLE);
            noSale.setVisibility(View.GONE);
        } else if ("0".equals(StringUtil.wipeDouble(item.getAvailable()))) {
            overP.setVisibility(View.GONE);
            noSale.setVisibility(View.VISIBLE);
        }

        // The local type below hides this field. In collect mode the visibility of saleTag is left
        // as the layout or an earlier bind set it.
        if (type != s_collect) {

            String type;
            // A null id becomes "" because a switch on a null String throws NullPointerException;
            // "" falls through to the default branch and hides the tag.
            if (TextUtils.isEmpty(item.getRecommendTypeId())) {
                type = "";
            } else {
                type = item.getRecommendTypeId();
            }

            switch (type) {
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
            }
        }

        if (item.getGoodsRulePresellDTO() == null) {
            preTag.setVisibility(View.GONE);
        } else {
            preTag.setVisibility(View.VISIBLE);

            // The cast requires preTag's parent to be a FrameLayout; the tag is given a height of
            // 30dp.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) preTag.getLayoutParams();
            layoutParams.height = AppUtil.dp2px(context, 30);
            preTag.setLayoutParams(layoutParams);

            preTag.setBackgroundResource(R.drawable.icon_sale_tag4);
            preTag.setText("");
        }

        // Tags and the listener are set on every bind so that clicks on recycled views report the
        // current item.
        View car = holder.getView(R.id.car);
        car.setTag(item);
        car.setOnClickListener(mListener);

        itemP.setTag(item);
        itemP.setOnClickListener(mListener);
    }

    //精品
    public static final String forSale = "1";
    //热销
    public static final String hot = "2";
    //新品
    public static final String newest = "3";

    //收藏/推荐
    public static final int s_collect = 0;
    /**
     * Any type other than s_collect, this one included, turns on the recommendation tags.
     */
    public static final int s_recom = 1;

}
